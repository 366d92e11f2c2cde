/*
 * Looks up a FileHolder's select icon, select container and file name by id and stores them in its
 * fields; unbind later drops those references and can run only once.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SettingSignLocationFileAdapter$FileHolder_ViewBinding implements Unbinder {
  private SettingSignLocationFileAdapter.FileHolder target;

  public SettingSignLocationFileAdapter$FileHolder_ViewBinding(
      SettingSignLocationFileAdapter.FileHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error message.
    target.mSelectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'mSelectIv'", ImageView.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelect'", LinearLayout.class);
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'mFileName'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingSignLocationFileAdapter.FileHolder target = this.target;
    // Because target is nulled just below, a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectIv = null;
    target.mSelect = null;
    target.mFileName = null;
  }
}
