package com.evririx.qyoa.bean.info;

/**
 * Sent by the H5 page when a company face check succeeded: what is needed to log in to it.
 * Filled by fastjson, which needs the setters.
 */
public class CompanyFaceAuthSuccessInfo {

    private String token;
    private String shortCode;
    private String orderNo;
    private String spreadCode;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSpreadCode() {
        return spreadCode;
    }

    public void setSpreadCode(String spreadCode) {
        this.spreadCode = spreadCode;
    }
}
