/*
 * Fills ClockHomeFragment's view fields from the given root view and routes clicks on six of them
 * (company name, clock-in, contract, work notice, real-name link and clear-saved-date) to the
 * fragment's single onClick. Each clickable view is remembered in its own field so unbind can
 * remove its listener; unbind then nulls every bound field. Three layout fields are bound as plain
 * View with no cast, the rest are cast to their declared widget types.
 */
package com.evririx.qyoa.ui.fragment.firm.clock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;

public class ClockHomeFragment_ViewBinding implements Unbinder {
  private ClockHomeFragment target;

  /**
   * One field per clickable view, kept only for unbind.
   */
  private View view2131296870;
  private View view2131296548;
  private View view2131297586;
  private View view2131297808;
  private View view2131296953;
  private View view2131296540;

  /**
   * All lookups are required, so any id missing from the layout makes binding throw instead of
   * leaving a null field.
   */
  public ClockHomeFragment_ViewBinding(final ClockHomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.firmName, "field 'mFirmName' and method 'onClick'");
    target.mFirmName = Utils.castView(view, R.id.firmName, "field 'mFirmName'", TextView.class);
    view2131296870 = view;
    // The debouncing listener drops a click that follows too closely on the previous one; every
    // clickable view here shares target.onClick, which tells them apart by view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound with findRequiredView and no cast, so the field stays a plain View.
    target.mLayoutFirmName = Utils.findRequiredView(source, R.id.layout_firmName, "field 'mLayoutFirmName'");
    view = Utils.findRequiredView(source, R.id.clockIn, "field 'mClockIn' and method 'onClick'");
    target.mClockIn = Utils.castView(view, R.id.clockIn, "field 'mClockIn'", LinearLayout.class);
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sponsorContract, "field 'mSponsorContract' and method 'onClick'");
    target.mSponsorContract = Utils.castView(view, R.id.sponsorContract, "field 'mSponsorContract'", LinearLayout.class);
    view2131297586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutWorkNotice = Utils.findRequiredView(source, R.id.layout_workNotice, "field 'mLayoutWorkNotice'");
    view = Utils.findRequiredView(source, R.id.workNotice, "field 'mWorkNotice' and method 'onClick'");
    target.mWorkNotice = Utils.castView(view, R.id.workNotice, "field 'mWorkNotice'", LinearLayout.class);
    view2131297808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutCommonUse = Utils.findRequiredView(source, R.id.layout_common_use, "field 'mLayoutCommonUse'");
    target.mCommonUseRecycler = Utils.findRequiredViewAsType(source, R.id.commonUseRecycler, "field 'mCommonUseRecycler'", RecyclerView.class);
    target.mWaitDisRecycler = Utils.findRequiredViewAsType(source, R.id.waitDisRecycler, "field 'mWaitDisRecycler'", RecyclerView.class);
    // The refresh layout and banner come from the SmartRefreshLayout and ConvenientBanner
    // libraries.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNotRealName = Utils.findRequiredViewAsType(source, R.id.not_real_name, "field 'mNotRealName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.go_real_name, "field 'mGoRealName' and method 'onClick'");
    target.mGoRealName = Utils.castView(view, R.id.go_real_name, "field 'mGoRealName'", TextView.class);
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNotReal = Utils.findRequiredViewAsType(source, R.id.not_real, "field 'mNotReal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clearSaveDate, "field 'mClearSaveDate' and method 'onClick'");
    target.mClearSaveDate = Utils.castView(view, R.id.clearSaveDate, "field 'mClearSaveDate'", TextView.class);
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUnreadMessageNum = Utils.findRequiredViewAsType(source, R.id.unreadMessageNum, "field 'mUnreadMessageNum'", TextView.class);
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.homeBanner, "field 'mHomeBanner'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    ClockHomeFragment target = this.target;
    // A repeated unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirmName = null;
    target.mLayoutFirmName = null;
    target.mClockIn = null;
    target.mSponsorContract = null;
    target.mLayoutWorkNotice = null;
    target.mWorkNotice = null;
    target.mLayoutCommonUse = null;
    target.mCommonUseRecycler = null;
    target.mWaitDisRecycler = null;
    target.mRefreshLayout = null;
    target.mNotRealName = null;
    target.mGoRealName = null;
    target.mNotReal = null;
    target.mClearSaveDate = null;
    target.mUnreadMessageNum = null;
    target.mHomeBanner = null;

    // Clearing each listener drops the reference that leads back to the fragment through target.
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131297586.setOnClickListener(null);
    view2131297586 = null;
    view2131297808.setOnClickListener(null);
    view2131297808 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
  }
}
