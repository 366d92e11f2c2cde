/*
 * Attaches the five views of one external-contact row to the holder's fields and detaches them on
 * unbind. Each view is looked up by id, and the lookup fails if the view is missing or has another
 * type. The constructor fills the fields that setData reads, and unbind clears them; a second
 * unbind throws IllegalStateException.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectExternalPersonAdapter$LinkmanHolder_ViewBinding implements Unbinder {
  private SelectExternalPersonAdapter.LinkmanHolder target;

  public SelectExternalPersonAdapter$LinkmanHolder_ViewBinding(
      SelectExternalPersonAdapter.LinkmanHolder target, View source) {
    this.target = target;

    target.mSelectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'mSelectView'", LinearLayout.class);
    target.mFriendHead = Utils.findRequiredViewAsType(source, R.id.friendHead, "field 'mFriendHead'", ImageView.class);
    target.mFriendName = Utils.findRequiredViewAsType(source, R.id.friendName, "field 'mFriendName'", TextView.class);
    target.mFriendPhone = Utils.findRequiredViewAsType(source, R.id.friendPhone, "field 'mFriendPhone'", TextView.class);
    target.mSelectImage = Utils.findRequiredViewAsType(source, R.id.selectImage, "field 'mSelectImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectExternalPersonAdapter.LinkmanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so the check above makes any further
    // unbind call fail.
    this.target = null;

    target.mSelectView = null;
    target.mFriendHead = null;
    target.mFriendName = null;
    target.mFriendPhone = null;
    target.mSelectImage = null;
  }
}
