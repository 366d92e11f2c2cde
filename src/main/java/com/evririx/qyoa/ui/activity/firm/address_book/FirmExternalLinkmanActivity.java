/*
 * Lists external contacts page by page, with pull-to-refresh and load-more. Page position and
 * whether a reply replaces or extends the list are kept in mPageBean, which every query shares.
 * Each return to the foreground reloads the first page. Replies are collected in mLinkmanList,
 * which backs the adapter and is indexed by item clicks that open the contact's detail screen.
 * queryExternalLinkman needs mBookModel, mPageBean and the adapter from initData, so initData must
 * run before onResume does.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.PageBean;
import com.evririx.qyoa.bean.info.ExternalLinkmanBean;
import com.evririx.qyoa.bean.info.ExternalLinkmanInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.AddressBookModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.domestic.address_book.DomesticSearchMemberActivity;
import com.evririx.qyoa.ui.activity.domestic.address_book.ExternalLinkmanDetailActivity;
import com.evririx.qyoa.ui.adapter.ExternalLinkmanAdapter;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirmExternalLinkmanActivity extends BaseBinderActivity implements OnLoadMoreListener, OnRefreshListener
        , View.OnClickListener, RecyclerItemClickListener.OnItemClickListener {

    @BindView(R.id.linkmanRecycler)
    RecyclerView mLinkmanRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.search)
    LinearLayout mSearch;

    private final static String TAG = FirmExternalLinkmanActivity.class.getSimpleName();

    private Context mContext;
    private AddressBookModel mBookModel;
    /**
     * Holds the current page index and size, plus the refresh flag that each reply reads to decide
     * whether to clear the list first.
     */
    private PageBean mPageBean;
    private ExternalLinkmanAdapter mLinkmanAdapter;
    /**
     * The single list behind the adapter. It is cleared on a refresh reply, extended on each
     * non-empty page and read by position in onItemClick.
     */
    private List<ExternalLinkmanBean> mLinkmanList;

    @Override
    public void initView() {
        initTitleBar(true, true, false, "外部联系人");
        mContext = this;
    }

    @Override
    public void initData() {
        // 初始化外部联系人的RecyclerView
        initLinkmanAdapter();
        // 初始化网络
        initHttp();
    }

    private void initHttp() {
        mBookModel = new AddressBookModel();
        // This activity handles both gestures and sends them to queryExternalLinkman with
        // different flags.
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mPageBean = new PageBean();
        mSearch.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取外部联系人数据
        queryExternalLinkman(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_external_linkman;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        queryExternalLinkman(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        queryExternalLinkman(false);
    }

    /**
     * isLoadMore true moves to the next page and marks the reply as an append. false resets to the
     * first page and marks it as a replace. The request carries pageNum and pageSize from
     * mPageBean.
     */
    private void queryExternalLinkman(final boolean isLoadMore) {
        if(isLoadMore) {
            // The page is advanced before the request so that it asks for the next page, and
            // onError steps it back.
            mPageBean.plus();
            mPageBean.setRefresh(false);
        }else {
            mPageBean.clear();
            mPageBean.setRefresh(true);
        }
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("pageNum", mPageBean.getPageIndex());
        stringObjectMap.put("pageSize", mPageBean.getPageSize());
        mBookModel.queryExternalLinkman(mContext, stringObjectMap, new HttpListener<ExternalLinkmanInfo>() {
            @Override
            public void onSuccess(int requestCode, RespBean<ExternalLinkmanInfo> respBean) {
                super.onSuccess(requestCode, respBean);
                // The list is cleared when the reply arrives, not when the request is sent, so old
                // rows stay visible while loading. This happens whatever code the reply carries.
                if(mPageBean.isRefresh()) {
                    mLinkmanList.clear();
                    mLinkmanAdapter.notifyDataSetChanged();
                }
                switch(respBean.getCode()) {
                    case Common.RESPONSE_CODE:
                        if(respBean.getData() == null) return;
                        // An empty page with a non-zero total means the end was passed, for
                        // example total 25 with size 10, where page 4 comes back empty. A total of
                        // 0 means no contacts at all, so no toast is shown.
                        if(respBean.getData().getList().size() == 0) {
                            if(respBean.getData().getTotal() != 0) {
                                ToastUtil.showCenterToast(mContext, "已经加载到底了...");
                            }
                        }else {
                            mLinkmanList.addAll(respBean.getData().getList());
                            // The adapter is given the same list reference each time, then told to
                            // redraw everything.
                            mLinkmanAdapter.setExternalLinkmanData(mLinkmanList);
                            mLinkmanAdapter.notifyDataSetChanged();
                        }
                        break;
                    // Replies with other codes add nothing. After a refresh, the list has already
                    // been emptied above.
                    default:
                }
            }
            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                // Undoes the advance from a failed load-more, so that a failed request for page 3
                // puts the index back on 2 and the next pull asks for 3 again.
                if (isLoadMore) mPageBean.minus();
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // Both are called because either indicator may be the active one.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    private void initLinkmanAdapter() {
        mLinkmanList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mLinkmanRecycler.setLayoutManager(manager);
        // RecyclerView分割线
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.divider_wide_bg_1);
        decoration.setDrawable(drawable);
        mLinkmanRecycler.addItemDecoration(decoration);
        mLinkmanAdapter = new ExternalLinkmanAdapter(mContext);
        mLinkmanRecycler.setAdapter(mLinkmanAdapter);
        // RecyclerView监听事件
        mLinkmanRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.search:
                IntentUtils.switchActivity(mContext, DomesticSearchMemberActivity.class, null);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Skips taps while the list is empty. Otherwise the tapped contact is passed under
        // "intentUserInfo".
        if(mLinkmanList != null && mLinkmanList.size() != 0) {
            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("intentUserInfo", mLinkmanList.get(position));
            IntentUtils.switchActivity(mContext, ExternalLinkmanDetailActivity.class, stringObjectMap);
        }
    }
}
