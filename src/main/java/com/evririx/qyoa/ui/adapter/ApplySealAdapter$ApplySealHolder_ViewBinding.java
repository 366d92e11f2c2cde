/*
 * Connects the eight view fields of an ApplySealAdapter.ApplySealHolder to views in one row by
 * resource id: seven TextViews and one LinearLayout. unbind nulls them all and the holder
 * reference, and can run once per binding.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ApplySealAdapter$ApplySealHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is nulled by unbind to mark the binding released.
   */
  private ApplySealAdapter.ApplySealHolder target;

  public ApplySealAdapter$ApplySealHolder_ViewBinding(ApplySealAdapter.ApplySealHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has the wrong class.
    target.mApplyTime = Utils.findRequiredViewAsType(source, R.id.applyTime, "field 'mApplyTime'", TextView.class);
    target.mApplyStatus = Utils.findRequiredViewAsType(source, R.id.applyStatus, "field 'mApplyStatus'", TextView.class);
    target.mPersonName = Utils.findRequiredViewAsType(source, R.id.personName, "field 'mPersonName'", TextView.class);
    target.mSealName = Utils.findRequiredViewAsType(source, R.id.sealName, "field 'mSealName'", TextView.class);
    // The holder field is named applyRemark, without the m prefix, and is set under that exact
    // name.
    target.applyRemark = Utils.findRequiredViewAsType(source, R.id.applyRemark, "field 'applyRemark'", TextView.class);
    target.mRefuseApply = Utils.findRequiredViewAsType(source, R.id.refuseApply, "field 'mRefuseApply'", TextView.class);
    target.mAgreeApply = Utils.findRequiredViewAsType(source, R.id.agreeApply, "field 'mAgreeApply'", TextView.class);
    // The button bar is looked up as a LinearLayout.
    target.mApplyOperation = Utils.findRequiredViewAsType(source, R.id.applyOperation, "field 'mApplyOperation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApplySealAdapter.ApplySealHolder target = this.target;
    // Checking before clearing makes a repeated unbind fail instead of nulling a released holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mApplyTime = null;
    target.mApplyStatus = null;
    target.mPersonName = null;
    target.mSealName = null;
    target.applyRemark = null;
    target.mRefuseApply = null;
    target.mAgreeApply = null;
    target.mApplyOperation = null;
  }
}
