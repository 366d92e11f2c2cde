/*
 * A sign-in screen that takes a phone number, an SMS code and an optional spread code, then asks
 * the server which companies are tied to that phone. One TextWatcher serves all three fields: on
 * every edit it refreshes mPhone, mCode and mSpreadCode and turns the companyLogin button on or
 * off. The countDown button checks the phone and hands it to VerificationCodeUtils, whose result
 * comes back through onRequestSuccess or onRequestError. On companyLogin, queryCompany sends phone
 * and code. A non-empty company list moves to AffirmCompanyActivity; an empty list, or the
 * server's no-company error code, shows a hint dialog instead.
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
import com.evririx.qyoa.bean.affirmCompany.CompanyInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.common.LoginCommon;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.listener.OnCommonListener;
import com.evririx.qyoa.model.LoginModel;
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
import com.evririx.qyoa.widget.dialog.AffirmCompanyHintDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Phone plus SMS code login that looks up the companies tied to the phone before going on to
 * AffirmCompanyActivity. The companyLogin button (mRegister) is enabled only while the phone and
 * code pass isInputComplete().
 */
public class CommonPlatformLoginActivity extends BaseBinderActivity implements OnCommonListener {
    private static final String TAG = "RegisterActivity";
    @BindView(R.id.edPhone)
    EditText mEdPhone;
    @BindView(R.id.edCode)
    EditText mEdCode;
    @BindView(R.id.countDown)
    CountDownButton mCountDown;
    /**
     * Despite its name, this field's text is kept as mSpreadCode and passed on under the
     * "mSpreadCode" key; it plays no part in enabling the button.
     */
    @BindView(R.id.edPassword)
    EditText mEdPassword;
    /**
     * Bound to R.id.companyLogin; only the text watcher changes its enabled state.
     */
    @BindView(R.id.companyLogin)
    TextView mRegister;
    @BindView(R.id.login)
    TextView mLogin;
    private VerificationCodeUtils mVerificationCodeUtils;
    private Context mContext;
    /**
     * mPhone, mCode and mSpreadCode are copies of the field texts taken in afterTextChanged; they
     * stay null until the first edit, and judgePhone and isInputComplete both treat null as empty.
     */
    private String mPhone;
    private String mCode;
    private String mSpreadCode;
    /**
     * Starts false and is flipped only by judgeAgreement; companyLogin refuses to go on while it
     * is false.
     */
    private boolean mIsAgreement = false;
    @BindView(R.id.agreementIv)
    ImageView mAgreementIv;
    @BindView(R.id.registerUser)
    TextView mRegisterUser;
    /**
     * Overwritten in initView by the "intoType" extra, which is null when the intent lacks it; any
     * value other than "loginInto" makes registerUser just close this screen.
     */
    private String mIntoType = "";
    @BindView(R.id.commonPlatFormLL)
    LinearLayout mCommonPlatFormLL;
    /**
     * Mirrors what judgeCommonPlatFormShow last set, so the first tap always makes the panel
     * VISIBLE, whatever its state in the layout.
     */
    private boolean mIsShowCommonPlatform = false;

    RegisterModel mRegisterModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_platform_login;
    }

    @Override
    public void initView() {
        initTitleBar(false, false, true, false);
        setViewListener();
        // DisposeTextViewUtils joins the two strings into HTML markup, and Html.fromHtml renders
        // it as styled text.
        mLogin.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindBlack33(getResources().getString(R.string.have_account), getString(R.string.at_once_login))));
        mRegisterUser.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindBlack33("还没有账号？", "立即注册")));
        // Read here and used only when registerUser is tapped.
        mIntoType = getIntent().getStringExtra("intoType");

    }

    @Override
    public void initData() {
        mContext = this;
        mRegisterModel = new RegisterModel();

        // mVerificationCodeUtils is created only here, so it must run before the countDown button
        // can be used.
        initGetCode();
    }

    /**
     * All three fields share one watcher, so an edit to any of them re-evaluates the whole form.
     */
    private void setViewListener() {
        mEdPhone.addTextChangedListener(mTextWatcher);
        mEdCode.addTextChangedListener(mTextWatcher);
        mEdPassword.addTextChangedListener(mTextWatcher);
    }

    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are read again instead of using s, because s may come from any of the
            // three fields.
            mPhone = mEdPhone.getText().toString();
            mCode = mEdCode.getText().toString();
            // For example, a 10-digit phone keeps the button disabled even with a code typed in;
            // an 11-digit number that passes Utils.isMobile, plus any non-empty code, enables it.
            if (isInputComplete()) {
                mRegister.setEnabled(true);
            } else {
                mRegister.setEnabled(false);
            }
            // Refreshed after the enable check because the spread code never affects the button.
            mSpreadCode = mEdPassword.getText().toString();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定黄油刀
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all nine bound ids and tells them apart by view id.
     */
    @OnClick({R.id.agreeAgreement, R.id.companyLogin, R.id.countDown, R.id.registerUser, R.id.login, R.id.use_agreement, R.id.privacy, R.id.qyLogin, R.id.commonPlatformTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qyLogin:
                // Asks ActivityUtility to finish RegisterActivity as well, then closes this
                // screen.
                ActivityUtility.getInstance().finishActivity(RegisterActivity.class);
                finish();
                break;
            case R.id.agreeAgreement:
                judgeAgreement();
                break;
            case R.id.companyLogin:
                // Two gates in order: the agreement toggle (a toast asks the user to accept the
                // agreements) and then isClickable(); only after both does queryCompany run.
                if (!mIsAgreement) {
                    ToastUtil.showCenterToast(mContext, "请先同意用户协议和隐私政策");
                    return;
                }
                if (!isClickable()) return;
                queryCompany();
                break;
            case R.id.forgetPassword:
                IntentUtils.switchActivity(mContext, ForgetActivity.class, null);
                break;
            case R.id.countDown:
                // judgePhone checks only emptiness and Utils.isMobile; the 11-digit length rule
                // lives in isInputComplete.
                if (!judgePhone()) return;
                // The phone has to be set before the dialog is shown, so the dialog works with the
                // number just checked.
                mVerificationCodeUtils.setUserPhone(mPhone);
                mVerificationCodeUtils.showVerificationCodeDialog();
                break;
            case R.id.use_agreement:
                WebLoadUtils.getInstance().
                        onIntentWeb(mContext, "用户使用协议", NetWorkUrl.USE_AGREEMENT);
                break;
            case R.id.privacy:
                WebLoadUtils.getInstance().
                        onIntentWeb(mContext, "用户隐私政策", NetWorkUrl.INTIMACY_AGREEMENT);
                break;
            case R.id.registerUser:
                // Coming from the login screen, it opens RegisterActivity on top; otherwise it
                // just closes this screen.
                if ("loginInto".equals(mIntoType)) {
                    IntentUtils.switchActivity(mContext, RegisterActivity.class, null);
                } else {
                    finish();
                }
                break;
            case R.id.login:
                finish();
                break;
            case R.id.commonPlatformTv:
                judgeCommonPlatFormShow();
                break;
        }
    }

    /**
     * Registering this activity as the listener sends the outcome of each code request to
     * onRequestSuccess or onRequestError.
     */
    private void initGetCode() {
        mVerificationCodeUtils = new VerificationCodeUtils(this);
        mVerificationCodeUtils.setOnCommonListener(this);
        mVerificationCodeUtils.setTemplateValType(0);
        mVerificationCodeUtils.setClickWord(false);
    }

    /**
     * 判断是否可以点击注册按钮
     */
    private boolean isInputComplete() {
        // Checked in order: empty or null phone, length other than 11, Utils.isMobile, empty code;
        // the code's content is not checked beyond being non-empty.
        if (TextUtils.isEmpty(mPhone))
            return false;
        if (mPhone.length() != 11)
            return false;
        if (!Utils.isMobile(mPhone))
            return false;
        if (TextUtils.isEmpty(mCode))
            return false;
        return true;
    }

    /**
     * 判断手机号是否正确
     */
    private boolean judgePhone() {
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtil.showCenterToast(mContext, getResources().getString(R.string.please_ed_phone));
            return false;

        }
        if (!Utils.isMobile(mPhone)) {
            ToastUtil.showCenterToast(mContext, getResources().getString(R.string.please_ed_corret_phone));
            return false;
        }
        return true;
    }

    /**
     * Shows a progress dialog, queries companies for mPhone and mCode, and routes the reply to the
     * next screen, a hint dialog, or a toast.
     */
    private void queryCompany() {
        showProgressDialog("正在验证...");
        LoginModel.queryCompany(mContext, mPhone, mCode, new HttpListener<List<CompanyInfo>>() {
            @Override
            public void onSuccess(int requestCode, RespBean<List<CompanyInfo>> resultBean) {
                super.onSuccess(requestCode, resultBean);
                // Null data and an empty list are treated the same; for example, a reply holding
                // zero companies shows the hint dialog and does not navigate.
                if (resultBean.getData() == null || resultBean.getData().size() == 0) {
                    showAffirmCompany("当前手机号未查询到企业制章记录，若您已经制作实物印章，请联系当地服务窗口确认企业信息！");
                } else {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("userAccount", mPhone);
                    map.put("mSpreadCode", mSpreadCode);
                    // The short-lived token comes from the response envelope, not from the company
                    // list, and AffirmCompanyActivity receives it together with the list.
                    map.put("shortTimeToken", resultBean.getToken());
                    map.put("intentCompany", resultBean.getData());
                    IntentUtils.switchActivity(mContext, AffirmCompanyActivity.class, map);
                }
            }

            @Override
            public void onError(int requestCode, RespBean<String> resultBean) {
                super.onError(requestCode, resultBean);
                // Only LoginCommon.NOT_QUERY_COMPANY shows the hint dialog with the server's
                // message; every other error code becomes a failure toast.
                if (resultBean.getCode() == LoginCommon.NOT_QUERY_COMPANY) {
                    showAffirmCompany(resultBean.getMsg());
                } else {
                    ToastUtil.showFailToast(mContext, resultBean.getMsg());
                }
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // Closes the progress dialog opened at the start of queryCompany.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onRequestSuccess(int index, Object response) {
        // The response is cast to RespBean, so a response of any other type throws
        // ClassCastException.
        RespBean mResultBean = (RespBean) response;
        if (mResultBean.getCode() == Common.RESPONSE_CODE) {
            // The countdown starts only when the code matches Common.RESPONSE_CODE; any other code
            // shows the server message and leaves the button ready.
            mCountDown.start();
        } else {
            ToastUtil.showCenterToast(mContext, mResultBean.getMsg());
        }
    }

    @Override
    public void onRequestError(int index, String error) {
        // Also closes any progress dialog that is still showing before the error toast appears.
        dismissProgressDialog();
        ToastUtil.showCenterToast(mContext, error);
    }

    /**
     * 判断用户有没有选择同意协议
     */
    private void judgeAgreement() {
        // Each tap flips the flag, and the icon is switched to match it.
        mIsAgreement = !mIsAgreement;
        if (mIsAgreement) {
            mAgreementIv.setImageResource(R.mipmap.select);
        } else {
            mAgreementIv.setImageResource(R.mipmap.normal_new);
        }
    }

    private void judgeCommonPlatFormShow(){
        if(mIsShowCommonPlatform){
            mCommonPlatFormLL.setVisibility(View.GONE);
            mIsShowCommonPlatform = false;
        }else{
            mCommonPlatFormLL.setVisibility(View.VISIBLE);
            mIsShowCommonPlatform = true;
        }
    }

    /**
     * 提示对话框
     */
    private void showAffirmCompany(String str) {
        // A new dialog is built on each call.
        AffirmCompanyHintDialog hintDialog = new AffirmCompanyHintDialog(mContext);
        hintDialog.showHintDialog(str);
    }
}
