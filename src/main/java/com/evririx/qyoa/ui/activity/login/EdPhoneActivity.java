/*
 * Phone-number step of login: the user types a phone number, ticks the agreement box, and pressing
 * login validates the number and asks VerificationCodeUtils to show its code dialog. The helper
 * reports back through onRequestSuccess or onRequestError. A response whose code equals
 * Common.RESPONSE_CODE forwards the number to EdCodeActivity under "userAccount", the same extra
 * key this screen reads when opened. mUserName is kept in step with the input field by
 * mUsernameWatcher, and both validation and forwarding read it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.listener.OnCommonListener;
import com.evririx.qyoa.listener.OnDialogClickListener;
import com.evririx.qyoa.model.CheckoutAccountModel;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.WebLoadUtils;
import com.evririx.qyoa.util.net_utils.VerificationCodeUtils;
import com.evririx.qyoa.widget.HintDialog;

import java.util.HashMap;
import java.util.Map;

public class EdPhoneActivity extends BaseBinderActivity implements OnDialogClickListener, OnCommonListener {
    private static final String TAG = "EdPhoneActivity";
    @BindView(R.id.edUsername)
    EditText mEdUsername;
    @BindView(R.id.delete_account)
    RelativeLayout mDeleteAccount;
    @BindView(R.id.loginUser)
    TextView mLoginUser;
    @BindView(R.id.codeLogin)
    TextView mCodeLogin;
    @BindView(R.id.registerUser)
    TextView mRegisterUser;
    @BindView(R.id.agreementIv)
    ImageView mAgreementIv;
    /**
     * Latest text of mEdUsername, rewritten on every edit; null until the field changes or a
     * non-empty "userAccount" extra is given.
     */
    private String mUserName;
    private Context mContext;
    private HintDialog mHintDialog;
    /**
     * Starts false, so login is refused until the agreement row is tapped once; each tap flips it
     * in judgeAgreement.
     */
    private boolean mIsAgreement = false;// 是否同意用户协议

    @Override
    public int getLayoutId() {
        return R.layout.activity_ed_phone;
    }

    @Override
    public void initView() {
        initTitleBar(false, false, true, false);
        // The watcher is attached before the prefill below, so setText from the intent extra
        // already updates mUserName, the login button state and the clear row.
        mEdUsername.addTextChangedListener(mUsernameWatcher);
        mUserName = getIntent().getStringExtra("userAccount");
        if (!TextUtils.isEmpty(mUserName)) {
            mEdUsername.setText(mUserName);
        }
        mContext = this;
        mRegisterUser.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindBlack33("还没有账号？", "立即注册")));
        initHintDialog();
        // One helper per screen, reused for each login press; its listener is this activity, so
        // results arrive in onRequestSuccess and onRequestError. It is given template value 0,
        // where ForgetActivity passes 2.
        mVerificationCodeUtils = new VerificationCodeUtils(this);
        mVerificationCodeUtils.setOnCommonListener(this);
        mVerificationCodeUtils.setTemplateValType(0);
        mVerificationCodeUtils.setClickWord(false);
    }

    @Override
    public void initData() {
        mCheckoutAccountModel = new CheckoutAccountModel();
    }

    private CheckoutAccountModel mCheckoutAccountModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.registerUser, R.id.agreeAgreement, R.id.use_agreement, R.id.privacy, R.id.codeLogin
            , R.id.loginUser, R.id.delete_account, R.id.commonPlatformLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.registerUser:
                // This screen finishes after starting registration, so backing out of
                // RegisterActivity does not return here.
                IntentUtils.switchActivity(mContext, RegisterActivity.class, null);
                finish();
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
            case R.id.codeLogin:
                // Only finishes, returning to whichever screen started this one.
                finish();
                break;
            // Checks run in order: agreement, then non-empty, then Utils.isMobile. The first
            // failure shows its toast and returns without touching the helper; e.g. with the box
            // unticked and "138" typed, only the agreement toast appears.
            case R.id.loginUser:
                if (!mIsAgreement) {
                    ToastUtil.showCenterToast(mContext, "请先同意用户协议和隐私政策");
                    return;
                }
                if (TextUtils.isEmpty(mUserName)) {
                    ToastUtil.showCenterToast(mContext, getResources().getString(R.string.please_ed_phone));
                    return;
                }
                if (!Utils.isMobile(mUserName)) {
                    ToastUtil.showCenterToast(mContext, getResources().getString(R.string.please_ed_corret_phone));
                    return;
                }
                mVerificationCodeUtils.setUserPhone(mUserName);
                mVerificationCodeUtils.showVerificationCodeDialog();
                break;
            case R.id.delete_account:
                // Clearing the text fires the watcher, which hides this clear row and disables
                // login again.
                mEdUsername.setText("");
                break;
            case R.id.commonPlatformLogin:
                // Raw map of extras for IntentUtils, holding the single pair "intoType" =
                // "loginInto".
                Map maps = new HashMap<>();
                maps.put("intoType", "loginInto");
                IntentUtils.switchActivity(mContext, CommonPlatformLoginActivity.class, maps);
                break;
            default:
                break;
        }
    }

    private void onIntentCodeActivity() {
        Map maps = new HashMap<>();
        maps.put("userAccount", mUserName);
        IntentUtils.switchActivity(mContext, EdCodeActivity.class, maps);
    }

    private void initHintDialog() {
        // The dialog is created once; repeated calls just reattach this activity as its click
        // listener.
        if (mHintDialog == null) {
            mHintDialog = new HintDialog(mContext);
        }
        mHintDialog.setOnDialogClickListener(this);
    }

    @Override
    public void onConfirmClick() {
        // Confirming only closes the dialog.
        mHintDialog.dismiss();
    }

    @Override
    public void onRequestSuccess(int requestCode, Object value) {
        // value is cast to RespBean without a type check, so the helper must deliver one; a
        // non-success code shows the server message and stays on this screen.
        RespBean respBean = (RespBean) value;
        if (respBean.getCode() != Common.RESPONSE_CODE) {
            ToastUtil.showFailToast(mContext, respBean.getMsg());
            return;
        }
        onIntentCodeActivity();
    }

    @Override
    public void onRequestError(int requestCode, String errorMessage) {
        // On error the progress dialog is dismissed before the failure toast.
        dismissProgressDialog();
        ToastUtil.showFailToast(mContext, errorMessage);
    }

    private void judgeAgreement() {
        if (mIsAgreement) {
            mAgreementIv.setImageResource(R.mipmap.normal_new);
            mIsAgreement = false;
        } else {
            mAgreementIv.setImageResource(R.mipmap.select);
            mIsAgreement = true;
        }
    }

    TextWatcher mUsernameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text disables login and hides the clear row; any text re-enables both,
            // whatever its format.
            mUserName = mEdUsername.getText().toString();
            if (!TextUtils.isEmpty(mUserName)) {
                mLoginUser.setEnabled(true);
                mDeleteAccount.setVisibility(View.VISIBLE);
            } else {
                mLoginUser.setEnabled(false);
                mDeleteAccount.setVisibility(View.GONE);
            }
        }
    };
    private VerificationCodeUtils mVerificationCodeUtils;
}
