/*
 * Looks up the three views of CropPhotoActivity by id, stores them in its fields and routes clicks
 * on the close and next buttons to its onClick. It keeps the target and both clickable views so
 * unbind can clear them later.
 */
package com.evririx.qyoa.widget.crop_photo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class CropPhotoActivity_ViewBinding implements Unbinder {
  private CropPhotoActivity target;

  private View closeSelectView;
  private View nextGoView;

  public CropPhotoActivity_ViewBinding(CropPhotoActivity target) {
    // The window's decor view is the root that the ids are searched from.
    this(target, target.getWindow().getDecorView());
  }

  public CropPhotoActivity_ViewBinding(final CropPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.close_select, "field 'closeSelect' and method 'onClick'");
    target.closeSelect = Utils.castView(view, R.id.close_select, "field 'closeSelect'", LinearLayout.class);
    closeSelectView = view;
    // The debouncing listener drops clicks that come right after one already handled, so a fast
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_go, "field 'nextGo' and method 'onClick'");
    target.nextGo = Utils.castView(view, R.id.next_go, "field 'nextGo'", TextView.class);
    nextGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'mCropImageView'", CropImageView.class);
  }

  @Override
  public void unbind() {
    CropPhotoActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeSelect = null;
    target.nextGo = null;
    target.mCropImageView = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    closeSelectView.setOnClickListener(null);
    closeSelectView = null;
    nextGoView.setOnClickListener(null);
    nextGoView = null;
  }
}
