/*
 * Binds the nine views of the payment result screen to the activity's fields by resource id and
 * clears them again on unbind. The one-argument constructor searches the window's decor view; the
 * other searches a given root. A second unbind throws because target is cleared on the first.
 */
package com.evririx.qyoa.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the stated type, naming
    // the field in the error.
    target.mGoBackMealCenter = Utils.findRequiredViewAsType(source, R.id.goBackMealCenter, "field 'mGoBackMealCenter'", TextView.class);
    target.mLookMealOrder = Utils.findRequiredViewAsType(source, R.id.lookMealOrder, "field 'mLookMealOrder'", TextView.class);
    target.mPaySuccess = Utils.findRequiredViewAsType(source, R.id.paySuccess, "field 'mPaySuccess'", LinearLayout.class);
    target.mPayFail = Utils.findRequiredViewAsType(source, R.id.payFail, "field 'mPayFail'", LinearLayout.class);
    target.mPayResultImg = Utils.findRequiredViewAsType(source, R.id.payResultImg, "field 'mPayResultImg'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mAgainPay = Utils.findRequiredViewAsType(source, R.id.againPay, "field 'mAgainPay'", TextView.class);
    target.mLookOrder = Utils.findRequiredViewAsType(source, R.id.lookOrder, "field 'mLookOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    WXPayEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above, and nulling the fields
    // drops the activity's references to the views.
    this.target = null;

    target.mGoBackMealCenter = null;
    target.mLookMealOrder = null;
    target.mPaySuccess = null;
    target.mPayFail = null;
    target.mPayResultImg = null;
    target.mBack = null;
    target.mTitle = null;
    target.mAgainPay = null;
    target.mLookOrder = null;
  }
}
