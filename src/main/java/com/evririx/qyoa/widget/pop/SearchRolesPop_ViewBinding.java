/*
 * Assigns SearchRolesPop's RecyclerView field from the inflated layout by the searchRecycler id.
 * unbind clears the field once; a second call throws IllegalStateException.
 */
package com.evririx.qyoa.widget.pop;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SearchRolesPop_ViewBinding implements Unbinder {
  private SearchRolesPop target;

  @UiThread
  public SearchRolesPop_ViewBinding(SearchRolesPop target, View source) {
    this.target = target;

    // Fails if source lacks a view with this id or it is not a RecyclerView; the quoted field name
    // labels that error.
    target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'mSearchRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchRolesPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws instead of clearing the field again.
    this.target = null;

    target.mSearchRecycler = null;
  }
}
