/*
 * Fills the node row holder's six view fields from its inflated item view and clears them on
 * unbind. Each id is looked up in the source view and cast to the field's type, and construction
 * fails when the view is missing or of another type. unbind first drops its target, so a repeated
 * call throws IllegalStateException rather than clearing a released holder.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class NodeAdapter$NodeHolder_ViewBinding implements Unbinder {
  private NodeAdapter.NodeHolder target;

  public NodeAdapter$NodeHolder_ViewBinding(NodeAdapter.NodeHolder target, View source) {
    this.target = target;

    // The whole row container, which NodeAdapter recolors for selection and listens on for taps.
    target.mNodeLayout = Utils.findRequiredViewAsType(source, R.id.nodeLayout, "field 'mNodeLayout'", LinearLayout.class);
    target.mNodeName = Utils.findRequiredViewAsType(source, R.id.nodeName, "field 'mNodeName'", TextView.class);
    target.mSignTv = Utils.findRequiredViewAsType(source, R.id.signTv, "field 'mSignTv'", TextView.class);
    target.mSealTv = Utils.findRequiredViewAsType(source, R.id.sealTv, "field 'mSealTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'mDateTv'", TextView.class);
    target.mCheckMarkTv = Utils.findRequiredViewAsType(source, R.id.checkMarkTv, "field 'mCheckMarkTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NodeAdapter.NodeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNodeLayout = null;
    target.mNodeName = null;
    target.mSignTv = null;
    target.mSealTv = null;
    target.mDateTv = null;
    target.mCheckMarkTv = null;
  }
}
