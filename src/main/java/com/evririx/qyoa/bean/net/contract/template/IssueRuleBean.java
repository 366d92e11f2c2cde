/*
 * Pairs the initiator's approval rule with its data. The data can be replaced through setData,
 * while the rule stays as received.
 */
package com.evririx.qyoa.bean.net.contract.template;

import java.io.Serializable;

/**
 * 发起方内部审批规则
 */
public class IssueRuleBean implements Serializable {

    private RuleInfo rule;
    private IssueRuleDataInfo data;

    public RuleInfo getRule() {
        return rule;
    }

    public IssueRuleDataInfo getData() {
        return data;
    }

    public void setData(IssueRuleDataInfo data) {
        this.data = data;
    }
}
