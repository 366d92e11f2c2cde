/*
 * Describes one carbon-copy receiver. Every field except roleId can be set, so a receiver picked
 * on the device can be built and sent. userType tells a person from a role, but its values are not
 * defined here.
 */
package com.evririx.qyoa.bean.net.contract;

import java.io.Serializable;

/**
 * A carbon-copy receiver of a contract: a person (userId) or a role (roleId).
 */
public class CarbonCopyInfo implements Serializable {

    private String id;
    private String userId;
    private String userName;
    private String aliasName;
    private String userHead;
    /**
     * roleId has no setter, so an entry built locally leaves it null and only deserialized entries
     * carry a role id.
     */
    private String roleId;
    private int userType;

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

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
