/*
 * Holds one published announcement record as a mutable bean, with a getter and setter for each
 * field and no logic between them. Unlike FirmInfo and JoinUserInfo, it does not implement
 * Serializable. Java serialization of an instance, or of any object graph that reaches one,
 * therefore throws NotSerializableException.
 */
package com.evririx.qyoa.bean.info;

/**
 * With only the implicit constructor, the int fields type, ifCancel, isSaveAsDraft and imageUrl
 * start at 0, and isNotClock starts false.
 */
public class HomeBannerInfo {

    private String id;
    private String title;
    private String content;
    private int type;
    private int ifCancel;
    private String publishTime;
    /**
     * updateTime, cancelTime, departId, visibleRange, userName and fileBase64 are typed Object, so
     * any value can be stored and readers must cast it.
     */
    private Object updateTime;
    private Object cancelTime;
    private String publishUserId;
    private String companyId;
    private String remark;
    private Object departId;
    private Object visibleRange;
    private String coverFileId;
    private Object userName;
    private Object fileBase64;
    private int isSaveAsDraft;
    /**
     * Typed int, so getImageUrl returns a number, which is 0 when the setter never ran.
     */
    private int imageUrl;

    /**
     * The accessor pair is isNotClock and setNotClock, so tools that derive JavaBeans property
     * names from accessors see this field as a property named notClock.
     */
    private boolean isNotClock;

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isNotClock() {
        return isNotClock;
    }

    /**
     * The assignment needs no "this." because the parameter is named notClock and does not shadow
     * the isNotClock field.
     */
    public void setNotClock(boolean notClock) {
        isNotClock = notClock;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIfCancel() {
        return ifCancel;
    }

    public void setIfCancel(int ifCancel) {
        this.ifCancel = ifCancel;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(Object cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getPublishUserId() {
        return publishUserId;
    }

    public void setPublishUserId(String publishUserId) {
        this.publishUserId = publishUserId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Object getDepartId() {
        return departId;
    }

    public void setDepartId(Object departId) {
        this.departId = departId;
    }

    public Object getVisibleRange() {
        return visibleRange;
    }

    public void setVisibleRange(Object visibleRange) {
        this.visibleRange = visibleRange;
    }

    public String getCoverFileId() {
        return coverFileId;
    }

    public void setCoverFileId(String coverFileId) {
        this.coverFileId = coverFileId;
    }

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public Object getFileBase64() {
        return fileBase64;
    }

    public void setFileBase64(Object fileBase64) {
        this.fileBase64 = fileBase64;
    }

    /**
     * Stored as an int rather than a boolean, and the setter accepts any int value without limit.
     */
    public int getIsSaveAsDraft() {
        return isSaveAsDraft;
    }

    public void setIsSaveAsDraft(int isSaveAsDraft) {
        this.isSaveAsDraft = isSaveAsDraft;
    }
}
