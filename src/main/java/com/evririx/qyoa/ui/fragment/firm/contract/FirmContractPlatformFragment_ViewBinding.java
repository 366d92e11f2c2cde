/*
 * Looks up FirmContractPlatformFragment's tab bar and view pager by id and assigns them to its
 * fields, failing if either is missing or of the wrong type. unbind nulls both fields and throws
 * if called a second time.
 */
package com.evririx.qyoa.ui.fragment.firm.contract;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;

public class FirmContractPlatformFragment_ViewBinding implements Unbinder {
  private FirmContractPlatformFragment target;

  @UiThread
  public FirmContractPlatformFragment_ViewBinding(FirmContractPlatformFragment target,
      View source) {
    this.target = target;

    target.mMySeal = Utils.findRequiredViewAsType(source, R.id.contractTab, "field 'mMySeal'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FirmContractPlatformFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail.
    this.target = null;

    target.mMySeal = null;
    target.mViewPager = null;
  }
}
