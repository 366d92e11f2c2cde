/*
 * Attaches the approval screen's recycler view and refresh layout to its fields. When no source
 * view is given, it looks them up in the window's decor view. unbind clears both fields so the
 * activity no longer holds the views.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.refresh_view.MySmartRefreshLayout;

public class ContractApprovalSealActivity_ViewBinding implements Unbinder {
  private ContractApprovalSealActivity target;

  @UiThread
  public ContractApprovalSealActivity_ViewBinding(ContractApprovalSealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractApprovalSealActivity_ViewBinding(ContractApprovalSealActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or the view has a different type.
    target.mApprovalSealRecycler = Utils.findRequiredViewAsType(source, R.id.approvalSealRecycler, "field 'mApprovalSealRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractApprovalSealActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mApprovalSealRecycler = null;
    target.mRefreshLayout = null;
  }
}
