/*
 * Fills the three text fields of a WaitDisAbnormalAdapter.AbnormalHolder (status, time and
 * mDisAbnormal) from the row view, and unbind sets them back to null.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class WaitDisAbnormalAdapter$AbnormalHolder_ViewBinding implements Unbinder {
  private WaitDisAbnormalAdapter.AbnormalHolder target;

  /**
   * A lookup throws if its id is absent or the view is not a TextView. unbind throws if called
   * twice, since the first call clears target.
   */
  public WaitDisAbnormalAdapter$AbnormalHolder_ViewBinding(WaitDisAbnormalAdapter.AbnormalHolder target,
      View source) {
    this.target = target;

    target.mClockStatus = Utils.findRequiredViewAsType(source, R.id.clockStatus, "field 'mClockStatus'", TextView.class);
    target.mClockTime = Utils.findRequiredViewAsType(source, R.id.clockTime, "field 'mClockTime'", TextView.class);
    target.mDisAbnormal = Utils.findRequiredViewAsType(source, R.id.disAbnormal, "field 'mDisAbnormal'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitDisAbnormalAdapter.AbnormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClockStatus = null;
    target.mClockTime = null;
    target.mDisAbnormal = null;
  }
}
