/*
 * Wires BandingDeviceDialog to its views. The hint TextView is stored, and the cancel and submit
 * TextViews are stored and given debouncing listeners that forward to the dialog's onClick. unbind
 * nulls the three fields and removes both listeners, and it throws if called a second time.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class BandingDeviceDialog_ViewBinding implements Unbinder {
  private BandingDeviceDialog target;

  private View view2131296497;

  private View view2131297626;

  public BandingDeviceDialog_ViewBinding(BandingDeviceDialog target) {
    // The root is the dialog window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BandingDeviceDialog_ViewBinding(final BandingDeviceDialog target, View source) {
    this.target = target;

    View view;
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
    // The same view serves the field and the click handler. castView throws if it is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    view2131297626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BandingDeviceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHint = null;
    target.mCancel = null;
    target.mSubmit = null;

    // Listeners are removed so a late click cannot reach the released dialog.
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131297626.setOnClickListener(null);
    view2131297626 = null;
  }
}
