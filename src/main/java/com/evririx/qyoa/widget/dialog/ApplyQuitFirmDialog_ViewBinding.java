/*
 * Binds ApplyQuitFirmDialog. It finds the reason EditText and stores it in the dialog, then
 * connects the cancel and confirm buttons to the dialog's onClick through debouncing listeners
 * that ignore a click following another too closely. unbind clears the field and both listeners
 * once, and a second call throws.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ApplyQuitFirmDialog_ViewBinding implements Unbinder {
  private ApplyQuitFirmDialog target;

  private View view2131296497;

  private View view2131296587;

  public ApplyQuitFirmDialog_ViewBinding(ApplyQuitFirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyQuitFirmDialog_ViewBinding(final ApplyQuitFirmDialog target, View source) {
    this.target = target;

    View view;
    // Field only: the text box gets no click handler.
    target.mEdQuitReason = Utils.findRequiredViewAsType(source, R.id.ed_quit_reason, "field 'mEdQuitReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    // Kept so unbind can detach the confirm listener.
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyQuitFirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdQuitReason = null;

    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
  }
}
