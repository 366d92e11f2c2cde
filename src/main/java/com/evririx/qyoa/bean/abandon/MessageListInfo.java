/*
 * One message of the message centre, its text held in a MessageContentInfo. status is the only
 * writable field, so a screen can mark a message read on its own copy by setting it to 2.
 */
package com.evririx.qyoa.bean.abandon;

import com.evririx.qyoa.bean.info.MessageContentInfo;

/**
 * One message of the message centre. status 2 means read.
 */
public class MessageListInfo {

    private String id;
    private String acceptUserId;
    private String type;
    private String tags;
    private String domain;
    /**
     * Creation time as the backend's text; it is not parsed here.
     */
    private String createDate;
    private int status;
    private String transmitParameter;
    private MessageContentInfo content;

    public String getId() {
        return id;
    }

    public String getAcceptUserId() {
        return acceptUserId;
    }

    public String getType() {
        return type;
    }

    public String getTags() {
        return tags;
    }

    public String getDomain() {
        return domain;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTransmitParameter() {
        return transmitParameter;
    }

    public MessageContentInfo getContent() {
        return content;
    }
}
