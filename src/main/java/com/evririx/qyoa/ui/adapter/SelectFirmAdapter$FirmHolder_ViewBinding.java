/*
 * Attaches the holder's firm-name text view by a required id lookup and clears it on unbind, which
 * can run only once before it throws IllegalStateException.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectFirmAdapter$FirmHolder_ViewBinding implements Unbinder {
  private SelectFirmAdapter.FirmHolder target;

  public SelectFirmAdapter$FirmHolder_ViewBinding(SelectFirmAdapter.FirmHolder target, View source) {
    this.target = target;

    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'mDeviceName'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectFirmAdapter.FirmHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceName = null;
  }
}
