/*
 * Binds the three RoleHolder views by id from the item view into the holder's fields: the tick
 * icon, the tappable row and the role name text. unbind sets them back to null. A lookup with a
 * missing id or a wrong view type fails naming the field, and a second unbind throws
 * IllegalStateException.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectRoleAdapter$RoleHolder_ViewBinding implements Unbinder {
  private SelectRoleAdapter.RoleHolder target;

  public SelectRoleAdapter$RoleHolder_ViewBinding(SelectRoleAdapter.RoleHolder target,
      View source) {
    this.target = target;

    target.mSelectPersonIv = Utils.findRequiredViewAsType(source, R.id.select_person_iv, "field 'mSelectPersonIv'", ImageView.class);
    target.mSelectPerson = Utils.findRequiredViewAsType(source, R.id.select_person, "field 'mSelectPerson'", LinearLayout.class);
    target.mFriendName = Utils.findRequiredViewAsType(source, R.id.friendName, "field 'mFriendName'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectRoleAdapter.RoleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectPersonIv = null;
    target.mSelectPerson = null;
    target.mFriendName = null;
  }
}
