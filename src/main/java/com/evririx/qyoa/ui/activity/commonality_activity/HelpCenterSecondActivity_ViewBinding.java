/*
 * Looks up HelpCenterSecondActivity's back, title and list views by id and assigns them to its
 * fields. unbind sets those fields back to null and may run only once, throwing on a second call.
 * No click listeners are attached here, since the activity sets its own back handler.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class HelpCenterSecondActivity_ViewBinding implements Unbinder {
  private HelpCenterSecondActivity target;

  public HelpCenterSecondActivity_ViewBinding(HelpCenterSecondActivity target) {
    // With only the activity, its window's decor view is searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  public HelpCenterSecondActivity_ViewBinding(HelpCenterSecondActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mHelpCenterSecondRecycler = Utils.findRequiredViewAsType(source, R.id.helpCenterSecondRecycler, "field 'mHelpCenterSecondRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpCenterSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mHelpCenterSecondRecycler = null;
  }
}
