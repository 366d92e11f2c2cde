/*
 * Binds the twelve views of a meal-order row to the holder's fields by id, and unbind clears them
 * again. The constructor fills every field before the holder's setData runs, so setData can rely
 * on none being null. Each lookup is required, so a layout missing an id throws at construction,
 * and the message quotes the field name. After unbind the holder's fields are null and the binding
 * keeps no reference to the holder.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class MealOrderAdapter$MealOrderHolder_ViewBinding implements Unbinder {
  private MealOrderAdapter.MealOrderHolder target;

  /**
   * The holder passes its item view as source through ButterKnife.bind, so every id is searched
   * inside that one row.
   */
  public MealOrderAdapter$MealOrderHolder_ViewBinding(MealOrderAdapter.MealOrderHolder target,
      View source) {
    this.target = target;

    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'mOrderNum'", TextView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'mOrderStatus'", TextView.class);
    target.mMealName = Utils.findRequiredViewAsType(source, R.id.mealName, "field 'mMealName'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'mOrderTime'", TextView.class);
    target.mInvoiceLl = Utils.findRequiredViewAsType(source, R.id.invoiceLl, "field 'mInvoiceLl'", LinearLayout.class);
    target.mInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.invoiceStatus, "field 'mInvoiceStatus'", TextView.class);
    target.mOrderMoney = Utils.findRequiredViewAsType(source, R.id.orderMoney, "field 'mOrderMoney'", TextView.class);
    target.mGoPay = Utils.findRequiredViewAsType(source, R.id.goPay, "field 'mGoPay'", TextView.class);
    target.mApplyInvoice = Utils.findRequiredViewAsType(source, R.id.applyInvoice, "field 'mApplyInvoice'", TextView.class);
    target.mLookInvoice = Utils.findRequiredViewAsType(source, R.id.lookInvoice, "field 'mLookInvoice'", TextView.class);
    target.mDeleteOrder = Utils.findRequiredViewAsType(source, R.id.deleteOrder, "field 'mDeleteOrder'", TextView.class);
    target.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.orderTimeTv, "field 'mOrderTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MealOrderAdapter.MealOrderHolder target = this.target;
    // Guards against unbinding twice: the second call sees the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderNum = null;
    target.mOrderStatus = null;
    target.mMealName = null;
    target.mOrderTime = null;
    target.mInvoiceLl = null;
    target.mInvoiceStatus = null;
    target.mOrderMoney = null;
    target.mGoPay = null;
    target.mApplyInvoice = null;
    target.mLookInvoice = null;
    target.mDeleteOrder = null;
    target.mOrderTimeTv = null;
  }
}
