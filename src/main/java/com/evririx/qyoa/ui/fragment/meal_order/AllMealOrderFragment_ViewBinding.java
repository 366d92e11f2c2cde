/*
 * Binds the refresh layout and the order RecyclerView of AllMealOrderFragment by resource id,
 * checking each view's type, and nulls both fields again in unbind.
 */
package com.evririx.qyoa.ui.fragment.meal_order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.refresh_view.MySmartRefreshLayout;

public class AllMealOrderFragment_ViewBinding implements Unbinder {
  private AllMealOrderFragment target;

  public AllMealOrderFragment_ViewBinding(AllMealOrderFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    target.mMealOrderRecycler = Utils.findRequiredViewAsType(source, R.id.mealOrderRecycler, "field 'mMealOrderRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllMealOrderFragment target = this.target;
    // Calling unbind twice throws, because the first call already cleared the held target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mMealOrderRecycler = null;
  }
}
