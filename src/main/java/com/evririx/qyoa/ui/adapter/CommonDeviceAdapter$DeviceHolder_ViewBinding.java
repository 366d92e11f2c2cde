/*
 * Connects a device row holder to its name view and later releases it. The constructor looks the
 * view up by id as a required TextView, and unbind clears it and throws if called twice.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class CommonDeviceAdapter$DeviceHolder_ViewBinding implements Unbinder {
  private CommonDeviceAdapter.DeviceHolder target;

  public CommonDeviceAdapter$DeviceHolder_ViewBinding(CommonDeviceAdapter.DeviceHolder target,
      View source) {
    this.target = target;

    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'mDeviceName'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonDeviceAdapter.DeviceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceName = null;
  }
}
