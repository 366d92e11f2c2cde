package com.evririx.qyoa.bean;

/**
 * One entry of a query for users by account (phone or email).
 */
public class UserAccount {

    private String userAccount;

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
