/*
 * Carries the content of one message as read-only strings: the text and sender name, the firm and
 * login type, and the targets a message can point at, namely a link, a contract, an article and an
 * approval task. The last six fields carry the same six workflow identifiers as
 * InternalExamineBean, so a message can name an approval the same way a list row does.
 */
package com.evririx.qyoa.bean.info;

/**
 * The content part of a message.
 */
public class MessageContentInfo {

    private String content;
    private String nickName;
    private String companyId;
    private String loginType;
    private String url;
    /**
     * Any target not sent stays null.
     */
    private String contractId;
    private String articleId;
    private String dataId;
    private String formId;
    private String processDefinitionId;
    private String processInstanceId;
    private String taskDefinitionKey;
    private String taskId;

    public String getContent() {
        return content;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getUrl() {
        return url;
    }

    public String getContractId() {
        return contractId;
    }

    public String getArticleId() {
        return articleId;
    }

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
}
