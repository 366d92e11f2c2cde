/*
 * Runs the phone-number sign-up screen. One shared TextWatcher copies the phone, code and password
 * fields into member strings on each edit, and enables the register button only when
 * isInputComplete passes. The code button checks the phone with judgePhone, then hands it to a
 * VerificationCodeUtils dialog whose listener starts the countdown only on a success code. The
 * register button needs the agreement flag set by judgeAgreement and matching passwords before
 * registerUser posts the form through RegisterModel. onClick relies on mRegisterModel and
 * mVerificationCodeUtils, which initData creates.
 */
package com.evririx.qyoa.ui.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.listener.OnCommonListener;
import com.evririx.qyoa.model.RegisterModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.ActivityUtility;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.WebLoadUtils;
import com.evririx.qyoa.util.net_utils.VerificationCodeUtils;
import com.evririx.qyoa.widget.CountDownButton;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc   :注册界面
 * </pre>
 */
public class RegisterActivity  extends BaseBinderActivity {
    private static final String TAG = "RegisterActivity";
    @BindView(R.id.edPhone)
    EditText mEdPhone;
    @BindView(R.id.edCode)
    EditText mEdCode;
    @BindView(R.id.countDown)
    CountDownButton mCountDown;
    @BindView(R.id.edPassword)
    EditText mEdPassword;
    @BindView(R.id.edAgainPassword)
    EditText mEdAgainPassword;
    @BindView(R.id.register)
    TextView mRegister;
    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.agreementIv)
    ImageView mAgreementIv;
    @BindView(R.id.commonPlatFormLL)
    LinearLayout mCommonPlatFormLL;
    @BindView(R.id.edCommonPlatCode)
    EditText mEdCommonPlatCode;
    private Context mContext;
    /**
     * Only judgeAgreement changes this flag, and the register branch of onClick checks it before
     * any other test, so an enabled button still refuses to submit.
     */
    private boolean mIsAgreement = false;//默认不同意
    /**
     * These snapshots are refreshed by mTextWatcher and stay null until the first edit;
     * TextUtils.isEmpty in the checks treats null as empty.
     */
    private String mPhone;
    private String mCode;
    private String mPassword;
    private String mAgainPassword;
    private VerificationCodeUtils mVerificationCodeUtils;
    RegisterModel mRegisterModel;
    /**
     * Toggled by the commonPlatformTv click and mapped straight to the visibility of
     * mCommonPlatFormLL: true gives VISIBLE, false gives GONE.
     */
    private boolean mIsShowCommonPlatform;//是否显示通用平台

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        initTitleBar(false, false, true, false);
        setViewListener();
        // Builds the login link from two string resources through DisposeTextViewUtils, and
        // Html.fromHtml renders the returned markup as styled text.
        mLogin.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindBlack33(getResources()
                .getString(R.string.have_account), getString(R.string.at_once_login))));
    }

    @Override
    public void initData() {
        // mContext is used by every toast and navigation call, so it must be set before any click
        // or network callback runs.
        mContext = this;
        mRegisterModel = new RegisterModel();
        // Creating the code helper here is what lets the countDown branch of onClick call
        // setUserPhone and showVerificationCodeDialog.
        initGetCode();

    }

    /**
     * 监听输入框变化
     */
    private void setViewListener() {
        // The confirm-password field gets no watcher, so only these three fields drive the enabled
        // state of the register button.
        mEdPhone.addTextChangedListener(mTextWatcher);
        mEdCode.addTextChangedListener(mTextWatcher);
        mEdPassword.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding assigns the @BindView fields and routes the listed view ids to onClick through
        // RegisterActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.countDown, R.id.register, R.id.login, R.id.agreeAgreement
            , R.id.use_agreement, R.id.privacy, R.id.commonPlatformLogin, R.id.commonPlatformTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.countDown: //获取验证码
                // judgePhone already shows its own toast on failure, so this branch only returns
                // without opening the dialog.
                if (!judgePhone()) {
                    return;
                }
                mVerificationCodeUtils.setUserPhone(mPhone);
                mVerificationCodeUtils.showVerificationCodeDialog();
                break;
            case R.id.register: //注册事件
                if (!mIsAgreement) {
                    ToastUtil.showCenterToast(mContext, "请先同意用户协议和隐私政策");
                    return;
                }
                if (!isClickable()) return;
                // The confirm field is read again at click time because no watcher keeps
                // mAgainPassword current.
                mAgainPassword = mEdAgainPassword.getText().toString();
                // For example, "abc123" against "abc124" stops here with a toast, and no progress
                // dialog or request follows.
                if (!TextUtils.equals(mPassword, mAgainPassword)) {
                    ToastUtil.showCenterToast(mContext, "两次输入的密码不一致");
                    return;
                }
                // The dialog opened here is closed only in the onFinished callback of
                // registerUser.
                showProgressDialog("正在注册...");
                registerUser();
                break;
            case R.id.login:  //立即登录
                finish();
                break;
            case R.id.agreeAgreement:  //同意协议
                judgeAgreement();
                break;
            case R.id.use_agreement:  //使用协议
                WebLoadUtils.getInstance().onIntentWeb(mContext, "用户使用协议", NetWorkUrl.USE_AGREEMENT);
                break;
            case R.id.privacy://隐私政策
                WebLoadUtils.getInstance().onIntentWeb(mContext, "用户隐私政策", NetWorkUrl.INTIMACY_AGREEMENT);
                break;
            case R.id.commonPlatformLogin:  //通用平台登录
                Map<String, Object> intoTypeMap = new HashMap<>();
                // The target screen receives an intoType extra with the value registerInto through
                // IntentUtils.
                intoTypeMap.put("intoType", "registerInto");
                IntentUtils.switchActivity(mContext, CommonPlatformLoginActivity.class,intoTypeMap );
                break;
            case R.id.commonPlatformTv: //显示或隐藏通用平台
                mIsShowCommonPlatform = !mIsShowCommonPlatform;
                mCommonPlatFormLL.setVisibility(mIsShowCommonPlatform ? View.VISIBLE : View.GONE);
                break;
            case R.id.forgetPassword:
                IntentUtils.switchActivity(mContext, ForgetActivity.class, null);
                break;
        }
    }

    /**
     * 初始化获取验证码
     */
    private void initGetCode() {
        mVerificationCodeUtils = new VerificationCodeUtils(this);
        mVerificationCodeUtils.setTemplateValType(1);
        mVerificationCodeUtils.setClickWord(false);
        mVerificationCodeUtils.setOnCommonListener(new OnCommonListener() {
            /**
             * 请求成功
             */
            @Override
            public void onRequestSuccess(int resultCode, Object bean) {
                RespBean respBean = (RespBean) bean;
                // A response arrived but its code differs from Common.RESPONSE_CODE, so the server
                // message is shown and the countdown is not started, which leaves the button free
                // for another try.
                if (respBean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showCenterToast(mContext, respBean.getMsg());
                    return;
                }
                // The countdown starts only after the code request succeeds.
                mCountDown.start(); //开启计时
            }

            /**
             * 请求失败
             */
            @Override
            public void onRequestError(int requestCode, String message) {
                ToastUtil.showFailToast(mContext, message);
            }
        });
    }


    /**
     * 判断输入是否完整有效
     */
    private boolean isInputComplete() {
        // The checks run in order and the first failure returns false; true only when every field
        // passes.
        if (TextUtils.isEmpty(mPhone))
            return false;
        // For example, a 10-digit "1381234567" fails here even if the remaining fields are filled.
        if (mPhone.length() != 11) //长度不为11
            return false;
        if (!Utils.isMobile(mPhone)) //不是手机号码
            return false;
        if (TextUtils.isEmpty(mCode))
            return false;
        if (TextUtils.isEmpty(mPassword))
            return false;
        if (!Utils.checkPassword(mPassword))//判断密码是否符合规定
            return false;
        return true;
    }

    /**
     * 判断手机号码
     */
    private boolean judgePhone() {
        if (TextUtils.isEmpty(mPhone)) {  //手机号码为空
            ToastUtil.showCenterToast(mContext, getResources().getString(R.string.please_ed_phone));
            return false;
        }
        // Unlike isInputComplete, there is no 11-character check here, so the format check rests on
        // Utils.isMobile alone.
        if (!Utils.isMobile(mPhone)) { //不是正确的手机格式
            ToastUtil.showCenterToast(mContext, getResources().getString(R.string.please_ed_corret_phone));
            return false;
        }
        return true;
    }

    /**
     * 注册用户
     */
    private void registerUser() {
        // These three keys are always sent; the referral code below is optional.
        Map<String, Object> map = new HashMap<>();
        map.put("userAccount", mPhone);
        map.put("verifyCode", mCode);
        map.put("userPassword", mPassword);
        // The referral field is sent as fromSpreadCode only when it is non-empty, so a blank field
        // leaves the key out of the map.
        if (!TextUtils.isEmpty(mEdCommonPlatCode.getText().toString())) {
            map.put("fromSpreadCode", mEdCommonPlatCode.getText().toString()); //通用平台ID
        }
        mRegisterModel.registerUser(mContext, map, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestCode, RespBean<String> respBean) {
                super.onSuccess(requestCode, respBean);
                // The server message is shown whatever the code; only a success code goes on to
                // close screens.
                ToastUtil.showCenterToast(mContext, respBean.getMsg());
                if (respBean.getCode() != Common.RESPONSE_CODE) return;
                // On success, ActivityUtility is asked to finish CommonPlatformLoginActivity and
                // EdPhoneActivity before this screen finishes itself. On a failure code the screen
                // stays open with the input intact.
                ActivityUtility.getInstance().finishActivity(CommonPlatformLoginActivity.class);
                ActivityUtility.getInstance().finishActivity(EdPhoneActivity.class);
                finish();
            }

            @Override
            public void onError(int requestCode, RespBean respBean) {
                super.onError(requestCode, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());

            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // The progress dialog is dismissed here rather than in onSuccess or onError, so
                // both outcomes share one dismissal.
                dismissProgressDialog();
            }


        });
    }

    /**
     * 判断是否勾选协议
     */
    private void judgeAgreement() {
        // The icon and the flag change together, so the checkbox image always mirrors
        // mIsAgreement.
        if (mIsAgreement) {
            mAgreementIv.setImageResource(R.mipmap.normal_new);
            mIsAgreement = false;
        } else {
            mAgreementIv.setImageResource(R.mipmap.select);
            mIsAgreement = true;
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
            // One watcher serves three fields, so every field is re-read whichever one changed.
            mPhone = mEdPhone.getText().toString();
            mCode = mEdCode.getText().toString();
            mPassword = mEdPassword.getText().toString();
            mAgainPassword = mEdAgainPassword.getText().toString();
            if (isInputComplete()) {
                mRegister.setEnabled(true);
            } else {
                mRegister.setEnabled(false);
            }
        }
    };

}
