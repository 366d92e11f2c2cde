package com.evririx.qyoa.bean.info;

/**
 * Sent by the H5 page when a company face check succeeded: what is needed to log in to it.
 */
public class CompanyFaceAuthSuccessInfo {

    private String token;
    private String shortCode;
    private String orderNo;
    private String spreadCode;

    public String getToken() {
        return token;
    }

    public String getShortCode() {
        return shortCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSpreadCode() {
        return spreadCode;
    }
}
