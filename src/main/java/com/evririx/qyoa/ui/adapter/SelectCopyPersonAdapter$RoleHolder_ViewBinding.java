/*
 * Links the name text and delete button of a SelectCopyPersonAdapter role row to the holder's
 * fields, and releases them on unbind. The constructor looks up each id in the row view passed to
 * ButterKnife.bind. A second unbind throws because target is already null.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectCopyPersonAdapter$RoleHolder_ViewBinding implements Unbinder {
  private SelectCopyPersonAdapter.RoleHolder target;

  @UiThread
  public SelectCopyPersonAdapter$RoleHolder_ViewBinding(SelectCopyPersonAdapter.RoleHolder target,
      View source) {
    this.target = target;

    // A missing id fails here with an exception naming the field.
    target.mPersonName = Utils.findRequiredViewAsType(source, R.id.personName, "field 'mPersonName'", TextView.class);
    target.mDeleteNodePerson = Utils.findRequiredViewAsType(source, R.id.delete_node_person, "field 'mDeleteNodePerson'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectCopyPersonAdapter.RoleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPersonName = null;
    target.mDeleteNodePerson = null;
  }
}
