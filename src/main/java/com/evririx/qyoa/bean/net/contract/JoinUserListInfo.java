/*
 * Represents one participant in a contract flow: who they are (name, account, phone, email, head
 * image, type), which flow, node and company they belong to, and their signing progress (role,
 * status, order, dates, proof timestamp, reminder). Each field is private and is reached through a
 * getter and setter that copy the value in or out with no checks. toString lists the fields for
 * logging. Instances are Serializable and are held in lists by NodeInfo through its joinUserList.
 */
package com.evririx.qyoa.bean.net.contract;

import java.io.Serializable;

/**
 * 参与人
 */
public class JoinUserListInfo implements Serializable {
    /**
     * Two distinct identifiers are kept: id and contractJoinUserId are set separately, and neither
     * is derived from the other.
     */
    private String id;
    private String contractJoinUserId;
    /**
     * 流程id
     */
    private String contractId;
    /**
     * 节点id
     */
    private String nodeId;

    /**
     * contractStatus is a free string here, with no fixed set of values enforced.
     */
    private String contractStatus;
    /**
     * 用户姓名
     */
    private String userName;
    /**
     * 用户id
     */
    private String userId;

    /**
     * aliasName sits beside userName as a second name string; each is set on its own.
     */
    private String aliasName;

    private String companyId;
    /**
     * 用户账号
     */
    private String userAccount;
    private String signClient;
    /**
     * hash
     */
    private String fileHash;
    /**
     * 手机号
     */
    private String phone;
    private String email;
    /**
     * isLock is typed Object, so it may hold a Boolean, a number, a string or null; readers must
     * check its runtime type before using it as a flag.
     */
    private Object isLock;
    private String joinFunction;
    /**
     * createDate and updateDate are raw strings that are never parsed, so comparing them only
     * works if the producer uses a sortable format.
     */
    private String createDate;
    private String updateDate;
    /**
     * 签署角色
     */
    private String signRole;
    /**
     * 签署状态
     */
    private String signStatus;
    /**
     * 签署时间
     */
    private String signDate;
    /**
     * 时间戳
     */
    private String proofTime;
    /**
     * 提醒时间
     */
    private String remindTime;
    /**
     * 时间戳类型
     */
    private String proofType;
    private String remark;
    /**
     * pdfFileSaveId is stored as an opaque string alongside fileHash; nothing in this class links
     * the two.
     */
    private String pdfFileSaveId;

    /**
     * 签署顺序
     */
    private String signOrder;

    private String userHead;

    /**
     * userType is an int, so an instance built without a value reports 0.
     */
    private int userType;

    /**
     * Getters return the stored reference directly and setters overwrite without checks, so
     * passing null clears a field.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Order is a String, so sorting participants by it compares text: "10" sorts before "2". Parse
     * it to an integer first when numeric order is needed.
     */
    public String getSignOrder() {
        return signOrder;
    }

    public void setSignOrder(String signOrder) {
        this.signOrder = signOrder;
    }

    public String getJoinFunction() {
        return joinFunction;
    }

    public void setJoinFunction(String joinFunction) {
        this.joinFunction = joinFunction;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * getIsLock returns the same Object reference that setIsLock stored, so a mutable value set
     * here stays shared with the caller.
     */
    public Object getIsLock() {
        return isLock;
    }

    public void setIsLock(Object isLock) {
        this.isLock = isLock;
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

    /**
     * Status is a String, so values such as "1" and "01" are distinct and must match exactly when
     * compared.
     */
    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    /**
     * signDate, proofTime and remindTime are stored as separate strings; setting the sign date
     * does not fill in the proof timestamp or the reminder.
     */
    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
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

    public String getPdfFileSaveId() {
        return pdfFileSaveId;
    }

    public void setPdfFileSaveId(String pdfFileSaveId) {
        this.pdfFileSaveId = pdfFileSaveId;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null field shows as userName='null' and
        // an empty one as userName=''; isLock and userType print unquoted.
        return "JoinUserListInfo{" +
                "id='" + id + '\'' +
                ", contractJoinUserId='" + contractJoinUserId + '\'' +
                ", contractId='" + contractId + '\'' +
                ", nodeId='" + nodeId + '\'' +
                ", contractStatus='" + contractStatus + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", companyId='" + companyId + '\'' +
                ", userAccount='" + userAccount + '\'' +
                ", signClient='" + signClient + '\'' +
                ", fileHash='" + fileHash + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", isLock=" + isLock +
                ", joinFunction='" + joinFunction + '\'' +
                ", createDate='" + createDate + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", signRole='" + signRole + '\'' +
                ", signStatus='" + signStatus + '\'' +
                ", signDate='" + signDate + '\'' +
                ", proofTime='" + proofTime + '\'' +
                ", remindTime='" + remindTime + '\'' +
                ", proofType='" + proofType + '\'' +
                ", remark='" + remark + '\'' +
                ", pdfFileSaveId='" + pdfFileSaveId + '\'' +
                ", signOrder='" + signOrder + '\'' +
                ", userHead='" + userHead + '\'' +
                ", userType=" + userType +
                '\'' +
                '}';
    }
}
