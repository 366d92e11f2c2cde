/*
 * Binds UploadFileHintDialog's cancel and confirm text views into its fields and sends clicks on
 * both to its onClick, where the view id selects the branch. The two views are also held here so
 * that unbind can remove their listeners and drop every reference. After that, a further unbind
 * throws.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class UploadFileHintDialog_ViewBinding implements Unbinder {
  private UploadFileHintDialog target;

  private View view2131296497;

  private View view2131296587;

  public UploadFileHintDialog_ViewBinding(UploadFileHintDialog target) {
    // Looks views up in the window's decor view, so the dialog's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public UploadFileHintDialog_ViewBinding(final UploadFileHintDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131296497 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so quick double taps normally reach
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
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
    UploadFileHintDialog target = this.target;
    // Rejects a second unbind, because the view fields below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.confirm = null;

    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
  }
}
