/*
 * Connects EdPhoneActivity's bound fields and its single onClick method to the inflated layout,
 * following ButterKnife's Unbinder contract. The constructor finds each view by id, stores typed
 * references in the activity's package-private fields, and attaches one DebouncingOnClickListener
 * per clickable view. Each listener forwards to target.onClick, whose switch picks the action by
 * view id. unbind reverses this once: it clears the activity fields and detaches every listener,
 * and a second call throws.
 */
package com.evririx.qyoa.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class EdPhoneActivity_ViewBinding implements Unbinder {

    /**
     * Set at construction and nulled by unbind; null marks the bindings as cleared.
     */
    private EdPhoneActivity target;

    /**
     * Views kept so unbind can detach their listeners; four of them (agreeAgreement,
     * use_agreement, privacy, commonPlatformLogin) have no matching activity field.
     */
    private View mDeleteAccountView; // 清空账号输入
    private View mLoginUserView; // 登录
    private View mCodeLoginView;
    private View mRegisterUserView; // 立即注册
    private View mAgreeAgreementView; // 是否同意用户协议
    private View mUseAgreementView; // 用户使用协议
    private View mPrivacyView; // 用户隐私政策
    private View mCommonPlatformLoginView; // 通用平台登录

    public EdPhoneActivity_ViewBinding(EdPhoneActivity target) {
        // Uses the window's decor view as the search root, so every id must be somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public EdPhoneActivity_ViewBinding(EdPhoneActivity target, View source) {
        this.target = target;

        // Required lookups: if the id is absent or the view is not of the given type, ButterKnife
        // throws with the quoted description, so a layout change shows up at bind time rather than
        // as a later null field.
        target.mEdUsername = Utils.findRequiredViewAsType(source, R.id.edUsername, "field 'mEdUsername'", EditText.class);
        mDeleteAccountView = Utils.findRequiredView(source, R.id.delete_account, "field 'mDeleteAccount' and method 'onClick'");
        target.mDeleteAccount = Utils.castView(mDeleteAccountView,
                R.id.delete_account, "field 'mDeleteAccount'", RelativeLayout.class);
        // Debounced listener: a rapid second tap on any bound view is dropped until the main
        // thread re-enables clicks, so a double tap does not run onClick twice.
        mDeleteAccountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        mLoginUserView = Utils.findRequiredView(source, R.id.loginUser, "field 'mLoginUser' and method 'onClick'");
        target.mLoginUser = Utils.castView(mLoginUserView,
                R.id.loginUser, "field 'mLoginUser'", TextView.class);
        mLoginUserView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        mCodeLoginView = Utils.findRequiredView(source, R.id.codeLogin, "field 'mCodeLogin' and method 'onClick'");
        target.mCodeLogin = Utils.castView(mCodeLoginView,
                R.id.codeLogin, "field 'mCodeLogin'", TextView.class);
        mCodeLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        mRegisterUserView = Utils.findRequiredView(source, R.id.registerUser, "field 'mRegisterUser' and method 'onClick'");
        target.mRegisterUser = Utils.castView(mRegisterUserView,
                R.id.registerUser, "field 'mRegisterUser'", TextView.class);
        mRegisterUserView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.mAgreementIv = Utils.findRequiredViewAsType(source, R.id.agreementIv, "field 'mAgreementIv'",
                ImageView.class);
        // Bound for its click only; the check image the user sees is agreementIv, which the
        // activity updates.
        mAgreeAgreementView = Utils.findRequiredView(source, R.id.agreeAgreement, "method 'onClick'");
        mAgreeAgreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        mUseAgreementView = Utils.findRequiredView(source, R.id.use_agreement, "method 'onClick'");
        mUseAgreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        mPrivacyView = Utils.findRequiredView(source, R.id.privacy, "method 'onClick'");
        mPrivacyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        mCommonPlatformLoginView = Utils.findRequiredView(source, R.id.commonPlatformLogin, "method 'onClick'");
        mCommonPlatformLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets fields be cleared after this.target is nulled, which makes a
        // repeated unbind fail fast.
        EdPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdUsername = null;
        target.mDeleteAccount = null;
        target.mLoginUser = null;
        target.mCodeLogin = null;
        target.mRegisterUser = null;
        target.mAgreementIv = null;

        // Detaching listeners drops their references to the activity, so these views no longer
        // hold it after unbind.
        mDeleteAccountView.setOnClickListener(null);
        mDeleteAccountView = null;

        mLoginUserView.setOnClickListener(null);
        mLoginUserView = null;

        mCodeLoginView.setOnClickListener(null);
        mCodeLoginView = null;

        mRegisterUserView.setOnClickListener(null);
        mRegisterUserView = null;

        mAgreeAgreementView.setOnClickListener(null);
        mAgreeAgreementView = null;

        mUseAgreementView.setOnClickListener(null);
        mUseAgreementView = null;

        mPrivacyView.setOnClickListener(null);
        mPrivacyView = null;

        mCommonPlatformLoginView.setOnClickListener(null);
        mCommonPlatformLoginView = null;
    }
}
