/*
 * Binds the three view fields of BaseAdapter.EmptyHolder to views found in its item view, and
 * nulls them again on unbind.
 */
package com.evririx.qyoa.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class BaseAdapter$EmptyHolder_ViewBinding implements Unbinder {
  private BaseAdapter.EmptyHolder target;

  /**
   * Each lookup throws if the id is missing or the view has another type, and the message names
   * the field.
   */
  public BaseAdapter$EmptyHolder_ViewBinding(BaseAdapter.EmptyHolder target, View source) {
    this.target = target;

    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
    target.empty_view_content = Utils.findRequiredViewAsType(source, R.id.empty_view_content, "field 'empty_view_content'", Button.class);
    target.mNotHaveData = Utils.findRequiredViewAsType(source, R.id.not_have_data, "field 'mNotHaveData'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseAdapter.EmptyHolder target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_empty = null;
    target.empty_view_content = null;
    target.mNotHaveData = null;
  }
}
