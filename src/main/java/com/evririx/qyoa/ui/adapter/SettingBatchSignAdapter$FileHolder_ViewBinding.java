/*
 * Fills a FileHolder's select icon, clickable select layout and file name fields with the row
 * views found by id, failing if a view is missing or of another type. unbind drops the target
 * first and then nulls the three fields; a second call throws because the target is already gone.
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

public class SettingBatchSignAdapter$FileHolder_ViewBinding implements Unbinder {
  private SettingBatchSignAdapter.FileHolder target;

  @UiThread
  public SettingBatchSignAdapter$FileHolder_ViewBinding(SettingBatchSignAdapter.FileHolder target,
      View source) {
    this.target = target;

    target.mSelectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'mSelectIv'", ImageView.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelect'", LinearLayout.class);
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'mFileName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingBatchSignAdapter.FileHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectIv = null;
    target.mSelect = null;
    target.mFileName = null;
  }
}
