/*
 * Attaches AddressMoreOperationDialog to its layout. Each of the three TextViews is found once,
 * stored in the dialog's field and given a debouncing click listener that calls the dialog's
 * onClick. unbind clears the dialog fields and removes the listeners, and it can run only once per
 * binding.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class AddressMoreOperationDialog_ViewBinding implements Unbinder {
  private AddressMoreOperationDialog target;

  private View view2131296622;

  private View view2131296666;

  private View view2131296497;

  public AddressMoreOperationDialog_ViewBinding(AddressMoreOperationDialog target) {
    // Uses the window decor view as the root, so the dialog's layout must be set before this
    // binding is built.
    this(target, target.getWindow().getDecorView());
  }

  public AddressMoreOperationDialog_ViewBinding(final AddressMoreOperationDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then checks the type and
    // throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.copyAddress, "field 'copyAddress' and method 'onClick'");
    target.copyAddress = Utils.castView(view, R.id.copyAddress, "field 'copyAddress'", TextView.class);
    // Stored so unbind can clear this view's listener.
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_Address, "field 'deleteAddress' and method 'onClick'");
    target.deleteAddress = Utils.castView(view, R.id.delete_Address, "field 'deleteAddress'", TextView.class);
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressMoreOperationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above instead of touching the views
    // again.
    this.target = null;

    target.copyAddress = null;
    target.deleteAddress = null;
    target.cancel = null;

    // Removing the listeners keeps later clicks from reaching the released dialog.
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
  }
}
