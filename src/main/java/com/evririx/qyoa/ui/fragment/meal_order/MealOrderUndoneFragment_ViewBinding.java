/*
 * Fills the fragment's two @BindView fields from the inflated view by id, and clears them again in
 * unbind.
 */
package com.evririx.qyoa.ui.fragment.meal_order;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.refresh_view.MySmartRefreshLayout;

public class MealOrderUndoneFragment_ViewBinding implements Unbinder {
    private MealOrderUndoneFragment target;

    @UiThread
    public MealOrderUndoneFragment_ViewBinding(MealOrderUndoneFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType looks each view up by id and casts it to the declared type. The
        // string names the field in its error.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
        target.mMealOrderRecycler = Utils.findRequiredViewAsType(source, R.id.mealOrderRecycler, "field 'mMealOrderRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MealOrderUndoneFragment target = this.target;
        // Calling unbind a second time throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mMealOrderRecycler = null;
    }
}
