/*
 * Looks up each @BindView view of BuySetMealDetailActivity by its resource ID and stores it in the
 * matching field. unbind nulls those fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class BuySetMealDetailActivity_ViewBinding implements Unbinder {
  private BuySetMealDetailActivity target;

  @UiThread
  public BuySetMealDetailActivity_ViewBinding(BuySetMealDetailActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuySetMealDetailActivity_ViewBinding(BuySetMealDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view is not a TextView; the quoted
    // field name goes into that error message.
    target.mMealNameDetail = Utils.findRequiredViewAsType(source, R.id.mealNameDetail, "field 'mMealNameDetail'", TextView.class);
    target.mServiceType = Utils.findRequiredViewAsType(source, R.id.serviceType, "field 'mServiceType'", TextView.class);
    target.mMealName = Utils.findRequiredViewAsType(source, R.id.mealName, "field 'mMealName'", TextView.class);
    target.mMealPrice = Utils.findRequiredViewAsType(source, R.id.mealPrice, "field 'mMealPrice'", TextView.class);
    target.mMealCopies = Utils.findRequiredViewAsType(source, R.id.mealCopies, "field 'mMealCopies'", TextView.class);
    target.mValidityDate = Utils.findRequiredViewAsType(source, R.id.validityDate, "field 'mValidityDate'", TextView.class);
    target.mOneMealPrice = Utils.findRequiredViewAsType(source, R.id.oneMealPrice, "field 'mOneMealPrice'", TextView.class);
    target.mBuyMeal = Utils.findRequiredViewAsType(source, R.id.buyMeal, "field 'mBuyMeal'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySetMealDetailActivity target = this.target;
    // Guards against unbinding twice; the target is cleared just after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once bindings are released.
    target.mMealNameDetail = null;
    target.mServiceType = null;
    target.mMealName = null;
    target.mMealPrice = null;
    target.mMealCopies = null;
    target.mValidityDate = null;
    target.mOneMealPrice = null;
    target.mBuyMeal = null;
    target.desc = null;
  }
}
