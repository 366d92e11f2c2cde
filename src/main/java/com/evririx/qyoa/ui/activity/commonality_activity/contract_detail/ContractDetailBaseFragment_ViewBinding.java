/*
 * Binds the fragment's annotated view fields and its two click handlers to views in the inflated
 * layout, and undoes all of it in unbind. The constructor looks up each required id, casts it to
 * the field's type, and wires the report and download views to onHisReport and clickDownFile
 * through debounced listeners. unbind must run only once: it nulls the target's fields, detaches
 * both listeners, and throws if the bindings are already cleared.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;
import com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.view.sponsor_subject.SponsorSubjectView;
import com.evririx.qyoa.widget.viewpage.AutoHeightViewPager;

public class ContractDetailBaseFragment_ViewBinding implements Unbinder {
  private ContractDetailBaseFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners after the target's fields are
   * nulled.
   */
  private View mHisReportView;

  private View mDownFileView;

  public ContractDetailBaseFragment_ViewBinding(final ContractDetailBaseFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type fails here, and the
    // message quotes the field name.
    target.mFileRecycler = Utils.findRequiredViewAsType(source, R.id.fileRecycler, "field 'mFileRecycler'", RecyclerView.class);
    target.mContractTheme = Utils.findRequiredViewAsType(source, R.id.contractTheme, "field 'mContractTheme'", TextView.class);
    target.mContractStatus = Utils.findRequiredViewAsType(source, R.id.contractStatus, "field 'mContractStatus'", TextView.class);
    target.mLeftView = Utils.findRequiredViewAsType(source, R.id.leftView, "field 'mLeftView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hisReport, "field 'mHisReport' and method 'onHisReport'");
    target.mHisReport = Utils.castView(view, R.id.hisReport, "field 'mHisReport'", TextView.class);
    mHisReportView = view;
    // Debounced, so a quick double tap does not start two report downloads at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHisReport();
      }
    });
    target.mRightView = Utils.findRequiredViewAsType(source, R.id.rightView, "field 'mRightView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.downFile, "field 'mDownFile' and method 'clickDownFile'");
    target.mDownFile = Utils.castView(view, R.id.downFile, "field 'mDownFile'", TextView.class);
    mDownFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDownFile();
      }
    });
    target.mSponsorSubject = Utils.findRequiredViewAsType(source, R.id.sponsorSubjectView, "field 'mSponsorSubject'", SponsorSubjectView.class);
    target.mFlowTabLayout = Utils.findRequiredViewAsType(source, R.id.flowTabLayout, "field 'mFlowTabLayout'", TabLayout.class);
    target.mFlowViewPager = Utils.findRequiredViewAsType(source, R.id.flowViewPager, "field 'mFlowViewPager'", AutoHeightViewPager.class);
  }

  @Override
  public void unbind() {
    ContractDetailBaseFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFileRecycler = null;
    target.mContractTheme = null;
    target.mContractStatus = null;
    target.mLeftView = null;
    target.mHisReport = null;
    target.mRightView = null;
    target.mDownFile = null;
    target.mSponsorSubject = null;
    target.mFlowTabLayout = null;
    target.mFlowViewPager = null;

    mHisReportView.setOnClickListener(null);
    mHisReportView = null;
    mDownFileView.setOnClickListener(null);
    mDownFileView = null;
  }
}
