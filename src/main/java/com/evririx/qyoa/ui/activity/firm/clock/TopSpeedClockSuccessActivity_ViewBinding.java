/*
 * Wires TopSpeedClockSuccessActivity's two text fields and its iSee click through ButterKnife, and
 * unbind undoes that wiring.
 */
package com.evririx.qyoa.ui.activity.firm.clock;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class TopSpeedClockSuccessActivity_ViewBinding implements Unbinder {
  private TopSpeedClockSuccessActivity target;

  private View view7f0902d5;

  public TopSpeedClockSuccessActivity_ViewBinding(TopSpeedClockSuccessActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TopSpeedClockSuccessActivity_ViewBinding(final TopSpeedClockSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.mClockTypeText = Utils.findRequiredViewAsType(source, R.id.clockType, "field 'mClockTypeText'", TextView.class);
    target.mClockTimeText = Utils.findRequiredViewAsType(source, R.id.clockTime, "field 'mClockTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iSee, "method 'onClick'");
    view7f0902d5 = view;
    // Taps reach the activity's onClick through DebouncingOnClickListener, which ignores rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TopSpeedClockSuccessActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClockTypeText = null;
    target.mClockTimeText = null;

    // Clearing the listener also drops the listener's reference to the activity.
    view7f0902d5.setOnClickListener(null);
    view7f0902d5 = null;
  }
}
