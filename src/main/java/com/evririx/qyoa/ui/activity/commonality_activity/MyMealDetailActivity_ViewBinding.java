/*
 * Looks up the eight text views of MyMealDetailActivity by id and assigns them to its fields, then
 * sets all eight back to null on unbind.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class MyMealDetailActivity_ViewBinding implements Unbinder {
    private MyMealDetailActivity target;

    /**
     * Searches from the window's decor view, which covers the whole content of the activity.
     */
    public MyMealDetailActivity_ViewBinding(MyMealDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call fails with the quoted field name when the id is missing or
     * the view is not a TextView, so a mismatched layout surfaces at bind time.
     */
    public MyMealDetailActivity_ViewBinding(MyMealDetailActivity target, View source) {
        this.target = target;
        
        target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'mOrderNum'", TextView.class);
        target.mMealName = Utils.findRequiredViewAsType(source, R.id.mealName, "field 'mMealName'", TextView.class);
        target.mMealDescribe = Utils.findRequiredViewAsType(source, R.id.mealDescribe, "field 'mMealDescribe'", TextView.class);
        target.mMealNum = Utils.findRequiredViewAsType(source, R.id.mealNum, "field 'mMealNum'", TextView.class);
        target.mServiceType = Utils.findRequiredViewAsType(source, R.id.serviceType, "field 'mServiceType'", TextView.class);
        target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'mOrderTime'", TextView.class);
        target.mMealStatus = Utils.findRequiredViewAsType(source, R.id.mealStatus, "field 'mMealStatus'", TextView.class);
        target.mBuySetMeal = Utils.findRequiredViewAsType(source, R.id.buySetMeal, "field 'mBuySetMeal'", TextView.class);
    }

    @Override
    public void unbind() {
        MyMealDetailActivity target = this.target;
        // The target reference is cleared on the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Nulling the fields drops the activity's references to its views.
        target.mOrderNum = null;
        target.mMealName = null;
        target.mMealDescribe = null;
        target.mMealNum = null;
        target.mServiceType = null;
        target.mOrderTime = null;
        target.mMealStatus = null;
        target.mBuySetMeal = null;
    }
}
