/*
 * Pairs a label with its value for one line of the personal file screen; both have setters, so
 * lines are built in code and collected in PersonMessageBean's messageList.
 */
package com.evririx.qyoa.bean.info;

/**
 * One line of the personal file screen.
 */
public class PersonMessageInfo {

    private String messageName;
    private String messageContent;

    public String getMessageName() {
        return messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }
}
