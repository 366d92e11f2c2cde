/*
 * Gathers what the approval web screen is opened with into one Serializable object: the page
 * address, title and action, the signed-in user's token and profile, staff values, a demo flag and
 * a nested SetWebFlowParams. A caller fills it through the setters before handing it over, and the
 * screen reads it back through the getters. Nothing here checks that required values are present,
 * so unset strings stay null and unset numbers stay 0.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;

/**
 * What the approval web screen needs: the page, the action and the user values it hands to the
 * page.
 */
public class IntentWebParams implements Serializable {

    private String webUrl;
    private String title;
    private String action;
    /**
     * The user's access token as handed to the page; it is serialized along with the rest of the
     * object.
     */
    private String token;
    private String userId;
    private String userName;
    private String aliasName;
    private String userAccount;
    private String image;
    private String companyId;
    private String entryTime;
    private String replenishTime;
    /**
     * Both staff values are plain ints that read 0 when not set; their codes are not defined in
     * this class.
     */
    private int staffStatus;
    private int staffType;
    /**
     * Defaults to false unless the caller sets it.
     */
    private boolean experienceDemo;
    /**
     * Must itself be Serializable, or serializing this object throws NotSerializableException
     * whenever this field is not null.
     */
    private SetWebFlowParams object;

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getReplenishTime() {
        return replenishTime;
    }

    public int getStaffStatus() {
        return staffStatus;
    }

    public void setStaffStatus(int staffStatus) {
        this.staffStatus = staffStatus;
    }

    public void setStaffType(int staffType) {
        this.staffType = staffType;
    }

    public boolean isExperienceDemo() {
        return experienceDemo;
    }

    public void setExperienceDemo(boolean experienceDemo) {
        this.experienceDemo = experienceDemo;
    }

    public SetWebFlowParams getObject() {
        return object;
    }

    public void setObject(SetWebFlowParams object) {
        this.object = object;
    }
}
