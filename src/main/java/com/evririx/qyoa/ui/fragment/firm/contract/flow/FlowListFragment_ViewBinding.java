/*
 * Binds FlowListFragment's views through ButterKnife: the constructor finds the recycler and the
 * refresh layout in source by id and assigns them, throwing if either view is absent. unbind nulls
 * both fields and throws IllegalStateException if it is called a second time.
 */
package com.evririx.qyoa.ui.fragment.firm.contract.flow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;

public class FlowListFragment_ViewBinding implements Unbinder {
  private FlowListFragment target;

  public FlowListFragment_ViewBinding(FlowListFragment target, View source) {
    this.target = target;

    target.mProcessRecycler = Utils.findRequiredViewAsType(source, R.id.process_recycler, "field 'mProcessRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FlowListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProcessRecycler = null;
    target.mRefreshLayout = null;
  }
}
