/*
 * Connects ApplyFirmActivity's view fields to views looked up by id under a root view. Clicks on
 * back and rightClick are routed to the activity's onClick through debouncing listeners. unbind
 * reverses this by clearing the fields and listeners.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;

public class ApplyFirmActivity_ViewBinding implements Unbinder {
  private ApplyFirmActivity target;

  private View backView;

  private View rightClickView;

  public ApplyFirmActivity_ViewBinding(ApplyFirmActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyFirmActivity_ViewBinding(final ApplyFirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the message names both the field and the click
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", RelativeLayout.class);
    // The view is kept so unbind can later detach its click listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightClick, "field 'mRightClick' and method 'onClick'");
    target.mRightClick = Utils.castView(view, R.id.rightClick, "field 'mRightClick'", LinearLayout.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecordRecycler = Utils.findRequiredViewAsType(source, R.id.recordRecycler, "field 'mRecordRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApplyFirmActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRightClick = null;
    target.mRefreshLayout = null;
    target.mRecordRecycler = null;

    // Detaching the click listeners drops the references they hold to the activity.
    backView.setOnClickListener(null);
    backView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}
