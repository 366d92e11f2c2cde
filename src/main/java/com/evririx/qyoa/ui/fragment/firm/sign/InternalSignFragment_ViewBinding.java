/*
 * Butter Knife binder for InternalSignFragment: the constructor finds the two RecyclerViews and
 * the SmartRefreshLayout in the inflated source view and assigns them to the fragment's fields,
 * and unbind sets those fields back to null so the fragment no longer holds the views.
 */
package com.evririx.qyoa.ui.fragment.firm.sign;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;

public class InternalSignFragment_ViewBinding implements Unbinder {
  private InternalSignFragment target;

  @UiThread
  public InternalSignFragment_ViewBinding(InternalSignFragment target, View source) {
    this.target = target;

    // Each lookup fails immediately if its id is missing, or if the view is not of the expected
    // class.
    target.mDefaultUseRecycler = Utils.findRequiredViewAsType(source, R.id.DefaultUseRecycler, "field 'mDefaultUseRecycler'", RecyclerView.class);
    target.mAllUseRecycler = Utils.findRequiredViewAsType(source, R.id.allUseRecycler, "field 'mAllUseRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternalSignFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDefaultUseRecycler = null;
    target.mAllUseRecycler = null;
    target.mRefreshLayout = null;
  }
}
