/*
 * Connects AddExternalHintDialog to its views. It looks up the hint TextView and the cancel and
 * continue buttons in a source view, and wires both buttons to the dialog's onClick through
 * debouncing listeners that ignore a click following another too closely. unbind undoes all of it.
 * The one-argument constructor uses the dialog window's decor view as the source, so the dialog's
 * content must already be set when it runs.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class AddExternalHintDialog_ViewBinding implements Unbinder {
  private AddExternalHintDialog target;

  /**
   * Button references are kept only so unbind can detach their listeners.
   */
  private View view2131296497;

  private View view2131296923;

  public AddExternalHintDialog_ViewBinding(AddExternalHintDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddExternalHintDialog_ViewBinding(final AddExternalHintDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if no view has that id or the view is of another type, so a layout
    // change surfaces here rather than as a later null.
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.hintText, "field 'mHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goOn, "method 'onClick'");
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddExternalHintDialog target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintText = null;

    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
  }
}
