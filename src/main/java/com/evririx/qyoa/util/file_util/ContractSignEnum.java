/*
 * Lists contract-signing modes, each carrying a display label (status), a description and a type
 * code. getSignEnum maps a label string back to its constant.
 */
package com.evririx.qyoa.util.file_util;

public enum ContractSignEnum {

    /**
     * 列表显示 签名按钮
     */
    SHOW("", "", ""),
    /**
     * 不显示 签名按钮
     */
    DISMISS("", "", ""),
    /**
     * 个人签名
     * 只签名个人
     */
    PERSON("个人", "代表个人签署", ""),
    /**
     * 企业签名
     * 只签名企业
     */
    COMPANY("企业", "代表企业签署", ""),
    /**
     * 返回数据
     */
    DATA("数据", "数据返回", ""),
    /**
     * 发起并签署
     */
    SIGN("签署文件", "发起合同，自己也签署", "issueAndSign"),
    /**
     * 发起合同
     * 不签署
     */
    START("发起文件", "发起合同，自己不签署", "justIsuue");

    private String status;

    private String description;

    private String type;

    ContractSignEnum(String status, String description, String type) {
        this.status = status;
        this.description = description;
        this.type = type;
    }

    /**
     * 默认返回签署文件
     */
    public static ContractSignEnum getSignEnum(String status) {
        // SIGN is the fallback when nothing matches; "个人" gives PERSON, while null or an unknown
        // label gives SIGN. The scan follows declaration order, and SHOW and DISMISS have equal
        // status, so the lookup can return SHOW but never DISMISS.
        ContractSignEnum signEnum = SIGN;

        for (ContractSignEnum en : ContractSignEnum.values()) {
            if (en.getStatus().equals(status)) {
                signEnum = en;
                break;
            }
        }

        return signEnum;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Setters change the single shared constant, which affects every later getSignEnum lookup
     * across the app.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
