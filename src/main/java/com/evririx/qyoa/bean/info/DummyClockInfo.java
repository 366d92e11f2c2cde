/*
 * Plain Serializable holder of go-work and off-work clock strings with int statuses, plus three
 * counts and a date string, each with an unchecked getter and setter. No method derives one count
 * from another.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;

public class DummyClockInfo implements Serializable {

    private String goWorkClock;
    private int goWorkClockStatus;
    private String offWorkClock;
    private int offWorkClockStatus;
    /**
     * remainingReplaceClockNum and replaceClockNum are set separately; for example setting
     * replaceClockNum to 3 leaves remainingReplaceClockNum at whatever it held, 0 if never set.
     */
    private int remainingReplaceClockNum;
    private int replaceClockNum;
    private int pendingErrorNum;
    private String replaceClockDate;

    public String getReplaceClockDate() {
        return replaceClockDate;
    }

    public void setReplaceClockDate(String replaceClockDate) {
        this.replaceClockDate = replaceClockDate;
    }

    public String getGoWorkClock() {
        return goWorkClock;
    }

    public void setGoWorkClock(String goWorkClock) {
        this.goWorkClock = goWorkClock;
    }

    /**
     * Returns Integer while the field and setter use int, so the value is autoboxed and is never
     * null; an unset status comes back as 0.
     */
    public Integer getGoWorkClockStatus() {
        return goWorkClockStatus;
    }

    public void setGoWorkClockStatus(int goWorkClockStatus) {
        this.goWorkClockStatus = goWorkClockStatus;
    }

    public String getOffWorkClock() {
        return offWorkClock;
    }

    public void setOffWorkClock(String offWorkClock) {
        this.offWorkClock = offWorkClock;
    }

    public int getOffWorkClockStatus() {
        return offWorkClockStatus;
    }

    public void setOffWorkClockStatus(int offWorkClockStatus) {
        this.offWorkClockStatus = offWorkClockStatus;
    }

    public int getRemainingReplaceClockNum() {
        return remainingReplaceClockNum;
    }

    public void setRemainingReplaceClockNum(int remainingReplaceClockNum) {
        this.remainingReplaceClockNum = remainingReplaceClockNum;
    }

    public int getReplaceClockNum() {
        return replaceClockNum;
    }

    public void setReplaceClockNum(int replaceClockNum) {
        this.replaceClockNum = replaceClockNum;
    }

    public int getPendingErrorNum() {
        return pendingErrorNum;
    }

    public void setPendingErrorNum(int pendingErrorNum) {
        this.pendingErrorNum = pendingErrorNum;
    }
}
