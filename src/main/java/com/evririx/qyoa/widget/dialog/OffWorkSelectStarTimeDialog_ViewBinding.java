/*
 * Binds the start-time dialog's four option labels and cancel row to its fields and routes a click
 * on each of them to the dialog's single onClick(View). It also keeps each clicked view so unbind
 * can detach the listeners and clear the fields. unbind may be called only once.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

/**
 * Holds the dialog until unbind; a null target means the bindings have been cleared.
 */
public class OffWorkSelectStarTimeDialog_ViewBinding implements Unbinder {
  private OffWorkSelectStarTimeDialog target;

  /**
   * Each clickable view is kept here only so unbind can remove its click listener.
   */
  private View offWorkTimeOneView;

  private View offWorkTimeTwoView;

  private View offWorkTimeThreeView;

  private View offWorkTimeFourView;

  private View cancelView;

  /**
   * Looks up views in the dialog window's decor view, so the dialog's content must already be set.
   */
  @UiThread
  public OffWorkSelectStarTimeDialog_ViewBinding(OffWorkSelectStarTimeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view is required: a missing id or a view that is not a TextView throws, with a message
   * naming the field.
   */
  @UiThread
  public OffWorkSelectStarTimeDialog_ViewBinding(final OffWorkSelectStarTimeDialog target,
      View source) {
    this.target = target;

    View view;
    // Each of the five views is found once, cast into its field, stored for unbind, and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.offWorkTimeOne, "field 'mOffWorkTimeOne' and method 'onClick'");
    target.mOffWorkTimeOne = Utils.castView(view, R.id.offWorkTimeOne, "field 'mOffWorkTimeOne'", TextView.class);
    offWorkTimeOneView = view;
    // The listener passes the clicked view along, so onClick can tell the options apart by id;
    // debouncing collapses a rapid double tap into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offWorkTimeTwo, "field 'mOffWorkTimeTwo' and method 'onClick'");
    target.mOffWorkTimeTwo = Utils.castView(view, R.id.offWorkTimeTwo, "field 'mOffWorkTimeTwo'", TextView.class);
    offWorkTimeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offWorkTimeThree, "field 'mOffWorkTimeThree' and method 'onClick'");
    target.mOffWorkTimeThree = Utils.castView(view, R.id.offWorkTimeThree, "field 'mOffWorkTimeThree'", TextView.class);
    offWorkTimeThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offWorkTimeFour, "field 'mOffWorkTimeFour' and method 'onClick'");
    target.mOffWorkTimeFour = Utils.castView(view, R.id.offWorkTimeFour, "field 'mOffWorkTimeFour'", TextView.class);
    offWorkTimeFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel row goes through the same onClick, where its id only dismisses the dialog.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields and then the listeners, in the same order they were set.
   */
  @Override
  @CallSuper
  public void unbind() {
    OffWorkSelectStarTimeDialog target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the dialog no longer holds its views after unbinding.
    target.mOffWorkTimeOne = null;
    target.mOffWorkTimeTwo = null;
    target.mOffWorkTimeThree = null;
    target.mOffWorkTimeFour = null;
    target.mCancel = null;

    // Removing each listener stops the views from keeping the dialog reachable.
    offWorkTimeOneView.setOnClickListener(null);
    offWorkTimeOneView = null;
    offWorkTimeTwoView.setOnClickListener(null);
    offWorkTimeTwoView = null;
    offWorkTimeThreeView.setOnClickListener(null);
    offWorkTimeThreeView = null;
    offWorkTimeFourView.setOnClickListener(null);
    offWorkTimeFourView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
