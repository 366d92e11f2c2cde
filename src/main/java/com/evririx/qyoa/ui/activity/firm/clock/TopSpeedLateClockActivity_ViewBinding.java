/*
 * Binds TopSpeedLateClockActivity's goWorkTime, cancel and beLateClock text views through
 * ButterKnife. Clicks on cancel and beLateClock go to the activity's onClick(View), and unbind
 * reverses all of this.
 */
package com.evririx.qyoa.ui.activity.firm.clock;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class TopSpeedLateClockActivity_ViewBinding implements Unbinder {
  private TopSpeedLateClockActivity target;

  private View view7f0900f1;

  private View view7f0900d2;

  public TopSpeedLateClockActivity_ViewBinding(TopSpeedLateClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopSpeedLateClockActivity_ViewBinding(final TopSpeedLateClockActivity target,
      View source) {
    this.target = target;

    View view;
    target.mGoWorkTime = Utils.findRequiredViewAsType(source, R.id.goWorkTime, "field 'mGoWorkTime'", TextView.class);
    // The cancel view is both a field and a click target. It is looked up once, cast to TextView,
    // and also kept in view7f0900f1 for unbind.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    view7f0900f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onClick can tell the two buttons apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.beLateClock, "field 'mBeLateClock' and method 'onClick'");
    target.mBeLateClock = Utils.castView(view, R.id.beLateClock, "field 'mBeLateClock'", TextView.class);
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopSpeedLateClockActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoWorkTime = null;
    target.mCancel = null;
    target.mBeLateClock = null;

    // The listeners are removed from the stored views, since the activity's own fields are already
    // set to null above.
    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
  }
}
