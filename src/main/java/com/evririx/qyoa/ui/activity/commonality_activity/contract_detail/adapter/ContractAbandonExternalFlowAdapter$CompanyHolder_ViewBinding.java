/*
 * Connects each view field of a CompanyHolder to the matching view inside the company row layout,
 * and later clears those references again. The constructor looks up each ID under the given source
 * view and casts it to the field's type. unbind then drops every reference so the row views can be
 * released. The constructor runs first, and unbind may be called only once.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ContractAbandonExternalFlowAdapter$CompanyHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ContractAbandonExternalFlowAdapter.CompanyHolder target;

  @UiThread
  public ContractAbandonExternalFlowAdapter$CompanyHolder_ViewBinding(
      ContractAbandonExternalFlowAdapter.CompanyHolder target, View source) {
    this.target = target;

    // Each lookup is required. A missing ID, or a view of another type, makes the lookup throw
    // with the quoted field name in its message, instead of leaving the field null.
    target.mExternalIndex = Utils.findRequiredViewAsType(source, R.id.external_index, "field 'mExternalIndex'", TextView.class);
    target.mExternalStatus = Utils.findRequiredViewAsType(source, R.id.external_status, "field 'mExternalStatus'", TextView.class);
    target.mFirmLogo = Utils.findRequiredViewAsType(source, R.id.firmLogo, "field 'mFirmLogo'", ImageView.class);
    target.mFirmName = Utils.findRequiredViewAsType(source, R.id.firmName, "field 'mFirmName'", TextView.class);
    target.mAgentMessage = Utils.findRequiredViewAsType(source, R.id.agentMessage, "field 'mAgentMessage'", TextView.class);
    target.mLegalPersonSign = Utils.findRequiredViewAsType(source, R.id.legalPersonSign, "field 'mLegalPersonSign'", TextView.class);
    target.mAgentSignRemark = Utils.findRequiredViewAsType(source, R.id.agentSignRemark, "field 'mAgentSignRemark'", TextView.class);
    target.mSealStatusTv = Utils.findRequiredViewAsType(source, R.id.sealStatusTv, "field 'mSealStatusTv'", TextView.class);
    target.mLegalPersonSignView = Utils.findRequiredViewAsType(source, R.id.legalPersonSignView, "field 'mLegalPersonSignView'", LinearLayout.class);
    target.mLegalPersonSignRemark = Utils.findRequiredViewAsType(source, R.id.legalPersonSignRemark, "field 'mLegalPersonSignRemark'", TextView.class);
    target.mLegalPersonSignText = Utils.findRequiredViewAsType(source, R.id.legalPersonSignText, "field 'mLegalPersonSignText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractAbandonExternalFlowAdapter.CompanyHolder target = this.target;
    // A second call finds the target already cleared and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExternalIndex = null;
    target.mExternalStatus = null;
    target.mFirmLogo = null;
    target.mFirmName = null;
    target.mAgentMessage = null;
    target.mLegalPersonSign = null;
    target.mAgentSignRemark = null;
    target.mSealStatusTv = null;
    target.mLegalPersonSignView = null;
    target.mLegalPersonSignRemark = null;
    target.mLegalPersonSignText = null;
  }
}
