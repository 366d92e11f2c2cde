/*
 * Binds UserDeptDialog's hint text, department list and cancel view into its fields. A click on
 * cancel calls the dialog's no-argument onClick, which needs no view because only that one view is
 * wired. unbind clears the three fields, removes the cancel listener and throws if called again.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class UserDeptDialog_ViewBinding implements Unbinder {
  private UserDeptDialog target;

  private View view2131296497;

  public UserDeptDialog_ViewBinding(UserDeptDialog target) {
    // Resolves views within the window's decor view, so the dialog's layout must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public UserDeptDialog_ViewBinding(final UserDeptDialog target, View source) {
    this.target = target;

    View view;
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.hintText, "field 'mHintText'", TextView.class);
    target.mDeptRecycler = Utils.findRequiredViewAsType(source, R.id.deptRecycler, "field 'mDeptRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    view2131296497 = view;
    // Debounced, so a rapid second tap on cancel is normally dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserDeptDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintText = null;
    target.mDeptRecycler = null;
    target.mCancel = null;

    view2131296497.setOnClickListener(null);
    view2131296497 = null;
  }
}
