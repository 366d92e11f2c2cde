/*
 * Connects the nine view fields of an ApplyFirmAdapter.ApplyFirmHolder to views inside one row,
 * and later releases them. The constructor looks up each view by resource id under the given
 * source view and stores it on the holder. unbind then nulls the same fields and drops the holder,
 * so it can succeed only once per binding.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ApplyFirmAdapter$ApplyFirmHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, and that null is how a second unbind
   * is detected.
   */
  private ApplyFirmAdapter.ApplyFirmHolder target;

  public ApplyFirmAdapter$ApplyFirmHolder_ViewBinding(ApplyFirmAdapter.ApplyFirmHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist and to be of the stated class, otherwise ButterKnife
    // throws with the quoted field description in the message.
    target.mApplyTime = Utils.findRequiredViewAsType(source, R.id.applyTime, "field 'mApplyTime'", TextView.class);
    target.mApplyStatus = Utils.findRequiredViewAsType(source, R.id.applyStatus, "field 'mApplyStatus'", TextView.class);
    target.mApplyName = Utils.findRequiredViewAsType(source, R.id.applyName, "field 'mApplyName'", TextView.class);
    target.mApplyWorkType = Utils.findRequiredViewAsType(source, R.id.applyWorkType, "field 'mApplyWorkType'", TextView.class);
    target.mApplyPhone = Utils.findRequiredViewAsType(source, R.id.applyPhone, "field 'mApplyPhone'", TextView.class);
    target.mApplyRemark = Utils.findRequiredViewAsType(source, R.id.applyRemark, "field 'mApplyRemark'", TextView.class);
    target.mRefuseApply = Utils.findRequiredViewAsType(source, R.id.refuseApply, "field 'mRefuseApply'", TextView.class);
    target.mAgreeApply = Utils.findRequiredViewAsType(source, R.id.agreeApply, "field 'mAgreeApply'", TextView.class);
    // This is the only lookup typed as LinearLayout; the other eight are TextViews.
    target.mApplyOperation = Utils.findRequiredViewAsType(source, R.id.applyOperation, "field 'mApplyOperation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApplyFirmAdapter.ApplyFirmHolder target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind fails here instead of
    // touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mApplyTime = null;
    target.mApplyStatus = null;
    target.mApplyName = null;
    target.mApplyWorkType = null;
    target.mApplyPhone = null;
    target.mApplyRemark = null;
    target.mRefuseApply = null;
    target.mAgreeApply = null;
    target.mApplyOperation = null;
  }
}
