package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.view.View;

import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.ContractDetailInfo;

/**
 * 拒签、撤回、逾期、待作废: read only. The right button opens the contract, which the signing screen shows without sign actions for these statuses.
 */
public class ContractDetailLookFragment extends ContractDetailBaseFragment {

    private ContractDetailInfo mDetailInfo;

    public ContractDetailLookFragment(ContractDetailInfo detailInfo) {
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
