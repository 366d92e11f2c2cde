/*
 * Finds a DeptNameHolder's department name text and next arrow image by id in the item view and
 * stores them in the holder's fields, and unbind nulls both. A second unbind throws, because the
 * first one already dropped the target.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class DeptNameAdapter$DeptNameHolder_ViewBinding implements Unbinder {
  private DeptNameAdapter.DeptNameHolder target;

  public DeptNameAdapter$DeptNameHolder_ViewBinding(DeptNameAdapter.DeptNameHolder target,
      View source) {
    this.target = target;

    target.mDeptName = Utils.findRequiredViewAsType(source, R.id.deptName, "field 'mDeptName'", TextView.class);
    target.mNextGo = Utils.findRequiredViewAsType(source, R.id.next_go, "field 'mNextGo'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeptNameAdapter.DeptNameHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeptName = null;
    target.mNextGo = null;
  }
}
