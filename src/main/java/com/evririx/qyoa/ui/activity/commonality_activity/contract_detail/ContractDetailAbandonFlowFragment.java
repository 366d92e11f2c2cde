/*
 * Shows a contract's abandon flow in two lists, one of internal nodes and one of external nodes,
 * both taken from the ContractAbandonInfo given at construction. initView hides each list that has
 * no nodes and builds an adapter only for a list that has some. The external list also gets a wide
 * gray divider between rows.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.abandon.ContractAbandonInfo;
import com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.adapter.ContractAbandonExternalFlowAdapter;
import com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.adapter.ContractAbandonInternalFlowAdapter;

public class ContractDetailAbandonFlowFragment extends BaseBinderFragment {
    @BindView(R.id.internalAbandonRecycler)
    RecyclerView mInternalAbandonRecycler;
    @BindView(R.id.externalAbandonRecycler)
    RecyclerView mExternalAbandonRecycler;

    /**
     * Set in the constructor and only read afterwards; initView calls it without a null check, so
     * it must not be null.
     */
    private ContractAbandonInfo mAbandonInfo;


    public ContractDetailAbandonFlowFragment(ContractAbandonInfo contractAbandonInfo) {
        mAbandonInfo = contractAbandonInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contract_detail_abandon_flow;
    }

    @Override
    protected void initView(View contentView) {
        // A null or empty node list gives GONE, so zero internal nodes hides that list and also
        // skips its adapter below.
        mInternalAbandonRecycler.setVisibility(mAbandonInfo.getAbandonInternalNodes() == null || mAbandonInfo.getAbandonInternalNodes().size() <= 0 ? View.GONE : View.VISIBLE);
        mExternalAbandonRecycler.setVisibility(mAbandonInfo.getAbandonExternalNodes() == null || mAbandonInfo.getAbandonExternalNodes().size() <= 0 ? View.GONE : View.VISIBLE);
        // Repeats the same test, so an empty list never gets a layout manager or an adapter.
        if (mAbandonInfo.getAbandonInternalNodes() != null && mAbandonInfo.getAbandonInternalNodes().size() > 0)
            showInternalAbandonAdapter();
        if (mAbandonInfo.getAbandonExternalNodes() != null && mAbandonInfo.getAbandonExternalNodes().size() > 0)
            showExternalAbandonAdapter();
    }

    private void showInternalAbandonAdapter() {
        // mContext comes from BaseBinderFragment.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mInternalAbandonRecycler.setLayoutManager(layoutManager);
        ContractAbandonInternalFlowAdapter adapter = new ContractAbandonInternalFlowAdapter(mContext, mAbandonInfo.getAbandonInternalNodes());
        mInternalAbandonRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void showExternalAbandonAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mExternalAbandonRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_gray_10));
        // Only the external list gets a divider; the internal rows have none.
        mExternalAbandonRecycler.addItemDecoration(dividerItemDecoration);
        ContractAbandonExternalFlowAdapter adapter = new ContractAbandonExternalFlowAdapter(mContext, mAbandonInfo.getAbandonExternalNodes());
        mExternalAbandonRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
