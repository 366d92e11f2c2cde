/*
 * Fills the twenty view fields of a FirmNodeHolder from a row's view tree and later clears them
 * again. The constructor looks up each field by its layout id in source. unbind sets the same
 * twenty fields back to null, so a field added to one list belongs in the other as well. This
 * object keeps a reference to the holder until unbind runs, and unbind may run only once.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ExternalNodeAdapter$FirmNodeHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind. A null here marks bindings as already
   * cleared, which is what a second unbind call checks.
   */
  private ExternalNodeAdapter.FirmNodeHolder target;

  public ExternalNodeAdapter$FirmNodeHolder_ViewBinding(ExternalNodeAdapter.FirmNodeHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an exception naming the quoted field when source has no
    // view with the id, or when the view is not of the given class. Every id listed here must
    // therefore exist in the inflated firm item layout with the matching widget type.
    target.mExternalIndex = Utils.findRequiredViewAsType(source, R.id.external_index, "field 'mExternalIndex'", TextView.class);
    target.mExternalStatus = Utils.findRequiredViewAsType(source, R.id.external_status, "field 'mExternalStatus'", TextView.class);
    target.mFirmLogo = Utils.findRequiredViewAsType(source, R.id.firmLogo, "field 'mFirmLogo'", ImageView.class);
    target.mFirmName = Utils.findRequiredViewAsType(source, R.id.firmName, "field 'mFirmName'", TextView.class);
    target.mAgentName = Utils.findRequiredViewAsType(source, R.id.agentName, "field 'mAgentName'", TextView.class);
    target.mAgentPhone = Utils.findRequiredViewAsType(source, R.id.agentPhone, "field 'mAgentPhone'", TextView.class);
    target.mFirmSign = Utils.findRequiredViewAsType(source, R.id.firmSign, "field 'mFirmSign'", TextView.class);
    target.mAgentSign = Utils.findRequiredViewAsType(source, R.id.agentSign, "field 'mAgentSign'", TextView.class);
    target.mLegalPersonSign = Utils.findRequiredViewAsType(source, R.id.legalPersonSign, "field 'mLegalPersonSign'", TextView.class);
    target.mFirmSignText = Utils.findRequiredViewAsType(source, R.id.firmSignText, "field 'mFirmSignText'", TextView.class);
    target.mFirmSignView = Utils.findRequiredViewAsType(source, R.id.firmSignView, "field 'mFirmSignView'", LinearLayout.class);
    target.mAgentSignText = Utils.findRequiredViewAsType(source, R.id.agentSignText, "field 'mAgentSignText'", TextView.class);
    target.mAgentSignView = Utils.findRequiredViewAsType(source, R.id.agentSignView, "field 'mAgentSignView'", LinearLayout.class);
    target.mLegalPersonSignText = Utils.findRequiredViewAsType(source, R.id.legalPersonSignText, "field 'mLegalPersonSignText'", TextView.class);
    target.mLegalPersonSignView = Utils.findRequiredViewAsType(source, R.id.legalPersonSignView, "field 'mLegalPersonSignView'", LinearLayout.class);
    target.mPullDown = Utils.findRequiredViewAsType(source, R.id.pullDown, "field 'mPullDown'", LinearLayout.class);
    target.mSealAdmin = Utils.findRequiredViewAsType(source, R.id.sealAdmin, "field 'mSealAdmin'", LinearLayout.class);
    target.mSealAdminText = Utils.findRequiredViewAsType(source, R.id.sealAdminText, "field 'mSealAdminText'", TextView.class);
    target.mAgentSignRemark = Utils.findRequiredViewAsType(source, R.id.agentSignRemark, "field 'mAgentSignRemark'", TextView.class);
    target.mLegalPersonSignRemark = Utils.findRequiredViewAsType(source, R.id.legalPersonSignRemark, "field 'mLegalPersonSignRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    ExternalNodeAdapter.FirmNodeHolder target = this.target;
    // A second call finds target null and throws instead of clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so once unbind returns this object no longer
    // references the holder.
    this.target = null;

    target.mExternalIndex = null;
    target.mExternalStatus = null;
    target.mFirmLogo = null;
    target.mFirmName = null;
    target.mAgentName = null;
    target.mAgentPhone = null;
    target.mFirmSign = null;
    target.mAgentSign = null;
    target.mLegalPersonSign = null;
    target.mFirmSignText = null;
    target.mFirmSignView = null;
    target.mAgentSignText = null;
    target.mAgentSignView = null;
    target.mLegalPersonSignText = null;
    target.mLegalPersonSignView = null;
    target.mPullDown = null;
    target.mSealAdmin = null;
    target.mSealAdminText = null;
    target.mAgentSignRemark = null;
    target.mLegalPersonSignRemark = null;
  }
}
