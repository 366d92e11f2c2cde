/*
 * Connects the name text, delete button and role text of a SelectCarbonAdapter role row to the
 * holder's fields, and drops those references on unbind. The constructor resolves each id against
 * the row view given to ButterKnife.bind.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectCarbonAdapter$RoleHolder_ViewBinding implements Unbinder {
  private SelectCarbonAdapter.RoleHolder target;

  @UiThread
  public SelectCarbonAdapter$RoleHolder_ViewBinding(SelectCarbonAdapter.RoleHolder target,
      View source) {
    this.target = target;

    target.mPersonName = Utils.findRequiredViewAsType(source, R.id.personName, "field 'mPersonName'", TextView.class);
    target.mDeleteNodePerson = Utils.findRequiredViewAsType(source, R.id.delete_node_person, "field 'mDeleteNodePerson'", LinearLayout.class);
    // The holder field mRoleTv is filled from the id roleIv, and that view is looked up as a
    // TextView.
    target.mRoleTv = Utils.findRequiredViewAsType(source, R.id.roleIv, "field 'mRoleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCarbonAdapter.RoleHolder target = this.target;
    // Reached on a repeated unbind, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPersonName = null;
    target.mDeleteNodePerson = null;
    target.mRoleTv = null;
  }
}
