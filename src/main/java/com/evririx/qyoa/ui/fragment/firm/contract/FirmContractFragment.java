/*
 * Shows contract templates in a four-column grid with pull-to-refresh, and gates starting a
 * contract on the user's real-name status and contract package. initView builds the grid and
 * adapter, and the adapter setup fires the first template query; each pull-to-refresh reruns the
 * same query through onRefresh. Query results are kept in mContractList, which a tap on a grid
 * cell indexes to hand the chosen template to FirmSponsorContractActivity. The sign button instead
 * asks for the package, checks its remaining uses and days, and only then opens that activity
 * without a template. getGuidePage1 and getGuidePage2 hand highlighted views to the parent's
 * newbie guide.
 */
package com.evririx.qyoa.ui.fragment.firm.contract;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.info.ContractComboInfo;
import com.evririx.qyoa.bean.net.contract.template.TemplateListInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.QueryComboModel;
import com.evririx.qyoa.model.TemplateModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.firm.contract.FirmSponsorContractActivity;
import com.evririx.qyoa.ui.adapter.CommonContractAdapter;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered both as the grid's item-tap callback and as the refresh layout's refresh listener.
 */
public class FirmContractFragment extends BaseBinderFragment implements RecyclerItemClickListener.OnItemClickListener, OnRefreshListener {
    private static final String TAG = "FirmContractFragment";
    @BindView(R.id.newbie_common_contract)
    View mNewbieCommonContract;
    @BindView(R.id.initiate_sign)
    LinearLayout mInitiateSign;
    @BindView(R.id.commonContractRecycler)
    RecyclerView mCommonContractRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Written by setComboData: true only for a non-null package whose remaining and total counts
     * are both nonzero.
     */
    private boolean mIsSponsorContract;
    private TemplateModel mTemplateModel;
    private CommonContractAdapter mContractAdapter;
    /**
     * Backing list for the grid, created in initContractAdapter before the first query is sent, so
     * query results and taps always find it.
     */
    private List<TemplateListInfo> mContractList;

    public FirmContractFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_firm_contract;
    }

    @Override
    protected void initView(final View view) {
        initContractAdapter();
        mRefreshLayout.setOnRefreshListener(this);
    }

    public GuidePage getGuidePage1() {
        // The converted 5 dp value goes to both size arguments here, but only to the first one on
        // page 2, which passes 0 for the second.
        int paddingDP = Utils.dp2pxs(mContext, 5);
        // The guide layout is placed below the highlighted sign button.
        return GuidePage.newInstance()
                .addHighLight(mInitiateSign, HighLight.Shape.ROUND_RECTANGLE, paddingDP, paddingDP,
                        new RelativeGuide(R.layout.view_newbie_firm_contract_1, Gravity.BOTTOM));
    }

    public GuidePage getGuidePage2() {
        int paddingDP = Utils.dp2pxs(mContext, 5);
        return GuidePage.newInstance()
                .addHighLight(mNewbieCommonContract, HighLight.Shape.ROUND_RECTANGLE, paddingDP, 0,
                        new RelativeGuide(R.layout.view_newbie_firm_contract_2, Gravity.BOTTOM));
    }

    @OnClick(R.id.initiate_sign)
    public void onClick() {
        // Stops at the real-name check, which shows its own warning, so no package query is sent
        // for an unverified user.
        if (!isSponsorContract()) {
            return;
        }
        new QueryComboModel().queryContractCombo(mContext, new HttpListener<List<ContractComboInfo>>() {
            @Override
            public void onSuccess(int taskId, RespBean<List<ContractComboInfo>> result) {
                super.onSuccess(taskId, result);
                // Any code other than 10000 counts as a failure, and the server's message is
                // shown.
                if (result.getCode() != 10000) {
                    ToastUtil.showFailToast(mContext, result.getMsg());
                    return;
                }
                // Only the first package in the list is examined; a missing or empty list means no
                // package exists.
                if (result.getData() == null || result.getData().size() == 0) {
                    ToastUtil.showCenterToast(mContext, "请先购买合同套餐，再来发起合同");
                    return;
                }
                ContractComboInfo bean = result.getData().get(0);
                //判断合同套餐次数是否用完
                if (bean == null) {
                    ToastUtil.showCenterToast(mContext, "请先购买合同套餐");
                    return;
                }
                // Zero remaining uses blocks signing even if days remain, e.g. 0 uses left with 30
                // days still shows the buy-first toast.
                if (bean.getMealResidueNum() == 0) {
                    ToastUtil.showCenterToast(mContext, "请先购买合同套餐");
                    return;
                }
                //判断合同套餐是否到期
                if (bean.getMealDayNum() == 0) {
                    ToastUtil.showCenterToast(mContext, "合同套餐到期，请重新购买");
                    return;
                }
                // Reached only after every check passes; no extras are passed, so the activity
                // opens without a preselected template.
                IntentUtils.switchActivity(mContext, FirmSponsorContractActivity.class, null);
            }

            @Override
            public void onError(int taskId, RespBean<String> result) {
                super.onError(taskId, result);
                ToastUtil.showFailToast(mContext, result.getMsg());
            }

            @Override
            public void onFinished(int taskId) {
                super.onFinished(taskId);
                // Runs after success and error alike, closing the progress dialog.
                dismissProgressDialog();
            }
        });
    }

    private void initContractAdapter() {
        mContractList = new ArrayList<>();
        // With four columns, the VERTICAL divider below draws its drawable beneath each cell,
        // spacing the rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        mCommonContractRecycler.setLayoutManager(gridLayoutManager);
        mContractAdapter = new CommonContractAdapter(mContext);
        mCommonContractRecycler.setAdapter(mContractAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_white_15));
        mCommonContractRecycler.addItemDecoration(dividerItemDecoration);
        // Routes taps to onItemClick with the tapped adapter position.
        mCommonContractRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), this));
        // The first template load starts here, so it runs each time the view is set up.
        initHttp();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores taps that arrive before any templates have loaded.
        if (mContractList.size() == 0) {
            return;
        }
        if (!isSponsorContract()) {
            return;
        }
        //跳转到发起合同界面
        Map<String, Object> map = new HashMap<>();
        // The tapped template travels under this key for the sponsor activity to read.
        map.put("intentToSponsorContract", mContractList.get(position));
        IntentUtils.switchActivity(mContext, FirmSponsorContractActivity.class, map);
    }

    private void initHttp() {
        // Created lazily once and reused by every refresh.
        if (mTemplateModel == null) {
            mTemplateModel = new TemplateModel();
        }
        // Only identity type 2 queries templates; other users just end the refresh so the spinner
        // does not keep running.
        if (SpUserUtil.getUserIdentityTyp() != 2) {
            mRefreshLayout.finishRefresh();
            return;
        }
        // The query is sent with no parameters.
        HashMap<String, Object> map = new HashMap<>();
        mTemplateModel.queryTemplate(mContext, map, new HttpListener<List<TemplateListInfo>>() {
            @Override
            public void onSuccess(int taskId, RespBean<List<TemplateListInfo>> result) {
                super.onSuccess(taskId, result);
                if (result == null) {
                    return;
                }
                if (result.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, result.getMsg());
                    return;
                }
                // While refresh is enabled, each result replaces the list; otherwise results are
                // appended to what is already there.
                if (mRefreshLayout.isEnableRefresh()) {
                    mContractList.clear();
                }
                mContractList.addAll(result.getData());
                // The same list instance is handed to the adapter after every load.
                mContractAdapter.setCommonContract(mContractList);
            }

            @Override
            public void onError(int taskId, RespBean result) {
                super.onError(taskId, result);
                ToastUtil.showFailToast(mContext, result.getMsg());
            }

            @Override
            public void onFinished(int taskId) {
                super.onFinished(taskId);
                dismissProgressDialog();
                // Ends the pull-to-refresh animation whether the query succeeded or failed.
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        LogUtils.e("FirmContractFragment   测试刷新次数");
        initHttp();
    }

    public void setComboData(ContractComboInfo bean) {
        if (bean == null) {
            mIsSponsorContract = false;
            return;
        }
        //判断合同套餐次数是否用完
        if (bean.getMealResidueNum() == 0 || bean.getMealNum() == 0) {
            mIsSponsorContract = false;
            return;
        }
        mIsSponsorContract = true;
    }

    private boolean isSponsorContract() {
        // Status 1 passes; any other value shows the warning and blocks both the sign button and
        // template taps.
        if (SpUserUtil.getAuthenStatus() != 1) {
            ToastUtil.showWarnToast(mContext, "为了保证合同签署有效性,请先完成个人实名认证后再进行签署!");
            return false;
        }
        return true;
    }
}
