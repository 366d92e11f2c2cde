/*
 * Binds the fragment's views by id into its package-private fields and routes clicks on the start
 * button and the status toggle to onClick. unbind clears all these fields and detaches both click
 * listeners.
 */
package com.evririx.qyoa.ui.fragment.domestic;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;

public class DomesticContractFlowFragment_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, so the instance can be unbound only once.
   */
  private DomesticContractFlowFragment target;

  /**
   * The two clicked views are kept so unbind can remove their listeners.
   */
  private View sponsorContractClickView;

  private View moreContractStatusClickView;

  public DomesticContractFlowFragment_ViewBinding(final DomesticContractFlowFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.sponsorContract, "field 'mSponsorContract' and method 'onClick'");
    target.mSponsorContract = Utils.castView(view, R.id.sponsorContract, "field 'mSponsorContract'", TextView.class);
    sponsorContractClickView = view;
    // DebouncingOnClickListener drops a second click that comes before the first has been reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutTabs = Utils.findRequiredView(source, R.id.layout_tabs, "field 'mLayoutTabs'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.moreContractStatus, "field 'mMoreContractStatus' and method 'onClick'");
    target.mMoreContractStatus = Utils.castView(view, R.id.moreContractStatus, "field 'mMoreContractStatus'", LinearLayout.class);
    moreContractStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'mSearchRecycler'", RecyclerView.class);
    target.mSearchContract = Utils.findRequiredViewAsType(source, R.id.searchContract, "field 'mSearchContract'", EditText.class);
  }

  @Override
  public void unbind() {
    DomesticContractFlowFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSponsorContract = null;
    target.mLayoutTabs = null;
    target.mTabLayout = null;
    target.mMoreContractStatus = null;
    target.mViewPager = null;
    target.mSearchRecycler = null;
    target.mSearchContract = null;

    // Removing the listeners drops their references to the fragment held through the views.
    sponsorContractClickView.setOnClickListener(null);
    sponsorContractClickView = null;
    moreContractStatusClickView.setOnClickListener(null);
    moreContractStatusClickView = null;
  }
}
