/*
 * Binds the six view fields of an ExchangeFirmAdapter.FirmHolder to the views of its row and
 * clears them in unbind. Each lookup throws IllegalStateException if the id is missing or the view
 * has the wrong class, so layout errors surface when the holder is created.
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

public class ExchangeFirmAdapter$FirmHolder_ViewBinding implements Unbinder {
  private ExchangeFirmAdapter.FirmHolder target;

  @UiThread
  public ExchangeFirmAdapter$FirmHolder_ViewBinding(ExchangeFirmAdapter.FirmHolder target,
      View source) {
    this.target = target;

    // firmLogo and firmAttestation must be ImageView and exchangeView a LinearLayout; the rest
    // must be TextView.
    target.mFirmLogo = Utils.findRequiredViewAsType(source, R.id.firmLogo, "field 'mFirmLogo'", ImageView.class);
    target.mFirmName = Utils.findRequiredViewAsType(source, R.id.firmName, "field 'mFirmName'", TextView.class);
    target.mFirmAddress = Utils.findRequiredViewAsType(source, R.id.firmAddress, "field 'mFirmAddress'", TextView.class);
    target.mFirmAttestation = Utils.findRequiredViewAsType(source, R.id.firmAttestation, "field 'mFirmAttestation'", ImageView.class);
    target.mPresentIdentity = Utils.findRequiredViewAsType(source, R.id.presentIdentity, "field 'mPresentIdentity'", TextView.class);
    target.mExchangeView = Utils.findRequiredViewAsType(source, R.id.exchangeView, "field 'mExchangeView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeFirmAdapter.FirmHolder target = this.target;
    // Clearing target first makes any later unbind throw, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirmLogo = null;
    target.mFirmName = null;
    target.mFirmAddress = null;
    target.mFirmAttestation = null;
    target.mPresentIdentity = null;
    target.mExchangeView = null;
  }
}
