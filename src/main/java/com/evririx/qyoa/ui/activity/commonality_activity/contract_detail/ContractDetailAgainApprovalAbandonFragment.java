/*
 * Shows the re-sign state of a contract: the left button is hidden, the right one is relabelled,
 * and tapping it hands over to the base class's onIntentSign.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.view.View;

import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.ContractDetailInfo;

/**
 * 废除重签
 */

public class ContractDetailAgainApprovalAbandonFragment extends ContractDetailBaseFragment {

    private ContractDetailInfo mDetailInfo;

    public ContractDetailAgainApprovalAbandonFragment(ContractDetailInfo detailInfo) {
        mDetailInfo = detailInfo;
        // The detail is kept in this fragment and also handed to the base class.
        setContractDetail(mDetailInfo);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mLeftView.setVisibility(View.GONE);
        mRightView.setText("重新签署");
    }

    @OnClick(R.id.rightView)
    public void onLookDetail() {
        onIntentSign();
    }

}
