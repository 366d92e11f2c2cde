/*
 * Looks up the category image and category name views in one category row and stores them in the
 * holder, then nulls them on unbind. The constructor runs on the UI thread with the inflated row,
 * and unbind may be called only once.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class QuestionCategoryAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private QuestionCategoryAdapter.CategoryHolder target;

  @UiThread
  public QuestionCategoryAdapter$CategoryHolder_ViewBinding(
      QuestionCategoryAdapter.CategoryHolder target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is absent or the view has the wrong type.
    target.mCategoryImage = Utils.findRequiredViewAsType(source, R.id.categoryImage, "field 'mCategoryImage'", ImageView.class);
    target.mCategoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'mCategoryName'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionCategoryAdapter.CategoryHolder target = this.target;
    // Calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryImage = null;
    target.mCategoryName = null;
  }
}
