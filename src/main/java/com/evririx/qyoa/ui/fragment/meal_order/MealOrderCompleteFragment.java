/*
 * Lists meal orders requested with the query value "1", with pull-to-refresh and paged loading
 * through SetMealModel, and lets the user apply for or view an invoice or delete an order. The
 * flow matches AllMealOrderFragment apart from that query argument and the lack of a pay action.
 * Refresh, load-more and the "refreshMealOrderRecord" broadcast all drive the shared mPageBean,
 * whose refresh flag tells the response handler whether to replace or extend mOrderList. A delete
 * is confirmed through CommonDialog before the request is sent.
 */
package com.evririx.qyoa.ui.fragment.meal_order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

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
import com.evririx.qyoa.ui.activity.commonality_activity.ApplyInvoiceActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.LookInvoiceActivity;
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

public class MealOrderCompleteFragment extends BaseBinderFragment implements OnLoadMoreListener,
    OnRefreshListener, MealOrderAdapter.OnOperationOrderListener, OnCommonDialogListener {

    private static final String TAG = MealOrderCompleteFragment.class.getCanonicalName();

    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mealOrderRecycler)
    RecyclerView mMealOrderRecycler;

    private Context mContext;
    private SetMealModel mMealModel;
    private PageBean mPageBean;
    private MealOrderAdapter mOrderAdapter;
    private List<MealOrderInfo> mOrderList;
    private CommonDialog mCommonDialog;
    /**
     * Pending delete target, written when the delete action is tapped and consumed by
     * onCommonDialog after confirmation.
     */
    private int mPosition;
    private MealOrderInfo mOrderInfo;

    /**
     * A broadcast of "refreshMealOrderRecord" reloads this list from the first page. Empty
     * or null actions are ignored. The listener is registered in initView and removed in
     * onDestroy.
     */
    BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String action, Object message) {
            super.onMessage(action, message);
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "refreshMealOrderRecord":
                    mPageBean.clear();
                    mPageBean.setRefresh(true);
                    queryOrderRecord(false);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meal_order;
    }

    /**
     * mContext is set first because initOrderAdapter needs it, and mPageBean is created before the
     * initial query and the broadcast registration, both of which read it.
     */
    @Override
    protected void initView(View view) {
        mContext = getContext();
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        initOrderAdapter();
        mMealModel = new SetMealModel();
        mPageBean = new PageBean();
        showProgressDialog("正在加载...");
        queryOrderRecord(false);
        BroadcastManager.getInstance().addListener(mListener);
        initDeleteSubmitDialog();
    }

    /**
     * Moves to the next page with the refresh flag off so rows are appended; the true argument
     * lets an error step the page back.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPageBean.plus();
        mPageBean.setRefresh(false);
        showProgressDialog("正在加载...");
        queryOrderRecord(true);
    }

    /**
     * Clears the page state and sets the refresh flag so the next successful response replaces the
     * list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPageBean.clear();
        mPageBean.setRefresh(true);
        showProgressDialog("正在刷新...");
        queryOrderRecord(false);
    }

    private void initOrderAdapter() {
        mOrderList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mMealOrderRecycler.setLayoutManager(manager);

        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable divider = mContext.getResources().getDrawable(R.drawable.divider_wide_bg_gray_10);
        decoration.setDrawable(divider);
        mMealOrderRecycler.addItemDecoration(decoration);

        mOrderAdapter = new MealOrderAdapter(mContext);
        mMealOrderRecycler.setAdapter(mOrderAdapter);
        mOrderAdapter.setOnOperationOrderListener(this);
    }

    /**
     * Any code other than 10000 shows the server message and keeps the current rows, and a success
     * with null data returns without touching the list.
     */
    private void queryOrderRecord(final boolean isLoadMore) {
        mMealModel.queryMealOrderRecord(mContext, "1", mPageBean, new HttpListener<MealOrderBean>() {
            final PageBean pageBean = mPageBean;
            @Override
            public void onSuccess(int requestCode, RespBean<MealOrderBean> baseResult) {
                super.onSuccess(requestCode, baseResult);
                if (baseResult.getCode() != 10000) {
                    ToastUtil.showFailToast(mContext, baseResult.getMsg());
                    return;
                }
                if (baseResult.getData() == null) {
                    return;
                }
                // A refresh clears the old rows only once new data has arrived, so a failed
                // refresh leaves them visible.
                if (mPageBean.isRefresh()) {
                    mOrderList.clear();
                }
                mOrderList.addAll(baseResult.getData().getList());
                mOrderAdapter.setMealOrderData(mOrderList);
                // Shows "loaded to the end" only after paging: for example 30 of 30 rows at page
                // index 3 triggers it, while a complete first page does not.
                if (mOrderList.size() == baseResult.getData().getTotal() && pageBean.getPageIndex() != 1) {
                    ToastUtil.showCenterToast(mContext, "已加载到底...");
                }
            }

            @Override
            public void onError(int requestCode, RespBean<String> baseResult) {
                super.onError(requestCode, baseResult);
                // Stepping the page back after a failed load-more makes the next scroll retry the
                // same page.
                if (isLoadMore) mPageBean.minus();
                ToastUtil.showFailToast(mContext, baseResult.getMsg());
            }

            // Finishes both the refresh and the load-more indicator, since this request may have
            // come from either gesture.
            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Handles the invoice and delete actions reported by the adapter; any other flag, including a
     * pay action, does nothing here.
     */
    @Override
    public void onOperationOrder(String operateFlag, int position, MealOrderInfo orderInfo) {
        switch (operateFlag) {
            case "applyInvoice":
                invoiceData(true, orderInfo);
                break;
            case "lookInvoice":
                invoiceData(false, orderInfo);
                break;
            case "mealOrderDelete":
                mPosition = position;
                mOrderInfo = orderInfo;
                mCommonDialog.showDialog("是否确定删除该订单?");
                break;
        }
    }

    /**
     * The server delete uses the order id, while the local removal uses the saved position; both
     * mOrderList and the adapter drop that index on a success code so they stay in step.
     */
    private void deleteOrder(int position, MealOrderInfo orderInfo) {
        showProgressDialog("正在删除...");
        mMealModel.deleteMealOrder(mContext, orderInfo.getId(), new HttpListener<String>() {
            @Override
            public void onSuccess(int requestCode, RespBean<String> baseResult) {
                super.onSuccess(requestCode, baseResult);
                if (baseResult.getCode() != 10000) {
                    ToastUtil.showFailToast(mContext, baseResult.getMsg());
                    return;
                }
                ToastUtil.showSuccessToast(mContext, "删除订单成功");
                mOrderList.remove(position);
                mOrderAdapter.removeOrder(position);
            }

            @Override
            public void onError(int requestCode, RespBean<String> baseResult) {
                super.onError(requestCode, baseResult);
                ToastUtil.showFailToast(mContext, baseResult.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }

    /**
     * The order goes to either invoice screen under "orderInfo"; applyInvoice picks which one.
     */
    private void invoiceData(boolean applyInvoice, MealOrderInfo orderInfo) {
        Map<String, Object> mealInfo = new HashMap<>();
        mealInfo.put("orderInfo", orderInfo);
        if (applyInvoice) {
            IntentUtils.switchActivity(mContext, ApplyInvoiceActivity.class, mealInfo);
        } else {
            IntentUtils.switchActivity(mContext, LookInvoiceActivity.class, mealInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the broadcast listener so messages sent after destruction no longer reach
        // queryOrderRecord.
        BroadcastManager.getInstance().removeListener(mListener);
    }

    private void initDeleteSubmitDialog() {
        mCommonDialog = new CommonDialog(mContext);
        mCommonDialog.setOnCommonDialogListener(this);
    }

    /**
     * Confirm callback of the delete dialog: dismisses it and deletes the row stored by
     * onOperationOrder.
     */
    @Override
    public void onCommonDialog() {
        mCommonDialog.dismiss();
        deleteOrder(mPosition, mOrderInfo);
    }
}
