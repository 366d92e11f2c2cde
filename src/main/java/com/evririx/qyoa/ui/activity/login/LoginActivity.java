package com.evririx.qyoa.ui.activity.login;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.model.LoginModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.LoginUtils;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.WebLoadUtils;
import com.evririx.qyoa.widget.dialog.UserNotRegisterDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Phone and password login: the screen that Splash, token loss and logout open. The fields are
 * filled from the account and password the other login and password screens stored. A success
 * stores the session through LoginUtils, which opens the main screen and closes this one.
 */
public class LoginActivity extends BaseBinderActivity {

    @BindView(R.id.edUsername)
    EditText mEdUsername;
    @BindView(R.id.edPassword)
    EditText mEdPassword;
    @BindView(R.id.delete_account)
    RelativeLayout mDeleteAccount;
    @BindView(R.id.loginUser)
    TextView mLoginUser;
    @BindView(R.id.agreementIv)
    ImageView mAgreementIv;

    private Context mContext;
    private LoginModel mLoginModel;
    private UserNotRegisterDialog mNotRegisterDialog;
    /**
     * Starts unticked, as on the code login screen, so login is refused until the row is tapped.
     */
    private boolean mIsAgreement = false;// 是否同意用户协议

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        initTitleBar(false, false, true, false);
        mContext = this;
        // The watcher goes on first, so filling the stored account below also sets the buttons.
        mEdUsername.addTextChangedListener(mTextWatcher);
        mEdPassword.addTextChangedListener(mTextWatcher);
        mEdUsername.setText(SpConfigsUtil.getInstance().getString("userAccount", ""));
        mEdPassword.setText(SpConfigsUtil.getInstance().getString("userPassword", ""));
    }

    @Override
    public void initData() {
        mLoginModel = new LoginModel();
        mNotRegisterDialog = new UserNotRegisterDialog(mContext);
    }

    @OnClick({R.id.loginUser, R.id.delete_account, R.id.codeLogin, R.id.registerUser, R.id.forgetPassword,
            R.id.commonPlatformLogin, R.id.agreeAgreement, R.id.use_agreement, R.id.privacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginUser:
                loginUser();
                break;
            case R.id.delete_account:
                mEdUsername.setText("");
                break;
            case R.id.codeLogin:
                // The typed number goes along, so the code screen starts filled in.
                Map<String, Object> codeMap = new HashMap<>();
                codeMap.put("userAccount", getUserName());
                IntentUtils.switchActivity(mContext, EdPhoneActivity.class, codeMap);
                break;
            case R.id.registerUser:
                IntentUtils.switchActivity(mContext, RegisterActivity.class, null);
                break;
            case R.id.forgetPassword:
                IntentUtils.switchActivity(mContext, ForgetActivity.class, null);
                break;
            case R.id.commonPlatformLogin:
                Map<String, Object> maps = new HashMap<>();
                maps.put("intoType", "loginInto");
                IntentUtils.switchActivity(mContext, CommonPlatformLoginActivity.class, maps);
                break;
            case R.id.agreeAgreement:
                judgeAgreement();
                break;
            case R.id.use_agreement:
                WebLoadUtils.getInstance().onIntentWeb(mContext, "用户使用协议", NetWorkUrl.USE_AGREEMENT);
                break;
            case R.id.privacy:
                WebLoadUtils.getInstance().onIntentWeb(mContext, "用户隐私政策", NetWorkUrl.INTIMACY_AGREEMENT);
                break;
            default:
                break;
        }
    }

    /**
     * Every local check runs before the request, in the order of the code login screen.
     */
    private void loginUser() {
        String userName = getUserName();
        String password = mEdPassword.getText().toString();
        if (!mIsAgreement) {
            ToastUtil.showCenterToast(mContext, "请先同意用户协议和隐私政策");
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showCenterToast(mContext, getResources().getString(R.string.please_ed_phone));
            return;
        }
        if (!Utils.isMobile(userName)) {
            ToastUtil.showCenterToast(mContext, getResources().getString(R.string.please_ed_corret_phone));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showCenterToast(mContext, getResources().getString(R.string.please_ed_password));
            return;
        }
        showProgressDialog("正在登录...");
        mLoginModel.loginUser(mContext, userName, password, new HttpListener<LoginInfo>() {
            @Override
            public void onSuccess(int requestCode, RespBean<LoginInfo> resultBean) {
                super.onSuccess(requestCode, resultBean);
                // Both are kept so the next visit to this screen starts filled in.
                SpConfigsUtil.getInstance().setString("userAccount", userName);
                SpConfigsUtil.getInstance().setString("userPassword", password);
                LoginUtils.setUserData(mContext, resultBean.getData(), resultBean.getToken(),
                        resultBean.getRefreshToken(), true);
            }

            @Override
            public void onError(int requestCode, RespBean<String> resultBean) {
                super.onError(requestCode, resultBean);
                // An account that was never registered gets the dialog instead of the message.
                if (resultBean.getCode() == Common.LOGIN_PWD_NOT_REGISTER) {
                    mNotRegisterDialog.show();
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

    private String getUserName() {
        return mEdUsername.getText().toString().trim();
    }

    /**
     * The flag and the icon change together.
     */
    private void judgeAgreement() {
        mIsAgreement = !mIsAgreement;
        mAgreementIv.setImageResource(mIsAgreement ? R.mipmap.select : R.mipmap.normal_new);
    }

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Login is enabled only with both fields filled; the clear button follows the account.
            boolean hasName = !TextUtils.isEmpty(mEdUsername.getText());
            mDeleteAccount.setVisibility(hasName ? View.VISIBLE : View.GONE);
            mLoginUser.setEnabled(hasName && !TextUtils.isEmpty(mEdPassword.getText()));
        }
    };
}
