/*
 * Shows a paged list of meal orders from SetMealModel, with pull-to-refresh, load-more, delete and
 * pay actions on each row. One PageBean is shared by every load path. Refresh clears it and sets
 * its refresh flag so the success handler replaces the list. Load-more advances the page so new
 * rows are appended, and steps it back if the request fails. A delete request stores the row's
 * position and order in fields, shows a confirmation dialog, and the dialog callback sends the
 * delete. A broadcast listener is registered in initView and removed in onDestroy, and it reloads
 * from the first page.
 */
package com.evririx.qyoa.ui.fragment.meal_order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.PageBean;
import com.evririx.qyoa.bean.info.MealOrderBean;
import com.evririx.qyoa.bean.info.MealOrderInfo;
import com.evririx.qyoa.listener.OnCommonDialogListener;
import com.evririx.qyoa.model.SetMealModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.PayMealOrderActivity;
import com.evririx.qyoa.ui.adapter.MealOrderAdapter;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.manger.BroadMessageListener;
import com.evririx.qyoa.util.manger.BroadcastManager;
import com.evririx.qyoa.widget.dialog.CommonDialog;
import com.evririx.qyoa.widget.refresh_view.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MealOrderUndoneFragment extends BaseBinderFragment implements OnLoadMoreListener, OnRefreshListener,
        MealOrderAdapter.OnOperationOrderListener, OnCommonDialogListener {

    private static final String TAG = MealOrderCompleteFragment.class.getCanonicalName();

    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mealOrderRecycler)
    RecyclerView mMealOrderRecycler;

    private SetMealModel mMealModel;
    private PageBean mPageBean;
    private Context mContext;
    /**
     * Set together with mPosition in onOperationOrder and read by onCommonDialog, so a second
     * delete tap before confirming replaces both.
     */
    private MealOrderInfo mOrderInfo;
    private MealOrderAdapter mOrderAdapter;
    private List<MealOrderInfo> mOrderList;
    private CommonDialog mCommonDialog;
    /**
     * 需要删除的订单位置
     */
    private int mPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meal_order;
    }

    @Override
    protected void initView(View view) {
        mContext = getContext();
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        // Paired with removeListener in onDestroy, so the listener stops receiving messages once
        // the fragment is destroyed.
        BroadcastManager.getInstance().addListener(mListener);

        initOrderAdapter();
        mMealModel = new SetMealModel();
        mPageBean = new PageBean();

        showProgressDialog("正在加载...");
        // The first load passes false, so a failure here does not step the page index back.
        queryOrderRecord(false);
        initDeleteSubmitDialog();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page index moves forward before the request. If it fails, onError calls minus and
        // the index returns to the last page that loaded.
        mPageBean.plus();
        mPageBean.setRefresh(false);
        showProgressDialog("正在加载...");
        queryOrderRecord(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting paging and setting the refresh flag makes onSuccess clear mOrderList before
        // adding the first page, rather than appending to the old rows.
        mPageBean.clear();
        mPageBean.setRefresh(true);
        showProgressDialog("正在刷新...");
        queryOrderRecord(false);
    }

    private void initOrderAdapter() {
        mOrderList = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(RecyclerView.VERTICAL);
        mMealOrderRecycler.setLayoutManager(llm);
        // Draws the given drawable as a vertical divider between order rows.
        DividerItemDecoration mDivider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_gray_10));
        mMealOrderRecycler.addItemDecoration(mDivider);
        mOrderAdapter = new MealOrderAdapter(mContext);
        mMealOrderRecycler.setAdapter(mOrderAdapter);

        mOrderAdapter.setOnOperationOrderListener(this);
    }

    private void queryOrderRecord(final boolean isLoadMore) {
        mMealModel.queryMealOrderRecord(mContext, "0", mPageBean, new HttpListener<MealOrderBean>() {

            // This holds the same PageBean object as mPageBean, so getPageIndex reads the index as
            // it stands when the response arrives.
            final PageBean pageBean = mPageBean;

            @Override
            public void onSuccess(int what, RespBean<MealOrderBean> response) {
                super.onSuccess(what, response);
                // Any code other than 10000 only shows the server message and leaves the list as
                // it was.
                if (response.getCode() != 10000) {
                    ToastUtil.showFailToast(mContext, response.getMsg());
                    return;
                }

                if (response.getData() == null) return;
                // With the flag set, the list is replaced. Otherwise the new page is appended, so
                // page 2's rows follow page 1's.
                if (mPageBean.isRefresh()) {
                    mOrderList.clear();
                }
                mOrderList.addAll(response.getData().getList());
                mOrderAdapter.setMealOrderData(mOrderList);

                // For example, with a total of 25 and 15 rows already shown, page 2 brings 10. The
                // size then equals 25 and the index is 2, so the end toast shows. It never shows
                // for a first page that holds everything.
                if (mOrderList.size() == response.getData().getTotal() && pageBean.getPageIndex() != 1) {
                    ToastUtil.showCenterToast(mContext, "已加载到底...");
                }
            }

            @Override
            public void onError(int what, RespBean<String> response) {
                super.onError(what, response);
                // Only a load-more advanced the index, so only a load-more rolls it back.
                if (isLoadMore) mPageBean.minus();
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int what) {
                super.onFinished(what);
                // The same callback serves both gestures, so both spinners are stopped along with
                // the progress dialog.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onOperationOrder(String type, int position, MealOrderInfo mealOrderInfo) {
        // Unrecognised type strings from the adapter fall through and do nothing.
        switch (type) {
            case "mealOrderDelete":
                mPosition = position;
                mOrderInfo = mealOrderInfo;
                // Nothing is deleted here. The actual request is sent from onCommonDialog once the
                // user confirms.
                mCommonDialog.showDialog("是否确定删除该订单?");
                break;
            case "mealOrderPay":
                // The order and an entry marker are passed in a map that IntentUtils hands to
                // PayMealOrderActivity.
                Map<String, Object> map = new HashMap<>();
                map.put("orderInfo", mealOrderInfo);
                map.put("infoType", "orderRecordInto");
                IntentUtils.switchActivity(mContext, PayMealOrderActivity.class, map);
                break;
        }
    }

    /**
     * The position is the one stored when delete was tapped. On success, the row is removed from
     * the fragment's list and the adapter is told to drop the same position.
     */
    private void deleteOrder(final int position, MealOrderInfo order) {
        showProgressDialog("正在删除...");
        mMealModel.deleteMealOrder(mContext, order.getId(), new HttpListener<String>() {
            @Override
            public void onSuccess(int what, RespBean<String> response) {
                super.onSuccess(what, response);
                if (response.getCode() != 10000) {
                    ToastUtil.showFailToast(mContext, response.getMsg());
                    return;
                }
                ToastUtil.showSuccessToast(mContext, "删除订单成功");
                mOrderList.remove(position);
                mOrderAdapter.removeOrder(position);
            }

            @Override
            public void onError(int what, RespBean<String> response) {
                super.onError(what, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int what) {
                super.onFinished(what);
                dismissProgressDialog();
            }
        });
    }

    BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String action, Object object) {
            super.onMessage(action, object);
            if (TextUtils.isEmpty(action)) return;
            switch (action) {
                case "refreshMealOrderRecord":
                    // 刷新订单记录
                    mPageBean.clear();
                    mPageBean.setRefresh(true);
                    // This is the same reset as onRefresh, but no progress dialog is shown first.
                    queryOrderRecord(false);
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance().removeListener(mListener);
    }

    private void initDeleteSubmitDialog() {
        // Created once in initView and reused for every delete confirmation, with this fragment as
        // its confirm listener.
        mCommonDialog = new CommonDialog(mContext);
        mCommonDialog.setOnCommonDialogListener(this);
    }

    @Override
    public void onCommonDialog() {
        // The dialog is closed before the request starts, so the "deleting" progress dialog is not
        // shown behind it.
        mCommonDialog.dismiss();
        // 删除订单
        deleteOrder(mPosition, mOrderInfo);
    }
}
