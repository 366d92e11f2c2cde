/*
 * Runs a paged seal search. initData builds the model, adapter and listeners, then asks for the
 * first page with no name filter. The keyboard's search action stores the trimmed text and
 * searches again from the start, and pull to refresh and load more go through the same querySeal.
 * mPageBean and mSealList are shared between querySeal and its callbacks: a refresh result
 * replaces the list, a load-more result is appended, and a failed load more steps the page back.
 * Tapping a seal sends it to FirmApplySealActivity.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.PageBean;
import com.evririx.qyoa.bean.net.PageListBean;
import com.evririx.qyoa.bean.net.contract.FirmSealInfo;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.listener.OnApplySealListener;
import com.evririx.qyoa.model.QueryFirmSealModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.SearchSealAdapter;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索印章: the firm's seals, searchable by name, for applying to use one the user holds no right
 * to. Seals already applied for during this signing are marked and cannot be picked again. Picking
 * a seal opens FirmApplySealActivity, which closes this screen when the application is set up.
 */
public class FirmSearchSealActivity extends BaseBinderActivity implements OnApplySealListener, OnRefreshListener,
        OnLoadMoreListener {

    /**
     * The extra key written by startActivity and read in initData; both sides must use this
     * constant.
     */
    private static final String INTENT_APPLIED_SEAL_IDS = "intentAppliedSealIds";

    /**
     * Filled by FirmSearchSealActivity_ViewBinding from the layout by id.
     */
    @BindView(R.id.edSealName)
    EditText mEdSealName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.sealRecycler)
    RecyclerView mSealRecycler;

    private Context mContext;
    private QueryFirmSealModel mSealModel;
    private SearchSealAdapter mSealAdapter;
    /**
     * The list handed to the adapter; the callbacks clear or extend it and then hand it over
     * again.
     */
    private List<FirmSealInfo> mSealList;
    /**
     * Paging state shared by querySeal and its callbacks: the page number that is sent and whether
     * the request in flight is a refresh.
     */
    private PageBean mPageBean;
    /**
     * The name searched last; empty lists every seal.
     */
    private String mSealName = "";

    /**
     * @param sealIds ids of the seals already applied for, shown as "已申请"
     */
    public static void startActivity(Activity activity, ArrayList<String> sealIds) {
        // The applied ids travel as a string list extra and are read back in initData.
        Intent intent = new Intent(activity, FirmSearchSealActivity.class);
        intent.putStringArrayListExtra(INTENT_APPLIED_SEAL_IDS, sealIds);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_search_seal;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "申请印章");
        mContext = this;
    }

    @Override
    public void initData() {
        mSealModel = new QueryFirmSealModel();
        mPageBean = new PageBean();
        mSealList = new ArrayList<>();
        mSealRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mSealAdapter = new SearchSealAdapter(mContext);
        // The adapter starts in its placeholder mode and only a successful response turns it off,
        // so after a failed first load the placeholder stays.
        mSealAdapter.setPlaceHolder(true);
        mSealAdapter.setOnApplySealListener(this);
        mSealAdapter.setAppliedIdList(getIntent().getStringArrayListExtra(INTENT_APPLIED_SEAL_IDS));
        mSealRecycler.setAdapter(mSealAdapter);
        mSealAdapter.setSearchSealData(mSealList);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Only the keyboard's search action triggers a query; typing alone does not, so mSealName
        // keeps the last submitted text.
        mEdSealName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed, so a search made only of spaces becomes empty; the name parameter
                    // is then left out and every seal is listed.
                    mSealName = mEdSealName.getText().toString().trim();
                    querySeal(true);
                    return true;
                }
                return false;
            }
        });
        // The first load runs with mSealName still empty, so no filter is sent.
        querySeal(true);
    }

    /**
     * 企业印章列表. A refresh starts again at page 1; load more appends the next page.
     */
    private void querySeal(final boolean isRefresh) {
        // A refresh resets paging and a load more advances it before the params are built, so
        // pageNum always carries the page this request is for.
        if (isRefresh) {
            mPageBean.clear();
            mPageBean.setRefresh(true);
        } else {
            mPageBean.plus();
            mPageBean.setRefresh(false);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", mPageBean.getPageIndex());
        params.put("pageSize", mPageBean.getPageSize());
        // An empty name sends no filter at all rather than an empty string.
        if (!TextUtils.isEmpty(mSealName)) {
            params.put("name", mSealName);
        }
        mSealModel.queryFirmAllSeal(mContext, NetWorkUrl.QUERY_FIRM_SEAL, params, new HttpListener<PageListBean<FirmSealInfo>>() {
            // Each request gets its own listener, so this flag records whether this particular
            // request succeeded; onFinished reads it.
            private boolean mSucceeded;

            @Override
            public void onSuccess(int requestCode, RespBean<PageListBean<FirmSealInfo>> respBean) {
                super.onSuccess(requestCode, respBean);
                mSucceeded = true;
                // On a refresh the old results are dropped first, so a new search shows only its
                // own matches, and an empty refresh leaves an empty list without a toast.
                if (mPageBean.isRefresh()) {
                    mSealList.clear();
                }
                // A response without data is handled the same as an empty page.
                List<FirmSealInfo> list = respBean.getData() == null ? null : respBean.getData().getList();
                if (list == null || list.isEmpty()) {
                    // An empty load more means the end was reached; the user is told and nothing
                    // is appended.
                    if (!mPageBean.isRefresh()) {
                        ToastUtil.showCenterToast(mContext, "已经加载到底了...");
                    }
                } else {
                    mSealList.addAll(list);
                }
                mSealAdapter.setPlaceHolder(false);
                // The same list object is handed back so the adapter shows the current content.
                mSealAdapter.setSearchSealData(mSealList);
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // Uses the captured isRefresh to know what this request was. A failed load more
                // undoes its advance, so the same page is asked for on the next pull; a failed
                // refresh already reset paging and needs no undo.
                if (!mSucceeded && !isRefresh) {
                    mPageBean.minus();
                }
                // Both indicators are ended whichever one started the request, so neither keeps
                // spinning.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        querySeal(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        querySeal(false);
    }

    @Override
    public void onApplySeal(int position, FirmSealInfo info) {
        Map<String, Object> params = new HashMap<>();
        params.put("intentSealData", info);
        IntentUtils.switchActivity(mContext, FirmApplySealActivity.class, params);
    }
}
