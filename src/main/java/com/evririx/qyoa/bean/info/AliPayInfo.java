package com.evririx.qyoa.bean.info;

/**
 * Signed order string for the Alipay SDK.
 */
public class AliPayInfo {

    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }
}
