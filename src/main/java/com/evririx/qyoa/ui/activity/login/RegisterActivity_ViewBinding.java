/*
 * Connects RegisterActivity's annotated fields to views found under a root view and sends clicks
 * on eight ids to its single onClick method. The one-argument constructor uses the activity
 * window's decor view as that root. Each required lookup throws if the id is absent or the view
 * has the wrong type, naming the field or method in the message. unbind reverses all of this once:
 * it clears the fields, detaches the listeners and nulls target so a second call fails.
 */
package com.evririx.qyoa.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.CountDownButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks bindings already cleared; unbind checks this before doing anything.
   */
  private RegisterActivity target;

  /**
   * These views are kept only so that unbind can remove the click listeners set on them.
   */
  private View countDownClick;
  private View registerClick;
  private View loginClick;
  private View agreeAgreementClick;
  private View useAgreementClick;
  private View privacyClick;
  private View commonPlatformLoginClick;
  private View commonPlatformTvClick;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binding against the decor view lets lookups reach every view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'mEdPhone'", EditText.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.edCode, "field 'mEdCode'", EditText.class);
    // countDown is both a field and a click source, so it is found once, then cast to
    // CountDownButton and given a listener.
    view = Utils.findRequiredView(source, R.id.countDown, "field 'mCountDown' and method 'onClick'");
    target.mCountDown = Utils.castView(view, R.id.countDown, "field 'mCountDown'", CountDownButton.class);
    countDownClick = view;
    // DebouncingOnClickListener drops extra taps that arrive before the first is handled, so
    // onClick is not entered twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEdPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'mEdPassword'", EditText.class);
    target.mEdAgainPassword = Utils.findRequiredViewAsType(source, R.id.edAgainPassword, "field 'mEdAgainPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onClick'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", TextView.class);
    registerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onClick'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    loginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAgreementIv = Utils.findRequiredViewAsType(source, R.id.agreementIv, "field 'mAgreementIv'", ImageView.class);
    target.mCommonPlatFormLL = Utils.findRequiredViewAsType(source, R.id.commonPlatFormLL, "field 'mCommonPlatFormLL'", LinearLayout.class);
    target.mEdCommonPlatCode = Utils.findRequiredViewAsType(source, R.id.edCommonPlatCode, "field 'mEdCommonPlatCode'", EditText.class);
    // agreeAgreement and the views after it have no field, so they are only looked up and given
    // listeners.
    view = Utils.findRequiredView(source, R.id.agreeAgreement, "method 'onClick'");
    agreeAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_agreement, "method 'onClick'");
    useAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onClick'");
    privacyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonPlatformLogin, "method 'onClick'");
    commonPlatformLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonPlatformTv, "method 'onClick'");
    commonPlatformTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mEdPhone = null;
    target.mEdCode = null;
    target.mCountDown = null;
    target.mEdPassword = null;
    target.mEdAgainPassword = null;
    target.mRegister = null;
    target.mLogin = null;
    target.mAgreementIv = null;
    target.mCommonPlatFormLL = null;
    target.mEdCommonPlatCode = null;

    // Removing each listener stops these views from holding callbacks that reference the activity,
    // and nulling the stored view drops this object's own reference.
    countDownClick.setOnClickListener(null);
    countDownClick = null;
    registerClick.setOnClickListener(null);
    registerClick = null;
    loginClick.setOnClickListener(null);
    loginClick = null;
    agreeAgreementClick.setOnClickListener(null);
    agreeAgreementClick = null;
    useAgreementClick.setOnClickListener(null);
    useAgreementClick = null;
    privacyClick.setOnClickListener(null);
    privacyClick = null;
    commonPlatformLoginClick.setOnClickListener(null);
    commonPlatformLoginClick = null;
    commonPlatformTvClick.setOnClickListener(null);
    commonPlatformTvClick = null;
  }
}
