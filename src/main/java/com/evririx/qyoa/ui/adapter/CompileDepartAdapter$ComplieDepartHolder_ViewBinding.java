/*
 * Fills the seven text fields of a CompileDepartAdapter.ComplieDepartHolder from its row view and
 * clears them on unbind; ButterKnife.bind finds this class by the holder's binary name plus
 * _ViewBinding.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class CompileDepartAdapter$ComplieDepartHolder_ViewBinding implements Unbinder {
  private CompileDepartAdapter.ComplieDepartHolder target;

  public CompileDepartAdapter$ComplieDepartHolder_ViewBinding(
      CompileDepartAdapter.ComplieDepartHolder target, View source) {
    this.target = target;

    // Every lookup throws if its id is absent or the view is not a TextView, and the quoted field
    // name labels that error, so all seven ids must exist in the row view.
    target.mDepart = Utils.findRequiredViewAsType(source, R.id.depart, "field 'mDepart'", TextView.class);
    target.mDeptName = Utils.findRequiredViewAsType(source, R.id.deptName, "field 'mDeptName'", TextView.class);
    target.mRole = Utils.findRequiredViewAsType(source, R.id.role, "field 'mRole'", TextView.class);
    target.mRoleName = Utils.findRequiredViewAsType(source, R.id.roleName, "field 'mRoleName'", TextView.class);
    target.mEdDutyName = Utils.findRequiredViewAsType(source, R.id.edDutyName, "field 'mEdDutyName'", TextView.class);
    target.mEdDeptSort = Utils.findRequiredViewAsType(source, R.id.edDeptSort, "field 'mEdDeptSort'", TextView.class);
    target.mDeleteDepart = Utils.findRequiredViewAsType(source, R.id.deleteDepart, "field 'mDeleteDepart'", TextView.class);
  }

  @Override
  public void unbind() {
    CompileDepartAdapter.ComplieDepartHolder target = this.target;
    // Nulling target before the fields makes a second unbind call fail here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDepart = null;
    target.mDeptName = null;
    target.mRole = null;
    target.mRoleName = null;
    target.mEdDutyName = null;
    target.mEdDeptSort = null;
    target.mDeleteDepart = null;
  }
}
