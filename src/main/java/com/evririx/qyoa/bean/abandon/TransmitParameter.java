/*
 * Groups four strings passed along together: the seal application id, the seal ids, the process
 * type and the contract details as JSON text. Unlike the other beans here, it does not implement
 * Serializable.
 */
package com.evririx.qyoa.bean.abandon;

public class TransmitParameter {
    /**
     * 申请ID
     */
    private String applicationOfSealId;
    /**
     * sealIds
     */
    private String sealIds;
    /**
     * contractSealApplyType    流程类型
     */
    private String contractSealApplyType;
    /**
     * contractJson   合同详情JSON
     */
    private String contractJson;

    /**
     * Every field is a plain String with no checks, so each getter returns null until its setter
     * has been called.
     */
    public String getApplicationOfSealId() {
        return applicationOfSealId;
    }

    public void setApplicationOfSealId(String applicationOfSealId) {
        this.applicationOfSealId = applicationOfSealId;
    }

    public String getSealIds() {
        return sealIds;
    }

    public void setSealIds(String sealIds) {
        this.sealIds = sealIds;
    }

    public String getContractSealApplyType() {
        return contractSealApplyType;
    }

    public void setContractSealApplyType(String contractSealApplyType) {
        this.contractSealApplyType = contractSealApplyType;
    }

    /**
     * Returns the raw JSON text unparsed; reading the contract details is up to the caller.
     */
    public String getContractJson() {
        return contractJson;
    }

    public void setContractJson(String contractJson) {
        this.contractJson = contractJson;
    }
}
