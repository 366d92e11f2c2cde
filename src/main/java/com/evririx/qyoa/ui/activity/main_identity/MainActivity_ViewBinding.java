/*
 * Assigns MainActivity's main FrameLayout from the window's view tree and throws
 * IllegalStateException if the id is absent or the view is not a FrameLayout; unbind nulls that
 * field and may run only once.
 */
package com.evririx.qyoa.ui.activity.main_identity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

/**
 * Binds the views of MainActivity by id; unbind clears them.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mMainFrameLayout = Utils.findRequiredViewAsType(source, R.id.mainFrameLayout, "field 'mMainFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainFrameLayout = null;
  }
}
