/*
 * Binds SelectRoleActivity's search box and three RecyclerViews to their layout ids and clears
 * those fields again on unbind. ButterKnife's Unbinder contract drives it: construct it to bind,
 * then call unbind once.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectRoleActivity_ViewBinding implements Unbinder {
  private SelectRoleActivity target;

  public SelectRoleActivity_ViewBinding(SelectRoleActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectRoleActivity_ViewBinding(SelectRoleActivity target, View source) {
    this.target = target;

    // The field name string is used in the error raised when a view is missing or has the wrong
    // type.
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", EditText.class);
    target.mSelectRecycler = Utils.findRequiredViewAsType(source, R.id.selectRecycler, "field 'mSelectRecycler'", RecyclerView.class);
    target.mPersonRecycler = Utils.findRequiredViewAsType(source, R.id.personRecycler, "field 'mPersonRecycler'", RecyclerView.class);
    target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'mSearchRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectRoleActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.mSelectRecycler = null;
    target.mPersonRecycler = null;
    target.mSearchRecycler = null;
  }
}
