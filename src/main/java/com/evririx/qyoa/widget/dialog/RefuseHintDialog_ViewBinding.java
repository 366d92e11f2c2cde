/*
 * Connects RefuseHintDialog to its layout through ButterKnife: the constructor looks up the reason
 * field and both buttons and sends both clicks to the dialog's onClick, and unbind undoes this
 * once. The lookups throw when an id is missing, so the layout must contain all three views.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class RefuseHintDialog_ViewBinding implements Unbinder {
  private RefuseHintDialog target;

  private View cancelView;
  private View submitView;

  public RefuseHintDialog_ViewBinding(RefuseHintDialog target) {
    // Uses the window's decor view as the root, so the dialog's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RefuseHintDialog_ViewBinding(final RefuseHintDialog target, View source) {
    this.target = target;

    View view;
    target.mEdRefuseReason = Utils.findRequiredViewAsType(source, R.id.ed_refuseReason, "field 'mEdRefuseReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    // The debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefuseHintDialog target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdRefuseReason = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
