/*
 * Generated view binding for PayMealOrderActivity: the constructor finds the nine order views by
 * id and attaches debouncing click listeners for the pay button and the three payment rows, each
 * forwarding to the activity's single onClick. Each clickable view is kept in a field so that
 * unbind can detach its listener and drop the reference. The one-argument constructor binds
 * against the activity's window decor view.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class PayMealOrderActivity_ViewBinding implements Unbinder {
    private PayMealOrderActivity target;

    /**
     * Listener holders: view7f09040f is the pay button, view7f090094 the Alipay row, view7f0905fe
     * the WeChat row and view7f0900ce the bank row, as assigned below.
     */
    private View view7f09040f;
    private View view7f090094;
    private View view7f0905fe;
    private View view7f0900ce;

    @UiThread
    public PayMealOrderActivity_ViewBinding(PayMealOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayMealOrderActivity_ViewBinding(final PayMealOrderActivity target, View source) {
        this.target = target;

        View view;
        target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'mOrderNum'", TextView.class);
        target.mTakeEffectMonad = Utils.findRequiredViewAsType(source, R.id.takeEffectMonad, "field 'mTakeEffectMonad'", TextView.class);
        target.mOrderContent = Utils.findRequiredViewAsType(source, R.id.orderContent, "field 'mOrderContent'", TextView.class);
        target.mMealCopies = Utils.findRequiredViewAsType(source, R.id.mealCopies, "field 'mMealCopies'", TextView.class);
        target.mMealPrice = Utils.findRequiredViewAsType(source, R.id.mealPrice, "field 'mMealPrice'", TextView.class);
        target.mAliSelectIv = Utils.findRequiredViewAsType(source, R.id.aliSelectIv, "field 'mAliSelectIv'", ImageView.class);
        target.mWachetSelectIv = Utils.findRequiredViewAsType(source, R.id.wachetSelectIv, "field 'mWachetSelectIv'", ImageView.class);
        target.mBankSelectIv = Utils.findRequiredViewAsType(source, R.id.bankSelectIv, "field 'mBankSelectIv'", ImageView.class);
        // The pay button is both a field and a click source, so it is found once as a plain View,
        // cast to TextView for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.payOrder, "field 'mPayOrder' and method 'onClick'");
        target.mPayOrder = Utils.castView(view, R.id.payOrder, "field 'mPayOrder'", TextView.class);
        view7f09040f = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // processed, so a quick double tap does not start two payment requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The three payment rows are bound only for clicks; the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.bankSelectLl, "method 'onClick'");
        view7f0900ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.wachetSelectLl, "method 'onClick'");
        view7f0905fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.aliSelectLl, "method 'onClick'");
        view7f090094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayMealOrderActivity target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOrderNum = null;
        target.mTakeEffectMonad = null;
        target.mOrderContent = null;
        target.mMealCopies = null;
        target.mMealPrice = null;
        target.mAliSelectIv = null;
        target.mWachetSelectIv = null;
        target.mBankSelectIv = null;
        target.mPayOrder = null;

        // Listeners are removed so that the views no longer hold the activity through the
        // anonymous listeners that capture target.
        view7f09040f.setOnClickListener(null);
        view7f09040f = null;
        view7f090094.setOnClickListener(null);
        view7f090094 = null;
        view7f0905fe.setOnClickListener(null);
        view7f0905fe = null;
        view7f0900ce.setOnClickListener(null);
        view7f0900ce = null;
    }
}
