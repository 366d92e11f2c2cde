/*
 * Centered dialog that confirms a contract signature either by a six-character signing password or
 * by a six-character SMS code, with one of two panels visible at a time. showDialog picks the
 * starting panel from mIsSignPassword, so setIsSignPassword must come first, and it shows the
 * switch links only when SpUserUtil's stored flag is set. A shared TextWatcher keeps mPassword and
 * mCode in step with the fields and enables each confirm button only while its field is non-empty.
 * Confirm and "up one level" report to OnContractSignListener as a tag plus a value: "PASSWORD",
 * "SMS", or "upOneLevel" with "".
 */
package com.evririx.qyoa.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.bean.info.CodeBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnContractSignListener;
import com.evririx.qyoa.model.CodeModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.widget.CountDownButton;

public class ContractSignDialog extends BaseDialog {

    @BindView(R.id.edSignPassword)
    EditText mEdSignPassword;
    @BindView(R.id.exchange_code)
    TextView mExchangeCode;
    @BindView(R.id.confirm_sign)
    TextView mConfirmSign;
    @BindView(R.id.edSignCode)
    EditText mEdSignCode;
    @BindView(R.id.confirm_CodeSign)
    TextView mConfirmCodeSign;
    @BindView(R.id.codeStatus)
    TextView mCodeStatus;
    @BindView(R.id.getCode)
    CountDownButton mGetCode;
    @BindView(R.id.exchange_password)
    TextView mExchangePassword;
    @BindView(R.id.passwordSignLl)
    LinearLayout mPasswordSignLl;
    @BindView(R.id.codeSignLl)
    LinearLayout mCodeSignLl;

    /**
     * Defaults to false, so the code panel shows unless setIsSignPassword(true) is called before
     * showDialog.
     */
    private boolean mIsSignPassword = false;
    private Context mContext;
    /**
     * Copies of the two fields, refreshed by mTextWatcher on any edit; each switch handler also
     * resets the copy for the panel being hidden to "".
     */
    private String mPassword, mCode;
    private OnContractSignListener mListener;

    public void setOnContractSignListener(OnContractSignListener onContractSignListener) {
        this.mListener = onContractSignListener;
    }

    public ContractSignDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_contract_sign;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getPadding() {
        return 120;
    }

    @Override
    protected void initView() {
        setViewListener();
    }

    public void setIsSignPassword(boolean signPassword) {
        mIsSignPassword = signPassword;
    }

    public void showDialog() {
        // The guard avoids showing the dialog twice, but the panels and link visibility are still
        // reset on every call.
        if (!isShowing())
            show();
        if (SpUserUtil.getUserSignPassword()) {
            mExchangeCode.setVisibility(View.VISIBLE);
            mExchangePassword.setVisibility(View.VISIBLE);
        } else {
            mExchangeCode.setVisibility(View.GONE);
            mExchangePassword.setVisibility(View.GONE);
        }
        // In the code panel, the status line names the user's phone as passed through
        // Utils.hidePhone.
        if (!mIsSignPassword) {
            mPasswordSignLl.setVisibility(View.GONE);
            mCodeSignLl.setVisibility(View.VISIBLE);
            mCodeStatus.setText("验证码将发送至" + Utils.hidePhone(SpUserUtil.getUserPhone()));
        } else {
            mPasswordSignLl.setVisibility(View.VISIBLE);
            mCodeSignLl.setVisibility(View.GONE);
        }
    }


    private void setViewListener() {
        // One watcher serves both fields, so an edit in either one refreshes both copies and both
        // buttons.
        mEdSignCode.addTextChangedListener(mTextWatcher);
        mEdSignPassword.addTextChangedListener(mTextWatcher);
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
            // Both fields are read every time, so an edit in one field never leaves the other copy
            // stale.
            mPassword = mEdSignPassword.getText().toString();
            mCode = mEdSignCode.getText().toString();
            if (!TextUtils.isEmpty(mPassword)) {
                mConfirmSign.setEnabled(true);
            } else {
                mConfirmSign.setEnabled(false);
            }

            if (!TextUtils.isEmpty(mCode)) {
                mConfirmCodeSign.setEnabled(true);
            } else {
                mConfirmCodeSign.setEnabled(false);
            }
        }
    };

    @OnClick({R.id.exchange_code, R.id.confirm_sign, R.id.upOneLevel, R.id.exchange_password, R.id.confirm_CodeSign, R.id.getCode, R.id.passUpOneLevel})
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching to the code panel clears the password; clearing the field also fires the
            // watcher, which disables the password confirm button.
            case R.id.exchange_code:
                mPasswordSignLl.setVisibility(View.GONE);
                mCodeSignLl.setVisibility(View.VISIBLE);
                mPassword = "";
                mEdSignPassword.setText("");
                // If the CountDownButton is still counting down from an earlier request, the
                // status says the code was already sent rather than will be sent.
                if (mGetCode.isFinish()) {
                    mCodeStatus.setText("验证码将发送至" + Utils.hidePhone(SpUserUtil.getUserPhone()));
                } else {
                    mCodeStatus.setText("验证码已发送至" + Utils.hidePhone(SpUserUtil.getUserPhone()) + "手机号,请注意查收");
                }
                break;
            case R.id.exchange_password:
                mPasswordSignLl.setVisibility(View.VISIBLE);
                mCodeSignLl.setVisibility(View.GONE);
                mCode = "";
                mEdSignCode.setText("");
                break;
            case R.id.confirm_sign:
                // Only exactly 6 characters are accepted: "12345" shows a toast and keeps the
                // input, while "123456" is passed on and the field cleared.
                if (mPassword.length() != 6) {
                    ToastUtil.showCenterToast(mContext, "密码长度错误，请重新输入");
                    return;
                }
                if (mListener != null) {
                    mListener.onPasswordSign("PASSWORD", mPassword);
                }
                // The field is cleared even when no listener is set, and the dialog stays open.
                mEdSignPassword.setText("");
                break;
            case R.id.confirm_CodeSign:
                if (mCode.length() != 6) {
                    ToastUtil.showCenterToast(mContext, "验证码长度错误，请重新输入");
                    return;
                }
                if (mListener != null) {
                    mListener.onPasswordSign("SMS", mCode);
                }
                mEdSignCode.setText("");
                break;
            case R.id.getCode:
                CodeModel model = new CodeModel();
                // Requests an SMS code for the stored phone; the countdown starts only after a
                // successful response.
                model.getCodeTwo(mContext, SpUserUtil.getUserPhone(), 8, new HttpListener<CodeBean>() {
                    @Override
                    public void onSuccess(int request, RespBean<CodeBean> response) {
                        super.onSuccess(request, response);
                        // A reply whose code differs from Common.RESPONSE_CODE counts as a
                        // failure: its message is shown and the countdown does not start.
                        if (response.getCode() != Common.RESPONSE_CODE) {
                            // showToast casts mContext to Activity, so this dialog must be built
                            // with an Activity context.
                            showToast(response.getMsg());
                            return;
                        }
                        mGetCode.start();
                        mCodeStatus.setText("验证码已发送至" + Utils.hidePhone(SpUserUtil.getUserPhone()) + "手机号,请注意查收");
                        mCodeStatus.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(int request, RespBean<String> response) {
                        super.onError(request, response);
                        ToastUtil.showFailToast(mContext, response.getMsg());
                    }
                });
                break;
            // Both back links give the same result, "upOneLevel" with an empty value; the dialog
            // does not dismiss itself.
            case R.id.passUpOneLevel:
            case R.id.upOneLevel:
                if (mListener != null) {
                    mListener.onPasswordSign("upOneLevel", "");
                }
                break;
        }
    }

    /**
     * 在UI线程中显示Toast
     *
     * @param msg 提示内容
     */
    private void showToast(final String msg) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted through runOnUiThread, so the toast shows on the UI thread whichever
                // thread the response arrives on.
                ToastUtil.showCenterToast(mContext, msg);
            }
        });
    }

}
