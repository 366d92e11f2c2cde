/*
 * Binds GoWorkSettingActivity's three TextView fields to the views with ids goWorkStarTime,
 * goWorkEndTime and submit. Each of these views gets a DebouncingOnClickListener that forwards the
 * click to target.onClick. The raw View references are kept in the view7f… fields so unbind can
 * remove those listeners later. unbind nulls the activity fields, detaches each listener and then
 * clears the references. A second call to unbind throws.
 */
package com.evririx.qyoa.ui.activity.firm.clock;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class GoWorkSettingActivity_ViewBinding implements Unbinder {
  private GoWorkSettingActivity target;

  /**
   * Kept only so unbind can detach this view's click listener after the target reference is gone.
   */
  private View view7f090281;

  private View view7f090283;

  private View view7f0905de;

  public GoWorkSettingActivity_ViewBinding(GoWorkSettingActivity target) {
    // When no root is given, the activity window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public GoWorkSettingActivity_ViewBinding(final GoWorkSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names both the
    // field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.goWorkStarTime, "field 'mGoWorkStarTime' and method 'onClick'");
    target.mGoWorkStarTime = Utils.castView(view, R.id.goWorkStarTime, "field 'mGoWorkStarTime'", TextView.class);
    view7f090281 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap on submit does not
    // start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goWorkEndTime, "field 'mGoWorkEndTime' and method 'onClick'");
    target.mGoWorkEndTime = Utils.castView(view, R.id.goWorkEndTime, "field 'mGoWorkEndTime'", TextView.class);
    view7f090283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit view is both stored in mSubmit and wired to the same onClick as the two time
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
    GoWorkSettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoWorkStarTime = null;
    target.mGoWorkEndTime = null;
    target.mSubmit = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so the
    // views no longer hold it through them.
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
    view7f090283.setOnClickListener(null);
    view7f090283 = null;
    view7f0905de.setOnClickListener(null);
    view7f0905de = null;
  }
}
