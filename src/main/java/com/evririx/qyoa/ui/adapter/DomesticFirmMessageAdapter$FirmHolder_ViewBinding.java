/*
 * Wires the four views of a firm row into the holder's fields and clears them again on unbind. The
 * constructor looks each view up by id in the row and fails if one is absent or has another type.
 * Unbind nulls the fields and may run only once.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class DomesticFirmMessageAdapter$FirmHolder_ViewBinding implements Unbinder {
  private DomesticFirmMessageAdapter.FirmHolder target;

  public DomesticFirmMessageAdapter$FirmHolder_ViewBinding(
      DomesticFirmMessageAdapter.FirmHolder target, View source) {
    this.target = target;

    target.mFirmImage = Utils.findRequiredViewAsType(source, R.id.firmImage, "field 'mFirmImage'", ImageView.class);
    target.mFirmName = Utils.findRequiredViewAsType(source, R.id.firmName, "field 'mFirmName'", TextView.class);
    target.mFirmStatus = Utils.findRequiredViewAsType(source, R.id.firmStatus, "field 'mFirmStatus'", ImageView.class);
    target.mExchange = Utils.findRequiredViewAsType(source, R.id.exchange, "field 'mExchange'", TextView.class);
  }

  @Override
  public void unbind() {
    DomesticFirmMessageAdapter.FirmHolder target = this.target;
    // A second unbind throws instead of passing silently, because the target reference was already
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirmImage = null;
    target.mFirmName = null;
    target.mFirmStatus = null;
    target.mExchange = null;
  }
}
