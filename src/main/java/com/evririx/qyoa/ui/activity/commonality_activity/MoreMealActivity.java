/*
 * Shows a paged, pull-to-refresh list of the user's set meals and opens a detail screen when an
 * item is tapped. initData wires the refresh listeners, creates the model and PageBean, builds the
 * adapter over mMealList and runs the first query. onRefresh and onLoadMore only change the shared
 * PageBean and then call the same queryMyMealData. Its callback replaces or extends mMealList
 * according to the PageBean refresh flag. mMealList is the one list handed to the adapter on every
 * update.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;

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
import com.evririx.qyoa.bean.info.MySetMealBean;
import com.evririx.qyoa.bean.info.MySetMealInfo;
import com.evririx.qyoa.model.SetMealModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.NotUseSetMealAdapter;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.refresh_view.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 更多套餐
 */
public class MoreMealActivity extends BaseBinderActivity implements OnLoadMoreListener, OnRefreshListener, NotUseSetMealAdapter.OnSetMealDetailListener {

    private static final String TAG = MoreMealActivity.class.getCanonicalName();
    private Context mContext;
    private SetMealModel mSetMealModel;
    private List<MySetMealInfo> mMealList;
    private NotUseSetMealAdapter mMealAdapter;
    /**
     * Paging state shared by both gestures and the query callback. Its index and size go out with
     * each query, and its refresh flag decides whether a reply replaces or extends mMealList.
     */
    private PageBean mPageBean;

    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout mRefreshLayout;

    @BindView(R.id.moreMealRecycler)
    RecyclerView mMoreMealRecycler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_meal;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "未使用套餐");
        mContext = this;
    }

    @Override
    public void initData() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // initHttp and the adapter setup must run before queryMyMealData, whose call and callback
        // use mSetMealModel, mPageBean, mMealList and mMealAdapter.
        initHttp();
        initNotUseSetMealAdapter();
        queryMyMealData("正在加载...");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Clears the refresh flag so the reply is appended, and calls plus() before the query
        // reads the page index; onError calls minus() for this case.
        mPageBean.setRefresh(false);
        mPageBean.plus();
        queryMyMealData("正在加载...");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Sets the refresh flag and calls clear() before the query reads the index, so the reply
        // replaces the list.
        mPageBean.setRefresh(true);
        mPageBean.clear();
        queryMyMealData("正在刷新...");
    }

    private void initHttp() {
        mSetMealModel = new SetMealModel();
        mPageBean = new PageBean();
    }

    private void queryMyMealData(String msg) {
        showProgressDialog(msg);
        mSetMealModel.queryMySetMeal(mContext, mPageBean.getPageIndex(), mPageBean.getPageSize(), new HttpListener<MySetMealBean>() {
            @Override
            public void onSuccess(int requestId, RespBean<MySetMealBean> resp) {
                super.onSuccess(requestId, resp);
                switch (resp.getCode()) {
                    case 10000:
                        // A null list only turns the placeholder flag off; the items already in
                        // mMealList stay shown.
                        if (resp.getData().getList() == null) {
                            mMealAdapter.setPlaceHolder(false);
                            mMealAdapter.notifyDataSetChanged();
                            return;
                        }

                        // An empty first page clears the old items, turns the placeholder flag
                        // off and returns before the refresh step.
                        if (resp.getData().getPageNum() == 1 && resp.getData().getList().size() == 0) {
                            mMealList.clear();
                            mMealAdapter.setNotUseSetMealData(mMealList);
                            mMealAdapter.setPlaceHolder(false);
                            mMealAdapter.notifyDataSetChanged();
                            return;
                        }

                        // The end-of-list toast appears only past the first page: for example,
                        // pageNum 3 with no next page shows it, and that page's items are still
                        // appended below.
                        if (!resp.getData().isHasNextPage() && resp.getData().getPageNum() != 1) {
                            ToastUtil.showCenterToast(mContext, "已加载到底...");
                        }

                        // On a refresh the old items are dropped and the adapter is told before
                        // the new page is added, so the reply replaces the list rather than
                        // extending it.
                        if (mPageBean.isRefresh()) {
                            mMealList.clear();
                            mMealAdapter.notifyDataSetChanged();
                        }

                        mMealList.addAll(resp.getData().getList());
                        mMealAdapter.setNotUseSetMealData(mMealList);
                        break;
                }
            }

            @Override
            public void onError(int requestId, RespBean resp) {
                super.onError(requestId, resp);
                // Only a failed load-more calls minus(), pairing it with the plus() from
                // onLoadMore so the next pull asks for the same page again.
                if (!mPageBean.isRefresh()) mPageBean.minus();
                ToastUtil.showFailToast(mContext, resp.getMsg());
            }

            @Override
            public void onFinished(int requestId) {
                super.onFinished(requestId);
                // One query path serves both gestures, so both the load-more and refresh
                // indicators are finished here, along with the progress dialog.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                dismissProgressDialog();
            }
        });
    }

    private void initNotUseSetMealAdapter() {
        mMealList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mMoreMealRecycler.setLayoutManager(linearLayoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, RecyclerView.VERTICAL);
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_white_10));
        mMoreMealRecycler.addItemDecoration(itemDecoration);

        mMealAdapter = new NotUseSetMealAdapter(mContext);
        mMealAdapter.setOnSetMealDetailListener(this);
        // The placeholder flag starts on, and the callback turns it off only when the reply has a
        // null list or an empty first page.
        mMealAdapter.setPlaceHolder(true);
        mMoreMealRecycler.setAdapter(mMealAdapter);
    }

    @Override
    public void setMealDetail(int position, MySetMealInfo mealInfo) {
        // The keys below match the extras read in MyMealDetailActivity.initData; "buyMealInto" is
        // passed on from there to the payment screen with the generated order.
        if (mealInfo == null) return;

        Map<String, Object> maps = new HashMap<>();
        maps.put("mealInfo", mealInfo);
        maps.put("infoType", "buyMealInto");
        IntentUtils.switchActivity(mContext, MyMealDetailActivity.class, maps);
    }
}
