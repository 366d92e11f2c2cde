/*
 * Carries three read-only values of a submitted approval; the start time and status stay plain
 * strings with no parsing here.
 */
package com.evririx.qyoa.bean.info;

/**
 * An approval the user submitted.
 */
public class ExamineInfo {

    private String processInstanceName;
    private String startTime;
    private String auditStatus;

    public String getProcessInstanceName() {
        return processInstanceName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getAuditStatus() {
        return auditStatus;
    }
}
