/*
 * Write-only filter for a message query: the caller sets the receiver id and the type, and neither
 * has a getter.
 */
package com.evririx.qyoa.bean.info;

/**
 * Filter of a message query.
 */
public class ReqMessageEntityBean {

    private String acceptUserId;
    private String type;

    public void setAcceptUserId(String acceptUserId) {
        this.acceptUserId = acceptUserId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
