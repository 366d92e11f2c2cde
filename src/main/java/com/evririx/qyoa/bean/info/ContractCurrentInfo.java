/*
 * Serializable holder of three strings with getters and setters; date and time are kept in
 * separate fields and neither is parsed or checked, so a caller needing one instant must join them
 * itself.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;

/**
 * 合同详情中的合同当前状态
 */
public class ContractCurrentInfo implements Serializable {

    private String currentStatusDate;//当前状态日期
    private String currentStatusTime;//当前状态时间
    private String status;//当前合同状态

    public String getCurrentStatusDate() {
        return currentStatusDate;
    }

    public void setCurrentStatusDate(String currentStatusDate) {
        this.currentStatusDate = currentStatusDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCurrentStatusTime() {
        return currentStatusTime;
    }

    public void setCurrentStatusTime(String currentStatusTime) {
        this.currentStatusTime = currentStatusTime;
    }
}
