/*
 * Finds the search box, the search layout, both lists and the refresh layout in a view tree and
 * stores them in the activity's fields; unbind clears them again. The one-argument constructor
 * searches the activity window's decor view. Each lookup throws if its view is missing, and each
 * typed lookup also throws if the view has the wrong type, so the layout must contain all five
 * ids.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evririx.qyoa.R;

public class SelectExternalPersonActivity_ViewBinding implements Unbinder {
    private SelectExternalPersonActivity target;

    public SelectExternalPersonActivity_ViewBinding(SelectExternalPersonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectExternalPersonActivity_ViewBinding(SelectExternalPersonActivity target, View source) {
        this.target = target;

        target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", EditText.class);
        // The search layout is looked up without a type check, as a plain View.
        target.mSearchLayout = Utils.findRequiredView(source, R.id.searchLayout, "field 'mSearchLayout'");
        target.mPersonRecycler = Utils.findRequiredViewAsType(source, R.id.personRecycler, "field 'mPersonRecycler'", RecyclerView.class);
        target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'mSearchRecycler'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SelectExternalPersonActivity target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearch = null;
        target.mSearchLayout = null;
        target.mPersonRecycler = null;
        target.mSearchRecycler = null;
        target.mRefreshLayout = null;
    }
}
