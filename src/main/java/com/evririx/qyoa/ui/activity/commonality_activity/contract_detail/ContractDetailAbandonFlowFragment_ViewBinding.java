/*
 * Links the fragment's internal and external abandon recycler views to its fields, using the
 * fragment's root view as the source, and clears them on unbind.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ContractDetailAbandonFlowFragment_ViewBinding implements Unbinder {
  private ContractDetailAbandonFlowFragment target;

  @UiThread
  public ContractDetailAbandonFlowFragment_ViewBinding(ContractDetailAbandonFlowFragment target,
      View source) {
    this.target = target;

    // Throws if either id is missing from the fragment layout or the view is not a RecyclerView.
    target.mInternalAbandonRecycler = Utils.findRequiredViewAsType(source, R.id.internalAbandonRecycler, "field 'mInternalAbandonRecycler'", RecyclerView.class);
    target.mExternalAbandonRecycler = Utils.findRequiredViewAsType(source, R.id.externalAbandonRecycler, "field 'mExternalAbandonRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractDetailAbandonFlowFragment target = this.target;
    // Unbinding a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInternalAbandonRecycler = null;
    target.mExternalAbandonRecycler = null;
  }
}
