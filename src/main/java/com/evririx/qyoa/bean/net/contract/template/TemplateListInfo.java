/*
 * Describes one contract template. It holds identity and bookkeeping fields (name, serial, owner,
 * company, status, times, prefix, remark) and seven rule beans for file naming, theme, issuers,
 * receivers, business number, deadline and watermark. It has only fields, accessors and a
 * toString; nothing here checks that the rules agree with one another.
 */
package com.evririx.qyoa.bean.net.contract.template;

import com.evririx.qyoa.bean.net.contract.WatermarkRuleInfo;

import java.io.Serializable;

/**
 * Serializable, so each nested rule bean and its contents must be serializable too.
 */
public class TemplateListInfo implements Serializable {

    /**
     * id : ce9f53ee
     * templateName : 采购合同1
     * contractId : 1
     * templateSerial : 1111
     * signRule : 1
     * companyId : 100445
     * owner : 399803609433829376
     * icon : #5763
     * templateStatus : 1
     * serialNumber : 1
     */

    private String id;
    private String templateName;
    private String contractId;
    /**
     * templateSerial is text, while serialNumber below is an int.
     */
    private String templateSerial;
    private String signRule;
    private String companyId;
    private String owner;
    private String icon;
    private String templateStatus;
    /**
     * An int, so a missing value reads as 0 and cannot be told apart from a real 0.
     */
    private int serialNumber;
    /**
     * The times are kept as strings; nothing here parses them.
     */
    private String createTime;
    private String businessPrefix;
    private String updateTime;
    private String remark;
    /**
     * contractFileRule : {"rule":"2","data":{"customFile":true,"fileDatas":{"businessPrefix":"prefix","customName":"custom","dateFormat":"YYYYMMDDHHMMSS"}}}
     * themeRule : {"rule":"1","data":{"custom":false,"customValue":"CUSTOM","templateName":true,"issueUserName":false,"receiver":true,"date":false,"serialNumber":true}}
     * issueRule : {"rule":"1","data":{"nodeList":[],"carbonCopy":[]}}
     * receiverRule : {"rule":{"edit":false,"add":true,"delete":true,"signRule":"2"},"data":{"nodeList":[{"nodeId":"feeae7b6","roleType":"1","userInfos":[{"signNum":"","userId":"","sealId":"1"}]},{"nodeId":"ffeabbdb","roleType":"1","userInfos":[{"signNum":"","userId":"","sealId":"1"}]}]}}
     * businessRule : {"rule":"1","data":{"prefix":true,"prefixValue":"PREFIX","serialNumber":false,"date":false}}
     * deadlineRule : {"rule":"1","data":{"deadlineList":[]}}
     * watermarkRule : {"rule":"3","data":{"watermarkVisible":"ALL","watermarkType":"FRONT","value":"ceshi123"}}
     */

    private ContractFileRuleBean contractFileRule;
    private ThemeRuleBean themeRule;
    /**
     * issueRule and receiverRule both carry signer data; the receiver rule's rule part is a
     * RuleInfo object, while the business rule's is an id string.
     */
    private IssueRuleBean issueRule;
    private ReceiverRuleBean receiverRule;
    private BusinessRuleBean businessRule;
    private DeadlineRuleBean deadlineRule;
    /**
     * The only rule type taken from the contract package instead of this template package.
     */
    private WatermarkRuleInfo watermarkRule;

    public ContractFileRuleBean getContractFileRule() {
        return contractFileRule;
    }

    public void setContractFileRule(ContractFileRuleBean contractFileRule) {
        this.contractFileRule = contractFileRule;
    }

    public ThemeRuleBean getThemeRule() {
        return themeRule;
    }

    public void setThemeRule(ThemeRuleBean themeRule) {
        this.themeRule = themeRule;
    }

    public IssueRuleBean getIssueRule() {
        return issueRule;
    }

    public void setIssueRule(IssueRuleBean issueRule) {
        this.issueRule = issueRule;
    }

    public ReceiverRuleBean getReceiverRule() {
        return receiverRule;
    }

    public void setReceiverRule(ReceiverRuleBean receiverRule) {
        this.receiverRule = receiverRule;
    }

    public BusinessRuleBean getBusinessRule() {
        return businessRule;
    }

    public void setBusinessRule(BusinessRuleBean businessRule) {
        this.businessRule = businessRule;
    }

    public DeadlineRuleBean getDeadlineRule() {
        return deadlineRule;
    }

    public void setDeadlineRule(DeadlineRuleBean deadlineRule) {
        this.deadlineRule = deadlineRule;
    }

    public WatermarkRuleInfo getWatermarkRule() {
        return watermarkRule;
    }

    public void setWatermarkRule(WatermarkRuleInfo watermarkRule) {
        this.watermarkRule = watermarkRule;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getTemplateSerial() {
        return templateSerial;
    }

    public void setTemplateSerial(String templateSerial) {
        this.templateSerial = templateSerial;
    }

    public String getSignRule() {
        return signRule;
    }

    public void setSignRule(String signRule) {
        this.signRule = signRule;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTemplateStatus() {
        return templateStatus;
    }

    public void setTemplateStatus(String templateStatus) {
        this.templateStatus = templateStatus;
    }

    /**
     * Returns 0 when the field was never set.
     */
    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBusinessPrefix() {
        return businessPrefix;
    }

    public void setBusinessPrefix(String businessPrefix) {
        this.businessPrefix = businessPrefix;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * contractId, templateSerial, signRule, updateTime and remark print without quotes, so a null
     * field and the text "null" look the same there. The other string fields are printed in single
     * quotes. The nested rules print through their own toString, and a missing rule prints as
     * null.
     */
    @Override
    public String toString() {
        return "TemplateListInfo{" +
                "id='" + id + '\'' +
                ", templateName='" + templateName + '\'' +
                ", contractId=" + contractId +
                ", templateSerial=" + templateSerial +
                ", signRule=" + signRule +
                ", companyId='" + companyId + '\'' +
                ", owner='" + owner + '\'' +
                ", icon='" + icon + '\'' +
                ", templateStatus='" + templateStatus + '\'' +
                ", serialNumber=" + serialNumber +
                ", createTime='" + createTime + '\'' +
                ", businessPrefix='" + businessPrefix + '\'' +
                ", updateTime=" + updateTime +
                ", remark=" + remark +
                ", contractFileRule=" + contractFileRule +
                ", themeRule=" + themeRule +
                ", issueRule=" + issueRule +
                ", receiverRule=" + receiverRule +
                ", businessRule=" + businessRule +
                ", deadlineRule=" + deadlineRule +
                ", watermarkRule=" + watermarkRule +
                '}';
    }
}
