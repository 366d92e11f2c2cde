/*
 * ButterKnife view binding for FirmTissueActivity. The constructor looks up every required view by
 * id in the source view (the activity window's decor view by default), casts it and stores it in
 * the activity's fields. It also attaches debounced click listeners on goBack and searchMember
 * that forward to the activity's onClick. unbind clears those fields and removes both listeners.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;

public class FirmTissueActivity_ViewBinding implements Unbinder {
  private FirmTissueActivity target;

  /**
   * Both clicked views are kept here so unbind can detach their listeners.
   */
  private View view7f090298;

  private View view7f0904a4;

  public FirmTissueActivity_ViewBinding(FirmTissueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirmTissueActivity_ViewBinding(final FirmTissueActivity target, View source) {
    this.target = target;

    View view;
    target.mTissueRecycler = Utils.findRequiredViewAsType(source, R.id.tissueRecycler, "field 'mTissueRecycler'", RecyclerView.class);
    target.mMemberRecycler = Utils.findRequiredViewAsType(source, R.id.deptUserRecycler, "field 'mMemberRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mDeptNameRecycler = Utils.findRequiredViewAsType(source, R.id.deptNameRecycler, "field 'mDeptNameRecycler'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // This lookup serves both the mGoBack field and the click handler, so the view is fetched once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.goBack, "field 'mGoBack' and method 'onClick'");
    target.mGoBack = Utils.castView(view, R.id.goBack, "field 'mGoBack'", LinearLayout.class);
    view7f090298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchMember, "method 'onClick'");
    view7f0904a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirmTissueActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTissueRecycler = null;
    target.mMemberRecycler = null;
    target.mRefreshLayout = null;
    target.mDeptNameRecycler = null;
    target.mTitle = null;
    target.mGoBack = null;

    view7f090298.setOnClickListener(null);
    view7f090298 = null;
    view7f0904a4.setOnClickListener(null);
    view7f0904a4 = null;
  }
}
