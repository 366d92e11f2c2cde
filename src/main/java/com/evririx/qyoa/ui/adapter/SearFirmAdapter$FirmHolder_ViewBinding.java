/*
 * Looks up the five views of one firm search row (logo, name, address, attestation icon and add
 * button) and stores them in the holder, then nulls them on unbind. The constructor runs on the UI
 * thread with the inflated row, and unbind may be called only once.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SearFirmAdapter$FirmHolder_ViewBinding implements Unbinder {
  private SearFirmAdapter.FirmHolder target;

  @UiThread
  public SearFirmAdapter$FirmHolder_ViewBinding(SearFirmAdapter.FirmHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the row or the
    // view has the wrong type.
    target.mFirmLogo = Utils.findRequiredViewAsType(source, R.id.firmLogo, "field 'mFirmLogo'", ImageView.class);
    target.mFirmName = Utils.findRequiredViewAsType(source, R.id.firmName, "field 'mFirmName'", TextView.class);
    target.mFirmAddress = Utils.findRequiredViewAsType(source, R.id.firmAddress, "field 'mFirmAddress'", TextView.class);
    target.mFirmAttestation = Utils.findRequiredViewAsType(source, R.id.firmAttestation, "field 'mFirmAttestation'", ImageView.class);
    // The add control is a TextView; the adapter attaches its click handler to it.
    target.mAddFirm = Utils.findRequiredViewAsType(source, R.id.addFirm, "field 'mAddFirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SearFirmAdapter.FirmHolder target = this.target;
    // Unbinding twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirmLogo = null;
    target.mFirmName = null;
    target.mFirmAddress = null;
    target.mFirmAttestation = null;
    target.mAddFirm = null;
  }
}
