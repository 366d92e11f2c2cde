/*
 * Looks up six views in the fragment's inflated layout by resource id, checks each against its
 * declared type and stores it in the matching field of InternalFlowFragment, then clears those
 * fields on unbind. The constructor has to run before the fragment uses any of these fields, and a
 * second unbind is rejected because the first call nulls the held target.
 */
package com.evririx.qyoa.ui.fragment.firm.sign.flow;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;

public class InternalFlowFragment_ViewBinding implements Unbinder {
  private InternalFlowFragment target;

  public InternalFlowFragment_ViewBinding(InternalFlowFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mMoreContractStatus = Utils.findRequiredViewAsType(source, R.id.moreContractStatus, "field 'mMoreContractStatus'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mSearchFlow = Utils.findRequiredViewAsType(source, R.id.searchFlow, "field 'mSearchFlow'", EditText.class);
    target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'mSearchRecycler'", RecyclerView.class);
    target.mNotHaveData = Utils.findRequiredViewAsType(source, R.id.not_have_data, "field 'mNotHaveData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InternalFlowFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mMoreContractStatus = null;
    target.mViewPager = null;
    target.mSearchFlow = null;
    target.mSearchRecycler = null;
    target.mNotHaveData = null;
  }
}
