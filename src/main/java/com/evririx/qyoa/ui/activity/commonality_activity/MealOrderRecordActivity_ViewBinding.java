/*
 * Attaches the tab layout and view pager fields of MealOrderRecordActivity from a view tree,
 * failing with the quoted field name if either id is missing or mistyped. unbind nulls both fields
 * and the stored target, so a second call throws IllegalStateException.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;

public class MealOrderRecordActivity_ViewBinding implements Unbinder {
  private MealOrderRecordActivity target;

  public MealOrderRecordActivity_ViewBinding(MealOrderRecordActivity target) {
    // Uses the whole window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MealOrderRecordActivity_ViewBinding(MealOrderRecordActivity target, View source) {
    this.target = target;

    // Both lookups must succeed before createTab can use these fields in initData.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MealOrderRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
