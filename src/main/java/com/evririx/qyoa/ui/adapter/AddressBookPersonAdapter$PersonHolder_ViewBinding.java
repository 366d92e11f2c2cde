/*
 * Connects PersonHolder's letter, avatar, name and phone fields to views by id in the row layout,
 * and sets them back to null on unbind. Lookups throw if an id is missing or has the wrong type. A
 * second unbind throws IllegalStateException because the target is already cleared.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class AddressBookPersonAdapter$PersonHolder_ViewBinding implements Unbinder {
  private AddressBookPersonAdapter.PersonHolder target;

  public AddressBookPersonAdapter$PersonHolder_ViewBinding(
      AddressBookPersonAdapter.PersonHolder target, View source) {
    this.target = target;

    target.mLetter = Utils.findRequiredViewAsType(source, R.id.letter, "field 'mLetter'", TextView.class);
    target.mFriendHead = Utils.findRequiredViewAsType(source, R.id.friendHead, "field 'mFriendHead'", ImageView.class);
    target.mFriendName = Utils.findRequiredViewAsType(source, R.id.friendName, "field 'mFriendName'", TextView.class);
    target.mFriendPhone = Utils.findRequiredViewAsType(source, R.id.friendPhone, "field 'mFriendPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first is what makes any later unbind call fail.
    AddressBookPersonAdapter.PersonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLetter = null;
    target.mFriendHead = null;
    target.mFriendName = null;
    target.mFriendPhone = null;
  }
}
