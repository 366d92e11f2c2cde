/*
 * Holds one firm or account record as a plain mutable bean. Each private field is read or replaced
 * only through its own getter and setter, with no validation, defaults or derived values in
 * between. No field depends on another, so setters can be called in any order and give the same
 * final state. Many fields are typed Object, so any value, including null, can be stored and
 * callers must cast on read. Because the class implements Serializable, Java serialization of an
 * instance succeeds only if every non-null field value is itself serializable.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so reference fields start null, int fields
 * start 0 and boolean fields start false until a setter runs.
 */
public class FirmInfo implements Serializable {

    /**
     * Object-typed fields like this one accept any runtime type, and the getter returns exactly
     * the reference stored, so a reader must know what was put in before casting it.
     */
    private Object searchValue;
    private Object createBy;
    private Object createTime;
    private Object updateBy;
    private Object updateTime;
    private Object remark;
    private Object userId;
    private String companyId;
    private String companyName;
    private String companyImgUrl;
    private String authenName;
    private String creditCode;
    private Object authenCardType;
    private Object authenCardId;
    private String authenPhone;
    private Object authenEmail;
    private Object authenType;
    /**
     * A primitive int, so an instance whose setter never ran reads 0, which cannot be told apart
     * from an explicit 0; registerSource behaves the same way.
     */
    private int authenStatus;
    private Object areaCode;
    private String userAddr;
    private Object userZipCode;
    private Object authenTime;
    private String identityType;
    private Object status;
    private int registerSource;
    /**
     * Two separate boolean flags exist. This one is reached through isIsAdmin and setIsAdmin,
     * while the admin field below is reached through isAdmin and setAdmin, so setting one leaves
     * the other unchanged.
     */
    private boolean isAdmin;
    private Object ukey;
    private Object roleIds;
    private Object deptIds;
    private Object dataScopeDeptId;
    private Object postIds;
    private Object roleType;
    private boolean admin;
    /**
     * The wildcard element type means readers only get elements back as Object, and nothing but
     * null can be added through this reference.
     */
    private List<?> depts;
    private String imgUrl;
    private Object token;


    /**
     * companyImgUrl and imgUrl are independent String fields; setting one has no effect on the
     * other.
     */
    public String getCompanyImgUrl() {
        return companyImgUrl;
    }

    public void setCompanyImgUrl(String companyImgUrl) {
        this.companyImgUrl = companyImgUrl;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public Object getToken() {
        return token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAuthenName() {
        return authenName;
    }

    public void setAuthenName(String authenName) {
        this.authenName = authenName;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public Object getAuthenCardType() {
        return authenCardType;
    }

    public void setAuthenCardType(Object authenCardType) {
        this.authenCardType = authenCardType;
    }

    public Object getAuthenCardId() {
        return authenCardId;
    }

    public void setAuthenCardId(Object authenCardId) {
        this.authenCardId = authenCardId;
    }

    public String getAuthenPhone() {
        return authenPhone;
    }

    public void setAuthenPhone(String authenPhone) {
        this.authenPhone = authenPhone;
    }

    public Object getAuthenEmail() {
        return authenEmail;
    }

    public void setAuthenEmail(Object authenEmail) {
        this.authenEmail = authenEmail;
    }

    public Object getAuthenType() {
        return authenType;
    }

    public void setAuthenType(Object authenType) {
        this.authenType = authenType;
    }

    public int getAuthenStatus() {
        return authenStatus;
    }

    public void setAuthenStatus(int authenStatus) {
        this.authenStatus = authenStatus;
    }

    public Object getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(Object areaCode) {
        this.areaCode = areaCode;
    }

    public String getUserAddr() {
        return userAddr;
    }

    public void setUserAddr(String userAddr) {
        this.userAddr = userAddr;
    }

    public Object getUserZipCode() {
        return userZipCode;
    }

    public void setUserZipCode(Object userZipCode) {
        this.userZipCode = userZipCode;
    }

    public Object getAuthenTime() {
        return authenTime;
    }

    public void setAuthenTime(Object authenTime) {
        this.authenTime = authenTime;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public int getRegisterSource() {
        return registerSource;
    }

    public void setRegisterSource(int registerSource) {
        this.registerSource = registerSource;
    }

    public Object getUkey() {
        return ukey;
    }

    public void setUkey(Object ukey) {
        this.ukey = ukey;
    }

    public Object getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(Object roleIds) {
        this.roleIds = roleIds;
    }

    public Object getDeptIds() {
        return deptIds;
    }

    public void setDeptIds(Object deptIds) {
        this.deptIds = deptIds;
    }

    public Object getDataScopeDeptId() {
        return dataScopeDeptId;
    }

    public void setDataScopeDeptId(Object dataScopeDeptId) {
        this.dataScopeDeptId = dataScopeDeptId;
    }

    public Object getPostIds() {
        return postIds;
    }

    public void setPostIds(Object postIds) {
        this.postIds = postIds;
    }

    public Object getRoleType() {
        return roleType;
    }

    public void setRoleType(Object roleType) {
        this.roleType = roleType;
    }

    /**
     * Reads the isAdmin field, not admin. For example, after setIsAdmin(true) on a fresh instance,
     * this returns true while isAdmin() still returns false.
     */
    public boolean isIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * Despite its name, this reads the admin field; the isAdmin field is reachable only through
     * isIsAdmin.
     */
    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    /**
     * Returns the same list instance that was passed to setDepts, so changes a caller makes to it
     * show up in this bean and the other way round.
     */
    public List<?> getDepts() {
        return depts;
    }

    /**
     * Stores the reference as given, null included, without taking a copy.
     */
    public void setDepts(List<?> depts) {
        this.depts = depts;
    }
}
