/*
 * Fills the five row-view fields of a ContactAdapter.ContactHolder from its item view, and clears
 * them again on unbind. ContactHolder's constructor triggers this through ButterKnife.bind, so the
 * fields are set before setData first runs.
 */
package com.evririx.qyoa.util.local_book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ContactAdapter$ContactHolder_ViewBinding implements Unbinder {
  private ContactAdapter.ContactHolder target;

  public ContactAdapter$ContactHolder_ViewBinding(ContactAdapter.ContactHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or the view
    // there has another type.
    target.nFriendHead = Utils.findRequiredViewAsType(source, R.id.friendHead, "field 'nFriendHead'", ImageView.class);
    target.mFriendName = Utils.findRequiredViewAsType(source, R.id.friendName, "field 'mFriendName'", TextView.class);
    target.mFriendPhone = Utils.findRequiredViewAsType(source, R.id.friendPhone, "field 'mFriendPhone'", TextView.class);
    target.mSelectImage = Utils.findRequiredViewAsType(source, R.id.selectImage, "field 'mSelectImage'", ImageView.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactAdapter.ContactHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw rather than clear the fields twice.
    this.target = null;

    target.nFriendHead = null;
    target.mFriendName = null;
    target.mFriendPhone = null;
    target.mSelectImage = null;
    target.mSelect = null;
  }
}
