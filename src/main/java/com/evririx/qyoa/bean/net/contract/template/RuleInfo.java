/*
 * Holds the flags for what may be done to signers (edit, add, delete), whether real-name
 * certification is required, which range of users may issue, and the sign order. It only stores
 * data; every boolean reads false when never set.
 */
package com.evririx.qyoa.bean.net.contract.template;

import java.io.Serializable;

/**
 * 签署方规则
 */
public class RuleInfo implements Serializable {
    /**
     * edit : true
     * certification : true
     * add : true
     * delete : true
     * signRule : 1
     */

    private boolean edit;//签署方是否可以编辑
    private boolean certification;//是只需要实名认证（默认false）
    /**
     * 签发人范围。
     * INSIDE:内部员工；OUTSIDE：外部员工；BOTH:内部员工和外部员工
     */
    private String issueUserRange;
    /**
     * The add and delete flags are separate from edit; each is read on its own.
     */
    private boolean add;
    private boolean delete;
    /**
     * Kept as a string, like the signRule fields of TemplateListInfo and SponsorContractBean.
     */
    private String signRule;

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isCertification() {
        return certification;
    }

    public void setCertification(boolean certification) {
        this.certification = certification;
    }

    /**
     * Returned as stored, with no check against the three listed values.
     */
    public String getIssueUserRange() {
        return issueUserRange;
    }

    public void setIssueUserRange(String issueUserRange) {
        this.issueUserRange = issueUserRange;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public String getSignRule() {
        return signRule;
    }

    public void setSignRule(String signRule) {
        this.signRule = signRule;
    }
}
