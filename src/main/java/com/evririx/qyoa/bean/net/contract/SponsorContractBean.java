/*
 * Holds the request body for starting a contract: the business count, contract type, sign pattern,
 * deadline and sign order as strings, plus the nested config, file list, internal and external
 * signing nodes and carbon copies. It has only fields, accessors and a toString. Nothing checks
 * the fields marked required, so callers must set them before the bean is sent. The fileList field
 * is read and written through getFiles and setFiles.
 */
package com.evririx.qyoa.bean.net.contract;

import java.util.List;

/**
 * 合同发起实体
 */
public class SponsorContractBean {

    /**
     * businessNum : ed0e781dc3da
     * contractType : DEFAULT
     * signPattern : DEFAULT
     * theme : 449333484186300416
     * signEndDate : 1
     * signRule : 1
     * config : {"noteConfig":true, "sendCentificationNum":10, "watermark":{"watermarkType":"DOCUMENT", "type":0}}
     * fileList : [{"fileId":"cc2859e0","orderNum":"", "fileName":"file0"},{"fileId":"cc2859e0","orderNum":"", "fileName":"file8"}]
     * internalNodeList : [{"nodeId":"299802c3","roleType":"1", "userInfos":[{"signNum":"", "userId":"hd003", "userName":"", "sealId":"1", "orderNum":""}]}]
     * externalNodeList : [{"orderNum":"","nodeId":"daa427db", "userInfos":[{"signNum":"", "userId":"", "userName":"", "sealId":"1", "orderNum":""}]}]
     * carbonCopy : [{"userId":"u01","username":""}]
     */

    private String businessNum; //批量合同关联数；（必填）
    /**
     * Like the other string fields here, it is stored as given, with no check against any list of
     * values.
     */
    private String contractType; //合同类型；（必填）
    private String signPattern; //签署类型；（必填）
    private String theme; //合同主题名称
    /**
     * Kept as a string; nothing here parses it as a date or a number.
     */
    private String signEndDate; //签署截止期限；（必填）
    private String signRule; //签署顺序；（必填）
    private ConfigInfo config; //发文配置项，参考数据字段表【config数据字段】
    /**
     * Reached only through getFiles and setFiles. Code that maps accessor names sees this property
     * as "files", while the field and toString call it fileList.
     */
    private List<FileInfo> fileList; //关联文件列表，参考数据字段表【fileList数据字段】
    /**
     * The internal and external lists use the same NodeInfo type; only the list a node sits in
     * tells them apart.
     */
    private List<NodeInfo> internalNodeList; //签署节点列表（内部），参考数据字段表【internalNodeList数据字段】
    private List<NodeInfo> externalNodeList; //签署节点列表（外部），参考数据字段表【externalNodeList数据字段】
    private List<CarbonCopyInfo> carbonCopy; //抄送节点列表，参考数据字段表【carbonCopy数据字段】
    /**
     * templateId, remark and businessPrefix are left out of toString, so a logged instance does
     * not show them.
     */
    private String templateId;
    private String remark;
    private String businessPrefix;

    public String getBusinessPrefix() {
        return businessPrefix;
    }

    public void setBusinessPrefix(String businessPrefix) {
        this.businessPrefix = businessPrefix;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBusinessNum() {
        return businessNum;
    }

    public void setBusinessNum(String businessNum) {
        this.businessNum = businessNum;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getSignPattern() {
        return signPattern;
    }

    public void setSignPattern(String signPattern) {
        this.signPattern = signPattern;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getSignEndDate() {
        return signEndDate;
    }

    public void setSignEndDate(String signEndDate) {
        this.signEndDate = signEndDate;
    }

    public String getSignRule() {
        return signRule;
    }

    public void setSignRule(String signRule) {
        this.signRule = signRule;
    }

    public ConfigInfo getConfig() {
        return config;
    }

    public void setConfig(ConfigInfo config) {
        this.config = config;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<FileInfo> getFiles() {
        return fileList;
    }

    /**
     * Stores the given reference. A null list is allowed and prints as "fileList=null".
     */
    public void setFiles(List<FileInfo> files) {
        this.fileList = files;
    }

    public List<NodeInfo> getInternalNodeList() {
        return internalNodeList;
    }

    public void setInternalNodeList(List<NodeInfo> internalNodeList) {
        this.internalNodeList = internalNodeList;
    }

    public List<NodeInfo> getExternalNodeList() {
        return externalNodeList;
    }

    public void setExternalNodeList(List<NodeInfo> externalNodeList) {
        this.externalNodeList = externalNodeList;
    }

    public List<CarbonCopyInfo> getCarbonCopy() {
        return carbonCopy;
    }

    public void setCarbonCopy(List<CarbonCopyInfo> carbonCopy) {
        this.carbonCopy = carbonCopy;
    }

    /**
     * String fields are printed in single quotes, and config and the lists through their own
     * toString. For example, businessNum "B1" prints as businessNum='B1', and a null field prints
     * as 'null'.
     */
    @Override
    public String toString() {
        return "SponsorContractBean{" +
                "businessNum='" + businessNum + '\'' +
                ", contractType='" + contractType + '\'' +
                ", signPattern='" + signPattern + '\'' +
                ", theme='" + theme + '\'' +
                ", signEndDate='" + signEndDate + '\'' +
                ", signRule='" + signRule + '\'' +
                ", config=" + config +
                ", fileList=" + fileList +
                ", internalNodeList=" + internalNodeList +
                ", externalNodeList=" + externalNodeList +
                ", carbonCopy=" + carbonCopy +
                '}';
    }
}
