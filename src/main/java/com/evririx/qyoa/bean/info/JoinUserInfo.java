/*
 * Holds a flat record of contract, node, user and signing fields as a serializable mutable bean.
 * Each String field, plus the Object-typed isLock, is set and read through a plain accessor pair,
 * and toString joins the stored values into a single line. No accessor validates or converts
 * anything, and the fields are independent, so setters can run in any order. Field declarations
 * are split around the currentStatusDate accessors, which Java allows because declaration order
 * does not limit which methods can use a field.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, and every field is a reference type, so every
 * field starts null.
 */
public class JoinUserInfo implements Serializable {
        private String id;
        /**
         * contractJoinUserId and id are separate fields; setting one never updates the other.
         */
        private String contractJoinUserId;
        private String contractId;

    /**
     * Reads currentStatusDate, which is declared further down; this value never appears in
     * toString output.
     */
    public String getCurrentStatusDate() {
        return currentStatusDate;
    }

    public void setCurrentStatusDate(String currentStatusDate) {
        this.currentStatusDate = currentStatusDate;
    }

    private String nodeId;
        private String currentStatusDate;
        private String contractStatus;
        private String userName;
        private String userId;
        private String companyId;
        private String userAccount;
        /**
         * signClient, like the other String fields, accepts null and empty text alike, and no
         * default is substituted for either.
         */
        private String signClient;
        /**
         * fileHash is kept as a String exactly as given; nothing in this class computes or checks
         * it.
         */
        private String fileHash;
        private String phone;
        private String email;
        /**
         * The only field that is not a String. Being typed Object, it can hold any type, and Java
         * serialization requires that value to be serializable.
         */
        private Object isLock;
        private String joinFunction;
        /**
         * createDate, updateDate, signDate, proofTime and remindTime are opaque Strings. Comparing
         * them as text orders them correctly only if the producer uses a fixed-width format with
         * the most significant part first.
         */
        private String createDate;
        private String updateDate;
        private String signRole;
        private String signStatus;
        private String signDate;
        private String securityCode;
        private String proofTime;
        private String remindTime;
        private String proofType;
        private String remark;
        /**
         * startDate and endDate are not parsed or checked against each other, so an end that comes
         * before its start is stored as is.
         */
        private String startDate;
        private String endDate;
        private String pdfFileSaveId;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContractJoinUserId() {
        return contractJoinUserId;
    }

    public void setContractJoinUserId(String contractJoinUserId) {
        this.contractJoinUserId = contractJoinUserId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getSignClient() {
        return signClient;
    }

    public void setSignClient(String signClient) {
        this.signClient = signClient;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the stored Object uncast, so callers must know what type was set before they can use
     * it.
     */
    public Object getIsLock() {
        return isLock;
    }

    public void setIsLock(Object isLock) {
        this.isLock = isLock;
    }

    public String getJoinFunction() {
        return joinFunction;
    }

    public void setJoinFunction(String joinFunction) {
        this.joinFunction = joinFunction;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getSignRole() {
        return signRole;
    }

    public void setSignRole(String signRole) {
        this.signRole = signRole;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public String getProofTime() {
        return proofTime;
    }

    public void setProofTime(String proofTime) {
        this.proofTime = proofTime;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getProofType() {
        return proofType;
    }

    public void setProofType(String proofType) {
        this.proofType = proofType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPdfFileSaveId() {
        return pdfFileSaveId;
    }

    public void setPdfFileSaveId(String pdfFileSaveId) {
        this.pdfFileSaveId = pdfFileSaveId;
    }

    /**
     * Builds the text by string concatenation, so a null field prints as the word null instead of
     * throwing.
     */
    @Override
    public String toString() {
        // Appends fields in declaration order, leaving out currentStatusDate. Some values are
        // wrapped in single quotes and some are not. For example, with every field null the output
        // begins JoinUserInfo{id='null', and later shows userName=null without quotes, so quoted
        // and unquoted nulls look different.
        return "JoinUserInfo{" +
                "id='" + id + '\'' +
                ", contractJoinUserId='" + contractJoinUserId + '\'' +
                ", contractId='" + contractId + '\'' +
                ", nodeId='" + nodeId + '\'' +
                ", contractStatus='" + contractStatus + '\'' +
                ", userName=" + userName +
                ", userId='" + userId + '\'' +
                ", companyId='" + companyId + '\'' +
                ", userAccount=" + userAccount +
                ", signClient=" + signClient +
                ", fileHash=" + fileHash +
                ", phone=" + phone +
                ", email=" + email +
                ", isLock=" + isLock +
                ", joinFunction='" + joinFunction + '\'' +
                ", createDate='" + createDate + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", signRole='" + signRole + '\'' +
                ", signStatus='" + signStatus + '\'' +
                ", signDate='" + signDate + '\'' +
                ", securityCode=" + securityCode +
                ", proofTime=" + proofTime +
                ", remindTime=" + remindTime +
                ", proofType=" + proofType +
                ", remark=" + remark +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", pdfFileSaveId=" + pdfFileSaveId +
                '}';
    }
}
