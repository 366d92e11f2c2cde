/*
 * Describes one row of the approval lists. The workflow identifiers (dataId, formId, process
 * definition and instance, task key and task id) are read-only, while the display strings, status
 * code, guide values and row flags have setters, so a screen can build a row itself, such as the
 * guide's demo row, as well as receive one. details holds the form fields shown inside the row.
 */
package com.evririx.qyoa.bean.info;

import java.util.List;

/**
 * A row of the approval lists. itemType tells the adapter which row layout to use; experience
 * marks the demo row of the beginner's guide.
 */
public class InternalExamineBean {

    private String dataId;
    private String formId;
    private String processDefinitionId;
    private String processInstanceId;
    /**
     * These identifiers have no setters, so a row created with new and filled through the setters
     * keeps them all null.
     */
    private String taskDefinitionKey;
    private String taskId;
    private String formName;
    private String signName;
    private String startUserName;
    private String nickName;
    private String startTime;
    private String endTime;
    private String auditStatusCode;
    private String icon;
    private String guideId;
    /**
     * An int, unlike the String icon, and set only through its setter.
     */
    private int experienceIcon;
    /**
     * Reads 0 when never set, so such a row gets whichever layout the adapter maps 0 to.
     */
    private int itemType;
    private boolean experience;
    /**
     * Null until set or filled; the setter keeps the list passed in, not a copy, so later changes
     * to that list show in the row.
     */
    private List<InternalExamineDetailINfo> details;

    public String getDataId() {
        return dataId;
    }

    public String getFormId() {
        return formId;
    }

    public String getProcessDefinitionId() {
        return processDefinitionId;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public String getTaskDefinitionKey() {
        return taskDefinitionKey;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getStartUserName() {
        return startUserName;
    }

    public void setStartUserName(String startUserName) {
        this.startUserName = startUserName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAuditStatusCode() {
        return auditStatusCode;
    }

    public void setAuditStatusCode(String auditStatusCode) {
        this.auditStatusCode = auditStatusCode;
    }

    public String getIcon() {
        return icon;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public int getExperienceIcon() {
        return experienceIcon;
    }

    public void setExperienceIcon(int experienceIcon) {
        this.experienceIcon = experienceIcon;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isExperience() {
        return experience;
    }

    public void setExperience(boolean experience) {
        this.experience = experience;
    }

    public List<InternalExamineDetailINfo> getDetails() {
        return details;
    }

    public void setDetails(List<InternalExamineDetailINfo> details) {
        this.details = details;
    }
}
