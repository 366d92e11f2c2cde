/*
 * Pairs one page of MessageListInfo rows, a type from the abandon package, with total, both
 * read-only.
 */
package com.evririx.qyoa.bean.info;

import com.evririx.qyoa.bean.abandon.MessageListInfo;

import java.util.List;

/**
 * One page of messages.
 */
public class MessageDateBean {

    private List<MessageListInfo> list;
    private int total;

    public List<MessageListInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
