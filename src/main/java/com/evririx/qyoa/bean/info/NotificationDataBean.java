/*
 * Groups three NotificationTypeBean references, one per field, each set and read on its own. A
 * field whose setter never ran stays null, so readers must null-check each one before use.
 */
package com.evririx.qyoa.bean.info;

public class NotificationDataBean {

    private NotificationTypeBean sms;
    private NotificationTypeBean pensonalEmail;
    private NotificationTypeBean stationLetter;

    public NotificationTypeBean getSms() {
        return sms;
    }

    public void setSms(NotificationTypeBean sms) {
        this.sms = sms;
    }

    public NotificationTypeBean getPensonalEmail() {
        return pensonalEmail;
    }

    public void setPensonalEmail(NotificationTypeBean pensonalEmail) {
        this.pensonalEmail = pensonalEmail;
    }

    public NotificationTypeBean getStationLetter() {
        return stationLetter;
    }

    public void setStationLetter(NotificationTypeBean stationLetter) {
        this.stationLetter = stationLetter;
    }


}
