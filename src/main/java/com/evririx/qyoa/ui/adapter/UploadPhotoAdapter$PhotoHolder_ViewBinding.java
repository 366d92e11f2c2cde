/*
 * Looks up an upload PhotoHolder's photo, delete button, number label, add button and photo frame
 * by id and stores them in the holder; unbind nulls all five, so the holder no longer references
 * the row's views.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class UploadPhotoAdapter$PhotoHolder_ViewBinding implements Unbinder {
  private UploadPhotoAdapter.PhotoHolder target;

  public UploadPhotoAdapter$PhotoHolder_ViewBinding(UploadPhotoAdapter.PhotoHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row layout or the view has another type,
    // naming the quoted field.
    target.mPhotoImg = Utils.findRequiredViewAsType(source, R.id.photoImg, "field 'mPhotoImg'", ImageView.class);
    target.mDeletePhoto = Utils.findRequiredViewAsType(source, R.id.deletePhoto, "field 'mDeletePhoto'", ImageView.class);
    target.mPhotoNum = Utils.findRequiredViewAsType(source, R.id.photoNum, "field 'mPhotoNum'", TextView.class);
    target.mContinueAdd = Utils.findRequiredViewAsType(source, R.id.continueAdd, "field 'mContinueAdd'", ImageView.class);
    target.mPhotoFl = Utils.findRequiredViewAsType(source, R.id.photoFl, "field 'mPhotoFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    UploadPhotoAdapter.PhotoHolder target = this.target;
    // After the first unbind, target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoImg = null;
    target.mDeletePhoto = null;
    target.mPhotoNum = null;
    target.mContinueAdd = null;
    target.mPhotoFl = null;
  }
}
