/*
 * Binds UserFirmDialog's company list, cancel and submit views into its fields and routes clicks
 * on cancel and submit to the dialog's onClick, which branches on the view id. The clickable views
 * are also kept here so that unbind can remove their listeners after nulling the dialog's fields.
 * unbind throws if the bindings were already cleared.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class UserFirmDialog_ViewBinding implements Unbinder {
  private UserFirmDialog target;

  private View view2131296497;

  private View view2131297626;

  public UserFirmDialog_ViewBinding(UserFirmDialog target) {
    // Uses the window's decor view as the lookup root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public UserFirmDialog_ViewBinding(final UserFirmDialog target, View source) {
    this.target = target;

    View view;
    target.mFirmRecycler = Utils.findRequiredViewAsType(source, R.id.firmRecycler, "field 'mFirmRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // As with cancel, this lookup throws if the id is missing from the layout, and the text names
    // both the field and the handler it serves.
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
    UserFirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirmRecycler = null;
    target.mCancel = null;
    target.mSubmit = null;

    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131297626.setOnClickListener(null);
    view2131297626 = null;
  }
}
