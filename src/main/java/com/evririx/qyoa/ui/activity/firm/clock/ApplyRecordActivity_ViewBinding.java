/*
 * Binds the record list and its refresh layout of ApplyRecordActivity to their views by id, and
 * clears both fields again on unbind.
 */
package com.evririx.qyoa.ui.activity.firm.clock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;

public class ApplyRecordActivity_ViewBinding implements Unbinder {
  private ApplyRecordActivity target;

  @UiThread
  public ApplyRecordActivity_ViewBinding(ApplyRecordActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRecordActivity_ViewBinding(ApplyRecordActivity target, View source) {
    this.target = target;

    // Each lookup must find the id and match the class, or the library throws; the quoted field
    // name appears in that error.
    target.mRecordRecycler = Utils.findRequiredViewAsType(source, R.id.recordRecycler, "field 'mRecordRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRecordActivity target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordRecycler = null;
    target.mRefreshLayout = null;
  }
}
