/*
 * Binds CommonDialog's hint view and forwards clicks on cancel and confirm to its onClick. It
 * keeps both views so that unbind can detach their listeners. unbind clears the hint field and the
 * listeners, and throws if the binding was already cleared.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  private View cancelView;
  private View confirmView;

  public CommonDialog_ViewBinding(CommonDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonDialog_ViewBinding(final CommonDialog target, View source) {
    this.target = target;

    target.mDialogHint = Utils.findRequiredViewAsType(source, R.id.dialogHint, "field 'mDialogHint'", TextView.class);
    View view;
    // Cancel and confirm are looked up only for their clicks; neither is stored in a dialog field.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    // Debouncing drops a second quick click, so a double tap doesn't run confirm's callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonDialog target = this.target;
    // target is nulled right after this check, which makes any further call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogHint = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
