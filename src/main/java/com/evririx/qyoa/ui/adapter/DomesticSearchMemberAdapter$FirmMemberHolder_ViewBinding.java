/*
 * Wires the three views of a contact row into the holder's fields and clears them on unbind. Each
 * lookup by id fails at construction if the view is missing or has another type, and unbind may be
 * called only once.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class DomesticSearchMemberAdapter$FirmMemberHolder_ViewBinding implements Unbinder {
  private DomesticSearchMemberAdapter.FirmMemberHolder target;

  public DomesticSearchMemberAdapter$FirmMemberHolder_ViewBinding(
      DomesticSearchMemberAdapter.FirmMemberHolder target, View source) {
    this.target = target;

    target.mFriendHead = Utils.findRequiredViewAsType(source, R.id.friendHead, "field 'mFriendHead'", ImageView.class);
    target.mFriendName = Utils.findRequiredViewAsType(source, R.id.friendName, "field 'mFriendName'", TextView.class);
    target.mFriendPhone = Utils.findRequiredViewAsType(source, R.id.friendPhone, "field 'mFriendPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    DomesticSearchMemberAdapter.FirmMemberHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFriendHead = null;
    target.mFriendName = null;
    target.mFriendPhone = null;
  }
}
