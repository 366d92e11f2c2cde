package com.evririx.qyoa.bean.info;

import java.io.Serializable;

/**
 * Quick clock-in setting of one end of the work day: whether it is on and the minutes before
 * and after the rule time in which it clocks in.
 */
public class TopSpeedSettingInfo implements Serializable {

    private boolean open;
    private int befere_minutes;
    private int after_minutes;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getBefere_minutes() {
        return befere_minutes;
    }

    public void setBefere_minutes(int befere_minutes) {
        this.befere_minutes = befere_minutes;
    }

    public int getAfter_minutes() {
        return after_minutes;
    }

    public void setAfter_minutes(int after_minutes) {
        this.after_minutes = after_minutes;
    }
}
