/*
 * Binds each view field of a FirmHolder to its child view in the item layout by resource id, and
 * clears those fields again on unbind. The constructor looks up every view in source and stores it
 * on target. unbind may then run only once, because the first call drops the target reference.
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
import com.evririx.qyoa.widget.flowlayout.FlowLayout;
import com.evririx.qyoa.widget.swipreveallayout.SwipeRevealLayout;

public class AddExternalSignAdapter$FirmHolder_ViewBinding implements Unbinder {
  private AddExternalSignAdapter.FirmHolder target;

  @UiThread
  public AddExternalSignAdapter$FirmHolder_ViewBinding(AddExternalSignAdapter.FirmHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is missing from source
    // or the view is not of the given class. A layout that drops one of these ids therefore breaks
    // holder creation instead of leaving a null field.
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", TextView.class);
    target.mAcceptor = Utils.findRequiredViewAsType(source, R.id.acceptor, "field 'mAcceptor'", TextView.class);
    target.mFirmImage = Utils.findRequiredViewAsType(source, R.id.firmImage, "field 'mFirmImage'", ImageView.class);
    target.mFirmName = Utils.findRequiredViewAsType(source, R.id.firmName, "field 'mFirmName'", TextView.class);
    target.mOperatorTv = Utils.findRequiredViewAsType(source, R.id.operatorTv, "field 'mOperatorTv'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", FlowLayout.class);
    target.mDragItem = Utils.findRequiredViewAsType(source, R.id.drag_item, "field 'mDragItem'", LinearLayout.class);
    target.mCloseSwip = Utils.findRequiredViewAsType(source, R.id.close_swip, "field 'mCloseSwip'", SwipeRevealLayout.class);
    target.mClickItem = Utils.findRequiredViewAsType(source, R.id.clickItem, "field 'mClickItem'", LinearLayout.class);
    target.mNotHaveData = Utils.findRequiredViewAsType(source, R.id.notHaveData, "field 'mNotHaveData'", TextView.class);
    target.mHaveData = Utils.findRequiredViewAsType(source, R.id.haveData, "field 'mHaveData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddExternalSignAdapter.FirmHolder target = this.target;
    // A second call finds target already null and throws, so unbind is not idempotent and callers
    // must pair it one-to-one with a binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, so even a repeated call never reaches the
    // holder again.
    this.target = null;

    // Nulling every bound field stops the holder from referencing the item's views after unbind.
    target.mDelete = null;
    target.mAcceptor = null;
    target.mFirmImage = null;
    target.mFirmName = null;
    target.mOperatorTv = null;
    target.mFlowLayout = null;
    target.mDragItem = null;
    target.mCloseSwip = null;
    target.mClickItem = null;
    target.mNotHaveData = null;
    target.mHaveData = null;
  }
}
