package com.evririx.qyoa.bean.info;

import java.io.Serializable;

/**
 * The user's clock-in at one end of the work day. clockStatus 3 means none is due.
 */
public class WorkInfo implements Serializable {

    private int clockStatus;
    private String clockEndTime;
    private String frequencyTime;
    private String userClockTime;
    private String clockLocationName;

    public int getClockStatus() {
        return clockStatus;
    }

    public String getClockEndTime() {
        return clockEndTime;
    }

    public String getFrequencyTime() {
        return frequencyTime;
    }

    public String getUserClockTime() {
        return userClockTime;
    }

    public String getClockLocationName() {
        return clockLocationName;
    }
}
