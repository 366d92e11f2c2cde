/*
 * Binds the dialog's content, confirm and cancel TextViews into its fields and sends clicks on the
 * two buttons to its onClick, which tells them apart by view id. The binder keeps the two
 * clickable views so that unbind can remove their listeners. unbind also clears the three fields
 * and throws if called twice.
 */
package com.evririx.qyoa.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class AutoExchangeFileDialog_ViewBinding implements Unbinder {
  private AutoExchangeFileDialog target;

  private View exchangeConfirmView;
  private View exchangeCancelView;

  public AutoExchangeFileDialog_ViewBinding(AutoExchangeFileDialog target) {
    // Looks inside the dialog window's decor view, so the dialog's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public AutoExchangeFileDialog_ViewBinding(final AutoExchangeFileDialog target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found, cast into the field, kept for
    // unbind, and then given a listener.
    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.exchangeContent, "field 'mContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchangeConfirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.exchangeConfirm, "field 'mConfirm'", TextView.class);
    exchangeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchangeCancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.exchangeCancel, "field 'mCancel'", TextView.class);
    exchangeCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AutoExchangeFileDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mConfirm = null;
    target.mCancel = null;

    exchangeConfirmView.setOnClickListener(null);
    exchangeConfirmView = null;
    exchangeCancelView.setOnClickListener(null);
    exchangeCancelView = null;
  }
}
