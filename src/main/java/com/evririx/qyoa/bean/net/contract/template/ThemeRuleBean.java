/*
 * Pairs a theme rule string with its ThemeRuleDataInfo. Both are read-only and may be null.
 */
package com.evririx.qyoa.bean.net.contract.template;

import java.io.Serializable;

/**
 * 合同主题规则
 */
public class ThemeRuleBean implements Serializable {

    private String rule;
    private ThemeRuleDataInfo data;

    public String getRule() {
        return rule;
    }

    public ThemeRuleDataInfo getData() {
        return data;
    }
}
