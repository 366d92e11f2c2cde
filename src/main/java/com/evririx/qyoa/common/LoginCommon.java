/*
 * Login-flow intent keys and server result codes; USER_ACCOUNT is the same string as
 * Common.USER_ACCOUNT, so both read one extra.
 */
package com.evririx.qyoa.common;

/**
 * 登录常量
 */
public interface LoginCommon {

    String INTENT_COMPANY = "intentCompany";
    int NOT_QUERY_COMPANY = 915002;
    String SPREAD_CODE = "mSpreadCode";
    String USER_ACCOUNT = "userAccount";
    String SHORT_TIME_TOKEN = "shortTimeToken";
    /**
     * 914002 to 914004 are consecutive, but 914003 is FACE_THREE_AUTHENTICATION_NOT, so name order
     * differs from numeric order.
     */
    int THREE_AUTHENTICATION_NOT = 914002;
    int FACE_AUTHENTICATION_NOT = 914004;
    int FACE_THREE_AUTHENTICATION_NOT = 914003;
}
