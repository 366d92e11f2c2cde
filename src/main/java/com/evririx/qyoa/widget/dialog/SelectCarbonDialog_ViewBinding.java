/*
 * Binds SelectCarbonDialog's three TextView fields and sends clicks on each to its onClick. It
 * keeps the views so unbind can detach their listeners and clear the dialog's fields. Each lookup
 * searches the source view by id and fails at bind time if the view is missing or is not a
 * TextView.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectCarbonDialog_ViewBinding implements Unbinder {
  private SelectCarbonDialog target;

  private View selectMemberView;
  private View selectRoleView;
  private View cancelView;

  public SelectCarbonDialog_ViewBinding(SelectCarbonDialog target) {
    // Roots the lookups at the dialog window's decor view, so the layout must already be set on
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCarbonDialog_ViewBinding(final SelectCarbonDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_member, "field 'selectMember' and method 'onClick'");
    target.selectMember = Utils.castView(view, R.id.select_member, "field 'selectMember'", TextView.class);
    selectMemberView = view;
    // The debouncing listener ignores taps that come in quick succession before passing the view
    // to onClick, whose switch dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_role, "field 'selectRole' and method 'onClick'");
    target.selectRole = Utils.castView(view, R.id.select_role, "field 'selectRole'", TextView.class);
    selectRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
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
    SelectCarbonDialog target = this.target;
    // Unbinding twice throws, because target is cleared before the fields, so the check catches
    // the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectMember = null;
    target.selectRole = null;
    target.cancel = null;

    selectMemberView.setOnClickListener(null);
    selectMemberView = null;
    selectRoleView.setOnClickListener(null);
    selectRoleView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
