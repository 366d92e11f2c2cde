/*
 * Fills the seven view fields of an approval row holder by looking each one up by id in the row
 * view and casting it to the expected widget type, and clears them again on unbind. The
 * constructor runs when the holder binds itself, so the fields are ready before any data is set.
 * Unbind must come after that, and only once.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ContractAbandonApprovalSealAdapter$ApprovalHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder; it is set to null on unbind, which also marks the
   * binding as cleared.
   */
  private ContractAbandonApprovalSealAdapter.ApprovalHolder target;

  public ContractAbandonApprovalSealAdapter$ApprovalHolder_ViewBinding(
      ContractAbandonApprovalSealAdapter.ApprovalHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view found has another type, so the
    // layout must hold all seven ids with matching widget types.
    target.mContractName = Utils.findRequiredViewAsType(source, R.id.contractName, "field 'mContractName'", TextView.class);
    target.mApprovalPersonName = Utils.findRequiredViewAsType(source, R.id.approvalPersonName, "field 'mApprovalPersonName'", TextView.class);
    target.mApprovalTime = Utils.findRequiredViewAsType(source, R.id.approvalTime, "field 'mApprovalTime'", TextView.class);
    target.mApprovalSealName = Utils.findRequiredViewAsType(source, R.id.approvalSealName, "field 'mApprovalSealName'", TextView.class);
    target.mApprovalStatus = Utils.findRequiredViewAsType(source, R.id.approvalStatus, "field 'mApprovalStatus'", ImageView.class);
    target.mExamineApprovalBatch = Utils.findRequiredViewAsType(source, R.id.examineApprovalBatch, "field 'mExamineApprovalBatch'", TextView.class);
    target.mApprovalSeal = Utils.findRequiredViewAsType(source, R.id.approvalSeal, "field 'mApprovalSeal'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ContractAbandonApprovalSealAdapter.ApprovalHolder target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContractName = null;
    target.mApprovalPersonName = null;
    target.mApprovalTime = null;
    target.mApprovalSealName = null;
    target.mApprovalStatus = null;
    target.mExamineApprovalBatch = null;
    target.mApprovalSeal = null;
  }
}
