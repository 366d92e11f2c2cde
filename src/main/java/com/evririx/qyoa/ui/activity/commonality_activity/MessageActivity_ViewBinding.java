/*
 * Fills MessageActivity's tab layout and pager fields from a source view and nulls them in unbind,
 * which may run only once.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;

/**
 * Binds the tab layout and pager by id; both are required and fail when binding if missing or of
 * another type.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * The default source is the activity window's decor view, so both ids are searched across the
   * whole screen.
   */
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails on the check above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
