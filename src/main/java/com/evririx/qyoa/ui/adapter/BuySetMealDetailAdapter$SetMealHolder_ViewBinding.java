/*
 * Connects a set-meal row holder to the views in its row layout and later releases them. The
 * constructor finds five required views by id and assigns them to the holder's fields, and unbind
 * nulls those fields and refuses a second call.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class BuySetMealDetailAdapter$SetMealHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled until unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private BuySetMealDetailAdapter.SetMealHolder target;

  public BuySetMealDetailAdapter$SetMealHolder_ViewBinding(BuySetMealDetailAdapter.SetMealHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.mBuySetMeal = Utils.findRequiredViewAsType(source, R.id.buySetMeal, "field 'mBuySetMeal'", LinearLayout.class);
    target.mSetMealName = Utils.findRequiredViewAsType(source, R.id.setMealName, "field 'mSetMealName'", TextView.class);
    target.mSetMealPrice = Utils.findRequiredViewAsType(source, R.id.setMealPrice, "field 'mSetMealPrice'", TextView.class);
    target.mSignCopies = Utils.findRequiredViewAsType(source, R.id.signCopies, "field 'mSignCopies'", TextView.class);
    target.mSetMealDetail = Utils.findRequiredViewAsType(source, R.id.setMealDetail, "field 'mSetMealDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    BuySetMealDetailAdapter.SetMealHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuySetMeal = null;
    target.mSetMealName = null;
    target.mSetMealPrice = null;
    target.mSignCopies = null;
    target.mSetMealDetail = null;
  }
}
