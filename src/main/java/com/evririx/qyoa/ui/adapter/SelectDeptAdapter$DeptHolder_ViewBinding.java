/*
 * Binds the department name, the state icon and the clickable select area of a SelectDeptAdapter
 * row to the holder's fields, and releases them on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by name and runs the lookups on the inflated row.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectDeptAdapter$DeptHolder_ViewBinding implements Unbinder {
  private SelectDeptAdapter.DeptHolder target;

  @UiThread
  public SelectDeptAdapter$DeptHolder_ViewBinding(SelectDeptAdapter.DeptHolder target, View source
      ) {
    this.target = target;

    // A row layout missing any of these ids fails here with an exception naming the field.
    target.mDepartName = Utils.findRequiredViewAsType(source, R.id.departName, "field 'mDepartName'", TextView.class);
    target.mSelectIv = Utils.findRequiredViewAsType(source, R.id.selectIv, "field 'mSelectIv'", ImageView.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectDeptAdapter.DeptHolder target = this.target;
    // Reached on a second unbind, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDepartName = null;
    target.mSelectIv = null;
    target.mSelect = null;
  }
}
