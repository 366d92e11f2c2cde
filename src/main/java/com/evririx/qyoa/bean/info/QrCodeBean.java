package com.evririx.qyoa.bean.info;

/**
 * A QR code image as Base64.
 */
public class QrCodeBean {

    private String qrcodeBase64;

    public String getQrcodeBase64() {
        return qrcodeBase64;
    }
}
