package com.evririx.qyoa.common;

/**
 * 合同操作状态
 */
public interface ContractSealApplyType {
    //下面是印章审批单类型配置接口应用编码 applyType
    /**
     * abandon_sign 合同作废
     */
    String ABANDON_SIGN = "abandon_sign";
}
