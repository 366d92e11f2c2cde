/*
 * Pairs a business-number rule id string with a BusinessRuleDataInfo that holds its options. It is
 * serializable so it can travel inside TemplateListInfo.
 */
package com.evririx.qyoa.bean.net.contract.template;

import java.io.Serializable;

/**
 * 业务编号规则
 */
public class BusinessRuleBean implements Serializable{

    /**
     * rule : 1
     * data : {"prefix":true,"prefixValue":"PREFIX","serialNumber":false,"date":false}
     */

    private String rule;//规则ID
    /**
     * BusinessRuleDataInfo defines no toString of its own, so in this bean's toString the data
     * part prints as the default class name and hash.
     */
    private BusinessRuleDataInfo data;

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public BusinessRuleDataInfo getData() {
        return data;
    }

    public void setData(BusinessRuleDataInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BusinessRuleBean{" +
                "rule='" + rule + '\'' +
                ", data=" + data +
                '}';
    }
}
