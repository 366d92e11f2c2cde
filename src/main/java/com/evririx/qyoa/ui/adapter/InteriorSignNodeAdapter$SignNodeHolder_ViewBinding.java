/*
 * Connects each view field of a SignNodeHolder to the view with the matching id inside the row
 * view, and later releases those references. The constructor looks up every field as soon as it
 * runs, so the row layout must contain all nineteen ids, each with the stated view type. unbind
 * clears the target first and then nulls each field, so a second unbind call throws.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class InteriorSignNodeAdapter$SignNodeHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private InteriorSignNodeAdapter.SignNodeHolder target;

  public InteriorSignNodeAdapter$SignNodeHolder_ViewBinding(
      InteriorSignNodeAdapter.SignNodeHolder target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field in that error. findRequiredViewAsType on the following lines also casts to the given
    // class and fails when the view found has another type.
    target.mTopView = Utils.findRequiredView(source, R.id.topView, "field 'mTopView'");
    target.mBottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'mBottomView'");
    target.mStatusTag = Utils.findRequiredViewAsType(source, R.id.status_tag, "field 'mStatusTag'", ImageView.class);
    target.mNodeName = Utils.findRequiredViewAsType(source, R.id.nodeName, "field 'mNodeName'", TextView.class);
    target.mNodeStatus = Utils.findRequiredViewAsType(source, R.id.node_status, "field 'mNodeStatus'", TextView.class);
    target.mNodeTime = Utils.findRequiredViewAsType(source, R.id.node_time, "field 'mNodeTime'", TextView.class);
    target.mPersonHead = Utils.findRequiredViewAsType(source, R.id.personHead, "field 'mPersonHead'", ImageView.class);
    target.mPersonName = Utils.findRequiredViewAsType(source, R.id.personName, "field 'mPersonName'", TextView.class);
    target.mPersonOne = Utils.findRequiredViewAsType(source, R.id.personOne, "field 'mPersonOne'", FrameLayout.class);
    target.mStyleViewOne = Utils.findRequiredViewAsType(source, R.id.styleViewOne, "field 'mStyleViewOne'", TextView.class);
    target.mPersonHeadTwo = Utils.findRequiredViewAsType(source, R.id.personHeadTwo, "field 'mPersonHeadTwo'", ImageView.class);
    target.mPersonNameTwo = Utils.findRequiredViewAsType(source, R.id.personNameTwo, "field 'mPersonNameTwo'", TextView.class);
    target.mPersonTwo = Utils.findRequiredViewAsType(source, R.id.personTwo, "field 'mPersonTwo'", FrameLayout.class);
    target.mStyleViewTwo = Utils.findRequiredViewAsType(source, R.id.styleViewTwo, "field 'mStyleViewTwo'", TextView.class);
    target.mAllPersonView = Utils.findRequiredViewAsType(source, R.id.allPersonView, "field 'mAllPersonView'", LinearLayout.class);
    target.mPersonHeadThree = Utils.findRequiredViewAsType(source, R.id.personHeadThree, "field 'mPersonHeadThree'", ImageView.class);
    target.mPersonNameThree = Utils.findRequiredViewAsType(source, R.id.personNameThree, "field 'mPersonNameThree'", TextView.class);
    target.mPersonThree = Utils.findRequiredViewAsType(source, R.id.personThree, "field 'mPersonThree'", FrameLayout.class);
    target.mSignRemark = Utils.findRequiredViewAsType(source, R.id.signRemark, "field 'mSignRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local and the field is nulled before the views are cleared, so any
    // later call reaches the IllegalStateException.
    InteriorSignNodeAdapter.SignNodeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views once it is unbound.
    target.mTopView = null;
    target.mBottomView = null;
    target.mStatusTag = null;
    target.mNodeName = null;
    target.mNodeStatus = null;
    target.mNodeTime = null;
    target.mPersonHead = null;
    target.mPersonName = null;
    target.mPersonOne = null;
    target.mStyleViewOne = null;
    target.mPersonHeadTwo = null;
    target.mPersonNameTwo = null;
    target.mPersonTwo = null;
    target.mStyleViewTwo = null;
    target.mAllPersonView = null;
    target.mPersonHeadThree = null;
    target.mPersonNameThree = null;
    target.mPersonThree = null;
    target.mSignRemark = null;
  }
}
