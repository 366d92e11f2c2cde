/*
 * Lets a logged-in user set a new login password, confirmed with a verification code requested
 * from the server. The account phone shown on screen comes from the stored LoginInfo. One text
 * watcher on both inputs copies them into mCode and mPassword, and the submit button is enabled
 * only while judgeEd accepts them. The code button requests a code and starts its countdown.
 * Submit sends the phone, the new password and the code; on success it saves the new password
 * locally and logs the user out.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.CodeBean;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.CodeModel;
import com.evririx.qyoa.model.LoginModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.LoginUtils;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.widget.CountDownButton;

import java.util.HashMap;
import java.util.Map;

public class SettingLoginPasswordActivity extends BaseBinderActivity {

    private static final String TAG = "SettingLoginPasswordActivity";
    @BindView(R.id.userAccount)
    TextView mUserAccount;
    @BindView(R.id.ed_old_password)
    EditText mEdOldPassword;
    @BindView(R.id.ed_new_password)
    EditText mEdNewPassword;
    @BindView(R.id.update_password)
    TextView mUpdatePassword;
    @BindView(R.id.loginCode)
    CountDownButton mGetCode;
    private Context mContext;
    private CodeModel mCodeModel;
    /**
     * Holds the text of mEdOldPassword, which this screen uses as the verification-code field.
     */
    private String mCode;
    private String mPassword;
    private LoginModel mLoginModel;
    private String mPhone;
    private LoginInfo mLoginInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_login_password;
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // One watcher serves both fields, so every edit in either one re-reads both and
            // re-checks the button.
            mCode = mEdOldPassword.getText().toString();
            mPassword = mEdNewPassword.getText().toString();
            if (judgeEd()) {
                mUpdatePassword.setEnabled(true);
            } else {
                mUpdatePassword.setEnabled(false);
            }
        }
    };

    @Override
    public void initView() {
        initTitleBar(true, true, false, "设置登录密码");
        mContext = this;
        mCodeModel = new CodeModel();
    }

    @Override
    public void initData() {
        // getUserData writes into mUserAccount, so the views must already be bound when initData
        // runs.
        getUserData();
        mEdOldPassword.addTextChangedListener(mTextWatcher);
        mEdNewPassword.addTextChangedListener(mTextWatcher);
        mLoginModel = new LoginModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.update_password, R.id.loginCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.update_password:
                // Both buttons pass through isClickable first, and a click is ignored when it
                // returns false.
                if (!isClickable()) return;
                forgetPassword();
                break;
            case R.id.loginCode:
                if (!isClickable()) return;
                // The phone comes from SpUserUtil here, not from mPhone, which the password
                // request uses.
                mCodeModel.getCodeTwo(mContext, SpUserUtil.getUserPhone(), 2, new HttpListener<CodeBean>() {
                    @Override
                    public void onSuccess(int what, RespBean<CodeBean> bean) {
                        super.onSuccess(what, bean);

                        if (bean.getCode() != Common.RESPONSE_CODE) {
                            ToastUtil.showFailToast(mContext, bean.getMsg());
                            return;
                        }

                        showToast("发送验证码成功");
                        // The countdown starts only after a success code, so a failed send leaves
                        // the button ready to press again.
                        mGetCode.start();
                    }

                    @Override
                    public void onError(int what, RespBean<String> bean) {
                        super.onError(what, bean);
                        ToastUtil.showFailToast(mContext, bean.getMsg());
                    }
                });
                break;
        }
    }


    private boolean judgeEd() {

        // Null and empty inputs fail without any message, and so do lengths out of range.
        if (TextUtils.isEmpty(mCode)) {
            return false;
        }

        if (TextUtils.isEmpty(mPassword)) {
            return false;
        }

        // The range 8 to 16 is inclusive: "abc1234" (7 characters) fails silently, while
        // "abc12345" (8) goes on to the content check.
        if (mPassword.length() < 8 || mPassword.length() > 16) {
            return false;
        }

        if (!Utils.checkPassword(mPassword)) {
            // judgeEd runs on every edit, so this warning can appear once per keystroke while a
            // password of valid length fails the check.
            ToastUtil.showWarnToast(mContext, "请输入8-16位字母、数字组合密码");
            return false;
        }

        return true;
    }

    private void getUserData() {
        mLoginInfo = new LoginInfo();
        // The new LoginInfo built on the line above is replaced by the stored object, and the next
        // line expects an object to be stored under "userInfo".
        mLoginInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
        // mPhone becomes the userAccount sent later by forgetPassword.
        mPhone = mLoginInfo.getAuthenPhone();
        mUserAccount.setText(mPhone);
    }

    private void forgetPassword() {

        Map<String, Object> values = new HashMap<>();
        values.put("userAccount", mPhone);
        values.put("newUserPassword", mPassword);
        values.put("verifyCode", mCode);

        mLoginModel.forgetPassword(mContext, values, new HttpListener<String>() {
            @Override
            public void onSuccess(int what, RespBean<String> bean) {
                super.onSuccess(what, bean);

                if (bean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, bean.getMsg());
                    return;
                }

                ToastUtil.showSuccessToast(mContext, "密码修改成功");
                // The new password is saved locally before logout, so the stored value matches the
                // one just accepted by the server.
                SpConfigsUtil.getInstance().setString("userPassword",mPassword);
                LoginUtils.loginOut(mContext);
            }

            @Override
            public void onError(int what, RespBean bean) {
                super.onError(what, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }

            @Override
            public void onFinished(int what) {
                super.onFinished(what);
                // Runs in onFinished, so the dialog is dismissed after both the success path and
                // the error path.
                dismissProgressDialog();
            }
        });
    }

    private void showToast(String data) {
        // runOnUiThread runs the toast at once when called on the UI thread and posts it
        // otherwise, so it can be called from any callback thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showCenterToast(mContext, data);
            }
        });
    }
}
