/*
 * Shows a pageable list of seal authorization applications and lets the user approve or refuse
 * each one. initData creates the model and adapter and loads the first page. Pull-to-refresh
 * reloads from the start, while load-more asks for the next page; mPageBean tracks the page number
 * and mSealList holds every row loaded so far. Approve and refuse taps from the adapter store the
 * tapped row in operationData. Approval goes straight to the server, while refusal first opens a
 * dialog whose submitted reason is then sent. On success the row is updated in place and the list
 * is redrawn without reloading.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.PageBean;
import com.evririx.qyoa.bean.net.ApplySealRecodeBean;
import com.evririx.qyoa.bean.net.PageListBean;
import com.evririx.qyoa.model.SignModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.ApplySealAdapter;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.RefuseHintDialog;
import com.evririx.qyoa.widget.refresh_view.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 申请列表
 */
public class ApplySealActivity extends BaseBinderActivity implements View.OnClickListener, OnRefreshListener,
        OnLoadMoreListener, ApplySealAdapter.OnDisposeApplySealListener, RefuseHintDialog.OnSubmitRefuseReasonListener {

    private static final String TAG = ApplySealActivity.class.getCanonicalName();
    private Context mContext;

    @BindView(R.id.back)
    RelativeLayout mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rightClick)
    LinearLayout mRightClick;

    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recordRecycler)
    RecyclerView mSealRecycler;

    private SignModel mSignModel;
    private PageBean mPageBean;
    /**
     * The row being approved or refused. onAgreeApplySeal and onRefuseApplySeal set it before
     * approveApplySeal reads its id, and the success callback writes the new status and reason
     * into it.
     */
    private ApplySealRecodeBean operationData;

    private ApplySealAdapter mSealAdapter;
    /**
     * The same list instance is handed to the adapter after every load, and positions from the
     * adapter's callbacks index into it, so it must stay in step with what the adapter shows.
     */
    private List<ApplySealRecodeBean> mSealList;
    private RefuseHintDialog mRefuseHintDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_firm;
    }

    @Override
    public void initView() {
        initTitleBar(false, false, false, "");
        mContext = this;
        mTitle.setText("申请列表");
        setViewListener();
    }

    @Override
    public void initData() {
        mSignModel = new SignModel();
        initRecordAdapter();

        // The first load counts as a refresh, so the page counter is reset rather than advanced.
        queryApplySealRecord(true);
    }

    private void setViewListener() {
        mBack.setOnClickListener(this);
        mRightClick.setOnClickListener(this);
        mRightClick.setVisibility(View.GONE);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; the right-hand action is hidden in setViewListener and
        // has no case here.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        queryApplySealRecord(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        queryApplySealRecord(false);
    }

    private void initRecordAdapter() {
        mPageBean = new PageBean();
        mSealList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSealRecycler.setLayoutManager(layoutManager);
        //分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_gray_10));
        mSealRecycler.addItemDecoration(dividerItemDecoration);

        mSealAdapter = new ApplySealAdapter(mContext);
        mSealAdapter.setOnDisposeApplySealListener(this);
        mSealRecycler.setAdapter(mSealAdapter);
    }

    /**
     * Page bookkeeping happens before the request: a refresh resets the counter, and load-more
     * advances it. If load-more fails, onError calls minus to undo the advance, so the next
     * load-more asks for the same page again, for example counter 2, plus to 3, error, back to 2.
     */
    private void queryApplySealRecord(final boolean isRefresh) {
        if (isRefresh) {
            mPageBean.clear();
        } else {
            mPageBean.plus();
        }
        mPageBean.setRefresh(isRefresh);
        // Page number and size are sent to the model as strings.
        String current = mPageBean.getPageIndex() + "";
        String size = mPageBean.getPageSize() + "";
        mSignModel.queryApplySealRecode(mContext, current, size, new HttpListener<PageListBean<ApplySealRecodeBean>>() {

            @Override
            public void onSuccess(int requestCode, RespBean<PageListBean<ApplySealRecodeBean>> bean) {
                super.onSuccess(requestCode, bean);
                PageListBean<ApplySealRecodeBean> data = bean.getData();
                // The old rows are cleared only once a refresh succeeds, so a failed refresh
                // leaves the previous list on screen.
                if (isRefresh) {
                    mSealList.clear();
                }
                // If the data or its list is null, nothing is appended, but the adapter is still
                // updated, so a refresh that brings nothing empties the list on screen.
                if (data != null && data.getList() != null) {
                    mSealList.addAll(data.getList());
                }
                mSealAdapter.setSealData(mSealList);
            }

            @Override
            public void onError(int requestCode, RespBean<String> bean) {
                super.onError(requestCode, bean);
                // A refresh has no advance to undo because clear already reset the counter.
                if (!isRefresh) mPageBean.minus();
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // Stops whichever indicator this request's mode started, so the refresh and
                // load-more spinners are each closed by their own request.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 审批（拒绝/同意）印章申请
     *
     * @param approveStatus 1 通过 2 拒绝
     */
    private void approveApplySeal(final int approveStatus, final String reason) {
        // operationData must already point at the chosen row; its id identifies the application on
        // the server.
        mSignModel.approveApplySeal(mContext, operationData.getId(), approveStatus, reason,
                new HttpListener<Object>() {

                    @Override
                    public void onSuccess(int requestCode, RespBean<Object> bean) {
                        // The tapped row is patched locally and the whole adapter redrawn, which
                        // avoids fetching the list again and keeps the other loaded pages.
                        operationData.setApprovalStatus(approveStatus);
                        operationData.setReason(reason);
                        mSealAdapter.notifyDataSetChanged();
                        if (1 == approveStatus) {
                            ToastUtil.showCenterToast(mContext, "印章授权申请已通过");
                        } else {
                            ToastUtil.showCenterToast(mContext, "印章授权申请已拒绝");
                        }
                    }

                    @Override
                    public void onError(int requestCode, RespBean<String> bean) {
                        ToastUtil.showFailToast(mContext, bean.getMsg());
                    }
                });
    }

    @Override
    public void onAgreeApplySeal(int itemPosition) {
        // itemPosition comes from the adapter, so it indexes the same mSealList the adapter was
        // given.
        operationData = mSealList.get(itemPosition);
        // Approval sends status 1 with an empty reason, since only refusal asks for one.
        approveApplySeal(1, "");
    }

    @Override
    public void onRefuseApplySeal(int itemPosition) {
        operationData = mSealList.get(itemPosition);
        showRefuseDialog();
    }

    /**
     * 显示拒绝授权弹框
     */
    private void showRefuseDialog() {
        // A new dialog is built for each refusal, and this activity is registered to receive the
        // reason the user submits.
        mRefuseHintDialog = new RefuseHintDialog(mContext);
        mRefuseHintDialog.setOnSubmitRefuseReasonListener(this);
        mRefuseHintDialog.show();
    }

    @Override
    public void onSubmitRefuseReason(String reason) {
        // The refuse status 2 is sent with the reason typed in the dialog, against the row stored
        // in onRefuseApplySeal.
        approveApplySeal(2, reason);
    }

}
