/*
 * Read-only record of one participant: id, user name, nickname, phone and logo. Each stays null
 * unless it is filled by deserialization.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;

/**
 * A user of a contract's flow.
 */
public class UserInfo implements Serializable {

    private String userId;
    private String userName;
    private String nickname;
    private String phone;
    private String logo;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getLogo() {
        return logo;
    }
}
