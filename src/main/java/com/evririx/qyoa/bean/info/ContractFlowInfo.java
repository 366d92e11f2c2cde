/*
 * One row of a contract list: id, theme, status, dates, issuing subject and current node name.
 * Unlike the detail bean it has setters for every field but contractId, so rows can also be built
 * in code, as for the guide's demo row marked by experience and guideId.
 */
package com.evririx.qyoa.bean.info;

/**
 * A row of a contract list. experience marks the demo row of the beginner's guide.
 */
public class ContractFlowInfo {

    /**
     * No setter, so a row built through the setters, such as the demo row, keeps contractId null;
     * code that opens a contract from a row should check experience first.
     */
    private String contractId;
    private String theme;
    /**
     * Status and the dates below are kept as the backend's strings and are not parsed here.
     */
    private String status;
    private String createDate;
    private String signEndDate;
    private String issueSubjectName;
    private String presentNodeName;
    private String guideId;
    private boolean experience;

    public String getContractId() {
        return contractId;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSignEndDate() {
        return signEndDate;
    }

    public void setSignEndDate(String signEndDate) {
        this.signEndDate = signEndDate;
    }

    public String getIssueSubjectName() {
        return issueSubjectName;
    }

    public void setIssueSubjectName(String issueSubjectName) {
        this.issueSubjectName = issueSubjectName;
    }

    public String getPresentNodeName() {
        return presentNodeName;
    }

    public void setPresentNodeName(String presentNodeName) {
        this.presentNodeName = presentNodeName;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public boolean isExperience() {
        return experience;
    }

    public void setExperience(boolean experience) {
        this.experience = experience;
    }
}
