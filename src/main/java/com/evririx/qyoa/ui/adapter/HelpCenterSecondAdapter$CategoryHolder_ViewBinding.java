/*
 * Connects the category-name TextView of a CategoryHolder to its row layout and releases it. The
 * constructor finds R.id.categoryName in the source view and checks that it is a TextView.
 * unbind() clears the target and that field, and throws if it is called a second time.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class HelpCenterSecondAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private HelpCenterSecondAdapter.CategoryHolder target;

  @UiThread
  public HelpCenterSecondAdapter$CategoryHolder_ViewBinding(
      HelpCenterSecondAdapter.CategoryHolder target, View source) {
    this.target = target;

    target.mCategoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'mCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterSecondAdapter.CategoryHolder target = this.target;
    // A null target shows the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryName = null;
  }
}
