/*
 * Finds the department list and the up-one-level text view inside a root view and stores them in
 * the activity's fields. Clicks on the up-one-level view are routed to the activity's onClick.
 * unbind later clears those fields and detaches that click listener.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectDeptActivity_ViewBinding implements Unbinder {
  private SelectDeptActivity target;

  /**
   * Keeps the clicked view so unbind can detach its listener after the target fields are cleared.
   */
  private View view7f090572;

  @UiThread
  public SelectDeptActivity_ViewBinding(SelectDeptActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDeptActivity_ViewBinding(final SelectDeptActivity target, View source) {
    this.target = target;

    View view;
    target.mDepartRecycler = Utils.findRequiredViewAsType(source, R.id.selectDepartRecycler, "field 'mDepartRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upOneLevel, "field 'mUpOneLevel' and method 'onClick'");
    target.mUpOneLevel = Utils.castView(view, R.id.upOneLevel, "field 'mUpOneLevel'", TextView.class);
    view7f090572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectDeptActivity target = this.target;
    // A second unbind call throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDepartRecycler = null;
    target.mUpOneLevel = null;

    view7f090572.setOnClickListener(null);
    view7f090572 = null;
  }
}
