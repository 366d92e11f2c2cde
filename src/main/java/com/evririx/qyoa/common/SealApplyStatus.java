package com.evririx.qyoa.common;

/**
 * These are plain Strings rather than an enum, so compare them with equals, not ==.
 */
public interface SealApplyStatus {
    /**
     * None 无新申请
     * applying 申请中
     * refuse 审批拒绝
     * agree 审批通过
     */
    String NONE = "none";
    String APPLYING = "applying";
    String REFUSE = "refuse";
    String AGREE = "agree";
}
