package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import com.evririx.qyoa.bean.info.ContractDetailInfo;

/**
 * 待我签署 (seal or signature): the left button refuses to sign with a reason, the right one opens signing.
 */
public class ContractDetailCommonSignFragment extends ContractDetailCheckFragment {

    public ContractDetailCommonSignFragment(ContractDetailInfo detailInfo) {
        super(detailInfo, "拒签", "立即签署", "是否确定拒绝合同签署?");
    }
}
