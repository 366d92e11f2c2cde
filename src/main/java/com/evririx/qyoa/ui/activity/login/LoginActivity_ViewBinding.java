/*
 * Looks up LoginActivity's views by id, stores five of them in the activity's fields, and attaches
 * a debounced click listener to nine of them. Each listener forwards the clicked view to the
 * activity's onClick. The nine clickable views are also kept in this object's own fields so that
 * unbind can detach their listeners later. Construction must come after the activity's layout is
 * set, because every lookup is required and throws if its id is absent. unbind reverses the work
 * once and throws on a second call.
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

/**
 * Binds LoginActivity's views and routes every listed click to its single onClick, which switches
 * on the view id. Each id here must also be a case there.
 */
public class LoginActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind treats null here as the sign that clearing already happened.
     */
    private LoginActivity target;

    private View mLoginUserView; // 登录
    private View mDeleteAccountView; // 清空账号输入
    private View mCodeLoginView; // 验证码登录
    private View mRegisterUserView; // 立即注册
    private View mForgetPasswordView; // 忘记密码
    private View mCommonPlatformLoginView; // 通用平台登录
    private View mAgreeAgreementView; // 是否同意用户协议
    private View mUseAgreementView; // 用户使用协议
    private View mPrivacyView; // 用户隐私政策

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the whole window's view tree, so the ids may sit anywhere under the decor view,
        // and the window's content must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
        // missing or the view is not an EditText; fields assigned before that point stay set.
        target.mEdUsername = Utils.findRequiredViewAsType(source, R.id.edUsername, "field 'mEdUsername'", EditText.class);
        target.mEdPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'mEdPassword'", EditText.class);
        // A view that is both a field and a click source is found once as a plain View and kept
        // here for unbind, then cast for the activity's field.
        mDeleteAccountView = Utils.findRequiredView(source, R.id.delete_account, "field 'mDeleteAccount' and method 'onClick'");
        target.mDeleteAccount = Utils.castView(mDeleteAccountView,
                R.id.delete_account, "field 'mDeleteAccount'", RelativeLayout.class);
        // DebouncingOnClickListener ignores a click on any bound view that arrives before clicks
        // are re-enabled on the main thread.
        mDeleteAccountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                // Passes the clicked view itself, so onClick tells the nine sources apart by view
                // id.
                target.onClick(clickView);
            }
        });
        // Same pattern as the delete view; the activity receives the login view as a TextView.
        mLoginUserView = Utils.findRequiredView(source, R.id.loginUser, "field 'mLoginUser' and method 'onClick'");
        target.mLoginUser = Utils.castView(mLoginUserView,
                R.id.loginUser, "field 'mLoginUser'", TextView.class);
        mLoginUserView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        // Field only: no listener is attached to this view here.
        target.mAgreementIv = Utils.findRequiredViewAsType(source, R.id.agreementIv, "field 'mAgreementIv'",
                ImageView.class);
        // From here on the views are click-only: the activity has no field for them, so only this
        // binder holds them, and only to detach the listener.
        mCodeLoginView = Utils.findRequiredView(source, R.id.codeLogin, "method 'onClick'");
        mCodeLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        mRegisterUserView = Utils.findRequiredView(source, R.id.registerUser, "method 'onClick'");
        mRegisterUserView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        mForgetPasswordView = Utils.findRequiredView(source, R.id.forgetPassword, "method 'onClick'");
        mForgetPasswordView.setOnClickListener(new DebouncingOnClickListener() {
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
    }

    @Override
    public void unbind() {
        // Takes a local copy before nulling the field so that the activity's fields can still be
        // cleared below.
        LoginActivity target = this.target;
        // A second call fails here instead of reaching the views that the first call already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears only the five fields this binder set; click-only views never had activity fields.
        target.mEdUsername = null;
        target.mEdPassword = null;
        target.mDeleteAccount = null;
        target.mLoginUser = null;
        target.mAgreementIv = null;

        // Removing the listener drops the view's link back to the activity through the anonymous
        // listener, then the binder drops its own reference.
        mDeleteAccountView.setOnClickListener(null);
        mDeleteAccountView = null;

        mLoginUserView.setOnClickListener(null);
        mLoginUserView = null;

        mCodeLoginView.setOnClickListener(null);
        mCodeLoginView = null;

        mRegisterUserView.setOnClickListener(null);
        mRegisterUserView = null;

        mForgetPasswordView.setOnClickListener(null);
        mForgetPasswordView = null;

        mCommonPlatformLoginView.setOnClickListener(null);
        mCommonPlatformLoginView = null;

        mAgreeAgreementView.setOnClickListener(null);
        mAgreeAgreementView = null;

        mUseAgreementView.setOnClickListener(null);
        mUseAgreementView = null;

        mPrivacyView.setOnClickListener(null);
        mPrivacyView = null;
    }
}
