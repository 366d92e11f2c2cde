/*
 * One page of contract rows and the total count sent with it; without data, list is null and total
 * is 0.
 */
package com.evririx.qyoa.bean.info;

import java.util.List;

/**
 * One page of contracts.
 */
public class ContractListInfo {

    private List<ContractFlowInfo> list;
    private int total;

    public List<ContractFlowInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
