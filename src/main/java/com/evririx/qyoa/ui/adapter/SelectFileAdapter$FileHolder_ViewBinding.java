/*
 * Attaches the five views of one file row to the holder's fields and detaches them on unbind. Each
 * view is looked up by id, and the lookup fails if the view is missing or has another type. unbind
 * works once: afterwards the fields are null and a second call throws IllegalStateException.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectFileAdapter$FileHolder_ViewBinding implements Unbinder {
  private SelectFileAdapter.FileHolder target;

  public SelectFileAdapter$FileHolder_ViewBinding(SelectFileAdapter.FileHolder target,
      View source) {
    this.target = target;

    target.mSelectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'mSelectIv'", ImageView.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelect'", LinearLayout.class);
    target.mFileLogo = Utils.findRequiredViewAsType(source, R.id.fileLogo, "field 'mFileLogo'", ImageView.class);
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'mFileName'", TextView.class);
    target.mFileSize = Utils.findRequiredViewAsType(source, R.id.fileSize, "field 'mFileSize'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectFileAdapter.FileHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes the check above reject later calls.
    this.target = null;

    target.mSelectIv = null;
    target.mSelect = null;
    target.mFileLogo = null;
    target.mFileName = null;
    target.mFileSize = null;
  }
}
