/*
 * Looks up MoreMealActivity's refresh layout and recycler view by id, stores them in its fields,
 * and clears those fields again on unbind.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.refresh_view.MySmartRefreshLayout;

public class MoreMealActivity_ViewBinding implements Unbinder {
    private MoreMealActivity target;

    /**
     * Uses the window's decor view as the root for the view lookups.
     */
    public MoreMealActivity_ViewBinding(MoreMealActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoreMealActivity_ViewBinding(MoreMealActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
        target.mMoreMealRecycler = Utils.findRequiredViewAsType(source, R.id.moreMealRecycler, "field 'mMoreMealRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MoreMealActivity target = this.target;
        // The target is nulled on the first call, so a second unbind throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mMoreMealRecycler = null;
    }
}
