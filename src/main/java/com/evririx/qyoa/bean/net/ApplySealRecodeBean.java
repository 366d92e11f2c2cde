/*
 * Holds one seal authorisation application: its id, applicant name, time, requested seal names,
 * status and reason. approvalStatus and reason are writable, so an entry can reflect a decision
 * locally.
 */
package com.evririx.qyoa.bean.net;

import java.util.List;

/**
 * An application for seal authorisation. approvalStatus: 0 pending, 1 agreed, 2 refused.
 */
public class ApplySealRecodeBean {

    private String id;
    private String applicationName;
    private String applicationTime;
    /**
     * sealName is a list, so one application may cover several seals. It may be null or empty.
     */
    private List<String> sealName;
    private int approvalStatus;
    private String reason;

    public String getId() {
        return id;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getApplicationTime() {
        return applicationTime;
    }

    public List<String> getSealName() {
        return sealName;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
