/*
 * Plain Serializable holder for one punch record: who punched, the date, the time, where, and
 * status codes, each with an unchecked getter and setter. Several fields are Object, so they hold
 * any value and readers must check the type before casting; serialization needs each non-null one
 * to be Serializable.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;

public class ClockBean implements Serializable {

    private String id;
    private String operatorId;
    private String companyId;
    private String departId;
    /**
     * clockDate and week are separate strings, as is punchClockTime; nothing derives the week from
     * the date or parses either, so each must be set on its own.
     */
    private String clockDate;
    private Object dateType;
    private String week;
    /**
     * punchType, clockLocationType and punchClockStatus are plain ints; any value is accepted and
     * an unset one reads 0.
     */
    private int punchType;
    private String punchClockTime;
    private int clockLocationType;
    /**
     * Coordinates are doubles here but Strings in ClockRuleEntity, so comparing a punch with a
     * rule needs a parse, for example Double.parseDouble on the text 121.5 gives 121.5. An unset
     * pair reads 0.0, 0.0, which is itself a valid coordinate.
     */
    private double lng;
    private double lat;
    private String clockLocationName;
    /**
     * macPosition and wifiName are Object here but String in ClockRuleEntity, so comparing them
     * with equals only matches when the stored value is also a String.
     */
    private Object macPosition;
    private Object wifiName;
    private int punchClockStatus;
    private Object remarks;
    private Object frequencyId;
    /**
     * clockRuleType is an int in ClockRuleEntity but Object here; reading it as a number needs a
     * check that it holds an Integer first, or the cast throws ClassCastException.
     */
    private Object clockRuleType;
    private Object overtimeUserId;
    private Object restUserId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getDepartId() {
        return departId;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public String getClockDate() {
        return clockDate;
    }

    public void setClockDate(String clockDate) {
        this.clockDate = clockDate;
    }

    public Object getDateType() {
        return dateType;
    }

    public void setDateType(Object dateType) {
        this.dateType = dateType;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getPunchType() {
        return punchType;
    }

    public void setPunchType(int punchType) {
        this.punchType = punchType;
    }

    public String getPunchClockTime() {
        return punchClockTime;
    }

    public void setPunchClockTime(String punchClockTime) {
        this.punchClockTime = punchClockTime;
    }

    public int getClockLocationType() {
        return clockLocationType;
    }

    public void setClockLocationType(int clockLocationType) {
        this.clockLocationType = clockLocationType;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getClockLocationName() {
        return clockLocationName;
    }

    public void setClockLocationName(String clockLocationName) {
        this.clockLocationName = clockLocationName;
    }

    public Object getMacPosition() {
        return macPosition;
    }

    public void setMacPosition(Object macPosition) {
        this.macPosition = macPosition;
    }

    public Object getWifiName() {
        return wifiName;
    }

    public void setWifiName(Object wifiName) {
        this.wifiName = wifiName;
    }

    public int getPunchClockStatus() {
        return punchClockStatus;
    }

    public void setPunchClockStatus(int punchClockStatus) {
        this.punchClockStatus = punchClockStatus;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public Object getRemarks() {
        return remarks;
    }

    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }

    public Object getFrequencyId() {
        return frequencyId;
    }

    public void setFrequencyId(Object frequencyId) {
        this.frequencyId = frequencyId;
    }

    public Object getClockRuleType() {
        return clockRuleType;
    }

    public void setClockRuleType(Object clockRuleType) {
        this.clockRuleType = clockRuleType;
    }

    public Object getOvertimeUserId() {
        return overtimeUserId;
    }

    public void setOvertimeUserId(Object overtimeUserId) {
        this.overtimeUserId = overtimeUserId;
    }

    public Object getRestUserId() {
        return restUserId;
    }

    public void setRestUserId(Object restUserId) {
        this.restUserId = restUserId;
    }
}
