package com.evririx.qyoa.bean.net.contract.template;

import java.io.Serializable;

/**
 * 签署截止日期规则: rule "default" gives the default days, otherwise data is the number of days.
 */
public class DeadlineRuleBean implements Serializable {

    private String rule;
    private int data;

    public String getRule() {
        return rule;
    }

    public int getData() {
        return data;
    }
}
