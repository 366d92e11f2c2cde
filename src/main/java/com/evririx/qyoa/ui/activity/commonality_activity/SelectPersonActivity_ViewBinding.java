/*
 * Finds each view of SelectPersonActivity by id in the given source view and assigns it to the
 * matching field; the one-argument constructor uses the activity window's decor view as that
 * source. unbind nulls the same fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.SideLetterBar;

public class SelectPersonActivity_ViewBinding implements Unbinder {
  private SelectPersonActivity target;

  public SelectPersonActivity_ViewBinding(SelectPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPersonActivity_ViewBinding(SelectPersonActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // field in its message.
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", EditText.class);
    target.mPersonRecycler = Utils.findRequiredViewAsType(source, R.id.personRecycler, "field 'mPersonRecycler'", RecyclerView.class);
    target.mSideLetterBar = Utils.findRequiredViewAsType(source, R.id.sideLetterBar, "field 'mSideLetterBar'", SideLetterBar.class);
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.letterBar, "field 'mLetterBar'", TextView.class);
    target.mSelectRecycler = Utils.findRequiredViewAsType(source, R.id.selectRecycler, "field 'mSelectRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'mSearchRecycler'", RecyclerView.class);
    target.mSearchLl = Utils.findRequiredViewAsType(source, R.id.searchLl, "field 'mSearchLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectPersonActivity target = this.target;
    // target is cleared just below, so this check lets unbind run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.mPersonRecycler = null;
    target.mSideLetterBar = null;
    target.mLetterBar = null;
    target.mSelectRecycler = null;
    target.mRefreshLayout = null;
    target.mSearchRecycler = null;
    target.mSearchLl = null;
  }
}
