/*
 * Binds three views by id and casts each to its class. None has a click listener, so unbind only
 * clears the fields and throws if it is called a second time.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;

/**
 * Binds the search field, refresh layout and seal list of FirmSearchSealActivity.
 */
public class FirmSearchSealActivity_ViewBinding implements Unbinder {
  private FirmSearchSealActivity target;

  public FirmSearchSealActivity_ViewBinding(FirmSearchSealActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set; a
    // missing or mistyped view throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public FirmSearchSealActivity_ViewBinding(FirmSearchSealActivity target, View source) {
    this.target = target;

    target.mEdSealName = Utils.findRequiredViewAsType(source, R.id.edSealName, "field 'mEdSealName'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSealRecycler = Utils.findRequiredViewAsType(source, R.id.sealRecycler, "field 'mSealRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FirmSearchSealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.mEdSealName = null;
    target.mRefreshLayout = null;
    target.mSealRecycler = null;
  }
}
