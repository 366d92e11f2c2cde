package com.evririx.qyoa.common;

/**
 * 签署角色
 */
public interface ContractSignRole {

    /**
     * agent 经办人
     */
    String AGENT = "agent";

    /**
     * admin 管理员
     */
    String ADMIN = "admin";

    /**
     * legalPerson 法人
     */
    String LEGAL_PERSON = "legalPerson";
}
