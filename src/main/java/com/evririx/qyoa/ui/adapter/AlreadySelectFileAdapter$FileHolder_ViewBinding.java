/*
 * Attaches a FileHolder to its row views and releases them again. The constructor looks up the
 * name, size, delete button, swipe container and number views by id. unbind sets all five fields
 * back to null.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.swipreveallayout.SwipeRevealLayout;

public class AlreadySelectFileAdapter$FileHolder_ViewBinding implements Unbinder {
  private AlreadySelectFileAdapter.FileHolder target;

  public AlreadySelectFileAdapter$FileHolder_ViewBinding(AlreadySelectFileAdapter.FileHolder target,
      View source) {
    this.target = target;

    target.mFileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'mFileName'", TextView.class);
    target.mFileSize = Utils.findRequiredViewAsType(source, R.id.fileSize, "field 'mFileSize'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", TextView.class);
    // The swipe container is the view that FileHolder locks or unlocks and closes after a delete
    // tap.
    target.mCloseSwip = Utils.findRequiredViewAsType(source, R.id.close_swip, "field 'mCloseSwip'", SwipeRevealLayout.class);
    target.mFileNum = Utils.findRequiredViewAsType(source, R.id.fileNum, "field 'mFileNum'", TextView.class);
  }

  @Override
  public void unbind() {
    AlreadySelectFileAdapter.FileHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFileName = null;
    target.mFileSize = null;
    target.mDelete = null;
    target.mCloseSwip = null;
    target.mFileNum = null;
  }
}
