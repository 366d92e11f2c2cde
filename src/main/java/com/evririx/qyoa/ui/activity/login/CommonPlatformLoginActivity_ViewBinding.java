/*
 * Connects CommonPlatformLoginActivity's fields to views found under a root view, and sends clicks
 * on nine ids to the activity's single onClick through debouncing listeners. Views that carry both
 * a field and a click are cast once and also kept in a private View field. Ids with only a click
 * handler are just kept. unbind reverses all of this: it nulls the activity's fields, removes each
 * listener, and drops the kept views. After unbind the object can't be used again.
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

public class CommonPlatformLoginActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    private CommonPlatformLoginActivity target;

    public CommonPlatformLoginActivity_ViewBinding(CommonPlatformLoginActivity target) {
        // Uses the activity's decor view as the search root, so every id must be in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public CommonPlatformLoginActivity_ViewBinding(final CommonPlatformLoginActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // the view has a different type.
        target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.edPhone, "field 'mEdPhone'", EditText.class);
        target.mEdCode = Utils.findRequiredViewAsType(source, R.id.edCode, "field 'mEdCode'", EditText.class);
        // One local is reused for every view that needs a listener; its value is copied into a
        // named field before it is reused.
        View view;
        view = Utils.findRequiredView(source, R.id.countDown, "field 'mCountDown' and method 'onClick'");
        target.mCountDown = Utils.castView(view, R.id.countDown, "field 'mCountDown'", CountDownButton.class);
        // Kept so unbind can remove this listener later.
        mCountDownView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that comes right after another,
        // so a double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEdPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'mEdPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.companyLogin, "field 'mRegister' and method 'onClick'");
        target.mRegister = Utils.castView(view, R.id.companyLogin, "field 'mRegister'", TextView.class);
        mCompanyLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onClick'");
        target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
        mLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAgreementIv = Utils.findRequiredViewAsType(source, R.id.agreementIv, "field 'mAgreementIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.registerUser, "field 'mRegisterUser' and method 'onClick'");
        target.mRegisterUser = Utils.castView(view, R.id.registerUser, "field 'mRegisterUser'", TextView.class);
        mRegisterUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCommonPlatFormLL = Utils.findRequiredViewAsType(source, R.id.commonPlatFormLL, "field 'mCommonPlatFormLL'", LinearLayout.class);
        // agreeAgreement has no field in the activity; only the view is kept, so its listener can
        // be removed later.
        view = Utils.findRequiredView(source, R.id.agreeAgreement, "method 'onClick'");
        mAgreeAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.use_agreement, "method 'onClick'");
        mUseAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy, "method 'onClick'");
        mPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qyLogin, "method 'onClick'");
        mQyLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commonPlatformTv, "method 'onClick'");
        mCommonPlatformTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommonPlatformLoginActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding on to views after unbind.
        target.mEdPhone = null;
        target.mEdCode = null;
        target.mCountDown = null;
        target.mEdPassword = null;
        target.mRegister = null;
        target.mLogin = null;
        target.mAgreementIv = null;
        target.mRegisterUser = null;
        target.mCommonPlatFormLL = null;

        // Each listener is removed before its reference is dropped, so the views no longer point
        // back to the activity.
        mCountDownView.setOnClickListener(null);
        mCountDownView = null;
        mCompanyLoginView.setOnClickListener(null);
        mCompanyLoginView = null;
        mLoginView.setOnClickListener(null);
        mLoginView = null;
        mRegisterUserView.setOnClickListener(null);
        mRegisterUserView = null;
        mAgreeAgreementView.setOnClickListener(null);
        mAgreeAgreementView = null;
        mUseAgreementView.setOnClickListener(null);
        mUseAgreementView = null;
        mPrivacyView.setOnClickListener(null);
        mPrivacyView = null;
        mQyLoginView.setOnClickListener(null);
        mQyLoginView = null;
        mCommonPlatformTvView.setOnClickListener(null);
        mCommonPlatformTvView = null;
    }

    /**
     * These view references exist only so unbind can reach the views it gave listeners to.
     */
    private View mCountDownView;
    private View mCompanyLoginView;
    private View mLoginView;
    private View mRegisterUserView;
    private View mAgreeAgreementView;
    private View mUseAgreementView;
    private View mPrivacyView;
    private View mQyLoginView;
    private View mCommonPlatformTvView;
}
