/*
 * Finds the success and failure panels, the title and five buttons of the result layout by id.
 * Every lookup is required, so a missing id or a view of another type throws IllegalStateException
 * in the constructor. Each button's listener calls the same onClick with the tapped view, which
 * picks its branch by id. unbind clears the fields and listeners once; a repeat call throws.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

/**
 * Binds the result panels of the shared pay_result layout and routes its five buttons to
 * AliPayResultActivity's onClick.
 */
public class AliPayResultActivity_ViewBinding implements Unbinder {
  private AliPayResultActivity target;

  /**
   * One field per button, kept so unbind can detach each listener.
   */
  private View mGoBackMealCenterView;
  private View mLookMealOrderView;
  private View mLookOrderView;
  private View mBackView;
  private View mAgainPayView;

  public AliPayResultActivity_ViewBinding(AliPayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AliPayResultActivity_ViewBinding(final AliPayResultActivity target, View source) {
    this.target = target;

    // A single scratch variable is reused for each button lookup before the view is stored in its
    // field.
    View view;
    target.mPaySuccess = Utils.findRequiredViewAsType(source, R.id.paySuccess, "field 'mPaySuccess'", LinearLayout.class);
    target.mPayFail = Utils.findRequiredViewAsType(source, R.id.payFail, "field 'mPayFail'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goBackMealCenter, "method 'onClick'");
    mGoBackMealCenterView = view;
    // Debounced, so a tap that follows another too closely is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onClick can tell the five buttons apart by getId.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lookMealOrder, "method 'onClick'");
    mLookMealOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lookOrder, "method 'onClick'");
    mLookOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.againPay, "method 'onClick'");
    mAgainPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AliPayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails on the check above.
    this.target = null;

    target.mPaySuccess = null;
    target.mPayFail = null;
    target.mTitle = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    mGoBackMealCenterView.setOnClickListener(null);
    mGoBackMealCenterView = null;
    mLookMealOrderView.setOnClickListener(null);
    mLookMealOrderView = null;
    mLookOrderView.setOnClickListener(null);
    mLookOrderView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    mAgainPayView.setOnClickListener(null);
    mAgainPayView = null;
  }
}
