/*
 * Finds the two setting rows of the personal settings fragment, stores them in its fields and
 * routes their clicks to its onClick method. unbind undoes all of this.
 */
package com.evririx.qyoa.ui.fragment.firm.clock;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ClockSettingMyFragment_ViewBinding implements Unbinder {
  private ClockSettingMyFragment target;

  /**
   * The row views are kept here, not read back from the fragment, so unbind can still detach their
   * listeners after it has nulled the fragment fields.
   */
  private View topSpeedClockView;

  private View commonClockDeviceView;

  @UiThread
  public ClockSettingMyFragment_ViewBinding(final ClockSettingMyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.topSpeedClock, "field 'mTopSpeedClock' and method 'onClick'");
    target.mTopSpeedClock = Utils.castView(view, R.id.topSpeedClock, "field 'mTopSpeedClock'", LinearLayout.class);
    topSpeedClockView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs on the
    // main thread, so a quick double tap starts the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonClockDevice, "field 'mCommonClockDevice' and method 'onClick'");
    target.mCommonClockDevice = Utils.castView(view, R.id.commonClockDevice, "field 'mCommonClockDevice'", LinearLayout.class);
    commonClockDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockSettingMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopSpeedClock = null;
    target.mCommonClockDevice = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous click
    // handlers.
    topSpeedClockView.setOnClickListener(null);
    topSpeedClockView = null;
    commonClockDeviceView.setOnClickListener(null);
    commonClockDeviceView = null;
  }
}
