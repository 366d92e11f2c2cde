/*
 * Looks up the avatar, name and phone views of an AllPersonHolder by id when constructed, and
 * nulls them on unbind. Each id must exist in the row view with the stated type, and calling
 * unbind twice throws IllegalStateException.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class InternalAllPersonAdapter$AllPersonHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a repeated call fail.
   */
  private InternalAllPersonAdapter.AllPersonHolder target;

  public InternalAllPersonAdapter$AllPersonHolder_ViewBinding(
      InternalAllPersonAdapter.AllPersonHolder target, View source) {
    this.target = target;

    target.mFriendHead = Utils.findRequiredViewAsType(source, R.id.friendHead, "field 'mFriendHead'", ImageView.class);
    target.mFriendName = Utils.findRequiredViewAsType(source, R.id.friendName, "field 'mFriendName'", TextView.class);
    target.mFriendPhone = Utils.findRequiredViewAsType(source, R.id.friendPhone, "field 'mFriendPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    InternalAllPersonAdapter.AllPersonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind reaches the exception.
    this.target = null;

    target.mFriendHead = null;
    target.mFriendName = null;
    target.mFriendPhone = null;
  }
}
