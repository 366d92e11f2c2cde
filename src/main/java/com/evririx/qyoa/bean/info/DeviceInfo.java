/*
 * Holds a device's id, name and number as read-only values, plus a select flag that is the only
 * thing a screen can change.
 */
package com.evririx.qyoa.bean.info;

/**
 * A device bound for clocking in.
 */
public class DeviceInfo {

    private String id;
    private String equipmentName;
    private String equipmentNum;
    /**
     * Defaults to false for a new instance.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getEquipmentNum() {
        return equipmentNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
