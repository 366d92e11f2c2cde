/*
 * Shows the user's external contacts in a paged RecyclerView with pull-to-refresh and load-more,
 * and opens the search, add-friend, QR code or contact detail screen. initView creates the model
 * and page state, builds the adapter, then runs the first query and registers a broadcast listener
 * that reloads the list; onDestroyView unregisters that listener. Every load goes through
 * queryLinkman, which sets the page and the refresh flag in mPageBean before the request. The
 * response callback reads that flag to decide whether to clear mLinkmanList before appending, and
 * then hands the same list to the adapter.
 */
package com.evririx.qyoa.ui.fragment.domestic;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.PageBean;
import com.evririx.qyoa.bean.info.ExternalLinkmanBean;
import com.evririx.qyoa.bean.info.ExternalLinkmanInfo;
import com.evririx.qyoa.model.AddressBookModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.domestic.address_book.DomesticAddFriendActivity;
import com.evririx.qyoa.ui.activity.domestic.address_book.DomesticSearchMemberActivity;
import com.evririx.qyoa.ui.activity.domestic.address_book.ExternalLinkmanDetailActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmMyQrCodeActivity;
import com.evririx.qyoa.ui.adapter.ExternalLinkmanAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.manger.BroadMessageListener;
import com.evririx.qyoa.util.manger.BroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 个人通讯录界面: the user's contacts, paged, with search, add and my QR code. Screens that
 * add, edit or delete a contact broadcast "personAction", which reloads the list.
 */
public class DomesticAddressBookFragment extends BaseBinderFragment implements OnRefreshListener, OnLoadMoreListener,
        RecyclerItemClickListener.OnItemClickListener {

    @BindView(R.id.linkmanRecycler)
    RecyclerView mLinkmanRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private AddressBookModel mBookModel;
    /**
     * Holds the page index, the page size and the refresh flag that the response callback reads
     * back; every query shares it.
     */
    private PageBean mPageBean;
    private ExternalLinkmanAdapter mLinkmanAdapter;
    /**
     * Accumulates every page loaded so far and is cleared only when a refresh response arrives.
     */
    private List<ExternalLinkmanBean> mLinkmanList;

    /**
     * Kept in a field so that onDestroyView can remove this same instance; any action other than
     * personAction is ignored.
     */
    private final BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String action, Object data) {
            // Reloads from the first page instead of appending, so a contact changed or deleted
            // elsewhere is not left in the list.
            if ("personAction".equals(action)) {
                queryLinkman(false);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_domestic_address_book;
    }

    @Override
    protected void initView(View view) {
        mBookModel = new AddressBookModel();
        mPageBean = new PageBean();
        // The adapter must exist before queryLinkman runs, because its callback writes into the
        // adapter.
        initLinkmanAdapter();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The first load happens here rather than through a refresh gesture, so the list fills as
        // soon as the view is created.
        queryLinkman(false);
        // Registered after the first query and paired with the removal in onDestroyView.
        BroadcastManager.getInstance().addListener(mListener);
    }

    private void initLinkmanAdapter() {
        mLinkmanList = new ArrayList<>();
        mLinkmanRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_1));
        mLinkmanRecycler.addItemDecoration(decoration);
        mLinkmanAdapter = new ExternalLinkmanAdapter(mContext);
        // Starts in placeholder mode until the first successful response turns it off.
        mLinkmanAdapter.setPlaceHolder(true);
        mLinkmanRecycler.setAdapter(mLinkmanAdapter);
        // Item taps come through this touch listener on the RecyclerView and arrive in onItemClick
        // with a position.
        mLinkmanRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    @OnClick({R.id.search, R.id.add_friend, R.id.me_qr_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                IntentUtils.switchActivity(mContext, DomesticSearchMemberActivity.class, null);
                break;
            case R.id.add_friend:
                IntentUtils.switchActivity(mContext, DomesticAddFriendActivity.class, null);
                break;
            case R.id.me_qr_code:
                Map<String, Object> params = new HashMap<>();
                params.put("intoScanCode", 1);
                IntentUtils.switchActivity(mContext, FirmMyQrCodeActivity.class, params);
                break;
        }
    }

    /**
     * 外部联系人. Load more appends the next page; otherwise the list restarts at page 1.
     */
    private void queryLinkman(final boolean isLoadMore) {
        // Load more advances the page and marks the request as non-refresh; if the request fails,
        // onError steps the page back.
        if (isLoadMore) {
            mPageBean.plus();
            mPageBean.setRefresh(false);
        } else {
            mPageBean.clear();
            mPageBean.setRefresh(true);
        }
        Map<String, Object> params = new HashMap<>();
        // pageNum and pageSize are read from mPageBean after the update above, so the request asks
        // for the page just chosen.
        params.put("pageNum", mPageBean.getPageIndex());
        params.put("pageSize", mPageBean.getPageSize());
        mBookModel.queryExternalLinkman(mContext, params, new HttpListener<ExternalLinkmanInfo>() {
            @Override
            public void onSuccess(int requestCode, RespBean<ExternalLinkmanInfo> respBean) {
                super.onSuccess(requestCode, respBean);
                // The flag was set before the request, so a refresh empties the accumulated list
                // only when its response arrives, and the old rows stay visible meanwhile.
                if (mPageBean.isRefresh()) {
                    mLinkmanList.clear();
                }
                // A null data or null list changes nothing beyond the clearing above.
                if (respBean.getData() != null && respBean.getData().getList() != null) {
                    // An empty page on load more means there is nothing further and shows a toast;
                    // an empty refresh just leaves the list empty.
                    if (respBean.getData().getList().size() == 0) {
                        if (!mPageBean.isRefresh()) {
                            ToastUtil.showCenterToast(mContext, "已经加载到底了...");
                        }
                    } else {
                        mLinkmanList.addAll(respBean.getData().getList());
                    }
                }
                // Turned off on every successful response, even an empty one, so the placeholder
                // goes away.
                mLinkmanAdapter.setPlaceHolder(false);
                mLinkmanAdapter.setExternalLinkmanData(mLinkmanList);
                // Called after the list is handed over, so the view redraws from mLinkmanList as
                // it now stands.
                mLinkmanAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                // Undoes this load more's page advance so that the next attempt requests the same
                // page; a failed refresh leaves the list as it was.
                if (isLoadMore) mPageBean.minus();
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // Ends both the refresh and the load-more indicator, whichever one started this
                // request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        queryLinkman(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        queryLinkman(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The empty list still shows one empty row, so taps on it are dropped here.
        if (mLinkmanList.isEmpty() || position >= mLinkmanList.size()) {
            return;
        }
        // Edits and deletes on the detail screens then report back under this action.
        ActionBroadcastUtils.getInstance().setAction("personAction");
        Map<String, Object> params = new HashMap<>();
        // The position indexes mLinkmanList directly, which matches the rows because the adapter
        // was given this same list.
        params.put("intentUserInfo", mLinkmanList.get(position));
        IntentUtils.switchActivity(mContext, ExternalLinkmanDetailActivity.class, params);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the white status-bar colour each time this fragment becomes visible again;
        // hiding it does nothing here.
        if (!hidden) {
            hideStatusBar(mContext.getResources().getColor(R.color.colorWhite));
            setStatusBarColor(mContext, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the listener added in initView so that broadcasts no longer reach a fragment
        // whose views are gone.
        BroadcastManager.getInstance().removeListener(mListener);
    }
}
