/*
 * Changes the user's signing password after checking a verification code that is requested for the
 * phone number stored in SpUserUtil. A single TextWatcher on the three text fields copies their
 * text into mPassword, mAgainPassword and mCode, and enables the submit view only when none of
 * them is empty. Tapping the countdown view asks CodeModel for a code and starts the countdown
 * only after a successful response. Tapping the submit view sends the cached values through
 * SettingModel and closes the screen on success.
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
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.CodeModel;
import com.evririx.qyoa.model.SettingModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.CountDownButton;

import java.util.HashMap;
import java.util.Map;

public class UpdateSignPasswordActivity extends BaseBinderActivity {
    private static final String TAG = "FirmSignPasswordActivity";
    @BindView(R.id.edPassword)
    EditText mEdPassword;
    @BindView(R.id.edAgainPassword)
    EditText mEdAgainPassword;
    @BindView(R.id.edCode)
    EditText mEdCode;
    @BindView(R.id.countDown)
    CountDownButton mCountDown;
    @BindView(R.id.setting_sign_password)
    TextView mSettingSignPassword;
    /**
     * Set in initView and used as the context for every request and toast.
     */
    private Context mContext;
    private SettingModel mSettingModel;
    /**
     * These three strings are refreshed by the watcher after every edit, and updateSignPassword
     * sends them rather than reading the views again.
     */
    private String mPassword;
    private String mAgainPassword;
    private String mCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_sign_password;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "签署密码");
        mContext = this;
    }

    @Override
    public void initData() {
        // One watcher is shared by all three fields, so an edit to any of them re-checks all
        // three.
        mEdAgainPassword.addTextChangedListener(mTextWatcher);
        mEdPassword.addTextChangedListener(mTextWatcher);
        mEdCode.addTextChangedListener(mTextWatcher);
        mSettingModel = new SettingModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.countDown, R.id.setting_sign_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.countDown:
                // The code is requested with the argument 4 as given. The countdown starts only
                // when the response code equals Common.RESPONSE_CODE. On any other code, or on an
                // error, the server's message is shown and the countdown is not started.
                new CodeModel().getCodeTwo(mContext, SpUserUtil.getUserPhone(), 4, new HttpListener<CodeBean>() {
                    @Override
                    public void onSuccess(int requestCode, RespBean<CodeBean> bean) {
                        super.onSuccess(requestCode, bean);
                        if (bean.getCode() == Common.RESPONSE_CODE) {
                            mCountDown.start();
                        } else {
                            ToastUtil.showFailToast(mContext, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(int requestCode, RespBean<String> bean) {
                        super.onError(requestCode, bean);
                        ToastUtil.showFailToast(mContext, bean.getMsg());
                    }
                });
                break;
            case R.id.setting_sign_password:
                updateSignPassword();
                break;
        }
    }

    /**
     * Returns true only when all three cached strings are non-empty. For example, "abc", "abd" and
     * "1234" pass, because the two passwords are not compared with each other.
     */
    private boolean judgeEd() {
        if (TextUtils.isEmpty(mPassword)) {
            return false;
        }
        if (TextUtils.isEmpty(mAgainPassword)) {
            return false;
        }
        if (TextUtils.isEmpty(mCode)) {
            return false;
        }
        return true;
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Every field is read again, whichever one changed, because the watcher cannot tell
            // its three fields apart.
            mPassword = mEdPassword.getText().toString();
            mAgainPassword = mEdAgainPassword.getText().toString();
            mCode = mEdCode.getText().toString();
            if (judgeEd()) {
                mSettingSignPassword.setEnabled(true);
            } else {
                mSettingSignPassword.setEnabled(false);
            }
        }
    };

    /**
     * verifyWay is always "1". The first field is sent as signPassword and the second as
     * newSignPassword. A response code other than Common.RESPONSE_CODE shows the server's message
     * and leaves the screen open so the user can retry.
     */
    private void updateSignPassword() {
        showProgressDialog("正在修改...");
        Map<String,Object> map = new HashMap<>();
        map.put("verifyWay","1");
        map.put("verifyCode",mCode);
        map.put("signPassword",mPassword);
        map.put("newSignPassword",mAgainPassword);
        mSettingModel.updateSignPassword(mContext, map, new HttpListener<String>() {
            @Override
            public void onSuccess(int what, RespBean<String> response) {
                super.onSuccess(what, response);
                if (response.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showCenterToast(mContext, response.getMsg());
                    return;
                }
                ToastUtil.showCenterToast(mContext, "修改签署密码成功");
                finish();
            }

            @Override
            public void onError(int what, RespBean<String> response) {
                super.onError(what, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int what) {
                super.onFinished(what);
                // The dialog opened at the start of the request is dismissed only in this
                // callback.
                dismissProgressDialog();
            }
        });
    }
}
