/*
 * Connects the warning dialog's three text fields to views in its layout and clears them on
 * unbind. The one-argument constructor looks the views up in the dialog window's decor view, so
 * the dialog's content must already be set.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ApprovalAbandonSealWarnDialog_ViewBinding implements Unbinder {
  private ApprovalAbandonSealWarnDialog target;

  @UiThread
  public ApprovalAbandonSealWarnDialog_ViewBinding(ApprovalAbandonSealWarnDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalAbandonSealWarnDialog_ViewBinding(ApprovalAbandonSealWarnDialog target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.mIKnow = Utils.findRequiredViewAsType(source, R.id.IKnow, "field 'mIKnow'", TextView.class);
    target.mLookDetail = Utils.findRequiredViewAsType(source, R.id.lookDetail, "field 'mLookDetail'", TextView.class);
    target.mApprovalHint = Utils.findRequiredViewAsType(source, R.id.approvalHint, "field 'mApprovalHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalAbandonSealWarnDialog target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIKnow = null;
    target.mLookDetail = null;
    target.mApprovalHint = null;
  }
}
