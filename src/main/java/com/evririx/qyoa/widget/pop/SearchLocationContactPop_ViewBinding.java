/*
 * Fills SearchLocationContactPop's RecyclerView field from the inflated layout by the
 * search_resultRecycler id. unbind clears the field and can run only once; a second call throws
 * IllegalStateException.
 */
package com.evririx.qyoa.widget.pop;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SearchLocationContactPop_ViewBinding implements Unbinder {
  private SearchLocationContactPop target;

  @UiThread
  public SearchLocationContactPop_ViewBinding(SearchLocationContactPop target, View source) {
    this.target = target;

    // Fails if source lacks this id or the view is not a RecyclerView; the quoted field name is
    // used in that error.
    target.mSearchResultRecycler = Utils.findRequiredViewAsType(source, R.id.search_resultRecycler, "field 'mSearchResultRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchLocationContactPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind reaches the exception instead of touching a
    // cleared object.
    this.target = null;

    target.mSearchResultRecycler = null;
  }
}
