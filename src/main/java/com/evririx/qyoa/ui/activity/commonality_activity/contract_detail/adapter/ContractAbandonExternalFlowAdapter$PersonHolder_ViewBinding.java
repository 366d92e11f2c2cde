/*
 * Binds the seven view fields of a PersonHolder to views found by ID in the person row layout, and
 * clears them again in unbind. Lookups throw on a missing or mistyped view. unbind nulls the
 * stored target first, so a repeated call throws.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ContractAbandonExternalFlowAdapter$PersonHolder_ViewBinding implements Unbinder {
  private ContractAbandonExternalFlowAdapter.PersonHolder target;

  @UiThread
  public ContractAbandonExternalFlowAdapter$PersonHolder_ViewBinding(
      ContractAbandonExternalFlowAdapter.PersonHolder target, View source) {
    this.target = target;

    // These IDs differ from the company row's IDs (externalIndex here, external_index there), so
    // each layout must declare the exact IDs its own holder expects.
    target.mExternalIndex = Utils.findRequiredViewAsType(source, R.id.externalIndex, "field 'mExternalIndex'", TextView.class);
    target.mNodeStatus = Utils.findRequiredViewAsType(source, R.id.node_status, "field 'mNodeStatus'", TextView.class);
    target.mPersonHead = Utils.findRequiredViewAsType(source, R.id.personHead, "field 'mPersonHead'", ImageView.class);
    target.mPersonName = Utils.findRequiredViewAsType(source, R.id.personName, "field 'mPersonName'", TextView.class);
    target.mPersonPhone = Utils.findRequiredViewAsType(source, R.id.personPhone, "field 'mPersonPhone'", TextView.class);
    target.mPersonSignRemark = Utils.findRequiredViewAsType(source, R.id.personSignRemark, "field 'mPersonSignRemark'", TextView.class);
    target.mSignStatusText = Utils.findRequiredViewAsType(source, R.id.signStatusText, "field 'mSignStatusText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractAbandonExternalFlowAdapter.PersonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so any later unbind hits the null check just
    // above.
    this.target = null;

    target.mExternalIndex = null;
    target.mNodeStatus = null;
    target.mPersonHead = null;
    target.mPersonName = null;
    target.mPersonPhone = null;
    target.mPersonSignRemark = null;
    target.mSignStatusText = null;
  }
}
