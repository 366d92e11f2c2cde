/*
 * Connects DeviceListDialog to its list and to its cancel and submit buttons, all found in the
 * dialog's decor view. Both buttons get debounced listeners that call the same onClick(View),
 * which branches on the view id. The two buttons are kept here so unbind() can remove those
 * listeners. unbind() may run once; a second call throws IllegalStateException.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class DeviceListDialog_ViewBinding implements Unbinder {
  private DeviceListDialog target;

  private View view7f0900f1;

  private View view7f09055a;

  public DeviceListDialog_ViewBinding(DeviceListDialog target) {
    // Binding from the decor view needs the dialog's layout to be in place, because every lookup
    // here is required and throws if its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceListDialog_ViewBinding(final DeviceListDialog target, View source) {
    this.target = target;

    View view;
    target.mDeviceRecycler = Utils.findRequiredViewAsType(source, R.id.deviceRecycler, "field 'mDeviceRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    view7f0900f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    view7f09055a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a later unbind() fail at once instead of clearing the fields
    // twice.
    this.target = null;

    target.mDeviceRecycler = null;
    target.mCancel = null;
    target.mSubmit = null;

    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
    view7f09055a.setOnClickListener(null);
    view7f09055a = null;
  }
}
