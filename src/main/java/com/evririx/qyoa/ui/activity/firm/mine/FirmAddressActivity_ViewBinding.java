/*
 * Binds FirmAddressActivity's address recycler and add-address layout from the view tree. A click
 * on the add layout is routed to the activity's no-argument onClick. unbind nulls both fields and
 * removes the listener; a second call throws IllegalStateException.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FirmAddressActivity_ViewBinding implements Unbinder {
  private FirmAddressActivity target;

  private View addNewFirmView;

  public FirmAddressActivity_ViewBinding(FirmAddressActivity target) {
    // Searches from the decor view, so the layout must be inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  public FirmAddressActivity_ViewBinding(final FirmAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mAddressRecycler = Utils.findRequiredViewAsType(source, R.id.addressRecycler, "field 'mAddressRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addNewFirm, "field 'mAddNewFirm' and method 'onClick'");
    target.mAddNewFirm = Utils.castView(view, R.id.addNewFirm, "field 'mAddNewFirm'", LinearLayout.class);
    addNewFirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target handler takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FirmAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressRecycler = null;
    target.mAddNewFirm = null;

    // Detaching the listener releases its captured reference to the activity.
    addNewFirmView.setOnClickListener(null);
    addNewFirmView = null;
  }
}
