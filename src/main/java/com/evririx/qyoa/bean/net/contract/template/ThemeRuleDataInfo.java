/*
 * Holds the switches that make up a contract theme: a custom flag with its text, and whether the
 * template name, issuer name, receiver, date and serial number are included. Every flag reads
 * false when never set. It only stores these choices; nothing here builds the theme.
 */
package com.evririx.qyoa.bean.net.contract.template;

import java.io.Serializable;

/**
 * 合同主题规则
 */
public class ThemeRuleDataInfo implements Serializable {

    /**
     * custom : false
     * customValue : CUSTOM
     * templateName : true
     * issueUserName : false
     * receiver : true
     * date : false
     * serialNumber : true
     */

    private boolean custom;
    /**
     * Nothing here ties customValue to custom, so text can be present while custom is false.
     */
    private String customValue;
    /**
     * A boolean flag for whether the template name is included; the name itself is held in
     * TemplateListInfo.templateName.
     */
    private boolean templateName;
    private boolean issueUserName;
    private boolean receiver;
    private boolean date;
    /**
     * A boolean flag, unlike the int serialNumber in TemplateListInfo.
     */
    private boolean serialNumber;

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public String getCustomValue() {
        return customValue;
    }

    public void setCustomValue(String customValue) {
        this.customValue = customValue;
    }

    public boolean isTemplateName() {
        return templateName;
    }

    public void setTemplateName(boolean templateName) {
        this.templateName = templateName;
    }

    public boolean isIssueUserName() {
        return issueUserName;
    }

    public void setIssueUserName(boolean issueUserName) {
        this.issueUserName = issueUserName;
    }

    public boolean isReceiver() {
        return receiver;
    }

    public void setReceiver(boolean receiver) {
        this.receiver = receiver;
    }

    public boolean isDate() {
        return date;
    }

    public void setDate(boolean date) {
        this.date = date;
    }

    /**
     * Reads false when never set, which leaves the serial number out.
     */
    public boolean isSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(boolean serialNumber) {
        this.serialNumber = serialNumber;
    }
}
