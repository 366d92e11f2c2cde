/*
 * Wraps one list of SignInfo; the getter returns the set list itself, or null before any set.
 */
package com.evririx.qyoa.bean.info;

import com.evririx.qyoa.bean.net.contract.SignInfo;

import java.util.List;

public class ContractDetailBean {

    private List<SignInfo> detailList;

    public List<SignInfo> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<SignInfo> detailList) {
        this.detailList = detailList;
    }
}
