package com.evririx.qyoa.common;

/**
 * 合同操作状态
 */
public interface ContractFileUse {

    /**
     * abandon 作废
     */
    String ABANDON = "abandon";
}
