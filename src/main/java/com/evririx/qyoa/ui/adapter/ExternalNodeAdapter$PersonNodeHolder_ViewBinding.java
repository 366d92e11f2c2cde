/*
 * Looks up the seven view fields of a PersonNodeHolder in the row's view tree by layout id, and in
 * unbind sets the same seven fields back to null. Some ids, such as external_status and
 * firmSignText, are also looked up by the firm binding, so each item layout must contain them.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ExternalNodeAdapter$PersonNodeHolder_ViewBinding implements Unbinder {
  private ExternalNodeAdapter.PersonNodeHolder target;

  public ExternalNodeAdapter$PersonNodeHolder_ViewBinding(ExternalNodeAdapter.PersonNodeHolder target, View source) {
    this.target = target;

    target.mAcceptor = Utils.findRequiredViewAsType(source, R.id.acceptor, "field 'mAcceptor'", TextView.class);
    target.mFriendHead = Utils.findRequiredViewAsType(source, R.id.friendHead, "field 'mFriendHead'", ImageView.class);
    target.mFriendName = Utils.findRequiredViewAsType(source, R.id.friendName, "field 'mFriendName'", TextView.class);
    target.mFriendPhone = Utils.findRequiredViewAsType(source, R.id.friendPhone, "field 'mFriendPhone'", TextView.class);
    target.mExternalStatus = Utils.findRequiredViewAsType(source, R.id.external_status, "field 'mExternalStatus'", TextView.class);
    target.mFirmSignText = Utils.findRequiredViewAsType(source, R.id.firmSignText, "field 'mFirmSignText'", TextView.class);
    // The field and the id have different names here: mPersonRemark is read from personSignRemark.
    target.mPersonRemark = Utils.findRequiredViewAsType(source, R.id.personSignRemark, "field 'mPersonRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    ExternalNodeAdapter.PersonNodeHolder target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAcceptor = null;
    target.mFriendHead = null;
    target.mFriendName = null;
    target.mFriendPhone = null;
    target.mExternalStatus = null;
    target.mFirmSignText = null;
    target.mPersonRemark = null;
  }
}
