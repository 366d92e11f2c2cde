/*
 * Finds the deviceName text view by id in a DeviceHolder's item view, stores it in the holder, and
 * clears it on unbind. Calling unbind again throws, because the target is already null.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class DeviceListAdapter$DeviceHolder_ViewBinding implements Unbinder {
  private DeviceListAdapter.DeviceHolder target;

  public DeviceListAdapter$DeviceHolder_ViewBinding(DeviceListAdapter.DeviceHolder target,
      View source) {
    this.target = target;

    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'mDeviceName'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceListAdapter.DeviceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceName = null;
  }
}
