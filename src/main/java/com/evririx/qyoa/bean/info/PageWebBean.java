/*
 * Collects the inputs for opening a web page through IntentExamineUtils: address, title and
 * action, plus optional keys for a flow, an article, a date and time, a help-centre entry, a demo
 * flag and a nested SetWebFlowParams. Every field has a getter and a setter and nothing is
 * checked, so whatever a caller leaves unset stays null or false.
 */
package com.evririx.qyoa.bean.info;

/**
 * What IntentExamineUtils builds a web page's address and parameters from.
 */
public class PageWebBean {

    /**
     * webUrl, title, action, experienceDemo and object share names and types with IntentWebParams,
     * so these values can be copied across one field at a time.
     */
    private String webUrl;
    private String title;
    private String action;
    private String type;
    private String flowId;
    private String articleID;
    /**
     * date and time are strings passed on as they are; no format is enforced here.
     */
    private String date;
    private String time;
    private String helpCenterDetailId;
    private boolean experienceDemo;
    private SetWebFlowParams object;

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getArticleID() {
        return articleID;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHelpCenterDetailId() {
        return helpCenterDetailId;
    }

    public void setHelpCenterDetailId(String helpCenterDetailId) {
        this.helpCenterDetailId = helpCenterDetailId;
    }

    public boolean isExperienceDemo() {
        return experienceDemo;
    }

    public void setExperienceDemo(boolean experienceDemo) {
        this.experienceDemo = experienceDemo;
    }

    public SetWebFlowParams getObject() {
        return object;
    }

    public void setObject(SetWebFlowParams object) {
        this.object = object;
    }
}
