package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import com.evririx.qyoa.bean.info.ContractDetailInfo;

/**
 * 抄送我的: read only. The right button opens the contract, which the signing screen shows without sign actions.
 */
public class ContractDetailCopyMeFragment extends ContractDetailLookFragment {

    public ContractDetailCopyMeFragment(ContractDetailInfo detailInfo) {
        super(detailInfo);
    }
}
