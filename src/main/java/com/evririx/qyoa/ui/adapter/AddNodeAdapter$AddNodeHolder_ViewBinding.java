/*
 * Connects each view field of AddNodeAdapter.AddNodeHolder to the view with the matching id in the
 * row layout, and clears those fields again on unbind. The constructor does all lookups at once
 * against the given source view. ButterKnife's required lookups throw if an id is absent or the
 * view has another type, and the quoted field name goes into that error message. unbind works once
 * per binding, because it drops its target before clearing the fields.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.swipreveallayout.SwipeRevealLayout;

public class AddNodeAdapter$AddNodeHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is set to null by unbind, and that null is what marks
   * the binding as spent.
   */
  private AddNodeAdapter.AddNodeHolder target;

  /**
   * source is the row's root view, and every id is searched for beneath it, so the holder's fields
   * are usable as soon as this returns.
   */
  public AddNodeAdapter$AddNodeHolder_ViewBinding(AddNodeAdapter.AddNodeHolder target, View source) {
    this.target = target;

    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", TextView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.topView, "field 'mTopView'");
    target.mBottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'mBottomView'");
    target.mPersonNodeRecycler = Utils.findRequiredViewAsType(source, R.id.personNodeRecycler, "field 'mPersonNodeRecycler'", RecyclerView.class);
    target.mNodeName = Utils.findRequiredViewAsType(source, R.id.nodeName, "field 'mNodeName'", TextView.class);
    target.mEdNode = Utils.findRequiredViewAsType(source, R.id.edNode, "field 'mEdNode'", ImageView.class);
    target.mCloseSwip = Utils.findRequiredViewAsType(source, R.id.close_swip, "field 'mCloseSwip'", SwipeRevealLayout.class);
    target.mOnePersonHead = Utils.findRequiredViewAsType(source, R.id.personHead, "field 'mOnePersonHead'", ImageView.class);
    target.mOnePersonName = Utils.findRequiredViewAsType(source, R.id.personName, "field 'mOnePersonName'", TextView.class);
    target.mOneDeleteNodePerson = Utils.findRequiredViewAsType(source, R.id.delete_node_person, "field 'mOneDeleteNodePerson'", LinearLayout.class);
    target.mTwoPersonHead = Utils.findRequiredViewAsType(source, R.id.personHeadTwo, "field 'mTwoPersonHead'", ImageView.class);
    target.mTwoPersonName = Utils.findRequiredViewAsType(source, R.id.personNameTwo, "field 'mTwoPersonName'", TextView.class);
    target.mTwoDeleteNodePerson = Utils.findRequiredViewAsType(source, R.id.delete_node_personTwo, "field 'mTwoDeleteNodePerson'", LinearLayout.class);
    target.mPersonOne = Utils.findRequiredViewAsType(source, R.id.personOne, "field 'mPersonOne'", FrameLayout.class);
    target.mPersonTwo = Utils.findRequiredViewAsType(source, R.id.personTwo, "field 'mPersonTwo'", FrameLayout.class);
    target.mStyleViewOne = Utils.findRequiredViewAsType(source, R.id.styleViewOne, "field 'mStyleViewOne'", TextView.class);
    target.mStyleViewTwo = Utils.findRequiredViewAsType(source, R.id.styleViewTwo, "field 'mStyleViewTwo'", TextView.class);
    // The allPersonView id feeds the field named mAddPersonView; the two names differ and must
    // stay paired as written.
    target.mAddPersonView = Utils.findRequiredViewAsType(source, R.id.allPersonView, "field 'mAddPersonView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target and clears it before nulling the fields, so a second unbind finds null and
    // throws instead of running twice.
    AddNodeAdapter.AddNodeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected while the holder object itself may still be
    // referenced.
    target.mDelete = null;
    target.mTopView = null;
    target.mBottomView = null;
    target.mPersonNodeRecycler = null;
    target.mNodeName = null;
    target.mEdNode = null;
    target.mCloseSwip = null;
    target.mOnePersonHead = null;
    target.mOnePersonName = null;
    target.mOneDeleteNodePerson = null;
    target.mTwoPersonHead = null;
    target.mTwoPersonName = null;
    target.mTwoDeleteNodePerson = null;
    target.mPersonOne = null;
    target.mPersonTwo = null;
    target.mStyleViewOne = null;
    target.mStyleViewTwo = null;
    target.mAddPersonView = null;
  }
}
