/*
 * One participant of a contract's abandon flow, as read from the backend: identity, avatar and
 * phone, signing role and function, current status with the time it was set, a remark and whether
 * the user has left the company. It has getters only, so deserialization fills it, and it is
 * Serializable so it can be passed between screens.
 */
package com.evririx.qyoa.bean.abandon;

import java.io.Serializable;

/**
 * A participant of a contract's abandon flow.
 */
public class ContractAbandonJoinUser implements Serializable {

    private String id;
    private String userId;
    private String username;
    private String avatar;
    private String phone;
    private String signRole;
    private String joinFunction;
    private String status;
    /**
     * Time of the latest status change, kept as the backend's text and not parsed here.
     */
    private String currentStatusDate;
    private String remark;
    /**
     * true when the user has left the company.
     */
    private boolean leave;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getSignRole() {
        return signRole;
    }

    public String getJoinFunction() {
        return joinFunction;
    }

    public String getStatus() {
        return status;
    }

    public String getCurrentStatusDate() {
        return currentStatusDate;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isLeave() {
        return leave;
    }
}
