/*
 * Finds the six text views of FirmMyCertificateActivity by id under the given root and assigns
 * them to the activity's fields. unbind nulls them again and may be called only once. No view here
 * takes clicks, so no listeners are added or removed.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FirmMyCertificateActivity_ViewBinding implements Unbinder {
  private FirmMyCertificateActivity target;

  public FirmMyCertificateActivity_ViewBinding(FirmMyCertificateActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public FirmMyCertificateActivity_ViewBinding(FirmMyCertificateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mIssuingAuthority = Utils.findRequiredViewAsType(source, R.id.issuing_authority, "field 'mIssuingAuthority'", TextView.class);
    target.mCardNum = Utils.findRequiredViewAsType(source, R.id.cardNum, "field 'mCardNum'", TextView.class);
    target.mSerialNum = Utils.findRequiredViewAsType(source, R.id.serialNum, "field 'mSerialNum'", TextView.class);
    target.mValidityDate = Utils.findRequiredViewAsType(source, R.id.validity_date, "field 'mValidityDate'", TextView.class);
    target.mFirmName = Utils.findRequiredViewAsType(source, R.id.firmName, "field 'mFirmName'", TextView.class);
  }

  @Override
  public void unbind() {
    FirmMyCertificateActivity target = this.target;
    // A repeat call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
    target.mIssuingAuthority = null;
    target.mCardNum = null;
    target.mSerialNum = null;
    target.mValidityDate = null;
    target.mFirmName = null;
  }
}
