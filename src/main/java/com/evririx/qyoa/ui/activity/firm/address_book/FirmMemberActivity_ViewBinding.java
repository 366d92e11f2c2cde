/*
 * Fills FirmMemberActivity's recycler and refresh layout fields from its layout views and sets
 * them to null again on unbind.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;

public class FirmMemberActivity_ViewBinding implements Unbinder {
  private FirmMemberActivity target;

  public FirmMemberActivity_ViewBinding(FirmMemberActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FirmMemberActivity_ViewBinding(FirmMemberActivity target, View source) {
    this.target = target;

    target.mMemberRecycler = Utils.findRequiredViewAsType(source, R.id.memberRecycler, "field 'mMemberRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FirmMemberActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberRecycler = null;
    target.mRefreshLayout = null;
  }
}
