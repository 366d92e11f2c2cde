/*
 * Bundles the signer rule options (RuleInfo) with the signer node data (IssueRuleDataInfo). Unlike
 * BusinessRuleBean, its rule is an object rather than an id string.
 */
package com.evririx.qyoa.bean.net.contract.template;

import java.io.Serializable;

/**
 * 签署方信息规则
 */
public class ReceiverRuleBean implements Serializable{
    /**
     * 签署规则引用字典表（01）
     */
    private RuleInfo rule;
    /**
     * 相关数据参考数据【data字段】
     */
    private IssueRuleDataInfo data;

    public RuleInfo getRule() {
        return rule;
    }

    public void setRule(RuleInfo rule) {
        this.rule = rule;
    }

    public IssueRuleDataInfo getData() {
        return data;
    }

    public void setData(IssueRuleDataInfo data) {
        this.data = data;
    }

    /**
     * RuleInfo has no toString of its own, so the rule part prints as the default class name and
     * hash.
     */
    @Override
    public String toString() {
        return "ReceiverRuleBean{" +
                "rule=" + rule +
                ", data=" + data +
                '}';
    }
}
