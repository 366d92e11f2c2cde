/*
 * Shows every external contact in one list and lets the user filter them by alias name into a
 * second list that replaces the first. initData builds both lists, then queryExternalLinkman loads
 * pages one after another until a page comes back empty. All pages go into mAllPersonList, and
 * searching only filters that local list, so it finds just the contacts loaded so far. Back hides
 * the result list first and only closes the screen on a later press. mQueryGeneration lets a
 * reload started in onResume stop a page chain that is still running.
 */
package com.evririx.qyoa.ui.activity.domestic.address_book;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.PageBean;
import com.evririx.qyoa.bean.info.ExternalLinkmanBean;
import com.evririx.qyoa.bean.info.ExternalLinkmanInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.AddressBookModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.DomesticSearchMemberAdapter;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索联系人
 */
public class DomesticSearchMemberActivity extends BaseBinderActivity implements RecyclerItemClickListener.OnItemClickListener {

    private static final String TAG = "DomesticSearchMemberActivity";

    @BindView(R.id.searchSeal)
    LinearLayout mSearchSeal;
    @BindView(R.id.searchSealRecycler)
    RecyclerView mSearchRecycler;
    @BindView(R.id.edSealName)
    EditText mEdSealName;
    @BindView(R.id.allPersonRecycler)
    RecyclerView mAllPersonRecycler;
    @BindView(R.id.back)
    RelativeLayout mBack;
    @BindView(R.id.title)
    TextView mTitle;

    /**
     * Set in initView; initMemberAdapter and intAllAdapter pass it to their layout managers and
     * adapters, so it must be set before initData runs.
     */
    private Context mContext;
    /**
     * Holds the current filter results; onItemClick indexes into it, and it is cleared on each new
     * search and whenever the result list is hidden.
     */
    private List<ExternalLinkmanBean> mSearchList;
    /**
     * Collects every page loaded so far; it is the source for both the lower list and the local
     * search.
     */
    private List<ExternalLinkmanBean> mAllPersonList;
    private DomesticSearchMemberAdapter mSearchAdapter, mAllPersonAdapter;
    private PageBean mPageBean;
    private AddressBookModel mBookModel;
    /**
     * Raised on each fresh load; callbacks compare it with the value they captured to drop
     * responses from an earlier chain.
     */
    private int mQueryGeneration;

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_search_member;
    }

    @Override
    public void initView() {
        initTitleBar(false, true, false, "搜索联系人");
        mTitle.setText("搜索联系人");
        mContext = this;
    }

    @Override
    public void initData() {
        initMemberAdapter();
        //显示所有的联系人的
        intAllAdapter();

        mBookModel = new AddressBookModel();
        mPageBean = new PageBean();

        // Loads only the first page here; each successful page requests the next one itself.
        queryExternalLinkman(false);
        mEdSealName.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 输入框清空时隐藏搜索结果
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An emptied box, including the setText("") in onResume, brings back the full list.
            if (TextUtils.isEmpty(mEdSealName.getText().toString())) {
                hindSearchView();
            }
        }
    };

    /**
     * 搜索联系人结果
     */
    private void initMemberAdapter() {
        mSearchList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mSearchRecycler.setLayoutManager(linearLayoutManager);
        //使用通用的divideritemdecoration
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_1));
        mSearchRecycler.addItemDecoration(itemDecoration);
        mSearchAdapter = new DomesticSearchMemberAdapter(mContext);
        mSearchRecycler.setAdapter(mSearchAdapter);
        //增加RecyclerView Item Click点击事件
        mSearchRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    /**
     * 显示所有的联系人
     */
    private void intAllAdapter() {
        mAllPersonList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mAllPersonRecycler.setLayoutManager(linearLayoutManager);

        //使用通用的divideritemdecoration
        DividerItemDecoration dealDivider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dealDivider.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_1));
        mAllPersonRecycler.addItemDecoration(dealDivider);
        mAllPersonAdapter = new DomesticSearchMemberAdapter(mContext);
        // Stays on while pages are loading and is switched off once a page comes back empty.
        mAllPersonAdapter.setPlaceHolder(true);
        mAllPersonRecycler.setAdapter(mAllPersonAdapter);
        mAllPersonRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mAllPersonList, the list this adapter was last given.
                if (mAllPersonList == null || mAllPersonList.size() == 0) {
                    return;
                }
                Map<String, Object> objectObjectMap = new HashMap<>();
                objectObjectMap.put("intentUserInfo", mAllPersonList.get(position));
                IntentUtils.switchActivity(mContext, ExternalLinkmanDetailActivity.class, objectObjectMap);
            }
        }));
    }

    @OnClick({R.id.back, R.id.searchSeal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                //返回按钮点击事件
                if (mSearchRecycler.isShown()) {
                    hindSearchView();
                } else {
                    finish();
                }
                break;
            //搜索联系人点击事件
            case R.id.searchSeal:
                searchLinkman();
                break;
        }
    }

    private void searchLinkman() {
        // Cleared before the empty-input check, so old results are dropped even when the warning
        // toast is shown.
        mSearchList.clear();
        String name = mEdSealName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showWarnToast(mContext, "请输入要搜索的联系人");
            return;
        }
        // Case-sensitive substring match on the alias, skipping contacts without one; for example
        // "Li" matches "Li Wei" but not "li wei".
        for (ExternalLinkmanBean data : mAllPersonList) {
            if (TextUtils.isEmpty(data.getAliasName())) {
                continue;
            }
            if (data.getAliasName().contains(name)) {
                mSearchList.add(data);
            }
        }
        // With no match, the views stay as they were and only a toast is shown.
        if (mSearchList.size() == 0) {
            ToastUtil.showCenterToast(mContext, "未搜索到联系人");
            return;
        }
        mSearchRecycler.setVisibility(View.VISIBLE);
        mAllPersonRecycler.setVisibility(View.GONE);
        mSearchAdapter.setMemberData(mSearchList);
    }

    /**
     * 分页查询外部联系人接口，每页成功后继续加载下一页
     */
    private void queryExternalLinkman(boolean isLoadMore) {
        // Load-more calls plus() and clears the refresh flag; a fresh load raises the generation,
        // calls clear() and sets the flag, so the first page it gets back empties mAllPersonList.
        if (isLoadMore) {
            mPageBean.plus();
            mPageBean.setRefresh(false);
        } else {
            mQueryGeneration++;
            mPageBean.clear();
            mPageBean.setRefresh(true);
        }
        // Captured per request, so every page in one chain carries the generation that started it.
        final int generation = mQueryGeneration;
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("pageNum", mPageBean.getPageIndex());
        requestBody.put("pageSize", mPageBean.getPageSize());
        mBookModel.queryExternalLinkman(mContext, requestBody, new HttpListener<ExternalLinkmanInfo>() {
            @Override
            public void onSuccess(int requestCode, RespBean<ExternalLinkmanInfo> respBean) {
                super.onSuccess(requestCode, respBean);
                // A response from a superseded chain neither adds data nor requests another page,
                // which ends that chain.
                if (generation != mQueryGeneration) {
                    return;
                }
                if (respBean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, respBean.getMsg());
                    return;
                }
                if (respBean.getData() == null) {
                    ToastUtil.showCenterToast(mContext, "未搜索到联系人，请重新输入联系人姓名");
                    return;
                }
                // True only for the first page of a fresh load, because each following page is
                // requested with isLoadMore set to true.
                if (mPageBean.isRefresh()) {
                    mAllPersonList.clear();
                }
                // An empty page ends the chain; with three full pages and an empty fourth, four
                // requests are made.
                if (respBean.getData().getList().size() == 0) {
                    mAllPersonAdapter.setPlaceHolder(false);
                    mAllPersonAdapter.notifyDataSetChanged();
                    return;
                }
                mAllPersonList.addAll(respBean.getData().getList());
                mAllPersonAdapter.setMemberData(mAllPersonList);
                // The next page is requested only after this one is stored, so pages are appended
                // in order.
                queryExternalLinkman(true);
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                // A transport error stops the chain but keeps the pages already added.
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        if (mSearchList == null || mSearchList.size() == 0) {
            return;
        }
        Map<String, Object> objectObjectMap = new HashMap<>();
        objectObjectMap.put("intentUserInfo", mSearchList.get(position));
        IntentUtils.switchActivity(mContext, ExternalLinkmanDetailActivity.class, objectObjectMap);
    }

    /**
     * 把搜索结果显示的地方隐藏
     */
    private void hindSearchView() {
        // Clearing the list before hiding it means a later item click finds no stale result.
        mSearchList.clear();
        mSearchRecycler.setVisibility(View.GONE);
        mAllPersonRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning without calling super keeps the activity open while the results are hidden.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mSearchRecycler.isShown()) {
            hindSearchView();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When text is left from an earlier search, for example after coming back from a detail
        // screen, the box is cleared and the full list is fetched again from page one.
        if (!TextUtils.isEmpty(mEdSealName.getText().toString())) {
            mEdSealName.setText("");
            queryExternalLinkman(false);
        }
    }
}
