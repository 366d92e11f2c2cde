/*
 * Holds the certificate's details as read-only strings; with no setters, the values come only from
 * however the object is built.
 */
package com.evririx.qyoa.bean.info;

/**
 * The company's signing certificate.
 */
public class FirmCertificateInfo {

    private String issuer;
    private String awardTo;
    private String certNumber;
    private String serialNumber;
    private String payer;
    /**
     * Both dates are plain strings, not parsed here, so any comparison or formatting happens in
     * the caller.
     */
    private String startDate;
    private String endDate;

    public String getIssuer() {
        return issuer;
    }

    public String getAwardTo() {
        return awardTo;
    }

    public String getCertNumber() {
        return certNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getPayer() {
        return payer;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
