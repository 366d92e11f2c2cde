/*
 * Connects the five TextView fields of an ApplyRecordAdapter.RecordHolder to views in one row by
 * resource id, and later nulls them. unbind is allowed once per binding.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ApplyRecordAdapter$RecordHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the binding as released.
   */
  private ApplyRecordAdapter.RecordHolder target;

  public ApplyRecordAdapter$RecordHolder_ViewBinding(ApplyRecordAdapter.RecordHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not a TextView.
    target.mRecordName = Utils.findRequiredViewAsType(source, R.id.recordName, "field 'mRecordName'", TextView.class);
    target.mRecordStatus = Utils.findRequiredViewAsType(source, R.id.recordStatus, "field 'mRecordStatus'", TextView.class);
    target.mDisTime = Utils.findRequiredViewAsType(source, R.id.disTime, "field 'mDisTime'", TextView.class);
    target.mApplyReason = Utils.findRequiredViewAsType(source, R.id.applyReason, "field 'mApplyReason'", TextView.class);
    target.mSponsorTime = Utils.findRequiredViewAsType(source, R.id.sponsorTime, "field 'mSponsorTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyRecordAdapter.RecordHolder target = this.target;
    // A second unbind throws here, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordName = null;
    target.mRecordStatus = null;
    target.mDisTime = null;
    target.mApplyReason = null;
    target.mSponsorTime = null;
  }
}
