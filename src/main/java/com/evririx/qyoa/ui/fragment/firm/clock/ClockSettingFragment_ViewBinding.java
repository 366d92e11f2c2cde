/*
 * Binds the settings fragment's tab strip, pager, back button and title to their views under the
 * given root, and clears those fields again on unbind.
 */
package com.evririx.qyoa.ui.fragment.firm.clock;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;

public class ClockSettingFragment_ViewBinding implements Unbinder {
  private ClockSettingFragment target;

  @UiThread
  public ClockSettingFragment_ViewBinding(ClockSettingFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, so all four fields are
    // non-null once construction succeeds.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mGoBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mGoBack'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockSettingFragment target = this.target;
    // A second unbind throws instead of clearing twice. The target is dropped first, so this
    // binding no longer refers to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mGoBack = null;
    target.mTitle = null;
  }
}
