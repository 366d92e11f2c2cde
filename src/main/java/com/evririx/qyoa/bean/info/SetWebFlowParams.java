/*
 * Carries the six identifiers of one approval task, each with a getter and a setter. fastjson
 * builds the page's JSON from the getters, so renaming or removing a getter changes or drops the
 * key that the page receives.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;

/**
 * The task an approval page shows. ExamineWebActivity hands it to the page through fastjson,
 * which reads the getters.
 */
public class SetWebFlowParams implements Serializable {

    /**
     * Fields default to null, and fastjson's default output leaves out any property whose getter
     * returns null rather than sending it as null.
     */
    private String dataId;
    private String formId;
    private String processDefinitionId;
    private String processInstanceId;
    private String taskDefinitionKey;
    private String taskId;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getProcessDefinitionId() {
        return processDefinitionId;
    }

    public void setProcessDefinitionId(String processDefinitionId) {
        this.processDefinitionId = processDefinitionId;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getTaskDefinitionKey() {
        return taskDefinitionKey;
    }

    public void setTaskDefinitionKey(String taskDefinitionKey) {
        this.taskDefinitionKey = taskDefinitionKey;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
