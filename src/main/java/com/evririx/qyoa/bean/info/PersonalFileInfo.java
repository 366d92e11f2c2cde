/*
 * Holds one staff member's file as read-only text: probation and entry values, the time worked in
 * the company, post rank, identity papers, first and current work times, social-insurance and fund
 * numbers, bank card and bank, and the first and current contract terms. No method in the class
 * assigns a field, so each value stays null unless it is set reflectively, such as by a JSON
 * parser writing fields directly. The getters hand the values back unchanged.
 */
package com.evririx.qyoa.bean.info;

/**
 * The user's personnel file in the firm.
 */
public class PersonalFileInfo {

    /**
     * Every field is a String, dates and counts included, so callers must parse values such as
     * contractRenewCount themselves and handle null or empty text.
     */
    private String trialPeriod;
    private String entryTime;
    private String positiveDataPlan;
    private String autoPositiveData;
    private String workTimeInCompany;
    private String postRank;
    private String idName;
    private String idNumber;
    private String firstWorkTime;
    private String workTime;
    private String socialSecurityNum;
    private String accumulationFund;
    private String cardNum;
    private String openingBank;
    private String contractCompany;
    private String contractType;
    /**
     * The first and the current contract each carry a start and an end value, and nothing here
     * checks that a start comes before its end.
     */
    private String firstContractStartTime;
    private String firstContractEndTime;
    private String nowContractStartTime;
    private String nowContractEndTime;
    private String contractTimeType;
    private String contractRenewCount;

    public String getTrialPeriod() {
        return trialPeriod;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public String getPositiveDataPlan() {
        return positiveDataPlan;
    }

    public String getAutoPositiveData() {
        return autoPositiveData;
    }

    public String getWorkTimeInCompany() {
        return workTimeInCompany;
    }

    public String getPostRank() {
        return postRank;
    }

    public String getIdName() {
        return idName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getFirstWorkTime() {
        return firstWorkTime;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getSocialSecurityNum() {
        return socialSecurityNum;
    }

    public String getAccumulationFund() {
        return accumulationFund;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public String getContractCompany() {
        return contractCompany;
    }

    public String getContractType() {
        return contractType;
    }

    public String getFirstContractStartTime() {
        return firstContractStartTime;
    }

    public String getFirstContractEndTime() {
        return firstContractEndTime;
    }

    public String getNowContractStartTime() {
        return nowContractStartTime;
    }

    public String getNowContractEndTime() {
        return nowContractEndTime;
    }

    public String getContractTimeType() {
        return contractTimeType;
    }

    public String getContractRenewCount() {
        return contractRenewCount;
    }
}
