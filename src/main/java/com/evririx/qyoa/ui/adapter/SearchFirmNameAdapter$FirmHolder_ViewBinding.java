/*
 * Wires the logo and name views of one SearchFirmNameAdapter row into its FirmHolder and releases
 * them again. unbind nulls both fields and can run only once; a second call throws
 * IllegalStateException.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SearchFirmNameAdapter$FirmHolder_ViewBinding implements Unbinder {
  private SearchFirmNameAdapter.FirmHolder target;

  public SearchFirmNameAdapter$FirmHolder_ViewBinding(SearchFirmNameAdapter.FirmHolder target,
      View source) {
    this.target = target;

    // Either lookup throws if its id is missing from the row layout or its view has another widget
    // type.
    target.mFirmLogo = Utils.findRequiredViewAsType(source, R.id.firmLogo, "field 'mFirmLogo'", ImageView.class);
    target.mFirmName = Utils.findRequiredViewAsType(source, R.id.firmName, "field 'mFirmName'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFirmNameAdapter.FirmHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirmLogo = null;
    target.mFirmName = null;
  }
}
