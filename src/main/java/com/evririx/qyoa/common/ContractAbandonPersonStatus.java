package com.evririx.qyoa.common;

/**
 * 合同操作状态
 */
public interface ContractAbandonPersonStatus {

    /**
     * pending 待处理
     */
    String PENDING = "pending";
    /**
     * processing 处理中
     */
    String PROCESSING = "processing";
    /**
     * completed 已完成
     */
    String COMPLETED = "completed";
    /**
     * is_signed 已签署
     */
    String IS_SIGNED = "is_signed";
    /**
     * sign_fail 签署失败
     */
    String SIGN_FAIL = "sign_fail";
    /**
     * re_sign 重新签
     */
    String RE_SIGN = "re_sign";
    /**
     * drop 已撤回
     */
    String DROP = "drop";
    /**
     * Issue 已分发
     */
    String ISSUE = "issue";
    /**
     * applying_seal 申请盖章
     */
    String APPLYING_SEAL = "applying_seal";
    /**
     * refuse 驳回
     */
    String REFUSE = "refuse";
    /**
     * invalid 失效
     */
    String INVALID = "invalid";
    /**
     * refuse_abandon 拒绝作废
     */
    String REFUSE_ABANDON = "refuse_abandon";
}
