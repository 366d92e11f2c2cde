/*
 * Binds the refresh layout and order RecyclerView of MealOrderCompleteFragment from the inflated
 * layout by id with a type check, and clears both fields when unbind is called.
 */
package com.evririx.qyoa.ui.fragment.meal_order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.refresh_view.MySmartRefreshLayout;

public class MealOrderCompleteFragment_ViewBinding implements Unbinder {
  private MealOrderCompleteFragment target;

  public MealOrderCompleteFragment_ViewBinding(MealOrderCompleteFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    target.mMealOrderRecycler = Utils.findRequiredViewAsType(source, R.id.mealOrderRecycler, "field 'mMealOrderRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MealOrderCompleteFragment target = this.target;
    // The target is nulled on the first unbind, so a repeated call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mMealOrderRecycler = null;
  }
}
