/*
 * Holds one candidate seal user as received, with name, alias, avatar address and phone. Only
 * select is writable, so a list can mark the chosen users without altering the rest.
 */
package com.evririx.qyoa.bean.info;

/**
 * A user allowed to use a seal.
 */
public class SealUseInfo {

    private String userId;
    private String userName;
    private String aliasName;
    private String imgUrl;
    private String authenPhone;
    /**
     * Unselected by default.
     */
    private boolean select;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAuthenPhone() {
        return authenPhone;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
