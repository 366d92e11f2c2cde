/*
 * Binds UploadPhotoFileActivity's grid, title, right-hand text, file-name field and hint from the
 * layout, and sends clicks on the right-hand text and the back view to the activity's onClick.
 * Each required view is looked up by id and cast to its field's type. The two clickable views are
 * kept so that unbind can remove their listeners. unbind clears everything and throws if it is
 * called a second time.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class UploadPhotoFileActivity_ViewBinding implements Unbinder {
  private UploadPhotoFileActivity target;

  private View view7f09046a;

  private View view7f0900c9;

  /**
   * Lookups start from the activity window's decor view, so the layout has to be in place first.
   */
  public UploadPhotoFileActivity_ViewBinding(UploadPhotoFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadPhotoFileActivity_ViewBinding(final UploadPhotoFileActivity target, View source) {
    this.target = target;

    View view;
    target.mPhotoRecycler = Utils.findRequiredViewAsType(source, R.id.photoRecycler, "field 'mPhotoRecycler'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The right-hand text is both a field and the trigger for uploading, so it is fetched once and
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.rightText, "field 'mRightText' and method 'onClick'");
    target.mRightText = Utils.castView(view, R.id.rightText, "field 'mRightText'", TextView.class);
    view7f09046a = view;
    // The debouncing listener drops a click that follows the previous one too closely, which keeps
    // a quick double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdFileName = Utils.findRequiredViewAsType(source, R.id.edFileName, "field 'mEdFileName'", EditText.class);
    target.mPhotoHint = Utils.findRequiredViewAsType(source, R.id.photoHint, "field 'mPhotoHint'", TextView.class);
    // The back view has a click handler but no field, so it is kept only in view7f0900c9 for
    // unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0900c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadPhotoFileActivity target = this.target;
    // Once target is cleared, any further unbind fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoRecycler = null;
    target.mTitle = null;
    target.mRightText = null;
    target.mEdFileName = null;
    target.mPhotoHint = null;

    // Listeners are removed so that the views no longer refer to the activity after unbinding.
    view7f09046a.setOnClickListener(null);
    view7f09046a = null;
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
  }
}
