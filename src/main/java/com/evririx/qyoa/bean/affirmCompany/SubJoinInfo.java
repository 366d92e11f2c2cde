package com.evririx.qyoa.bean.affirmCompany;

/**
 * Extra part of an answer: the page and order for claiming a company.
 */
public class SubJoinInfo {

    private String url;
    private String orderNo;

    public String getUrl() {
        return url;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
