/*
 * Connects FirmExternalLinkmanActivity to its layout by storing the recycler, refresh layout and
 * search row in the activity's fields. unbind clears them and may be called only once. No click
 * listeners are set here, because the activity registers its own.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;

public class FirmExternalLinkmanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live, and set to null by unbind.
   */
  private FirmExternalLinkmanActivity target;

  public FirmExternalLinkmanActivity_ViewBinding(FirmExternalLinkmanActivity target) {
    // Looks up the views in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FirmExternalLinkmanActivity_ViewBinding(FirmExternalLinkmanActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has the wrong type, and the quoted text
    // names the field in that error.
    target.mLinkmanRecycler = Utils.findRequiredViewAsType(source, R.id.linkmanRecycler, "field 'mLinkmanRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FirmExternalLinkmanActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkmanRecycler = null;
    target.mRefreshLayout = null;
    target.mSearch = null;
  }
}
