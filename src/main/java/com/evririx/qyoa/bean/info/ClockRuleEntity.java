/*
 * Plain Serializable holder for one clock location rule: an id, an int rule type, coordinates, a
 * range, a name and Wi-Fi details, each with an unchecked getter and setter.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;

public class ClockRuleEntity implements Serializable {

    private String id;
    private int clockRuleType;
    /**
     * lng and lat are Strings, so a value such as 121.5 must be parsed with Double.parseDouble
     * before numeric use; malformed text throws NumberFormatException there.
     */
    private String lng;
    private String lat;
    /**
     * Plain int; nothing bounds it, and an unset range reads 0.
     */
    private int clockRange;
    private String clockName;
    private String wifiName;
    private String macPosition;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getClockRuleType() {
        return clockRuleType;
    }

    public void setClockRuleType(int clockRuleType) {
        this.clockRuleType = clockRuleType;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public int getClockRange() {
        return clockRange;
    }

    public void setClockRange(int clockRange) {
        this.clockRange = clockRange;
    }

    public String getClockName() {
        return clockName;
    }

    public void setClockName(String clockName) {
        this.clockName = clockName;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getMacPosition() {
        return macPosition;
    }

    public void setMacPosition(String macPosition) {
        this.macPosition = macPosition;
    }
}
