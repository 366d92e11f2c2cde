package com.evririx.qyoa.bean.approvalSeal;

import java.util.List;

/**
 * One page of seal-use applications to approve.
 */
public class ApprovalSealInfo {

    private List<ApprovalSealListInfo> list;

    public List<ApprovalSealListInfo> getList() {
        return list;
    }
}
