/*
 * Fills a RolesHolder's three view fields (the role name text, the select icon and the clickable
 * select layout) by looking each one up by id in the row view as a required view of the stated
 * type. unbind clears the target reference and then nulls those fields.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectRolesAdapter$RolesHolder_ViewBinding implements Unbinder {
  private SelectRolesAdapter.RolesHolder target;

  @UiThread
  public SelectRolesAdapter$RolesHolder_ViewBinding(SelectRolesAdapter.RolesHolder target,
      View source) {
    this.target = target;

    target.mRoleName = Utils.findRequiredViewAsType(source, R.id.roleName, "field 'mRoleName'", TextView.class);
    target.mSelectIv = Utils.findRequiredViewAsType(source, R.id.selectIv, "field 'mSelectIv'", ImageView.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRolesAdapter.RolesHolder target = this.target;
    // A second unbind finds target already null and throws here, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoleName = null;
    target.mSelectIv = null;
    target.mSelect = null;
  }
}
