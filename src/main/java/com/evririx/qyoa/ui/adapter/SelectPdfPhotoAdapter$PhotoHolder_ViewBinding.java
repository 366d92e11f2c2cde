/*
 * Looks up the three views a PhotoHolder uses in its item view and stores them in the holder's
 * fields, then sets those fields back to null on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails with the quoted field name in its message if the id is
 * missing or the view has another type.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectPdfPhotoAdapter$PhotoHolder_ViewBinding implements Unbinder {
  private SelectPdfPhotoAdapter.PhotoHolder target;

  public SelectPdfPhotoAdapter$PhotoHolder_ViewBinding(SelectPdfPhotoAdapter.PhotoHolder target,
      View source) {
    this.target = target;

    target.mSignPhoto = Utils.findRequiredViewAsType(source, R.id.signPhoto, "field 'mSignPhoto'", ImageView.class);
    target.mSelectImg = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'mSelectImg'", ImageView.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectPdfPhotoAdapter.PhotoHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignPhoto = null;
    target.mSelectImg = null;
    target.mSelect = null;
  }
}
