/*
 * Describes one company seal: its identity, type code, size, image reference, creation and filing
 * details, and the apply-to-use markers. The filing data and creationDate are read-only. The type,
 * size, image id and path, and the apply markers are settable, so a seal can be built or adjusted
 * on the device. Because the class is Serializable, a seal can be passed whole between components.
 */
package com.evririx.qyoa.bean.net.contract;

import java.io.Serializable;

/**
 * A company seal. sealType is a two-digit code (Common *_SEAL); size is "width*height";
 * isRecord 1 means it is filed with the authorities. sealSavePath is the local image file, and
 * ifApply/applyUseId/applyUseName mark a seal the user applies to use through its keeper.
 */
public class FirmSealInfo implements Serializable {

    private String id;
    private String name;
    private String sealType;
    /**
     * Both numbers sit in one string, so "40*40" split at the asterisk gives a width of 40 and a
     * height of 40.
     */
    private String size;
    private String sealSaveID;
    private String sealSavePath;
    private String creationDate;
    /**
     * defaultSeal is an int flag whose values are not defined here.
     */
    private int defaultSeal;
    private int isRecord;
    private String sealRecordTime;
    private String sealRecordUnitName;
    /**
     * ifApply starts false, and nothing here keeps applyUseId and applyUseName consistent with it.
     */
    private boolean ifApply;
    private String applyUseId;
    private String applyUseName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getSealType() {
        return sealType;
    }

    public void setSealType(String sealType) {
        this.sealType = sealType;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSealSaveID() {
        return sealSaveID;
    }

    public void setSealSaveID(String sealSaveID) {
        this.sealSaveID = sealSaveID;
    }

    public String getSealSavePath() {
        return sealSavePath;
    }

    public void setSealSavePath(String sealSavePath) {
        this.sealSavePath = sealSavePath;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public int getDefaultSeal() {
        return defaultSeal;
    }

    public int getIsRecord() {
        return isRecord;
    }

    public String getSealRecordTime() {
        return sealRecordTime;
    }

    public String getSealRecordUnitName() {
        return sealRecordUnitName;
    }

    public boolean isIfApply() {
        return ifApply;
    }

    public void setIfApply(boolean ifApply) {
        this.ifApply = ifApply;
    }

    public String getApplyUseId() {
        return applyUseId;
    }

    public void setApplyUseId(String applyUseId) {
        this.applyUseId = applyUseId;
    }

    public String getApplyUseName() {
        return applyUseName;
    }

    public void setApplyUseName(String applyUseName) {
        this.applyUseName = applyUseName;
    }
}
