/*
 * Butter Knife binder for FirmInternalSignFragment: the constructor looks up the tab layout, the
 * guide anchor view and the view pager in the inflated source view and writes them into the
 * fragment's fields, and unbind nulls those same fields.
 */
package com.evririx.qyoa.ui.fragment.firm.sign;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;

public class FirmInternalSignFragment_ViewBinding implements Unbinder {
  private FirmInternalSignFragment target;

  @UiThread
  public FirmInternalSignFragment_ViewBinding(FirmInternalSignFragment target, View source) {
    this.target = target;

    // The required lookups fail immediately if an id is missing from the layout, instead of
    // leaving a null field behind.
    target.mContractTab = Utils.findRequiredViewAsType(source, R.id.contractTab, "field 'mContractTab'", TabLayout.class);
    target.mNewbieSign = Utils.findRequiredView(source, R.id.newbie_sign, "field 'mNewbieSign'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirmInternalSignFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContractTab = null;
    target.mNewbieSign = null;
    target.mViewPager = null;
  }
}
