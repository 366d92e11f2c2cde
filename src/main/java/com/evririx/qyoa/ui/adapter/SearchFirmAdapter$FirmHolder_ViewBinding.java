/*
 * Wires the views of one SearchFirmAdapter row into the fields of its FirmHolder, and clears them
 * again. The constructor looks up each of the five fields by id in the row view and casts it to
 * the expected widget type. unbind may then be called once; a second call throws because the
 * target reference is already null.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SearchFirmAdapter$FirmHolder_ViewBinding implements Unbinder {
  private SearchFirmAdapter.FirmHolder target;

  public SearchFirmAdapter$FirmHolder_ViewBinding(SearchFirmAdapter.FirmHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is absent from the layout or its view
    // has another widget type.
    target.mFirmLogo = Utils.findRequiredViewAsType(source, R.id.firmLogo, "field 'mFirmLogo'", ImageView.class);
    target.mFirmName = Utils.findRequiredViewAsType(source, R.id.firmName, "field 'mFirmName'", TextView.class);
    target.mFirmStatus = Utils.findRequiredViewAsType(source, R.id.firmStatus, "field 'mFirmStatus'", ImageView.class);
    target.mAddFirm = Utils.findRequiredViewAsType(source, R.id.addFirm, "field 'mAddFirm'", TextView.class);
    target.mDeleteFirm = Utils.findRequiredViewAsType(source, R.id.deleteFirm, "field 'mDeleteFirm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchFirmAdapter.FirmHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirmLogo = null;
    target.mFirmName = null;
    target.mFirmStatus = null;
    target.mAddFirm = null;
    target.mDeleteFirm = null;
  }
}
