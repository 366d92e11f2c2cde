/*
 * Fills the single department-name text field of a UserDeptAdapter.DeptNameHolder from its row
 * view and clears it on unbind. A missing or wrongly typed view makes the lookup throw, and a
 * second unbind throws because target is already null.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class UserDeptAdapter$DeptNameHolder_ViewBinding implements Unbinder {
  private UserDeptAdapter.DeptNameHolder target;

  public UserDeptAdapter$DeptNameHolder_ViewBinding(UserDeptAdapter.DeptNameHolder target,
      View source) {
    this.target = target;

    target.mDeptName = Utils.findRequiredViewAsType(source, R.id.deptName, "field 'mDeptName'", TextView.class);
  }

  @Override
  public void unbind() {
    UserDeptAdapter.DeptNameHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeptName = null;
  }
}
