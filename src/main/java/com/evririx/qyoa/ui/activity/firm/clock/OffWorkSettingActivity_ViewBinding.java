/*
 * Binds OffWorkSettingActivity's three TextView fields to the views with ids offWorkStarTime,
 * offWorkEndTime and submit. Each view gets a DebouncingOnClickListener that forwards the click to
 * target.onClick. The raw View references are kept in the view7f… fields so unbind can detach
 * those listeners. unbind nulls the activity fields, removes each listener and clears the
 * references. A second call to unbind throws.
 */
package com.evririx.qyoa.ui.activity.firm.clock;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class OffWorkSettingActivity_ViewBinding implements Unbinder {
  private OffWorkSettingActivity target;

  /**
   * Held only so unbind can remove this view's click listener once the target has been released.
   */
  private View view7f090292;

  private View view7f090291;

  private View view7f0905de;

  public OffWorkSettingActivity_ViewBinding(OffWorkSettingActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OffWorkSettingActivity_ViewBinding(final OffWorkSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the message names the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.offWorkStarTime, "field 'mOffWorkStarTime' and method 'onClick'");
    target.mOffWorkStarTime = Utils.castView(view, R.id.offWorkStarTime, "field 'mOffWorkStarTime'", TextView.class);
    view7f090292 = view;
    // The debouncing wrapper ignores rapid repeat taps before the click reaches onClick, so one
    // tap on submit starts one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offWorkEndTime, "field 'mOffWorkEndTime' and method 'onClick'");
    target.mOffWorkEndTime = Utils.castView(view, R.id.offWorkEndTime, "field 'mOffWorkEndTime'", TextView.class);
    view7f090291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit view is both stored in mSubmit and routed to the same onClick as the two time
    // fields.
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    view7f0905de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OffWorkSettingActivity target = this.target;
    // Stops a repeated unbind, which would otherwise call setOnClickListener on the already-nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOffWorkStarTime = null;
    target.mOffWorkEndTime = null;
    target.mSubmit = null;

    // Detaching the listeners releases the anonymous listeners' references to the activity that
    // the views would otherwise keep.
    view7f090292.setOnClickListener(null);
    view7f090292 = null;
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
    view7f0905de.setOnClickListener(null);
    view7f0905de = null;
  }
}
