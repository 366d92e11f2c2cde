/*
 * Looks up the three text views of a seal batch row by id, casts each to TextView and stores it in
 * the holder's fields; unbind releases them. Each lookup throws if the row layout lacks the id or
 * the view is not a TextView.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ContractAbandonApprovalSealBatchAdapter$SealBatchHolder_ViewBinding implements Unbinder {
  private ContractAbandonApprovalSealBatchAdapter.SealBatchHolder target;

  public ContractAbandonApprovalSealBatchAdapter$SealBatchHolder_ViewBinding(
      ContractAbandonApprovalSealBatchAdapter.SealBatchHolder target, View source) {
    this.target = target;

    target.mApprovalPersonName = Utils.findRequiredViewAsType(source, R.id.approvalPersonName, "field 'mApprovalPersonName'", TextView.class);
    target.mApprovalSealName = Utils.findRequiredViewAsType(source, R.id.approvalSealName, "field 'mApprovalSealName'", TextView.class);
    target.mApprovalStatus = Utils.findRequiredViewAsType(source, R.id.approvalStatus, "field 'mApprovalStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractAbandonApprovalSealBatchAdapter.SealBatchHolder target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mApprovalPersonName = null;
    target.mApprovalSealName = null;
    target.mApprovalStatus = null;
  }
}
