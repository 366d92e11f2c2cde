package com.evririx.qyoa.bean.info;

import java.util.List;

/**
 * One page of applications to join or quit the firm.
 */
public class ApplyFirmDataInfo {

    private List<ApplyFirmInfo> list;
    private int total;

    public List<ApplyFirmInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
