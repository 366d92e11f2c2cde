/*
 * Attaches the three TextViews of a help-center search row to a SearchHolder and clears them
 * later. The constructor looks up searchContent, searchResultContent and searchComeFrom in the
 * source view and checks each one as a TextView. unbind() nulls the target and all three fields,
 * and a second call throws IllegalStateException because the target is already null.
 */
package com.evririx.qyoa.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class HelpCenterSearchAdapter$SearchHolder_ViewBinding implements Unbinder {
  private HelpCenterSearchAdapter.SearchHolder target;

  @UiThread
  public HelpCenterSearchAdapter$SearchHolder_ViewBinding(HelpCenterSearchAdapter.SearchHolder target,
      View source) {
    this.target = target;

    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.searchContent, "field 'mSearchContent'", TextView.class);
    target.mSearchResultContent = Utils.findRequiredViewAsType(source, R.id.searchResultContent, "field 'mSearchResultContent'", TextView.class);
    target.mSearchComeFrom = Utils.findRequiredViewAsType(source, R.id.searchComeFrom, "field 'mSearchComeFrom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterSearchAdapter.SearchHolder target = this.target;
    // Guards against a repeated unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchContent = null;
    target.mSearchResultContent = null;
    target.mSearchComeFrom = null;
  }
}
