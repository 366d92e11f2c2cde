/*
 * Binds ContractFlowFragment's views through ButterKnife. The constructor looks up each @BindView
 * id in source and assigns the view to the matching field, and unbind clears those fields. The
 * findRequiredView calls throw when an id is missing from the layout, so the layout must contain
 * all six views. unbind can run only once; a second call finds target null and throws
 * IllegalStateException.
 */
package com.evririx.qyoa.ui.fragment.firm.contract.flow;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;

public class ContractFlowFragment_ViewBinding implements Unbinder {
  private ContractFlowFragment target;

  public ContractFlowFragment_ViewBinding(ContractFlowFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.contractViewPager, "field 'mViewPager'", ViewPager.class);
    target.mMoreContractStatus = Utils.findRequiredViewAsType(source, R.id.moreContractStatus, "field 'mMoreContractStatus'", LinearLayout.class);
    target.mShowPopLocation = Utils.findRequiredView(source, R.id.showPopLocation, "field 'mShowPopLocation'");
    target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'mSearchRecycler'", RecyclerView.class);
    target.mSearchContract = Utils.findRequiredViewAsType(source, R.id.searchContract, "field 'mSearchContract'", EditText.class);
  }

  @Override
  public void unbind() {
    ContractFlowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used up, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mMoreContractStatus = null;
    target.mShowPopLocation = null;
    target.mSearchRecycler = null;
    target.mSearchContract = null;
  }
}
