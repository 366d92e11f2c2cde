/*
 * Represents one group of the personal file screen: a name, an int icon, its lines as
 * PersonMessageInfo and an open flag, all with setters so groups are built in code.
 */
package com.evririx.qyoa.bean.info;

import java.util.List;

/**
 * A group of the personal file screen.
 */
public class PersonMessageBean {

    private String categoryName;
    private int icon;
    private List<PersonMessageInfo> messageList;
    /**
     * Defaults to false, so a new group starts closed until setOpen(true) is called.
     */
    private boolean open;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public List<PersonMessageInfo> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<PersonMessageInfo> messageList) {
        this.messageList = messageList;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
