package com.evririx.qyoa.bean.info;

/**
 * Number of unread messages.
 */
public class UnreadMessageNumBean {

    private int all;

    public int getAll() {
        return all;
    }
}
