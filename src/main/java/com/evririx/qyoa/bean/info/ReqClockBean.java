/*
 * Collects one clock-in request before it is sent. Callers fill it through the setters, and only
 * punchClockTime, isRemark and the two flags can be read back. Location, week and date travel as
 * text, so coordinates are not range-checked here.
 */
package com.evririx.qyoa.bean.info;

/**
 * Body of a clock-in.
 */
public class ReqClockBean {

    private String punchClockTime;
    private String week;
    private String lat;
    private String lng;
    private String clockLocationName;
    private String clockLocationType;
    private boolean isOutWork;
    private boolean isClock;
    /**
     * isRemark is an int, not a boolean like the two flags above, so whatever value the caller
     * sets is passed on unchecked.
     */
    private int isRemark;
    private String remarks;
    private String clockDate;

    public String getPunchClockTime() {
        return punchClockTime;
    }

    public void setPunchClockTime(String punchClockTime) {
        this.punchClockTime = punchClockTime;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setClockLocationName(String clockLocationName) {
        this.clockLocationName = clockLocationName;
    }

    public void setClockLocationType(String clockLocationType) {
        this.clockLocationType = clockLocationType;
    }

    public int getIsRemark() {
        return isRemark;
    }

    public void setIsRemark(int isRemark) {
        this.isRemark = isRemark;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setClockDate(String clockDate) {
        this.clockDate = clockDate;
    }

    public boolean isOutWork() {
        return isOutWork;
    }

    public void setOutWork(boolean outWork) {
        isOutWork = outWork;
    }

    public boolean isClock() {
        return isClock;
    }

    public void setClock(boolean clock) {
        isClock = clock;
    }
}
