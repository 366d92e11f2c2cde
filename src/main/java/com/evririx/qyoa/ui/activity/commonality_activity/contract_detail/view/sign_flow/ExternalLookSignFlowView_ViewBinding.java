/*
 * Binds the six child views of an ExternalLookSignFlowView to its fields by id, and clears them on
 * unbind. The one-argument constructor uses the view itself as the lookup root. unbind may run
 * once per instance and throws if the target was already cleared.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.view.sign_flow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ExternalLookSignFlowView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a repeated unbind be detected.
   */
  private ExternalLookSignFlowView target;

  public ExternalLookSignFlowView_ViewBinding(ExternalLookSignFlowView target) {
    this(target, target);
  }

  public ExternalLookSignFlowView_ViewBinding(ExternalLookSignFlowView target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing under source or the view has the wrong class, and
    // the quoted field name goes in the message.
    target.mInternalStatus = Utils.findRequiredViewAsType(source, R.id.internal_status, "field 'mInternalStatus'", TextView.class);
    target.mUserLogo = Utils.findRequiredViewAsType(source, R.id.userLogo, "field 'mUserLogo'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mAgentMessage = Utils.findRequiredViewAsType(source, R.id.agentMessage, "field 'mAgentMessage'", TextView.class);
    target.mFirmSignText = Utils.findRequiredViewAsType(source, R.id.firmSignText, "field 'mFirmSignText'", TextView.class);
    target.mSignFlowHint = Utils.findRequiredViewAsType(source, R.id.signFlowHint, "field 'mSignFlowHint'", TextView.class);
  }

  @Override
  public void unbind() {
    ExternalLookSignFlowView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInternalStatus = null;
    target.mUserLogo = null;
    target.mUserName = null;
    target.mAgentMessage = null;
    target.mFirmSignText = null;
    target.mSignFlowHint = null;
  }
}
