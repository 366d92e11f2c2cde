/*
 * Finds the six views a PersonHolder uses by id in the item view and stores them in the holder's
 * fields: the index letter, the tick icon, its tappable row, the avatar, the name and the phone.
 * unbind sets the same fields to null and drops the holder reference, and it throws
 * IllegalStateException if that reference was already dropped.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectPersonAdapter$PersonHolder_ViewBinding implements Unbinder {
  private SelectPersonAdapter.PersonHolder target;

  public SelectPersonAdapter$PersonHolder_ViewBinding(SelectPersonAdapter.PersonHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view is of another
    // type.
    target.mLetter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'mLetter'", TextView.class);
    target.mSelectPersonIv = Utils.findRequiredViewAsType(source, R.id.select_person_iv, "field 'mSelectPersonIv'", ImageView.class);
    target.mSelectPerson = Utils.findRequiredViewAsType(source, R.id.select_person, "field 'mSelectPerson'", LinearLayout.class);
    target.mFriendHead = Utils.findRequiredViewAsType(source, R.id.friendHead, "field 'mFriendHead'", ImageView.class);
    target.mFriendName = Utils.findRequiredViewAsType(source, R.id.friendName, "field 'mFriendName'", TextView.class);
    target.mFriendPhone = Utils.findRequiredViewAsType(source, R.id.friendPhone, "field 'mFriendPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPersonAdapter.PersonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLetter = null;
    target.mSelectPersonIv = null;
    target.mSelectPerson = null;
    target.mFriendHead = null;
    target.mFriendName = null;
    target.mFriendPhone = null;
  }
}
