/*
 * Binds the back, confirm, name box and clear views of the sign-name screen into the activity and
 * routes clicks on the three clickable ones to its single onClick. Each clickable view is also
 * kept in a field here so unbind can detach its listener; unbind nulls the activity fields and
 * these references, and a second call throws. Clicks pass through DebouncingOnClickListener, which
 * ignores clicks arriving right after one another.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class UpdateSignNameActivity_ViewBinding implements Unbinder {
  private UpdateSignNameActivity target;

  private View backView;
  private View confirmView;
  private View deleteSignNameView;

  public UpdateSignNameActivity_ViewBinding(UpdateSignNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateSignNameActivity_ViewBinding(final UpdateSignNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are split because the raw view is needed for the listener
    // while the typed one goes into the field; the message names both users for the error.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view, so onClick tells the three apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit box takes no click, so no view reference is kept for it.
    target.mEdSignName = Utils.findRequiredViewAsType(source, R.id.edSignName, "field 'mEdSignName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deleteSignName, "field 'mDeleteSignName' and method 'onClick'");
    target.mDeleteSignName = Utils.castView(view, R.id.deleteSignName, "field 'mDeleteSignName'", LinearLayout.class);
    deleteSignNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateSignNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mConfirm = null;
    target.mEdSignName = null;
    target.mDeleteSignName = null;

    // Removing the listeners drops the views' hold on the activity through target.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    deleteSignNameView.setOnClickListener(null);
    deleteSignNameView = null;
  }
}
