/*
 * Shows a paged list of applications to join the firm and lets the user act on each one.
 * Pull-to-refresh and load-more both go through queryApplyRecord, which fills mApplyList from the
 * server and hands it to the adapter. A row action goes to onApplyOperation. A reject or a
 * departure approval is stored in fields and confirmed through a hint dialog before
 * approveUserApply sends it. A member addition is handed to SuperAddMemberActivity instead. A
 * broadcast listener, registered in initData and removed in onDestroy, reloads the first page when
 * a "deleteMember" message arrives.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.PageBean;
import com.evririx.qyoa.bean.info.ApplyFirmDataInfo;
import com.evririx.qyoa.bean.info.ApplyFirmInfo;
import com.evririx.qyoa.bean.info.PersonBookBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnDialogClickListener;
import com.evririx.qyoa.model.FirmOperationModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.firm.address_book.SuperAddMemberActivity;
import com.evririx.qyoa.ui.adapter.ApplyFirmAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.manger.BroadMessageListener;
import com.evririx.qyoa.util.manger.BroadcastManager;
import com.evririx.qyoa.widget.HintDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业--申请入驻记录列表
 */
public class ApplyFirmActivity extends BaseBinderActivity implements OnLoadMoreListener, OnRefreshListener, ApplyFirmAdapter.OnApplyOperationListener {
    @BindView(R.id.back)
    RelativeLayout mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rightClick)
    LinearLayout mRightClick;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recordRecycler)
    RecyclerView mRecordRecycler;

    private static final String TAG = "ApplyFirmActivity";
    private Context mContext;
    /**
     * Paging state shared by every queryApplyRecord call, so refresh and load-more move through
     * the same page counter.
     */
    private PageBean mPageBean;
    private FirmOperationModel mOperationModel;
    private ApplyFirmAdapter mFirmAdapter;
    /**
     * Rows collected across pages; the adapter is given this same list after each successful load.
     */
    private List<ApplyFirmInfo> mApplyList;

    /**
     * Created on first use and then reused for every confirmation.
     */
    private HintDialog mHintDialog;
    /**
     * Operation code from the last onApplyOperation call (2 means reject), read later when the
     * dialog is confirmed.
     */
    private int mApplyStatus;
    private ApplyFirmInfo mApplyFirmInfo;

    @Override
    public void initView() {
        initTitleBar(false, false, false, "申请列表");
        mContext = this;
        mTitle.setText("申请列表");
        // Hidden here; its click branch in onClick only shows a toast.
        mRightClick.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        initApplyAdapter();

        initHttp();
        // Loads the first page as soon as the listeners and adapter are in place.
        queryApplyRecord(true);

        // 注册消息广播
        BroadcastManager.getInstance().addListener(mBoardListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields; views must be bound before initView or initData touch
        // them.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.rightClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rightClick:
                ToastUtil.showCenterToast(mContext, "清空列表");
                break;
            default:
                break;
        }
    }

    /**
     * 初始化申请和审核消息适配器
     */
    private void initApplyAdapter() {
        mApplyList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecordRecycler.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, RecyclerView.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_10));
        mRecordRecycler.addItemDecoration(dividerItemDecoration);
        mFirmAdapter = new ApplyFirmAdapter(mContext);
        // The placeholder stays on until the first response; each early-return branch in
        // queryApplyRecord turns it off.
        mFirmAdapter.setPlaceHolder(true);
        mRecordRecycler.setAdapter(mFirmAdapter);
        mFirmAdapter.setOnApplyOperationListener(this);
    }

    /**
     * 初始化模型
     */
    private void initHttp() {
        mPageBean = new PageBean();
        mOperationModel = new FirmOperationModel();
    }

    /**
     * 查询企业申请入驻列表
     * isRefresh,true:刷新数据，false:加载更多数据
     */
    private void queryApplyRecord(final boolean isRefresh) {
        showProgressDialog("正在加载...");
        // A refresh resets paging with clear; load-more advances it with plus, which onError
        // undoes with minus if the request fails.
        if (isRefresh) {
            mPageBean.clear();
            mPageBean.setRefresh(true);
        } else {
            mPageBean.plus();
            mPageBean.setRefresh(false);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", mPageBean.getPageIndex());
        map.put("pageSize", mPageBean.getPageSize());

        mOperationModel.queryApplyFirmRecord(mContext, map, new HttpListener<ApplyFirmDataInfo>() {
            @Override
            public void onSuccess(int requestId, RespBean<ApplyFirmDataInfo> result) {
                super.onSuccess(requestId, result);
                // A non-success code shows the server message and returns without changing the
                // current rows.
                if (result.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showCenterToast(mContext, result.getMsg());
                    mFirmAdapter.setPlaceHolder(false);
                    mFirmAdapter.notifyDataSetChanged();
                    return;
                }
                if (result.getData().getList() == null) {
                    mFirmAdapter.setPlaceHolder(false);
                    mFirmAdapter.notifyDataSetChanged();
                    return;
                }
                // An empty page turns the placeholder off. If total is above 1 it reports the end
                // and stops. Otherwise it falls through, so a refresh with total 0 still clears
                // the old rows below.
                if (result.getData().getList().size() == 0) {
                    mFirmAdapter.setPlaceHolder(false);
                    mFirmAdapter.notifyDataSetChanged();
                    if (result.getData().getTotal() > 1) {
                        ToastUtil.showCenterToast(mContext, "已加载到底了...");
                        return;
                    }
                }

                // A refresh replaces the rows; a load-more appends to them.
                if (mPageBean.isRefresh()) {
                    mApplyList.clear();
                    mFirmAdapter.notifyDataSetChanged();
                }
                mApplyList.addAll(result.getData().getList());
                mFirmAdapter.setApplyData(mApplyList);
                mFirmAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int requestId, RespBean<String> result) {
                super.onError(requestId, result);
                // Only a load-more moved the page forward, so only it steps back.
                if (!isRefresh) mPageBean.minus();
                ToastUtil.showFailToast(mContext, result.getMsg());
            }

            @Override
            public void onFinished(int requestId) {
                super.onFinished(requestId);
                // Both finish calls run whichever gesture started the request, so neither spinner
                // is left running.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        queryApplyRecord(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        queryApplyRecord(true);
    }

    @Override
    public void onApplyOperation(int opt, int position, ApplyFirmInfo applyFirmInfo) {
        // Kept in fields because the dialog's confirm listener reads them later, not these
        // parameters.
        mApplyStatus = opt;
        mApplyFirmInfo = applyFirmInfo;
        // A reject (opt 2) always asks for confirmation, whatever the work type.
        if (opt == 2) {
            ShowHintDialog("确定拒绝该用户的申请？");
        } else {
            // Work type 2 is a departure request, which is approved through the same dialog.
            if (applyFirmInfo.getWorkType() == 2) {
                // 离职审核
                ShowHintDialog("确定同意该员工退出企业？");
            } else {
                // 添加成员审核
                ActionBroadcastUtils.getInstance().setAction("deleteMember");
                PersonBookBean personBookBean = new PersonBookBean();
                personBookBean.setAliasName(applyFirmInfo.getUserName());
                personBookBean.setAuthenPhone(applyFirmInfo.getAuthenPhone());
                Map<String, Object> map = new HashMap<>();
                map.put("selectPersonFinish", personBookBean);
                IntentUtils.switchActivity(mContext, SuperAddMemberActivity.class, map);
            }
        }
    }

    /**
     * 审核操作
     */
    private void approveUserApply(int status, ApplyFirmInfo applyFirmInfo) {
        Map<String, Object> map = new HashMap<>();
        // The server receives the chosen status, the request's work type and its id.
        map.put("applyStatus", status); // 2 拒绝
        map.put("workType", applyFirmInfo.getWorkType()); // 工单类型：2 离职
        map.put("id", applyFirmInfo.getId());
        mOperationModel.approveUserApply(mContext, map, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestId, RespBean<String> result) {
                super.onSuccess(requestId, result);
                ToastUtil.showCenterToast(mContext, result.getMsg());
                if (result.getCode() != Common.RESPONSE_CODE) {
                    return;
                }
                // On success the list reloads from the first page so the handled request's new
                // state is shown.
                queryApplyRecord(true);
            }

            @Override
            public void onError(int requestId, RespBean<String> result) {
                super.onError(requestId, result);
                ToastUtil.showFailToast(mContext, result.getMsg());
            }

            @Override
            public void onFinished(int requestId) {
                super.onFinished(requestId);
                dismissProgressDialog();
            }
        });
    }

    private void ShowHintDialog(String content) {
        // The listener is attached once, but it reads mApplyStatus and mApplyFirmInfo when
        // clicked, so a reused dialog acts on the latest selection.
        if (mHintDialog == null) {
            mHintDialog = new HintDialog(mContext);
            mHintDialog.setOnDialogClickListener(new OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    mHintDialog.dismiss();
                    approveUserApply(mApplyStatus, mApplyFirmInfo);
                }
            });
        }
        mHintDialog.show();
        mHintDialog.setHintText(content);
    }

    private BroadMessageListener mBoardListener = new BroadMessageListener() {
        @Override
        public void onMessage(String type, Object data) {
            super.onMessage(type, data);
            // Messages are ignored unless the stored user identity type is 2, and empty types are
            // skipped.
            if (SpUserUtil.getUserIdentityTyp() != 2) return;
            if (TextUtils.isEmpty(type)) return;
            switch (type) {
                case "deleteMember":
                    queryApplyRecord(true);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener from the singleton manager so messages stop reaching a destroyed
        // activity.
        BroadcastManager.getInstance().removeListener(mBoardListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_firm;
    }
}
