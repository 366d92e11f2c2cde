/*
 * Binds the fragment's three view fields to the views with ids process_recycler, refreshLayout and
 * not_have_data, and clears those fields again on unbind.
 */
package com.evririx.qyoa.ui.fragment.firm.sign.flow;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;

public class FlowListFragment_ViewBinding implements Unbinder {
  private FlowListFragment target;

  public FlowListFragment_ViewBinding(FlowListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, and the message names the
    // field.
    target.mProcessRecycler = Utils.findRequiredViewAsType(source, R.id.process_recycler, "field 'mProcessRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNotHaveData = Utils.findRequiredViewAsType(source, R.id.not_have_data, "field 'mNotHaveData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws; the fields are nulled so the fragment
    // no longer holds the views.
    FlowListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProcessRecycler = null;
    target.mRefreshLayout = null;
    target.mNotHaveData = null;
  }
}
