/*
 * Screen that lists seal-use approval requests, with pull-to-refresh and paging. initData
 * registers for events, builds the list and adapter, and loads the first page; queryApprovalData
 * fetches a page and either replaces or extends the list it shares with the adapter. The adapter
 * reports row actions through onExamineApprovalSealBatch. That method either fetches a whole batch
 * and shows it in a dialog, or opens the seal application screen, first showing a warning dialog
 * for two approval states. Any posted MessageWrap reloads from the first page.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.PageBean;
import com.evririx.qyoa.bean.abandon.ContractJsonInfo;
import com.evririx.qyoa.bean.approvalSeal.ApprovalSealInfo;
import com.evririx.qyoa.bean.approvalSeal.ApprovalSealListInfo;
import com.evririx.qyoa.model.SignModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.adapter.ContractAbandonApprovalSealAdapter;
import com.evririx.qyoa.util.ContractIntentUtils;
import com.evririx.qyoa.util.MessageWrap;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.ExamineApprovalSealBatchDialog;
import com.evririx.qyoa.widget.refresh_view.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContractApprovalSealActivity extends BaseBinderActivity implements OnRefreshListener, OnLoadMoreListener, ContractAbandonApprovalSealAdapter.OnExamineApprovalSealBatchListener {
    @BindView(R.id.approvalSealRecycler)
    RecyclerView mApprovalSealRecycler;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout mRefreshLayout;
    /**
     * Created in initApprovalSealAdapter and handed to the adapter, so changes here followed by
     * notifyDataSetChanged update the list on screen.
     */
    private List<ApprovalSealListInfo> mApprovalList;
    private ContractAbandonApprovalSealAdapter mApprovalAdapter;
    private SignModel mSignModel;
    private Context mContext;
    /**
     * Paging state for queryApprovalData: current page index and size, and whether the latest
     * query was a refresh.
     */
    private PageBean mPageBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_approval_seal;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "用印审批");
        // initData and the adapter setup read this field, so it must be set before initData runs.
        mContext = this;
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so onGetMessage receives events while the
        // screen exists.
        EventBus.getDefault().register(this);
        mSignModel = new SignModel();
        mPageBean=new PageBean();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The adapter and its list must exist before the first query, because the response
        // callbacks write to both.
        initApprovalSealAdapter();
        queryApprovalData(true);
    }


    private void queryApprovalData(boolean isRefresh) {
        showProgressDialog("正在加载....");
        // A refresh resets paging and marks the query as a refresh; a load-more moves to the next
        // page. The refresh flag lives in mPageBean and is read again when the response arrives.
        if (isRefresh) {
            mPageBean.clear();
            mPageBean.setRefresh(true);
        } else {
            mPageBean.plus();
            mPageBean.setRefresh(false);
        }
        // Captured so the error path can tell whether another query has moved the page index since
        // this one started.
        final int requestedPageIndex = mPageBean.getPageIndex();
        mSignModel.queryApprovalSeal(mContext, mPageBean.getPageIndex(), mPageBean.getPageSize(), new HttpListener<ApprovalSealInfo>() {
            @Override
            public void onSuccess(int requestCode, RespBean<ApprovalSealInfo> data) {
                super.onSuccess(requestCode, data);
                // Both indicators are finished because this one callback serves both refresh and
                // load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // For a refresh, the old rows are dropped before the emptiness check below, so an
                // empty first page leaves an empty list rather than stale rows.
                if (mPageBean.isRefresh()) {
                    mApprovalList.clear();
                    mApprovalAdapter.notifyDataSetChanged();
                }
                // A null or empty page adds nothing; on load-more the existing rows stay.
                if (data.getData().getList() == null || data.getData().getList().size()==0) {
                    return;
                }
                mApprovalList.addAll(data.getData().getList());
                mApprovalAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int requestCode, RespBean<String> data) {
                super.onError(requestCode, data);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // On failure the list is left as it is; the refresh and load indicators stop, and
                // a failed load-more returns paging to the page it started from.
                if (!isRefresh && mPageBean.getPageIndex() == requestedPageIndex) {
                    mPageBean.minus();
                }
                ToastUtil.showFailToast(mContext, data.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // Hides the progress dialog shown at the start of queryApprovalData.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        queryApprovalData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        queryApprovalData(false);
    }

    private void initApprovalSealAdapter() {
        mApprovalList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mApprovalSealRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_gray_10));
        mApprovalSealRecycler.addItemDecoration(dividerItemDecoration);
        mApprovalAdapter = new ContractAbandonApprovalSealAdapter(mContext, mApprovalList);
        mApprovalAdapter.setOnExamineApprovalSealBatchListener(this);
        mApprovalSealRecycler.setAdapter(mApprovalAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, which the list and progress dialog need. The event's content
     * is ignored, and any MessageWrap triggers a full reload from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        queryApprovalData(true);
    }

    @Override
    public void onExamineApprovalSealBatch(String action, int position, ApprovalSealListInfo info) {
        // The action strings come from the adapter; any other value is ignored.
        switch (action) {
            case "ExamineApprovalBatch":
                // Loads every request in the same batch and shows them in a dialog.
                queryApplySealBatch(info.getBatchNum());
                break;
            case "ApprovalSeal":
                // Approval status 3 or 4 first shows a warning whose text depends on which of the
                // two it is; only the warning's details action continues to the apply-seal screen.
                // Any other status goes there directly.
                if (info.getApprovalStatus() == 3 || info.getApprovalStatus() == 4) {
                    ApprovalAbandonSealWarnDialog approvalAbandonSealWarnDialog = new ApprovalAbandonSealWarnDialog(mContext);
                    approvalAbandonSealWarnDialog.setOnApprovalAbandonSealSignListener(new ApprovalAbandonSealWarnDialog.OnApprovalAbandonSealSignListener() {
                        @Override
                        public void onSeeApprovalDetail() {
                            // The contract JSON is parsed only when the user asks for details, to
                            // get the joining user id.
                            ContractJsonInfo contractJsonInfo = new Gson().fromJson(info.getContractJson(), ContractJsonInfo.class);
                            // The contract id comes from the activity's list at the given
                            // position, so position must index mApprovalList as the adapter saw
                            // it.
                            ContractIntentUtils.switchContractApplySeal(mContext, mApprovalList.get(position).getContractId(), contractJsonInfo.getJoinUserId(), info.getSealIds(), info.getId());
                        }
                    });
                    approvalAbandonSealWarnDialog.showWarnDialog(info.getApprovalStatus() == 3 ? "当前批次中存在其他印章已被拒绝使用，本批次申请失效，无需审批！" : "当前批次中存在已失效印章，本批次申请失效，无需审批！");
                } else {
                    ContractJsonInfo contractJsonInfo = new Gson().fromJson(info.getContractJson(), ContractJsonInfo.class);
                    ContractIntentUtils.switchContractApplySeal(mContext, mApprovalList.get(position).getContractId(), contractJsonInfo.getJoinUserId(), info.getSealIds(), info.getId());
                }
                break;
        }
    }


    private void showApprovalBatch(List<ApprovalSealListInfo> list) {
        ExamineApprovalSealBatchDialog examineApprovalSealBatchDialog = new ExamineApprovalSealBatchDialog(mContext, list);
        examineApprovalSealBatchDialog.showBatchDialog();
    }

    private void queryApplySealBatch(String batchNum) {
        showProgressDialog("正在查询...");
        // Uses its own SignModel and does not touch the paging state.
        new SignModel().queryApplySealBatch(mContext, batchNum,new HttpListener<List<ApprovalSealListInfo>>() {
            @Override
            public void onError(int requestCode, RespBean<String> data) {
                super.onError(requestCode, data);
                // On failure, a warning toast shows the server message and no dialog opens.
                ToastUtil.showWarnToast(mContext, data.getMsg());
            }

            @Override
            public void onSuccess(int requestCode, RespBean<List<ApprovalSealListInfo>> data) {
                super.onSuccess(requestCode, data);
                // The returned list goes straight to the batch dialog.
                showApprovalBatch(data.getData());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }

}
