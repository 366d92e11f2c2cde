/*
 * Generated view binding for PreviewImageActivity: it finds the zoom-and-drag image view by id, by
 * default in the activity's window decor view, and unbind clears that field.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.SwZoomDragImageView;

public class PreviewImageActivity_ViewBinding implements Unbinder {
  private PreviewImageActivity target;

  @UiThread
  public PreviewImageActivity_ViewBinding(PreviewImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewImageActivity_ViewBinding(PreviewImageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a SwZoomDragImageView.
    target.mPreviewImage = Utils.findRequiredViewAsType(source, R.id.previewImage, "field 'mPreviewImage'", SwZoomDragImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewImageActivity target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewImage = null;
  }
}
