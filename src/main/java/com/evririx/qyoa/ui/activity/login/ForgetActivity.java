/*
 * Password reset screen: phone, code and new-password fields share one TextWatcher that copies all
 * three into fields and enables the submit view only when judge passes. Tapping the countdown view
 * validates the phone and opens VerificationCodeUtils' dialog; its success callback shows the
 * server message and starts the countdown. Submitting sends userAccount, newUserPassword and
 * verifyCode through LoginModel.forgetPassword and closes the screen on a success code.
 */
package com.evririx.qyoa.ui.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnCommonListener;
import com.evririx.qyoa.model.LoginModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.net_utils.VerificationCodeUtils;
import com.evririx.qyoa.widget.CountDownButton;

import java.util.HashMap;
import java.util.Map;

public class ForgetActivity extends BaseBinderActivity implements OnCommonListener {

    private static final String TAG = "ForgetActivity";

    @BindView(R.id.back)
    RelativeLayout mBack;
    @BindView(R.id.edPhone)
    EditText mEdPhone;
    @BindView(R.id.edCode)
    EditText mEdCode;
    @BindView(R.id.countDown)
    CountDownButton mCountDown;
    @BindView(R.id.edPassword)
    EditText mEdPassword;
    @BindView(R.id.register)
    TextView mRegister;
    private Context mContext;
    /**
     * mPhone, mCode and mPassword are set only by mTextWatcher, so they stay null until the first
     * edit in any of the three fields.
     */
    private String mPhone;
    private String mCode;
    private String mPassword;
    private LoginModel mLoginModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    public void initView() {
        initTitleBar(false);
        mContext = this;
    }

    @Override
    public void initData() {
        // The same watcher instance on all three fields, so an edit in any one re-reads all three.
        mEdPhone.addTextChangedListener(mTextWatcher);
        mEdCode.addTextChangedListener(mTextWatcher);
        mEdPassword.addTextChangedListener(mTextWatcher);
        mLoginModel = new LoginModel();
        initGetCode();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.countDown,R.id.register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.countDown:
                // An empty or invalid phone returns silently, with no toast.
                if(!judgePhone()) return;
                mVerificationCodeUtils.setUserPhone(mPhone);
                mVerificationCodeUtils.showVerificationCodeDialog();
                break;
            case R.id.register:
                // No validation here; relies on mRegister being enabled only when judge passed on
                // the last edit.
                forgetPassword();
                break;
            default:
                break;

        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: an 11-digit number accepted by Utils.isMobile, code "1234" and an empty
            // password make judge false and keep submit disabled; typing one password character
            // re-runs it and enables submit.
            mPhone = mEdPhone.getText().toString();
            mCode = mEdCode.getText().toString();
            mPassword = mEdPassword.getText().toString();
            if (judge()) {
                mRegister.setEnabled(true);
            } else{
                mRegister.setEnabled(false);
            }
        }
    };
    private VerificationCodeUtils mVerificationCodeUtils;

    /**
     * Template value 2 here, where EdPhoneActivity passes 0.
     */
    private void initGetCode() {
        mVerificationCodeUtils = new VerificationCodeUtils(this);
        mVerificationCodeUtils.setOnCommonListener(this);
        mVerificationCodeUtils.setTemplateValType(2);
        mVerificationCodeUtils.setClickWord(false);
    }

    /**
     * 判断手机号
     */
    private boolean judgePhone() {
        // Order: emptiness (which also covers null before any edit), then exact length 11, then
        // Utils.isMobile; a 10-digit entry fails at the length check without calling isMobile.
        if (TextUtils.isEmpty(mPhone)) {
            return false;
        }
        if (mPhone.length() != 11) {
            return false;
        }
        if (!Utils.isMobile(mPhone)) {
            return false;
        }
        return true;
    }

    /**
     * 判断手机密码验证码
     */
    private boolean judge() {
        // Code and password only need to be non-empty; no length or format rule applies to them.
        if(!judgePhone()) {
            return false;
        }
        if(TextUtils.isEmpty(mCode)){
            return false;
        }
        if (TextUtils.isEmpty(mPassword)) {
            return false;
        }
        return true;
    }


    private void forgetPassword() {
        Map<String, Object> map = new HashMap<>();
        map.put("userAccount", mPhone);
        map.put("newUserPassword", mPassword);
        map.put("verifyCode",mCode);
        mLoginModel.forgetPassword(mContext, map, new HttpListener<String>() {
            @Override
            public void onSuccess(int what, RespBean<String> value) {
                super.onSuccess(what, value);
                // A non-success code shows the server message and keeps the screen open so the
                // user can correct the input.
                if (value.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showCenterToast(mContext, value.getMsg());
                    return;
                }
                ToastUtil.showCenterToast(mContext, "修改密码成功");
                finish();
            }

            @Override
            public void onError(int what, RespBean respBean) {
                super.onError(what, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int what) {
                super.onFinished(what);
                // The progress dialog is dismissed only here, not in the success or error
                // branches.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onRequestSuccess(int requestCode, Object value) {
        // The code was sent: the server message is shown and the countdown starts.
        LogUtils.i("ForgetActivity," + value);
        RespBean respBean = (RespBean) value;
        ToastUtil.showCenterToast(mContext, respBean.getMsg());
        mCountDown.start();
    }

    @Override
    public void onRequestError(int requestCode, String errorMessage) {
        // Sending failed: only the message is shown and the countdown is not started, so the view
        // can be tapped again.
        ToastUtil.showFailToast(mContext, errorMessage);
    }

}
