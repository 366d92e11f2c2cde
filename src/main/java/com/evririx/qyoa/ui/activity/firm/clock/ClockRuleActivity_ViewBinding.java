/*
 * Binds the avatar, name, attendance group label, rule list and empty-state text of
 * ClockRuleActivity by id, and releases them on unbind.
 */
package com.evririx.qyoa.ui.activity.firm.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ClockRuleActivity_ViewBinding implements Unbinder {
  private ClockRuleActivity target;

  @UiThread
  public ClockRuleActivity_ViewBinding(ClockRuleActivity target) {
    // Passing the decor view as the source lets the lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockRuleActivity_ViewBinding(ClockRuleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view; a missing id or a wrong class throws,
    // and the message names the field.
    target.mUserHead = Utils.findRequiredViewAsType(source, R.id.userHead, "field 'mUserHead'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mClockDepart = Utils.findRequiredViewAsType(source, R.id.clockDepart, "field 'mClockDepart'", TextView.class);
    target.mNotHaveClockRule = Utils.findRequiredViewAsType(source, R.id.notHaveClockRule, "field 'mNotHaveClockRule'", TextView.class);
    target.mRuleRecycler = Utils.findRequiredViewAsType(source, R.id.ruleRecycler, "field 'mRuleRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockRuleActivity target = this.target;
    // A second unbind is rejected here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHead = null;
    target.mUserName = null;
    target.mClockDepart = null;
    target.mNotHaveClockRule = null;
    // After this the activity's view fields hold null, so its code must not use them once it is
    // unbound.
    target.mRuleRecycler = null;
  }
}
