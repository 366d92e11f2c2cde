package com.evririx.qyoa.bean.abandon;

/**
 * The contractJson string of a seal-use application.
 */
public class ContractJsonInfo {

    private String joinUserId;

    public String getJoinUserId() {
        return joinUserId;
    }
}
