/*
 * The second step of code login: it shows the account passed in, starts the resend countdown at
 * once, and submits a login as soon as the code field reports a code. onTextChange leads to
 * loginUser, which posts the account, code and device id. The reply is handled in loginSuccess, or
 * in onError for failures. Resending goes through VerificationCodeUtils, and this activity hears
 * the result through its listener methods: a success restarts the countdown. A not-registered
 * result, whether in onError or in a success reply, opens one shared UserNotRegisterDialog.
 */
package com.evririx.qyoa.ui.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnCommonListener;
import com.evririx.qyoa.model.LoginModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.DeviceIdUtil;
import com.evririx.qyoa.util.LoginUtils;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.net_utils.VerificationCodeUtils;
import com.evririx.qyoa.widget.CountDownButtonNew;
import com.evririx.qyoa.widget.RewritePwdEditText;
import com.evririx.qyoa.widget.dialog.UserNotRegisterDialog;

import java.util.HashMap;
import java.util.Map;

public class EdCodeActivity extends BaseBinderActivity implements RewritePwdEditText.OnTextChangeListener, OnCommonListener {

    @BindView(R.id.back)
    RelativeLayout mBack;
    @BindView(R.id.code_send)
    TextView mCodeSend;
    @BindView(R.id.edCode)
    RewritePwdEditText mEdCode;
    @BindView(R.id.getCode)
    CountDownButtonNew mGetCode;
    private Context mContext;
    /**
     * Created in initData; it carries the code-login request.
     */
    private LoginModel mLoginModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ed_code;
    }

    @Override
    public void initView() {
        initTitleBar(false, false, true, false);
        mContext = this;
        // The account from the "userAccount" extra serves three uses: the label text, the phone
        // for resends, and the login request.
        mUserName = getIntent().getStringExtra("userAccount");
        mCodeSend.setText("验证码已发送至 " + mUserName);
        // Starts right away, so the user can't ask for another code until the countdown ends.
        mGetCode.start();
        mVerificationCodeUtils = new VerificationCodeUtils(this);
        mVerificationCodeUtils.setOnCommonListener(this);
        mVerificationCodeUtils.setTemplateValType(0);
        mVerificationCodeUtils.setClickWord(false);
        // Resends go to the same account that the login request uses.
        mVerificationCodeUtils.setUserPhone(mUserName);
    }

    @Override
    public void initData() {
        // From here on, every code the field reports turns into one login request.
        mEdCode.setOnTextChangeListener(this);
        mLoginModel = new LoginModel();
        initHintDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定黄油刀
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.getCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.getCode:
                // The code is sent again behind the captcha; the countdown restarts on success.
                mVerificationCodeUtils.showVerificationCodeDialog();
                break;
            default:
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object value) {
        RespBean respBean = (RespBean) value;
        // A reply code other than Common.RESPONSE_CODE shows the server message and leaves the
        // countdown stopped, so the user can try again.
        if (respBean.getCode() != Common.RESPONSE_CODE) {
            ToastUtil.showFailToast(mContext, respBean.getMsg());
            return;
        }
        mGetCode.start();
    }

    @Override
    public void onRequestError(int requestCode, String errorMessage) {
        ToastUtil.showFailToast(mContext, errorMessage);
    }

    @Override
    public void onTextChange(String code) {
        // No length or format check is done here; whatever the field reports is sent as is.
        loginUser(code);
    }

    private String mUserName;
    private VerificationCodeUtils mVerificationCodeUtils;

    private void loginUser(String code) {
        showProgressDialog("正在登录...");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userAccount", mUserName);
        map.put("clientType", "android");
        // The request marks the login type as "account" and the client as "android"; the code goes
        // in verifyCode.
        map.put("loginType", "account");
        map.put("verifyCode", code);
        // The device id from DeviceIdUtil is sent with the request.
        map.put("deviceId", DeviceIdUtil.getDeviceID(mContext));
        mLoginModel.loginCodeUser(mContext, map, new HttpListener<LoginInfo>() {
            @Override
            public void onSuccess(int requestCode, RespBean<LoginInfo> resultBean) {
                super.onSuccess(requestCode, resultBean);
                loginSuccess(resultBean);
            }

            @Override
            public void onError(int requestCode, RespBean resultBean) {
                super.onError(requestCode, resultBean);
                // An account that was never registered gets the dialog instead of the message.
                if (resultBean.getCode() == Common.LOGIN_CODE_NOT_REGISTER) {
                    mDialog.show();
                } else {
                    ToastUtil.showFailToast(mContext, resultBean.getMsg());
                }
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }

        });
    }

    private void loginSuccess(RespBean<LoginInfo> resultBean) {
        // A success callback is not enough on its own, so the reply code is checked again before
        // the session is stored.
        if (resultBean.getCode() == Common.RESPONSE_CODE) {
            // The saved account is rewritten only when it differs from the one that just logged
            // in.
            if (!mUserName.equals(SpConfigsUtil.getInstance().getString("userAccount", ""))) {
                SpConfigsUtil.getInstance().setString("userAccount", mUserName);
            }
            // The stored password is cleared because this login used a code, not a password.
            SpConfigsUtil.getInstance().setString("userPassword", "");
            // Passes the user data plus the access and refresh tokens to LoginUtils to set up the
            // session.
            LoginUtils.setUserData(mContext, resultBean.getData(), resultBean.getToken(), resultBean.getRefreshToken(), true);
        } else if (resultBean.getCode() == Common.LOGIN_CODE_NOT_REGISTER) {
            mDialog.show();
        } else {
            ToastUtil.showFailToast(mContext, resultBean.getMsg());
        }
    }

    /**
     * 提示对话框
     */
    private UserNotRegisterDialog mDialog;

    /**
     * Called from initData, before any login request can run, so mDialog is ready when a reply
     * arrives.
     */
    private void initHintDialog() {
        mDialog = new UserNotRegisterDialog(mContext);
    }
}
