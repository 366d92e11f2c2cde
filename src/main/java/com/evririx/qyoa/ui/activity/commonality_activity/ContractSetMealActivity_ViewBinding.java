/*
 * Connects ContractSetMealActivity to its layout. The constructor looks up each required view
 * under the source view and stores it in the activity's field. For goBack, orderPage,
 * setMealDetail, buySetMeal and mealMore, it also attaches a debouncing click listener that
 * forwards to the activity's onclick. Those five clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners. unbind clears every view field and
 * listener and may run only once; a second call throws.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.refresh_view.MySmartRefreshLayout;

public class ContractSetMealActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
     */
    private ContractSetMealActivity target;
    /**
     * Each of these five fields holds one clickable view so unbind can later remove its listener.
     */
    private View view7f090298;
    private View view7f0903fa;
    private View view7f0904ee;
    private View view7f0900eb;
    private View view7f090365;

    public ContractSetMealActivity_ViewBinding(ContractSetMealActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public ContractSetMealActivity_ViewBinding(final ContractSetMealActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, using this description in its message, when the id is absent
        // from the layout.
        view = Utils.findRequiredView(source, R.id.goBack, "field 'mGoBack' and method 'onclick'");
        target.mGoBack = Utils.castView(view, R.id.goBack, "field 'mGoBack'", LinearLayout.class);
        view7f090298 = view;
        // The debouncing listener suppresses rapid repeat clicks before calling onclick, which
        // then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderPage, "field 'mOrderPage' and method 'onclick'");
        target.mOrderPage = Utils.castView(view, R.id.orderPage, "field 'mOrderPage'", TextView.class);
        view7f0903fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Views without a click handler are only looked up and cast, and need no field in this
        // class.
        target.mResidueCopies = Utils.findRequiredViewAsType(source, R.id.residueCopies, "field 'mResidueCopies'", TextView.class);
        target.mResidueDay = Utils.findRequiredViewAsType(source, R.id.residueDay, "field 'mResidueDay'", TextView.class);
        target.mSetMealName = Utils.findRequiredViewAsType(source, R.id.setMealName, "field 'mSetMealName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.setMealDetail, "field 'mSetMealDetail' and method 'onclick'");
        target.mSetMealDetail = Utils.castView(view, R.id.setMealDetail, "field 'mSetMealDetail'", TextView.class);
        view7f0904ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.mNotUseSetMealRecycler = Utils.findRequiredViewAsType(source, R.id.notUseSetMealRecycler, "field 'mNotUseSetMealRecycler'", RecyclerView.class);
        target.mBuySetMealRecycler = Utils.findRequiredViewAsType(source, R.id.buySetMealRecycler, "field 'mBuySetMealRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.buySetMeal, "field 'mBuySetMeal' and method 'onclick'");
        target.mBuySetMeal = Utils.castView(view, R.id.buySetMeal, "field 'mBuySetMeal'", TextView.class);
        view7f0900eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
        target.mMealUseStatus = Utils.findRequiredViewAsType(source, R.id.mealUseStatus, "field 'mMealUseStatus'", TextView.class);
        target.mNotHaveMeal = Utils.findRequiredViewAsType(source, R.id.notHaveMeal, "field 'mNotHaveMeal'", LinearLayout.class);
        target.mMyMeal = Utils.findRequiredViewAsType(source, R.id.myMeal, "field 'mMyMeal'", TextView.class);
        target.mMyMealLl = Utils.findRequiredViewAsType(source, R.id.myMealLl, "field 'mMyMealLl'", LinearLayout.class);
        // mTopView is declared as a plain View, so no cast is needed.
        target.mTopView = Utils.findRequiredView(source, R.id.topView, "field 'mTopView'");
        // mealMore has a click handler but no activity field, so only this object keeps a
        // reference to it.
        view = Utils.findRequiredView(source, R.id.mealMore, "method 'onclick'");
        view7f090365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ContractSetMealActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call trips the guard above.
        this.target = null;

        // Nulling the activity's view fields drops its references to the layout's views.
        target.mGoBack = null;
        target.mOrderPage = null;
        target.mResidueCopies = null;
        target.mResidueDay = null;
        target.mSetMealName = null;
        target.mSetMealDetail = null;
        target.mNotUseSetMealRecycler = null;
        target.mBuySetMealRecycler = null;
        target.mBuySetMeal = null;
        target.mRefreshLayout = null;
        target.mMealUseStatus = null;
        target.mNotHaveMeal = null;
        target.mMyMeal = null;
        target.mMyMealLl = null;
        target.mTopView = null;

        // Removing each listener drops the view's reference back to the activity through the
        // anonymous listener.
        view7f090298.setOnClickListener(null);
        view7f090298 = null;
        view7f0903fa.setOnClickListener(null);
        view7f0903fa = null;
        view7f0904ee.setOnClickListener(null);
        view7f0904ee = null;
        view7f0900eb.setOnClickListener(null);
        view7f0900eb = null;
        view7f090365.setOnClickListener(null);
        view7f090365 = null;
    }
}
