/*
 * Plain Serializable holder for one application record: ids, user details, authentication data and
 * status codes, each exposed through an unchecked getter and setter. Many fields are typed Object,
 * so they accept any value and callers must check the runtime type before casting. Java
 * serialization of an instance succeeds only if every non-null Object field holds a Serializable
 * value.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;

public class ApplyFirmInfo implements Serializable {

    private String userId;
    /**
     * Typed Object, unlike the String userId and id; any value set is returned as is, with no
     * conversion to text.
     */
    private Object companyId;
    private Object userAccount;
    private String imgUrl;
    private String userName;
    /**
     * Status-like values such as this one, authenStatus, applyStatus and workType are plain ints,
     * so an instance that was never given one reads 0, which cannot be told apart from an explicit
     * 0.
     */
    private int activation;
    private String authenCardId;
    private Object authenEmail;
    private int authenStatus;
    private String id;
    /**
     * applyStatus and authenStatus are separate ints; changing one leaves the other as it was.
     */
    private int applyStatus;
    private String applyRemark;
    /**
     * approveOpinion is Object while applyRemark is String; each is stored and returned without
     * trimming or length checks.
     */
    private Object approveOpinion;
    private int workType;
    private String aliasName;
    private String authenPhone;
    /**
     * createTime is a String but updateTime is Object, so the two timestamps cannot be compared
     * directly without first converting updateTime.
     */
    private String createTime;
    private Object updateTime;
    /**
     * Held as Object like the rest of the loosely typed fields; nothing in this class reads or
     * checks it.
     */
    private Object verifyCode;
    private Object companyName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Object getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Object companyId) {
        this.companyId = companyId;
    }

    public Object getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(Object userAccount) {
        this.userAccount = userAccount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getActivation() {
        return activation;
    }

    public void setActivation(int activation) {
        this.activation = activation;
    }

    public String getAuthenCardId() {
        return authenCardId;
    }

    public void setAuthenCardId(String authenCardId) {
        this.authenCardId = authenCardId;
    }

    public Object getAuthenEmail() {
        return authenEmail;
    }

    public void setAuthenEmail(Object authenEmail) {
        this.authenEmail = authenEmail;
    }

    public int getAuthenStatus() {
        return authenStatus;
    }

    public void setAuthenStatus(int authenStatus) {
        this.authenStatus = authenStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyRemark() {
        return applyRemark;
    }

    public void setApplyRemark(String applyRemark) {
        this.applyRemark = applyRemark;
    }

    public Object getApproveOpinion() {
        return approveOpinion;
    }

    public void setApproveOpinion(Object approveOpinion) {
        this.approveOpinion = approveOpinion;
    }

    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getAuthenPhone() {
        return authenPhone;
    }

    public void setAuthenPhone(String authenPhone) {
        this.authenPhone = authenPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(Object verifyCode) {
        this.verifyCode = verifyCode;
    }

    public Object getCompanyName() {
        return companyName;
    }

    public void setCompanyName(Object companyName) {
        this.companyName = companyName;
    }
}
