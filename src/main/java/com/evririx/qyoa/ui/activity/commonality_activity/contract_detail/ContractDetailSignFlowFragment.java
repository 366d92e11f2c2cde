/*
 * Renders the signing flow of a contract from an already-loaded ContractDetailInfo and makes no
 * network calls. initView first prepares the external-signer list and fills it. It then adds one
 * of two header views to mSponsorSubject: the internal view when the logged-in company is the
 * issuer and a company id is present, and the external view otherwise. The external section label
 * is hidden when there are no external nodes, and its title says whether external signers sign in
 * order.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.bean.info.InternalNodeInfo;
import com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.view.sign_flow.ExternalLookSignFlowView;
import com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.view.sign_flow.InternalLookSignFlowView;
import com.evririx.qyoa.ui.adapter.ExternalNodeAdapter;

import java.util.List;

public class ContractDetailSignFlowFragment extends BaseBinderFragment {

    @BindView(R.id.sponsorSubject)
    FrameLayout mSponsorSubject;
    @BindView(R.id.externalLabel)
    LinearLayout mExternalLabel;
    @BindView(R.id.external_recycler)
    RecyclerView mExternalRecycler;
    @BindView(R.id.signSerial)
    TextView mSignSerial;

    private ContractDetailInfo mDetailInfo;
    /**
     * Created in initExternalNodeAdapter, which must run before setExternalSignData hands it data.
     */
    private ExternalNodeAdapter mExternalNodeAdapter;

    public ContractDetailSignFlowFragment(ContractDetailInfo detailInfo) {
        this.mDetailInfo = detailInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contract_detail_sign_flow;
    }

    @Override
    protected void initView(View view) {
        initExternalNodeAdapter();
        setExternalSignData();
        // The internal view needs both conditions, so an issuer login with an empty company id
        // falls through to the external view.
        if (mDetailInfo.isIssuerCompanyLogin() && !TextUtils.isEmpty(mDetailInfo.getCompanyId())) { //显示内部信息
            InternalLookSignFlowView internalFlowView = new InternalLookSignFlowView(mContext);
            mSponsorSubject.addView(internalFlowView);
            internalFlowView.setInternalData(mDetailInfo);
        } else {
            ExternalLookSignFlowView externalFlowView = new ExternalLookSignFlowView(mContext);
            mSponsorSubject.addView(externalFlowView);
            externalFlowView.setContractDetailInfo(mDetailInfo);
        }
    }

    private void initExternalNodeAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mExternalRecycler.setLayoutManager(layoutManager);
        mExternalNodeAdapter = new ExternalNodeAdapter(mContext);
        mExternalRecycler.setAdapter(mExternalNodeAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_gray_4));
        mExternalRecycler.addItemDecoration(itemDecoration);
    }

    private void setExternalSignData() {
        List<InternalNodeInfo> externalNodeList = mDetailInfo.getExternalNodeList();
        // A null or empty list hides the whole external label area, and the adapter is then left
        // with no data.
        if (null == externalNodeList || externalNodeList.size() == 0) {
            mExternalLabel.setVisibility(View.GONE);
        } else {
            mExternalLabel.setVisibility(View.VISIBLE);
            mExternalNodeAdapter.setUserMap(mDetailInfo.getUserInfoMap());
            mExternalNodeAdapter.setExternalNodeData(externalNodeList);
            // The title is set only when a sign pattern exists. Exactly "serial" gives the
            // ordered-signing title, any other non-empty value gives the unordered one, and an
            // empty pattern keeps the layout's own text.
            if (!TextUtils.isEmpty(mDetailInfo.getSignPattern())) {
                if (mDetailInfo.getSignPattern().equals("serial")) {
                    mSignSerial.setText("外部签署流程(有序签署)");
                } else {
                    mSignSerial.setText("外部签署流程(无序签署)");
                }
            }
        }
    }

}
