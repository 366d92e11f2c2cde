package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.view.View;

import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.ContractDetailInfo;

/**
 * 已作废: the files can be downloaded below. The right button opens the contract, where the signatures can be verified.
 */
public class ContractDetailCompletedAbandonFragment extends ContractDetailBaseFragment {

    private ContractDetailInfo mDetailInfo;

    public ContractDetailCompletedAbandonFragment(ContractDetailInfo detailInfo) {
        mDetailInfo = detailInfo;
        setContractDetail(mDetailInfo);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mLeftView.setVisibility(View.GONE);
        mRightView.setText("查看合同");
    }

    @OnClick(R.id.rightView)
    public void onLookContract() {
        onIntentSign();
    }

}
