/*
 * Models one node of a contract signing flow: its type, name, order and status, the subject and
 * handler responsible, counters for seals, signatures, dates and checks, several boolean flags,
 * and the lists of participants and signatures attached to it. Most members are plain getter and
 * setter pairs over private fields. The exception is nodeId, which is filled from the clock when
 * the object is built and which setNodeId ignores. Collections are stored and returned by
 * reference, so a list obtained from a getter is the node's own list. toString gathers most fields
 * and nests each participant's own toString.
 */
package com.evririx.qyoa.bean.net.contract;

import java.io.Serializable;
import java.util.List;

/**
 * 合同节点表
 */
public class NodeInfo implements Serializable {
    /**
     * 节点id
     */
    private String id;
    /**
     * 节点类型
     */
    private String nodeType;
    /**
     * 节点名称
     */
    private String nodeName;
    /**
     * 节点标签
     */
    private String nodeLabel;
    /**
     * 节点顺序
     */
    private String nodeSort;
    /**
     * 图片地址
     */
    private String imageUrl;
    /**
     * 节点流程id
     */
    private String contractId;
    /**
     * 合同流程名称
     */
    private String contractName;
    /**
     * 合同状态:待审批、待发起
     */
    private String contractStatus;
    /**
     * 签章个数
     */
    private int sealNum;
    /**
     * 企业签章(印章编号：“企业签章编号”)
     */
    private String externalFirmSign;
    /**
     * 签署字段
     */
    private String aspect;
    /**
     * 创建时生成，之后不可修改
     */
    private String nodeId = "" + System.currentTimeMillis();
    /**
     * signNum, sealNum, dateNum and checkNum are independent int counters that each read 0 until
     * set; none is recomputed from signList or joinUserList.
     */
    private int signNum;
    /**
     * agentSign and legalPersonSign are separate flags, both false on a new node; setting one
     * leaves the other as it was.
     */
    private boolean agentSign;
    private boolean legalPersonSign;
    /**
     * 签署字段类型
     */
    private String signType;
    /**
     * 节点次序(第一个)
     */
    private int nodeIndex;
    /**
     * 节点主题名
     */
    private String subjectName;
    /**
     * 主体id
     */
    private String subjectId;
    /**
     * 选中角色id
     */
    private String roleId;
    /**
     * theDepartment defaults to false and is read by both getTheDepartment and isTheDepartment,
     * which return the same field.
     */
    private boolean theDepartment;
    private String departmentId;
    /**
     * 主体类型
     */
    private String subjectType;

    /**
     * 节点代办人
     */
    private String handler;
    /**
     * 多个节点代办人
     */
    private String handlers;
    /**
     * 节点状态
     */
    private String nodeStatus;
    /**
     * 联系方式
     */
    private String contactPhone;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 完成时间
     */
    private String completeTime;
    /**
     * 合同解读
     */
    private String remark;
    /**
     * autoPass likewise has two readers, getAutoPass and isAutoPass, over one field that starts
     * false.
     */
    private boolean autoPass;

    /**
     * disposeType is a free string; no values are enforced here.
     */
    private String disposeType;
    private boolean isSelect;
    /**
     * Both lists are null on a new node until a setter supplies them, so callers must null-check
     * before iterating or adding.
     */
    private List<JoinUserListInfo> joinUserList;
    private List<SignInfo> signList;
    /**
     * 未选中 1
     */
    private int itemType;

    /**
     * isEdit, isSelect and isDrag are plain booleans starting false; each has an isX/setX pair,
     * and the setter name drops the leading "is".
     */
    private boolean isEdit;
    /**
     * 是否可以拖动
     */
    private boolean isDrag;
    /**
     * 流程说明节点
     */
    private List<String> flowText;

    /**
     * isInternal follows the same pattern through isInternal() and setInternal.
     */
    private boolean isInternal;

    private int dateNum;

    private int checkNum;

    /**
     * roleKey's accessors appear before its field, which Java allows; the field starts null.
     */
    public String getRoleKey() {
        return roleKey;
    }

    public void setRoleKey(String roleKey) {
        this.roleKey = roleKey;
    }

    /**
     * 流程固定节点的key值
     */
    private String roleKey;

    public String getNodeLabel() {
        return nodeLabel;
    }

    public void setNodeLabel(String nodeLabel) {
        this.nodeLabel = nodeLabel;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isInternal() {
        return isInternal;
    }

    public void setInternal(boolean internal) {
        isInternal = internal;
    }

    /**
     * getSignNum returns only the stored counter. For example, a node whose signList holds three
     * entries still reports 0 here unless setSignNum(3) was called.
     */
    public int getSignNum() {
        return signNum;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    public int getSealNum() {
        return sealNum;
    }

    public void setSealNum(int sealNum) {
        this.sealNum = sealNum;
    }

    public int getDateNum() {
        return dateNum;
    }

    public void setDateNum(int dateNum) {
        this.dateNum = dateNum;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    /**
     * externalFirmSign holds the enterprise seal number as text and is null until set.
     */
    public String getExternalFirmSign() {
        return externalFirmSign;
    }

    public void setExternalFirmSign(String externalFirmSign) {
        this.externalFirmSign = externalFirmSign;
    }

    /**
     * Returns the decimal digits of System.currentTimeMillis() taken when the object was built;
     * two nodes built in the same millisecond carry equal values.
     */
    public String getNodeId() {
        return nodeId;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public boolean getTheDepartment() {
        return theDepartment;
    }

    public void setTheDepartment(boolean theDepartment) {
        this.theDepartment = theDepartment;
    }

    public boolean getAutoPass() {
        return autoPass;
    }

    public void setAutoPass(boolean autoPass) {
        this.autoPass = autoPass;
    }

    /**
     * handler and handlers are separate strings; setting handlers neither splits into nor updates
     * handler.
     */
    public String getHandlers() {
        return handlers;
    }

    public void setHandlers(String handlers) {
        this.handlers = handlers;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getDisposeType() {
        return disposeType;
    }

    public void setDisposeType(String disposeType) {
        this.disposeType = disposeType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * flowText is returned by reference, so adding to the returned list changes this node's flow
     * text.
     */
    public List<String> getFlowText() {
        return flowText;
    }

    public void setFlowText(List<String> flowText) {
        this.flowText = flowText;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    /**
     * aspect and signType are free strings; no list of allowed values is kept here.
     */
    public String getAspect() {
        return aspect;
    }

    public void setAspect(String aspect) {
        this.aspect = aspect;
    }

    public boolean isDrag() {
        return isDrag;
    }

    public void setDrag(boolean drag) {
        isDrag = drag;
    }

    /**
     * itemType starts at 0 on a new node, not the 1 that marks the unselected state, so code that
     * relies on 1 must set it explicitly.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * nodeIndex is an int that starts at 0, while nodeSort is a String. They are set
     * independently, and sorting by nodeSort compares text, so "10" comes before "9".
     */
    public int getNodeIndex() {
        return nodeIndex;
    }

    public void setNodeIndex(int nodeIndex) {
        this.nodeIndex = nodeIndex;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    /**
     * subjectId, subjectName and subjectType are set one at a time; nothing keeps them consistent
     * with each other.
     */
    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public boolean isAgentSign() {
        return agentSign;
    }

    public void setAgentSign(boolean agentSign) {
        this.agentSign = agentSign;
    }

    public boolean isLegalPersonSign() {
        return legalPersonSign;
    }

    public void setLegalPersonSign(boolean legalPersonSign) {
        this.legalPersonSign = legalPersonSign;
    }

    /**
     * setJoinUserList keeps the passed list itself, so later changes the caller makes to that list
     * show up in this node.
     */
    public List<JoinUserListInfo> getJoinUserList() {
        return joinUserList;
    }

    public void setJoinUserList(List<JoinUserListInfo> joinUserList) {
        this.joinUserList = joinUserList;
    }

    public List<SignInfo> getSignList() {
        return signList;
    }

    public void setSignList(List<SignInfo> signList) {
        this.signList = signList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNodeSort() {
        return nodeSort;
    }

    public void setNodeSort(String nodeSort) {
        this.nodeSort = nodeSort;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    /**
     * nodeStatus and contractStatus are independent strings; updating the node status does not
     * touch contractStatus.
     */
    public String getNodeStatus() {
        return nodeStatus;
    }

    public void setNodeStatus(String nodeStatus) {
        this.nodeStatus = nodeStatus;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    /**
     * createTime, updateTime and completeTime are raw strings that are never parsed here;
     * completeTime stays null until a caller sets it.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isTheDepartment() {
        return theDepartment;
    }

    public boolean isAutoPass() {
        return autoPass;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation: null strings print as 'null', booleans and ints print
        // bare, and joinUserList and signList print through List.toString, which calls each
        // element's toString.
        return "NodeListInfo{" +
                "id='" + id + '\'' +
                ", nodeType='" + nodeType + '\'' +
                ", nodeName='" + nodeName + '\'' +
                ", nodeSort='" + nodeSort + '\'' +
                ", contractId='" + contractId + '\'' +
                ", agentSign=" + agentSign +
                ", legalPersonSign=" + legalPersonSign +
                ", contractName='" + contractName + '\'' +
                ", contractStatus='" + contractStatus + '\'' +
                ", nodeIndex='" + nodeIndex + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", departmentId='" + departmentId + '\'' +
                ", subjectType='" + subjectType + '\'' +
                ", handler='" + handler + '\'' +
                ", nodeStatus='" + nodeStatus + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", completeTime='" + completeTime + '\'' +
                ", remark='" + remark + '\'' +
                ", roleId='" + roleId + '\'' +
                ", theDepartment=" + theDepartment +
                ", handlers='" + handlers + '\'' +
                ", autoPass=" + autoPass +
                ", disposeType='" + disposeType + '\'' +
                ", signType='" + signType + '\'' +
                ", isSelect=" + isSelect +
                ", joinUserList=" + joinUserList +
                ", signList=" + signList +
                ", isDrag=" + isDrag +
                ", itemType=" + itemType +
                ", aspect='" + aspect + '\'' +
                ", flowText=" + flowText +
                '}';
    }

    /**
     * nodeId 在创建时已生成，此方法不做修改
     */
    public void setNodeId(String nodeId) {}
}
