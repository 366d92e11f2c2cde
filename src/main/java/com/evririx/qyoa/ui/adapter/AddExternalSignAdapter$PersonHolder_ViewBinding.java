/*
 * Binds the view fields of a PersonHolder to views in its item layout by resource id and releases
 * them on unbind, following the same pattern as the firm holder binding.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.swipreveallayout.SwipeRevealLayout;

public class AddExternalSignAdapter$PersonHolder_ViewBinding implements Unbinder {
  private AddExternalSignAdapter.PersonHolder target;

  @UiThread
  public AddExternalSignAdapter$PersonHolder_ViewBinding(AddExternalSignAdapter.PersonHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing from source or the view
    // has another class.
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", TextView.class);
    target.mAcceptor = Utils.findRequiredViewAsType(source, R.id.acceptor, "field 'mAcceptor'", TextView.class);
    // Field names and ids differ here. mPersonHead, mPersonName and mPersonPhone come from the
    // friendHead, friendName and friendPhone ids, and mPersonNotHaveData comes from notHaveData.
    target.mPersonHead = Utils.findRequiredViewAsType(source, R.id.friendHead, "field 'mPersonHead'", ImageView.class);
    target.mPersonName = Utils.findRequiredViewAsType(source, R.id.friendName, "field 'mPersonName'", TextView.class);
    target.mPersonPhone = Utils.findRequiredViewAsType(source, R.id.friendPhone, "field 'mPersonPhone'", TextView.class);
    target.mDragItem = Utils.findRequiredViewAsType(source, R.id.drag_item, "field 'mDragItem'", LinearLayout.class);
    target.mCloseSwip = Utils.findRequiredViewAsType(source, R.id.close_swip, "field 'mCloseSwip'", SwipeRevealLayout.class);
    target.mClickItem = Utils.findRequiredViewAsType(source, R.id.clickItem, "field 'mClickItem'", LinearLayout.class);
    target.mHaveData = Utils.findRequiredViewAsType(source, R.id.haveData, "field 'mHaveData'", LinearLayout.class);
    target.mPersonNotHaveData = Utils.findRequiredViewAsType(source, R.id.notHaveData, "field 'mPersonNotHaveData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddExternalSignAdapter.PersonHolder target = this.target;
    // Calling unbind a second time throws here, because the target was already set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the item's views so the holder no longer keeps them reachable.
    target.mDelete = null;
    target.mAcceptor = null;
    target.mPersonHead = null;
    target.mPersonName = null;
    target.mPersonPhone = null;
    target.mDragItem = null;
    target.mCloseSwip = null;
    target.mClickItem = null;
    target.mHaveData = null;
    target.mPersonNotHaveData = null;
  }
}
