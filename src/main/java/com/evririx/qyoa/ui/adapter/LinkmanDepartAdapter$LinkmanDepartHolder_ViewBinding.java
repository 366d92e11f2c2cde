/*
 * Looks up the five views of a department row by id inside the row's view and stores them in the
 * holder's fields, and unbind clears them again. The constructor has to run before the holder's
 * setData touches those fields. Every lookup is required, so a layout lacking one of the ids
 * throws at construction, and the message carries the quoted field name.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class LinkmanDepartAdapter$LinkmanDepartHolder_ViewBinding implements Unbinder {
  private LinkmanDepartAdapter.LinkmanDepartHolder target;

  public LinkmanDepartAdapter$LinkmanDepartHolder_ViewBinding(LinkmanDepartAdapter.LinkmanDepartHolder target, View source) {
    this.target = target;

    target.mDeptName = Utils.findRequiredViewAsType(source, R.id.deptName, "field 'mDeptName'", TextView.class);
    target.mRoleName = Utils.findRequiredViewAsType(source, R.id.roleName, "field 'mRoleName'", TextView.class);
    target.mDutyName = Utils.findRequiredViewAsType(source, R.id.dutyName, "field 'mDutyName'", TextView.class);
    target.mDeptSort = Utils.findRequiredViewAsType(source, R.id.deptSort, "field 'mDeptSort'", TextView.class);
    target.mNextGo = Utils.findRequiredViewAsType(source, R.id.nextGo, "field 'mNextGo'", ImageView.class);
  }

  @Override
  public void unbind() {
    LinkmanDepartAdapter.LinkmanDepartHolder target = this.target;
    // A second unbind finds the target already null and throws rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeptName = null;
    target.mRoleName = null;
    target.mDutyName = null;
    target.mDeptSort = null;
    target.mNextGo = null;
  }
}
