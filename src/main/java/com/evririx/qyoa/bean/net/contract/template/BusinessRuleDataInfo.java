/*
 * Holds the switches that decide what goes into a business number: whether a prefix is used and
 * its value, whether a serial number is generated, and whether the current date is included. It
 * only stores these; nothing here builds the number.
 */
package com.evririx.qyoa.bean.net.contract.template;

import java.io.Serializable;

/**
 * 业务编号规则
 */
public class BusinessRuleDataInfo implements Serializable {

    /**
     * prefix : true
     * prefixValue : PREFIX
     * serialNumber : false
     * date : false
     */

    private boolean prefix;//有无前缀
    /**
     * Nothing here ties prefixValue to prefix, so a value can be present while prefix is false.
     */
    private String prefixValue;//前缀值（选填）
    private boolean serialNumber;//是否自动生成序列号
    private boolean date;//是否包含当前日期

    /**
     * All three flags read false when never set.
     */
    public boolean isPrefix() {
        return prefix;
    }

    public void setPrefix(boolean prefix) {
        this.prefix = prefix;
    }

    public String getPrefixValue() {
        return prefixValue;
    }

    public void setPrefixValue(String prefixValue) {
        this.prefixValue = prefixValue;
    }

    public boolean isSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(boolean serialNumber) {
        this.serialNumber = serialNumber;
    }

    public boolean isDate() {
        return date;
    }

    public void setDate(boolean date) {
        this.date = date;
    }
}
