/*
 * Connects the four view fields of a LinkmanHolder to child views of its row layout by resource
 * id, and clears them again on unbind. Unbind works once per binding: a second call finds the
 * target already cleared and throws IllegalStateException.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ExternalLinkmanAdapter$LinkmanHolder_ViewBinding implements Unbinder {
  private ExternalLinkmanAdapter.LinkmanHolder target;

  public ExternalLinkmanAdapter$LinkmanHolder_ViewBinding(ExternalLinkmanAdapter.LinkmanHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the id is missing
    // from source or the view is not of the given class.
    target.mSelectImage = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'mSelectImage'", LinearLayout.class);
    target.mFriendHead = Utils.findRequiredViewAsType(source, R.id.friendHead, "field 'mFriendHead'", ImageView.class);
    target.mFriendName = Utils.findRequiredViewAsType(source, R.id.friendName, "field 'mFriendName'", TextView.class);
    target.mFriendPhone = Utils.findRequiredViewAsType(source, R.id.friendPhone, "field 'mFriendPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    ExternalLinkmanAdapter.LinkmanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later unbind call is stopped by
    // the null check above.
    this.target = null;

    target.mSelectImage = null;
    target.mFriendHead = null;
    target.mFriendName = null;
    target.mFriendPhone = null;
  }
}
