/*
 * Represents one firm member in address-book and picker lists: identity and contact fields have
 * setters so a row can be built in code, while companyId, workNum, companyEmail and activation are
 * read-only. position, selectType and select hold list and picker state that the screens set.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;

/**
 * A firm member as the address book and the person pickers show him.
 */
public class PersonBookBean implements Serializable {

    /**
     * id and userId are separate keys with separate setters; setting one leaves the other
     * unchanged.
     */
    private String id;
    private String userId;
    private String userName;
    private String aliasName;
    private String authenPhone;
    private String imgUrl;
    private String companyId;
    private String workNum;
    private String companyEmail;
    private int activation;
    /**
     * Set by the screens rather than part of the member's data; an unset value reads 0.
     */
    private int position;
    private String selectType;
    /**
     * Defaults to false; since the class is Serializable, the picked state is serialized along
     * with the member.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getWorkNum() {
        return workNum;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public int getActivation() {
        return activation;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
