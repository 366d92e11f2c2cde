/*
 * Binds the activity's search field, contact list and search bar from its view tree, and releases
 * them on unbind. The one-argument constructor uses the window's decor view as the root, so the
 * content view must already be set. unbind nulls its target first, so a second call throws.
 */
package com.evririx.qyoa.util.local_book;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class LocalContactActivity_ViewBinding implements Unbinder {
  private LocalContactActivity target;

  public LocalContactActivity_ViewBinding(LocalContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocalContactActivity_ViewBinding(LocalContactActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view found there
    // has another type.
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", EditText.class);
    target.mLocalRecycler = Utils.findRequiredViewAsType(source, R.id.localRecycler, "field 'mLocalRecycler'", RecyclerView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LocalContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.mLocalRecycler = null;
    target.mSearchView = null;
  }
}
