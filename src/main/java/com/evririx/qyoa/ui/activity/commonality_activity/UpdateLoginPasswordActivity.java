/*
 * Lets the user change the login password by entering the old one and a new one. A shared
 * TextWatcher on both fields copies their text into mOldPassword and mNewPassword. It enables the
 * submit button only when both are non-empty. Submitting sends both values, and on a success code
 * the new password is stored in the config preferences before the user is logged out. The account
 * label shows the saved user phone.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.SettingModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.LoginUtils;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdateLoginPasswordActivity extends BaseBinderActivity {
    private static final String TAG = "FirmUpdatePasswordActivity";

    @BindView(R.id.userAccount)
    TextView mUserAccount;
    @BindView(R.id.ed_old_password)
    EditText mEdOldPassword;
    @BindView(R.id.ed_new_password)
    EditText mEdNewPassword;
    @BindView(R.id.update_password)
    TextView mUpdatePassword;

    private Context mContext;
    private String mOldPassword;
    private String mNewPassword;
    /**
     * After any edit in either field, both values are re-read, so the fields hold the current text
     * of both inputs and not just the one that changed.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            mOldPassword = mEdOldPassword.getText().toString();
            mNewPassword = mEdNewPassword.getText().toString();
            // Button state follows judgeEdPassword, e.g. old "a" with new "" keeps it disabled
            // until the new field gets a character.
            if (judgeEdPassword()) {
                mUpdatePassword.setEnabled(true);
            } else {
                mUpdatePassword.setEnabled(false);
            }
        }
    };
    private SettingModel mSettingModel;
    private String mUserPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_login_password;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "修改密码");
        mContext = this;
    }

    @Override
    public void initData() {
        // The watcher is attached here, so the button state is first updated on the first edit;
        // before that its enabled state comes from the layout.
        mEdOldPassword.addTextChangedListener(mTextWatcher);
        mEdNewPassword.addTextChangedListener(mTextWatcher);
        mSettingModel = new SettingModel();
        getIntentData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Sends mOldPassword and mNewPassword as last captured by the watcher, without re-checking
     * them here.
     */
    @OnClick({R.id.update_password})
    public void onClick() {
        //点击事件处理
        updateLoginPassword();
    }

    /**
     * 判断修改密码的输入
     */
    private boolean judgeEdPassword() {
        // TextUtils.isEmpty fails both null and zero-length text, but whitespace-only input counts
        // as non-empty.
        if (TextUtils.isEmpty(mOldPassword)) {
            return false;
        }
        if (TextUtils.isEmpty(mNewPassword)) {
            return false;
        }
        return true;
    }

    /**
     * 修改登陆密码
     */
    private void updateLoginPassword() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("userPassword", mOldPassword);
        maps.put("newUserPassword", mNewPassword);
        mSettingModel.updateLoginPassword(mContext, maps, new HttpListener<Object>() {
            @Override
            public void onSuccess(int requestCode, RespBean bean) {
                super.onSuccess(requestCode, bean);
                // A response with a non-success business code is dropped silently: nothing is
                // saved and the user stays logged in.
                if (bean.getCode() != Common.RESPONSE_CODE) {
                    return;
                }
                //修改密码成功  退出登陆
                SpConfigsUtil.getInstance().setString("userPassword", mNewPassword);
                // Logout runs only after the new password has been written under userPassword in
                // the config store.
                LoginUtils.loginOut(mContext);
            }

            @Override
            public void onError(int requestCode, RespBean bean) {
                super.onError(requestCode, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }

    private void getIntentData() {
        // An empty phone leaves the account label with its layout text.
        mUserPhone = SpUserUtil.getUserPhone();
        if (!TextUtils.isEmpty(mUserPhone)) {
            mUserAccount.setText(mUserPhone);
        }
    }


}
