/*
 * Wires AddFirmAddressActivity's annotated fields to views found under a root view, and routes
 * clicks on the city selector and the add button to the activity's onClick. Each lookup throws if
 * the id is absent or the view has the wrong type, and the message names the field. unbind
 * reverses every assignment and listener.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class AddFirmAddressActivity_ViewBinding implements Unbinder {
  private AddFirmAddressActivity target;

  private View view7f0904d7;

  private View view7f090080;

  @UiThread
  public AddFirmAddressActivity_ViewBinding(AddFirmAddressActivity target) {
    // The one-argument form searches from the activity window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFirmAddressActivity_ViewBinding(final AddFirmAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_city, "field 'mSelectCity' and method 'onClick'");
    target.mSelectCity = Utils.castView(view, R.id.select_city, "field 'mSelectCity'", TextView.class);
    // The view is kept here so unbind can still detach its listener after the target fields are
    // nulled.
    view7f0904d7 = view;
    // The debouncing listener drops taps that follow an earlier one too quickly, then forwards the
    // view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdDetailAddress = Utils.findRequiredViewAsType(source, R.id.ed_detail_address, "field 'mEdDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_new_address, "field 'mAddNewAddress' and method 'onClick'");
    target.mAddNewAddress = Utils.castView(view, R.id.add_new_address, "field 'mAddNewAddress'", TextView.class);
    view7f090080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFirmAddressActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectCity = null;
    target.mEdDetailAddress = null;
    target.mAddNewAddress = null;

    view7f0904d7.setOnClickListener(null);
    view7f0904d7 = null;
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
  }
}
