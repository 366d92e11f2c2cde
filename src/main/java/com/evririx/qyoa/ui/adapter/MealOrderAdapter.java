/*
 * Shows meal orders as RecyclerView rows and reports button taps to one listener. setMealOrderData
 * swaps in the list. Each bind reads the order at its position and, by order status, sets labels
 * and colours. The status also decides which of the pay, delete, apply-invoice and view-invoice
 * actions are shown or enabled. Taps go through setListener, which gives OnOperationOrderListener
 * an action name, the order's current index in the list and the order itself.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.info.MealOrderInfo;

import java.util.ArrayList;
import java.util.List;

public class MealOrderAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Replaced by setMealOrderData; the row count, binding and setListener's index lookup all read
     * it.
     */
    private List<MealOrderInfo> mList = new ArrayList<>();
    /**
     * Null until set, and taps are ignored while it is null.
     */
    private OnOperationOrderListener mListener;

    public MealOrderAdapter(Context context) {
        this.mContext = context;

    }

    public void setMealOrderData(List<MealOrderInfo> orderData) {
        this.mList = orderData;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new MealOrderHolder(getView(parent, R.layout.meal_order_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MealOrderHolder mealOrderHolder = (MealOrderHolder) holder;
        mealOrderHolder.setData(position);
    }

    class MealOrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.orderNum)
        TextView mOrderNum;
        @BindView(R.id.orderStatus)
        TextView mOrderStatus;
        @BindView(R.id.mealName)
        TextView mMealName;
        @BindView(R.id.orderTime)
        TextView mOrderTime;
        @BindView(R.id.invoiceLl)
        LinearLayout mInvoiceLl;
        @BindView(R.id.invoiceStatus)
        TextView mInvoiceStatus;
        @BindView(R.id.orderMoney)
        TextView mOrderMoney;
        @BindView(R.id.goPay)
        TextView mGoPay;
        @BindView(R.id.applyInvoice)
        TextView mApplyInvoice;
        @BindView(R.id.lookInvoice)
        TextView mLookInvoice;
        @BindView(R.id.deleteOrder)
        TextView mDeleteOrder;
        @BindView(R.id.orderTimeTv)
        TextView mOrderTimeTv;

        public MealOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * orderInfo is captured here; it and its current index in the list are handed to the
         * listener on every click.
         */
        public void setData(final int position) {
            // An empty id or order name writes nothing, so that view keeps the text it last
            // showed.
            final MealOrderInfo orderInfo = mList.get(position);
            if (!TextUtils.isEmpty(orderInfo.getId())) {
                mOrderNum.setText("订单号 " + orderInfo.getId());
            }

            if (!TextUtils.isEmpty(orderInfo.getOrderName())) {
                mMealName.setText(orderInfo.getOrderName());
            }
            mOrderMoney.setText(orderInfo.getOrderAmount() + "");

            // Each status branch sets the delete button's enabled state, background and colour
            // itself, because holders are reused across rows. A row bound with status 5 leaves
            // delete disabled, so statuses 0 and 1 must switch it back on. A status other than 0,
            // 1 or 5 matches no branch and leaves every view as it was.
            if (orderInfo.getOrderStatus() == 0) {
                // Status 0, payment pending: the pay button shows and the invoice views are
                // hidden. The time is the expiry date, or a dash when empty.
                mOrderStatus.setText("待支付");
                mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.colorDelete));
                mDeleteOrder.setEnabled(true);
                mDeleteOrder.setBackgroundResource(R.drawable.bg_stroke_gray_7f_5);
                mDeleteOrder.setTextColor(mContext.getResources().getColor(R.color.colorGray_7f));
                mGoPay.setVisibility(View.VISIBLE);
                mInvoiceLl.setVisibility(View.GONE);
                mOrderTimeTv.setText("到期时间");
                if (!TextUtils.isEmpty(orderInfo.getExpireDate())) {
                    mOrderTime.setText(orderInfo.getExpireDate());
                } else {
                    mOrderTime.setText("-");
                }
                mApplyInvoice.setVisibility(View.GONE);
                mLookInvoice.setVisibility(View.GONE);

            } else if (orderInfo.getOrderStatus() == 1) {
                // Status 1, order done: the pay button goes and the time shown is the purchase
                // date.
                mGoPay.setVisibility(View.GONE);
                mDeleteOrder.setEnabled(true);
                mDeleteOrder.setBackgroundResource(R.drawable.bg_stroke_gray_7f_5);
                mDeleteOrder.setTextColor(mContext.getResources().getColor(R.color.colorGray_7f));

                mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.contractCompleted));
                mOrderStatus.setText("已完成");
                mOrderTimeTv.setText("购买时间");
                if (!TextUtils.isEmpty(orderInfo.getCreateDate())) {
                    mOrderTime.setText(orderInfo.getCreateDate());
                } else {
                    mOrderTime.setText("-");
                }

                // Invoice status maps to a label: 0 is not applied in orange, 1 is applied, 2 is
                // done, and any other value gets the grey can't-invoice label.
                if (orderInfo.getInvoiceStatus() == 0) {
                    mInvoiceStatus.setText("未申请");
                    mInvoiceStatus.setTextColor(mContext.getResources().getColor(R.color.colorOrange_fa));
                } else if (orderInfo.getInvoiceStatus() == 1) {
                    mInvoiceStatus.setText("已申请");
                    mInvoiceStatus.setTextColor(mContext.getResources().getColor(R.color.contractCompleted));
                } else if (orderInfo.getInvoiceStatus() == 2) {
                    mInvoiceStatus.setText("已完成");
                    mInvoiceStatus.setTextColor(mContext.getResources().getColor(R.color.contractCompleted));
                } else {
                    mInvoiceStatus.setText("不能开票");
                    mInvoiceStatus.setTextColor(mContext.getResources().getColor(R.color.colorGray_7f));
                }

                // Only -1 hides the invoice row; another unknown value such as 3 keeps the row
                // visible with the grey can't-invoice label.
                if (orderInfo.getInvoiceStatus() == -1) {
                    mInvoiceLl.setVisibility(View.GONE);
                } else {
                    mInvoiceLl.setVisibility(View.VISIBLE);
                }

                // Invoice status 0 offers applying for an invoice, 1 or 2 offers viewing it, and
                // anything else shows neither button.
                if (orderInfo.getInvoiceStatus() == 0) {
                    mApplyInvoice.setVisibility(View.VISIBLE);
                    mLookInvoice.setVisibility(View.GONE);
                } else if (orderInfo.getInvoiceStatus() == 1 || orderInfo.getInvoiceStatus() == 2) {
                    mApplyInvoice.setVisibility(View.GONE);
                    mLookInvoice.setVisibility(View.VISIBLE);
                } else {
                    mApplyInvoice.setVisibility(View.GONE);
                    mLookInvoice.setVisibility(View.GONE);
                }

            } else if (orderInfo.getOrderStatus() == 5) {
                // Status 5, awaiting review: delete is greyed and disabled, and no pay or invoice
                // action is shown.
                mOrderStatus.setText("待审核");
                mGoPay.setVisibility(View.GONE);
                mInvoiceLl.setVisibility(View.GONE);
                mOrderTimeTv.setText("到期时间");
                mDeleteOrder.setBackgroundResource(R.drawable.bg_stroke_gray_5);
                mDeleteOrder.setTextColor(mContext.getResources().getColor(R.color.colorGray_c7));
                mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.colorDelete));
                mDeleteOrder.setEnabled(false);
                if (!TextUtils.isEmpty(orderInfo.getExpireDate())) {
                    mOrderTime.setText(orderInfo.getExpireDate());
                } else {
                    mOrderTime.setText("-");
                }
                mApplyInvoice.setVisibility(View.GONE);
                mLookInvoice.setVisibility(View.GONE);
            }

            // Each bind replaces the listeners left by the previous row; each passes a fixed
            // action name that the listener uses to tell the four buttons apart.
            mGoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setListener("mealOrderPay", position, orderInfo);
                }
            });

            mApplyInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setListener("applyInvoice", position, orderInfo);
                }
            });

            mLookInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setListener("lookInvoice", position, orderInfo);
                }
            });

            mDeleteOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setListener("mealOrderDelete", position, orderInfo);
                }
            });

        }
    }

    /**
     * Only notifies the RecyclerView, so the order must already be gone from mList, since the item
     * count is read from it.
     */
    public void removeOrder(int position) {
        notifyItemRemoved(position);
    }

    public void setOnOperationOrderListener(OnOperationOrderListener listener) {
        this.mListener = listener;
    }

    /**
     * Passes mList.indexOf(orderItem) rather than the bound position, so the index stays right
     * after earlier rows were removed without a rebind. indexOf matches by equals and gives -1 if
     * the order is no longer in the list.
     */
    private void setListener(String type, int position, MealOrderInfo orderItem) {
        if (mListener != null) {
            this.mListener.onOperationOrder(type, mList.indexOf(orderItem), orderItem);
        }
    }

    /**
     * Receives the action name, the order's current index in the list and the order for every
     * button tap.
     */
    public interface OnOperationOrderListener {
        void onOperationOrder(String type, int position, MealOrderInfo info);
    }
}
