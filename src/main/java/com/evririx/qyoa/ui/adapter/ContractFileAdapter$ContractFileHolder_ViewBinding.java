/*
 * Looks up each of a ContractFileHolder's five views by id in its item layout and assigns them to
 * the holder's fields, then clears those fields again on unbind. The constructor does the lookup,
 * so it must run before the holder binds any data. unbind may be called only once, because a
 * second call finds the target already null and throws.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class ContractFileAdapter$ContractFileHolder_ViewBinding implements Unbinder {
  private ContractFileAdapter.ContractFileHolder target;

  public ContractFileAdapter$ContractFileHolder_ViewBinding(
      ContractFileAdapter.ContractFileHolder target, View source) {
    this.target = target;

    target.mFileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'mFileName'", TextView.class);
    target.mFileSize = Utils.findRequiredViewAsType(source, R.id.fileSize, "field 'mFileSize'", TextView.class);
    target.mFileNum = Utils.findRequiredViewAsType(source, R.id.fileNum, "field 'mFileNum'", TextView.class);
    target.mSelectFile = Utils.findRequiredViewAsType(source, R.id.selectFile, "field 'mSelectFile'", ImageView.class);
    target.mSelectFileLl = Utils.findRequiredViewAsType(source, R.id.selectFileLl, "field 'mSelectFileLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContractFileAdapter.ContractFileHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFileName = null;
    target.mFileSize = null;
    target.mFileNum = null;
    target.mSelectFile = null;
    target.mSelectFileLl = null;
  }
}
