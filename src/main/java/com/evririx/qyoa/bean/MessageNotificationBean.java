package com.evririx.qyoa.bean;

/**
 * One row of the message-notification list.
 */
public class MessageNotificationBean {

    private String title;
    private String content;
    /**
     * Drawable resource id of the row's logo, 0 for none.
     */
    private int logo;
    private boolean showUnread;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getLogo() {
        return logo;
    }

    public boolean isShowUnread() {
        return showUnread;
    }
}
