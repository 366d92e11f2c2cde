/*
 * Pairs one page of ExternalLinkmanBean rows with total, both read-only, as a paged answer.
 */
package com.evririx.qyoa.bean.info;

import java.util.List;

/**
 * One page of external contacts.
 */
public class ExternalLinkmanInfo {

    private List<ExternalLinkmanBean> list;
    private int total;

    public List<ExternalLinkmanBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
