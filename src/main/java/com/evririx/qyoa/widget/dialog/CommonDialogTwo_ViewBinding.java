/*
 * Connects CommonDialogTwo to its layout by binding the hint and confirm views into the dialog's
 * fields and sending clicks on confirm and cancel to its onClick. The confirm view serves as both
 * a field and a click source; the cancel view is only a click source. unbind clears those fields
 * and listeners, and throws if it runs twice.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class CommonDialogTwo_ViewBinding implements Unbinder {
  private CommonDialogTwo target;

  private View confirmView;
  private View cancelView;

  public CommonDialogTwo_ViewBinding(CommonDialogTwo target) {
    // Views are looked up in the dialog window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommonDialogTwo_ViewBinding(final CommonDialogTwo target, View source) {
    this.target = target;

    target.mDialogHint = Utils.findRequiredViewAsType(source, R.id.dialogHint, "field 'mDialogHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.confirm, "field 'mSubmit'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel has no field in the dialog, so only the view reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonDialogTwo target = this.target;
    // Guards against a second unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogHint = null;
    target.mSubmit = null;

    // Both listeners are removed before the references are dropped, so the views no longer point
    // at the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
