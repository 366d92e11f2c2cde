package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import com.evririx.qyoa.bean.info.ContractDetailInfo;

/**
 * 已作废: the files can be downloaded below. The right button opens the contract, where the signatures can be verified.
 */
public class ContractDetailCompletedAbandonFragment extends ContractDetailLookFragment {

    public ContractDetailCompletedAbandonFragment(ContractDetailInfo detailInfo) {
        super(detailInfo);
    }
}
