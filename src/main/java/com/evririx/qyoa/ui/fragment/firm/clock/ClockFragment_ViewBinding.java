/*
 * Fills nine view fields of ClockFragment from the given root view and clears them again in
 * unbind; no click handlers are attached.
 */
package com.evririx.qyoa.ui.fragment.firm.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ClockFragment_ViewBinding implements Unbinder {
  private ClockFragment target;

  /**
   * Every lookup is required, so a layout missing any of these ids makes binding throw.
   */
  public ClockFragment_ViewBinding(ClockFragment target, View source) {
    this.target = target;

    target.mClockRecycler = Utils.findRequiredViewAsType(source, R.id.clockRecycler, "field 'mClockRecycler'", RecyclerView.class);
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'mUserHead'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mCurrentTime = Utils.findRequiredViewAsType(source, R.id.currentTime, "field 'mCurrentTime'", TextView.class);
    target.mClockDepart = Utils.findRequiredViewAsType(source, R.id.clockDepart, "field 'mClockDepart'", TextView.class);
    target.mClockRule = Utils.findRequiredViewAsType(source, R.id.clockRule, "field 'mClockRule'", TextView.class);
    target.deleteClock = Utils.findRequiredViewAsType(source, R.id.deleteClock, "field 'deleteClock'", TextView.class);
    target.mGoBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mGoBack'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ClockFragment target = this.target;
    // Guards against a second unbind, after which target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object lives on.
    target.mClockRecycler = null;
    target.mUserHead = null;
    target.mUserName = null;
    target.mCurrentTime = null;
    target.mClockDepart = null;
    target.mClockRule = null;
    target.deleteClock = null;
    target.mGoBack = null;
    target.mTitle = null;
  }
}
