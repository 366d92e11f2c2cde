package com.evririx.qyoa.common;

/**
 * 合同操作状态
 */
public interface ContractAbandonNodeStatus {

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
     * leave_overdue 请假逾期
     */
    String LEAVE_OVERDUE = "leave_overdue";
    /**
     * invalid 失效
     */
    String INVALID = "invalid";
    /**
     * overdue 逾期
     */
    String OVERDUE = "overdue";
    /**
     * refuse 驳回
     */
    String REFUSE = "refuse";
    /**
     * to_abandon 待作废
     */
    String TO_ABANDON = "to_abandon";
    /**
     * approval_abandon 同意作废
     */
    String APPROVAL_ABANDON = "approval_abandon";
}
