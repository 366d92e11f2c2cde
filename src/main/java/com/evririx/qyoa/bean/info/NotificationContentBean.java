package com.evririx.qyoa.bean.info;

/**
 * One message template of the notification settings; checked 1 means on.
 */
public class NotificationContentBean {

    private String id;
    private String name;
    private int checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}
