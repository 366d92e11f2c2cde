/*
 * Finds the empty-page holder's layout, button and image by id in the source view and assigns them
 * to the holder, then clears those fields again on unbind.
 */
package com.evririx.qyoa.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class BaseNotEmptyAdapter$EmptyHolder_ViewBinding implements Unbinder {
  private BaseNotEmptyAdapter.EmptyHolder target;

  @UiThread
  public BaseNotEmptyAdapter$EmptyHolder_ViewBinding(BaseNotEmptyAdapter.EmptyHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
    target.empty_view_content = Utils.findRequiredViewAsType(source, R.id.empty_view_content, "field 'empty_view_content'", Button.class);
    target.mNotHaveData = Utils.findRequiredViewAsType(source, R.id.not_have_data, "field 'mNotHaveData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNotEmptyAdapter.EmptyHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_empty = null;
    target.empty_view_content = null;
    target.mNotHaveData = null;
  }
}
