/*
 * Carries the result of verifying one signature on a contract document: which seal and certificate
 * signed, the timestamp and document return codes, the page, and the flow, node and participant it
 * belongs to. All state sits in private fields behind plain accessors with no checks or derived
 * values. Unlike the other beans here it does not implement Serializable, and it keeps the default
 * toString.
 */
package com.evririx.qyoa.bean.net.contract;

/**
 * 文档签名验证
 */
public class ContractVerify {
    /**
     * id
     */
    private String id;
    /**
     * 流程id
     */
    private String contractId;
    /**
     * 节点id
     */
    private String nodeId;
    /**
     * 参与人id
     */
    private String joinUserId;
    /**
     * 签章印章ID
     */
    private String sealId;
    /**
     * 印章名称
     */
    private String sealName;
    /**
     * 印章类型
     */
    private String sealType;
    /**
     * Seal channel is a plain int that reads 0 until set, and the setter below accepts any value
     * without a range check.
     */
    private int sealChannel;
    /**
     * 证书序列号
     */
    private String certsn;
    /**
     * 证书持有者
     */
    private String signer;
    /**
     * 时间戳返回码
     */
    private int tsaret;
    /**
     * 时间戳返回信息
     */
    private String tsatime;
    /**
     * 签名时间
     */
    private String signtime;
    /**
     * 页码
     */
    private int pageno;
    /**
     * 签发者
     */
    private String issuser;
    /**
     * 文档返回码
     */
    private int docret;
    /**
     * 文件详情id
     */
    private String detailId;
    /**
     * 签名类型
     */
    private String signType;
    /**
     * 印章记录单位
     */
    private String sealRecordUnit;
    /**
     * 印章记录时间
     */
    private String sealRecordTime;

    public int getSealChannel() {
        return sealChannel;
    }

    public void setSealChannel(int sealChannel) {
        this.sealChannel = sealChannel;
    }

    public String getSealId() {
        return sealId;
    }

    public void setSealId(String sealId) {
        this.sealId = sealId;
    }

    public String getIssuser() {
        return issuser;
    }

    public void setIssuser(String issuser) {
        this.issuser = issuser;
    }

    /**
     * Returns the document return code; an instance never given one reports 0, so a 0 here cannot
     * by itself tell "code 0" apart from "not set".
     */
    public int getDocret() {
        return docret;
    }

    public void setDocret(int docret) {
        this.docret = docret;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getCertsn() {
        return certsn;
    }

    public void setCertsn(String certsn) {
        this.certsn = certsn;
    }

    public String getSealType() {
        return sealType;
    }

    public void setSealType(String sealType) {
        this.sealType = sealType;
    }

    /**
     * Same default rule as docret: tsaret starts at 0, while the matching tsatime text starts as
     * null.
     */
    public int getTsaret() {
        return tsaret;
    }

    public void setTsaret(int tsaret) {
        this.tsaret = tsaret;
    }

    public String getSealName() {
        return sealName;
    }

    public void setSealName(String sealName) {
        this.sealName = sealName;
    }

    public String getTsatime() {
        return tsatime;
    }

    public void setTsatime(String tsatime) {
        this.tsatime = tsatime;
    }

    /**
     * Page number is an int defaulting to 0; the class does not fix whether pages count from 0 or
     * 1, so callers must agree on that themselves.
     */
    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    /**
     * Signing time is kept as raw text and never parsed, so its format is whatever the setter
     * received.
     */
    public String getSigntime() {
        return signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJoinUserId() {
        return joinUserId;
    }

    public void setJoinUserId(String joinUserId) {
        this.joinUserId = joinUserId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getSigner() {
        return signer;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public String getSealRecordUnit() {
        return sealRecordUnit;
    }

    public void setSealRecordUnit(String sealRecordUnit) {
        this.sealRecordUnit = sealRecordUnit;
    }

    /**
     * Record unit and record time are independent strings; setting one leaves the other unchanged,
     * and both read null until assigned.
     */
    public String getSealRecordTime() {
        return sealRecordTime;
    }

    public void setSealRecordTime(String sealRecordTime) {
        this.sealRecordTime = sealRecordTime;
    }
}
