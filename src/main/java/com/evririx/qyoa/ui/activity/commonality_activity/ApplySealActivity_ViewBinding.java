/*
 * Binds the five views that ApplySealActivity declares with BindView, finding each by id under the
 * source view and casting it to the field's type. A missing or mistyped view throws while the
 * binding is built. No click listeners are set here; the activity registers its own in
 * setViewListener. unbind nulls the five fields and can be called only once.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.refresh_view.MySmartRefreshLayout;

public class ApplySealActivity_ViewBinding implements Unbinder {
    private ApplySealActivity target;
    
    public ApplySealActivity_ViewBinding(ApplySealActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public ApplySealActivity_ViewBinding(ApplySealActivity target, View source) {
        this.target = target;

        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", RelativeLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mRightClick = Utils.findRequiredViewAsType(source, R.id.rightClick, "field 'mRightClick'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
        target.mSealRecycler = Utils.findRequiredViewAsType(source, R.id.recordRecycler, "field 'mSealRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ApplySealActivity target = this.target;
        // Clearing target before nulling the fields makes any second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mTitle = null;
        target.mRightClick = null;
        target.mRefreshLayout = null;
        target.mSealRecycler = null;
    }
}
