/*
 * Carries one signature placement on a contract as a serializable bean. The two-argument
 * constructor builds it from a PDF-layer SignData and the PDF's path. It copies the view id,
 * position and area size, and, when the type is the UI SignType, also the sign type, role and
 * agent flag. setSealInfo then adds the chosen seal's ids, storage values and approval data, and
 * overwrites the width and height with the seal's own size. Both methods write signWidth and
 * signHeight, so whichever runs last decides the size; every other field is a plain property set
 * through its setter.
 */
package com.evririx.qyoa.bean.net.contract;

import com.calvalix.pdf.contract.ISignType;
import com.calvalix.pdf.contract.SignData;
import com.evririx.qyoa.bean.ui.contract.SignType;
import com.evririx.qyoa.util.PageSizeUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serializable, so every value stored here must be serializable too, including whatever goes into
 * isLock and the lists inside pageList; otherwise writing the object throws
 * NotSerializableException.
 */
public class SignInfo implements Serializable {

    private String id;
    /**
     * 检索的数字证书的序列号
     */
    private String certificateSerialNumber;
    /***印章类型 INVALID = -1 公章（单CA印章） 公章 PRIVATE 私章（单CA印章） 私章
     * FORMALITY_SOVEREIGN_WEALTH 公章 对公印章 FORMALITY_COMMON 公章 普通印章 FORMALITY_ELECTRONIC 公章 电子印章*/
    private String sealType;
    /**
     * 检索的数字证书的签发的时间戳
     */
    private String signTimestamp;
    /**
     * Contract id as text; neither constructor nor setSealInfo sets it, so callers must set it
     * themselves.
     */
    private String contractId;
    /**
     * Contract width and height are kept as strings, apart from the int seal size fields; nothing
     * in this class converts between them.
     */
    private String contractWidth;
    private String contractHeight;
    /**
     * Typed as Object, so any value fits and readers must check its type before casting.
     */
    private Object isLock;
    /**
     * Set only through its setter; both constructors leave it null.
     */
    private String joinUserId;
    private String nodeId;
    /**
     * Held as a string; nothing here parses or formats it.
     */
    private String currentTime;
    /**
     * 导入印章
     */
    private String externalFirmSign;
    /***时间格式类型*/
    private String timeFormat;
    /**
     * 状态 0未经过UsbKey,1已经过UsbKey
     */
    private String status;
    /**
     * 签发颁发机构 颁发机构的DN信息
     */
    private String issueOrganization;
    /**
     * 企业数字证书序列号。
     */
    private String companyCertificateSerialNumber;
    /**
     * 备注
     */
    private String remark;
    /**
     * 印章图片base64
     */
    private String sealBase64;
    /**
     * 唯一标识
     */
    private String viewId;
    /**
     * 	是否是自己合同的类型：contract自己合同创建,detail审批合同详情
     */
    private String batchType;
    /**
     * 	合同详情id
     */
    private String contractDetailId;
    /**
     * Pdf页码下标
     */
    private Map<String, List<Integer>> pageList;
    /**
     * 印章ID
     */
    private String sealId;
    /**
     * 1 PRIVATE盖章类型 私章 ，2 FORMALITY_ELECTRONIC 盖章类型 公章l
     */
    private String signType;
    /**
     * 盖章人角色 1发起人 2参与方
     */
    private String roleType;
    /**
     * 印章路径
     */
    private String sealUri;
    /**
     * 印章宽度
     */
    private int signWidth;
    /**
     * 印章高度
     */
    private int signHeight;
    /**
     * 距离顶部高度
     */
    private int signTop;
    /**
     * 距离左侧宽度
     */
    private int signLeft;
    /**
     * Set only by the two-argument constructor, and only when the SignData's type is a SignType;
     * in every other case it stays false.
     */
    private boolean isAgentSeal;

    /**
     * 电子印章申请状态
     */
    private String sealApplyStatus;//"reviewing"
    /**
     * 电子印章申请的刷脸流程
     */
    private boolean ifApply;//true
    /**
     * 电子印章申请审批的经办人
     */
    private String approvalUser;
    /**
     * 旋转度数
     */
    private int rotationAngle;
    /**
     * 保存成功后印章路径，提交到服务器 图片id
     */
    private String saveSealPath;

    /**
     * Leaves every reference field null, every int 0 and every boolean false, so a caller filling
     * it through setters must set each value the receiver needs.
     */
    public SignInfo(){

    }

    /**
     * Example: a SignData with id "v1", left 120.7, top 300.2 and an 80 by 60 area gives viewId
     * "v1", signLeft 120, signTop 300, signWidth 80, signHeight 60, and a pageList with the single
     * key pdfPath.
     */
    public SignInfo(SignData signData,String pdfPath){
        setViewId(signData.getId());
        // The (int) casts drop any fractional part, so a left of 120.7 becomes 120 and a top of
        // 300.2 becomes 300.
        setSignLeft((int) signData.getLeft());
        setSignTop((int) signData.getTop());
        ISignType iType = signData.getSignType();
        // Area size from the sign type; a later setSealInfo call replaces both values.
        setSignWidth((int) iType.getAreaWidth());
        setSignHeight((int) iType.getAreaHeight());
        // Only the UI SignType carries a sign type, role and agent flag. With any other ISignType,
        // signType and roleType stay null and isAgentSeal stays false.
        if(iType instanceof SignType){
            SignType signType = (SignType) iType;
            setSignType(signType.getSignType());
            setRoleType(signType.getRoleType());
            setAgentSeal(signType.isAgentSeal());
        }
        // A fresh map with exactly one entry: the given pdfPath (null is allowed as a HashMap key)
        // mapped to the SignData's page list.
        Map<String, List<Integer>> pageListMap = new HashMap<>();
        pageListMap.put(pdfPath,signData.getPageList());
        setPageList(pageListMap);
    }
    /**
     * Copies the seal's ids, storage values and approval data, then replaces the area size with
     * the seal's own size. Call it after the constructor when the seal size should win. sealUri
     * takes getSealSaveID, while saveSealPath takes getSealSavePath, so the two fields hold
     * different values.
     */
    public void setSealInfo(FirmSealInfo data){
        setSealUri(data.getSealSaveID());
        setIfApply(data.isIfApply());
        setApprovalUser(data.getApplyUseId());
        setSealId(data.getId());
        // size is given as "width*height"
        String[] split = data.getSize().split("\\*");
        // Each parsed dimension goes through PageSizeUtils.getSwitchSize before it is stored.
        float width = PageSizeUtils.getSwitchSize(Float.parseFloat(split[0]));
        float height = PageSizeUtils.getSwitchSize(Float.parseFloat(split[1]));
        // The (int) casts drop any fraction of the converted sizes. They overwrite the width and
        // height the constructor took from the SignData.
        setSignWidth((int) width);
        setSignHeight((int) height);
        setSaveSealPath(data.getSealSavePath());

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExternalFirmSign() {
        return externalFirmSign;
    }

    public void setExternalFirmSign(String externalFirmSign) {
        this.externalFirmSign = externalFirmSign;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getSaveSealPath() {
        return saveSealPath;
    }

    public void setSaveSealPath(String saveSealPath) {
        this.saveSealPath = saveSealPath;
    }

    /**
     * Reads the same field as getIfApply, so either accessor works.
     */
    public boolean isIfApply() {
        return ifApply;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getJoinUserId() {
        return joinUserId;
    }

    public void setJoinUserId(String joinUserId) {
        this.joinUserId = joinUserId;
    }

    /**
     * Returns the untyped lock value as stored, possibly null.
     */
    public Object getIsLock() {
        return isLock;
    }

    public void setIsLock(Object isLock) {
        this.isLock = isLock;
    }

    public String getContractWidth() {
        return contractWidth;
    }

    public void setContractWidth(String contractWidth) {
        this.contractWidth = contractWidth;
    }

    public String getContractHeight() {
        return contractHeight;
    }

    public void setContractHeight(String contractHeight) {
        this.contractHeight = contractHeight;
    }

    public String getSealType() {
        return sealType;
    }

    public void setSealType(String sealType) {
        this.sealType = sealType;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCertificateSerialNumber() {
        return certificateSerialNumber;
    }

    public void setCertificateSerialNumber(String certificateSerialNumber) {
        this.certificateSerialNumber = certificateSerialNumber;
    }

    public String getSignTimestamp() {
        return signTimestamp;
    }

    public void setSignTimestamp(String signTimestamp) {
        this.signTimestamp = signTimestamp;
    }

    public String getIssueOrganization() {
        return issueOrganization;
    }

    public void setIssueOrganization(String issueOrganization) {
        this.issueOrganization = issueOrganization;
    }

    public String getCompanyCertificateSerialNumber() {
        return companyCertificateSerialNumber;
    }

    public void setCompanyCertificateSerialNumber(String companyCertificateSerialNumber) {
        this.companyCertificateSerialNumber = companyCertificateSerialNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSealBase64() {
        return sealBase64;
    }

    public void setSealBase64(String sealBase64) {
        this.sealBase64 = sealBase64;
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public String getBatchType() {
        return batchType;
    }

    public void setBatchType(String batchType) {
        this.batchType = batchType;
    }

    public String getContractDetailId() {
        return contractDetailId;
    }

    public void setContractDetailId(String contractDetailId) {
        this.contractDetailId = contractDetailId;
    }

    /**
     * Returns the stored map itself, so changes made through it change this object.
     */
    public Map<String, List<Integer>> getPageList() {
        return pageList;
    }

    /**
     * Replaces the whole map rather than merging, so entries from the constructor are lost.
     */
    public void setPageList(Map<String, List<Integer>> pageList) {
        this.pageList = pageList;
    }

    public String getSealId() {
        return sealId;
    }

    public void setSealId(String sealId) {
        this.sealId = sealId;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getSealUri() {
        return sealUri;
    }

    public void setSealUri(String sealUri) {
        this.sealUri = sealUri;
    }

    /**
     * Zero until the constructor or setSealInfo sets it.
     */
    public int getSignWidth() {
        return signWidth;
    }

    public void setSignWidth(int signWidth) {
        this.signWidth = signWidth;
    }

    public int getSignHeight() {
        return signHeight;
    }

    public void setSignHeight(int signHeight) {
        this.signHeight = signHeight;
    }

    public int getSignTop() {
        return signTop;
    }

    public void setSignTop(int signTop) {
        this.signTop = signTop;
    }

    public int getSignLeft() {
        return signLeft;
    }

    public void setSignLeft(int signLeft) {
        this.signLeft = signLeft;
    }

    /**
     * Duplicate of isIfApply, reading the same field.
     */
    public boolean getIfApply() {
        return ifApply;
    }

    public void setIfApply(boolean ifApply) {
        this.ifApply = ifApply;
    }

    public String getApprovalUser() {
        return approvalUser;
    }

    public void setApprovalUser(String approvalUser) {
        this.approvalUser = approvalUser;
    }

    /**
     * Zero until set; nothing here limits the range of degrees.
     */
    public int getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(int rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public String getSealApplyStatus() {
        return sealApplyStatus;
    }

    public void setSealApplyStatus(String sealApplyStatus) {
        this.sealApplyStatus = sealApplyStatus;
    }

    /**
     * Accessor pair for isAgentSeal, named without the "is" field prefix.
     */
    public boolean isAgentSeal() {
        return isAgentSeal;
    }

    public void setAgentSeal(boolean agentSeal) {
        isAgentSeal = agentSeal;
    }
}
