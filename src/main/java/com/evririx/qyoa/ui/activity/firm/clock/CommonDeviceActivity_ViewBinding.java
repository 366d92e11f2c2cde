/*
 * Binds CommonDeviceActivity's RecyclerView field to the view with id deviceRecycler inside the
 * given root view, and unbind sets that field back to null.
 */
package com.evririx.qyoa.ui.activity.firm.clock;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class CommonDeviceActivity_ViewBinding implements Unbinder {
  private CommonDeviceActivity target;

  public CommonDeviceActivity_ViewBinding(CommonDeviceActivity target) {
    // When no root is given, the activity window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public CommonDeviceActivity_ViewBinding(CommonDeviceActivity target, View source) {
    this.target = target;

    target.mDeviceRecycler = Utils.findRequiredViewAsType(source, R.id.deviceRecycler, "field 'mDeviceRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonDeviceActivity target = this.target;
    // Each binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceRecycler = null;
  }
}
