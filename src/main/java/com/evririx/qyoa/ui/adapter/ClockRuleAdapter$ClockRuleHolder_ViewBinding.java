/*
 * Connects a clock-rule row holder to its title, status icon, clickable header, content panel and
 * nested rule list, and later releases them. The constructor looks up each view by id as a
 * required view of the given type, and unbind clears the fields and throws if it was already
 * called.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.MyListView;

public class ClockRuleAdapter$ClockRuleHolder_ViewBinding implements Unbinder {
  private ClockRuleAdapter.ClockRuleHolder target;

  public ClockRuleAdapter$ClockRuleHolder_ViewBinding(ClockRuleAdapter.ClockRuleHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes this throw with the field named in the
    // message.
    target.mRuleTile = Utils.findRequiredViewAsType(source, R.id.rule_tile, "field 'mRuleTile'", TextView.class);
    target.mRuleStatus = Utils.findRequiredViewAsType(source, R.id.ruleStatus, "field 'mRuleStatus'", ImageView.class);
    target.mRuleClick = Utils.findRequiredViewAsType(source, R.id.ruleClick, "field 'mRuleClick'", LinearLayout.class);
    target.mRuleContentLl = Utils.findRequiredViewAsType(source, R.id.ruleContentLl, "field 'mRuleContentLl'", LinearLayout.class);
    target.mClockRuleList = Utils.findRequiredViewAsType(source, R.id.clockRuleList, "field 'mClockRuleList'", MyListView.class);
  }

  @Override
  public void unbind() {
    ClockRuleAdapter.ClockRuleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRuleTile = null;
    target.mRuleStatus = null;
    target.mRuleClick = null;
    target.mRuleContentLl = null;
    target.mClockRuleList = null;
  }
}
