/*
 * Finds the search box, the three role lists and the panels that show or hide them inside a root
 * view. Each view is assigned to the matching field of the role-selection activity. Every lookup
 * is required: findRequiredViewAsType throws when an id is not found or the view has a different
 * type. unbind sets every one of those fields back to null.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectRoleActivity_ViewBinding implements Unbinder {
  private SelectRoleActivity target;

  @UiThread
  public SelectRoleActivity_ViewBinding(SelectRoleActivity target) {
    // Takes the window's decor view as the root, so all ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRoleActivity_ViewBinding(SelectRoleActivity target, View source) {
    this.target = target;

    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", EditText.class);
    target.mSelectRoleRecycler = Utils.findRequiredViewAsType(source, R.id.selectRoleRecycler, "field 'mSelectRoleRecycler'", RecyclerView.class);
    target.mSelectRole = Utils.findRequiredViewAsType(source, R.id.selectRole, "field 'mSelectRole'", LinearLayout.class);
    target.mAllRoleRecycler = Utils.findRequiredViewAsType(source, R.id.allRoleRecycler, "field 'mAllRoleRecycler'", RecyclerView.class);
    target.mSearchResult = Utils.findRequiredViewAsType(source, R.id.searchResult, "field 'mSearchResult'", LinearLayout.class);
    target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'mSearchRecycler'", RecyclerView.class);
    target.mSearchResultLl = Utils.findRequiredViewAsType(source, R.id.searchResultLl, "field 'mSearchResultLl'", LinearLayout.class);
    target.mAllRole = Utils.findRequiredViewAsType(source, R.id.allRole, "field 'mAllRole'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectRoleActivity target = this.target;
    // Guards against a second unbind: after the first call target is null, and this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared here; the constructor attached no listeners, so there is nothing
    // else to detach.
    target.mSearch = null;
    target.mSelectRoleRecycler = null;
    target.mSelectRole = null;
    target.mAllRoleRecycler = null;
    target.mSearchResult = null;
    target.mSearchRecycler = null;
    target.mSearchResultLl = null;
    target.mAllRole = null;
  }
}
