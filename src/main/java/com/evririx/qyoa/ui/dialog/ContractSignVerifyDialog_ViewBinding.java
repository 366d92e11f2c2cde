/*
 * Binds the verify dialog's result and detail TextViews into its fields and makes a tap on the
 * close view call onClose. Only the close view is kept here, so that unbind can remove its
 * listener after clearing the two fields; a second unbind throws.
 */
package com.evririx.qyoa.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ContractSignVerifyDialog_ViewBinding implements Unbinder {
  private ContractSignVerifyDialog target;

  private View verifyCloseView;

  public ContractSignVerifyDialog_ViewBinding(ContractSignVerifyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractSignVerifyDialog_ViewBinding(final ContractSignVerifyDialog target, View source) {
    this.target = target;

    View view;
    target.mVerifyResult = Utils.findRequiredViewAsType(source, R.id.verifyResult, "field 'mVerifyResult'", TextView.class);
    target.mVerifyDetail = Utils.findRequiredViewAsType(source, R.id.verifyDetail, "field 'mVerifyDetail'", TextView.class);
    // The dialog has no field for the close view; the quoted description names only onClose in the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.verifyClose, "method 'onClose'");
    verifyCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClose takes no arguments, so the clicked view is not passed on.
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    ContractSignVerifyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerifyResult = null;
    target.mVerifyDetail = null;

    verifyCloseView.setOnClickListener(null);
    verifyCloseView = null;
  }
}
