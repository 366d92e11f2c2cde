/*
 * Finds the signature screen's tab row, pager and tab container in the window's decor view, or in
 * a given root, and assigns them to the activity's fields. unbind clears those fields and throws
 * IllegalStateException if called a second time.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;

public class MySealActivity_ViewBinding implements Unbinder {
  private MySealActivity target;

  public MySealActivity_ViewBinding(MySealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySealActivity_ViewBinding(MySealActivity target, View source) {
    this.target = target;

    target.mMySeal = Utils.findRequiredViewAsType(source, R.id.mySeal, "field 'mMySeal'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTagTab = Utils.findRequiredViewAsType(source, R.id.tagTab, "field 'mTagTab'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MySealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only field references are cleared here; this screen binds no click listeners that would need
    // detaching.
    target.mMySeal = null;
    target.mViewPager = null;
    target.mTagTab = null;
  }
}
