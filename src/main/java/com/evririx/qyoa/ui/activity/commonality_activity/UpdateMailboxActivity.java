/*
 * Sets a new email address for the user through an emailed verification code. A shared TextWatcher
 * on the email and code fields keeps mMailbox and mCode current and enables the submit button only
 * when both are non-empty. The countdown button requests a code after checking that the email is
 * non-empty and well formed. Submit sends the email and code. On success it re-fetches the user
 * info, saves it, broadcasts a settingEmail action and closes the screen.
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
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.CodeModel;
import com.evririx.qyoa.model.UpdateInfoModel;
import com.evririx.qyoa.model.UserInfoModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.LoginUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.manger.BroadMessageBean;
import com.evririx.qyoa.util.manger.BroadcastManager;
import com.evririx.qyoa.util.net_utils.CodeTypeUtils;
import com.evririx.qyoa.widget.CountDownButton;

import java.util.HashMap;
import java.util.Map;

public class UpdateMailboxActivity extends BaseBinderActivity {
    private static final String TAG = "FirmUpdateMailboxActivity";

    @BindView(R.id.old_mailbox)
    EditText mEdOldMailbox;
    @BindView(R.id.ed_mailbox)
    EditText mEdMailbox;
    @BindView(R.id.edCode)
    EditText mEdCode;
    @BindView(R.id.countDown)
    CountDownButton mCountDown;
    @BindView(R.id.update_mailbox)
    TextView mUpdateMailbox;

    private Context mContext;
    private String mMailbox;
    private String mCode;
    /**
     * Only the new-email and code fields feed this watcher, and both are re-read on every edit.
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
            // Because both fields are read on each edit, mMailbox already holds the typed email
            // before any code is entered, which the code-request checks depend on.
            mMailbox = mEdMailbox.getText().toString();
            mCode = mEdCode.getText().toString();
            if (judgeEd()) {
                mUpdateMailbox.setEnabled(true);
            } else {
                mUpdateMailbox.setEnabled(false);
            }
        }
    };
    private UpdateInfoModel mInfoModel;
    private UserInfoModel mUserInfoModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_mailbox;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "邮箱设置");
        mContext = this;
    }

    @Override
    public void initData() {
        // Attaching the watcher here means the values stay null until the first edit, so an early
        // tap on the countdown button hits the empty-email warning.
        mEdMailbox.addTextChangedListener(mTextWatcher);
        mEdCode.addTextChangedListener(mTextWatcher);
        initHttp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.countDown, R.id.update_mailbox})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.countDown:
                // Checks run in order: empty email (warning toast), then format through
                // Utils.isEmail, then the isClickable gate; e.g. "abc" passes the first check and
                // fails the second with the format warning.
                if (!judgeEdMailbox()) {
                    return;
                }
                if (!Utils.isEmail(mMailbox)) {
                    ToastUtil.showWarnToast(mContext, "请输入正确格式的邮箱");
                    return;
                }
                if (!isClickable()) {
                    return;
                }
                getEmailCode();
                break;
            case R.id.update_mailbox:
                // Submit skips the format check; it relies on the button being enabled only when
                // both fields are non-empty.
                if (!isClickable()) {
                    return;
                }
                updateEmail();
                break;
        }
    }

    /**
     * 校验 邮箱输入
     */
    private boolean judgeEdMailbox() {
        // Unlike judgeEd, this check warns with a toast, because it runs on an explicit tap rather
        // than on every keystroke.
        if (TextUtils.isEmpty(mMailbox)) {
            ToastUtil.showWarnToast(mContext, "请输入邮箱");
            return false;
        }
        return true;
    }

    /**
     * 判断输入框是否为空
     */
    private boolean judgeEd() {
        // Silent on purpose, because it runs on every keystroke to set the submit button state.
        if (TextUtils.isEmpty(mMailbox)) {
            return false;
        }
        if (TextUtils.isEmpty(mCode)) {
            return false;
        }
        return true;
    }

    private void initHttp() {
        mInfoModel = new UpdateInfoModel();
    }

    /**
     * 获取邮箱验证码
     */
    private void getEmailCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("email", mMailbox);
        // The email template value is taken from CodeTypeUtils by its selector rather than written
        // here.
        params.put("templateVal", CodeTypeUtils.getTemplateVal(14));
        new CodeModel().getEmailCode(mContext, params, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestCode, RespBean<String> bean) {
                super.onSuccess(requestCode, bean);
                // A non-success business code shows the server message and leaves the countdown
                // idle, so the user can ask again at once.
                if (bean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, bean.getMsg());
                    return;
                }
                ToastUtil.showSuccessToast(mContext, "获取验证码成功");
                // The countdown starts only after the server accepts the request.
                mCountDown.start();
            }

            @Override
            public void onError(int requestCode, RespBean<String> bean) {
                super.onError(requestCode, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }
        });
    }

    /**
     * 设置邮箱
     */
    private void updateEmail() {
        Map<String, Object> params = new HashMap<>();
        params.put("newEmail", mMailbox);
        params.put("newVerifyCode", mCode);
        mInfoModel.updateEmail(mContext, params, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestCode, RespBean<String> bean) {
                super.onSuccess(requestCode, bean);
                // A rejected code or email shows the server message and keeps the screen open for
                // another try.
                if (bean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, bean.getMsg());
                    return;
                }
                // After the success toast the user info is refreshed, and the screen stays open
                // until that refresh succeeds.
                ToastUtil.showSuccessToast(mContext, "设置邮箱成功");
                //重新获取用户信息
                getUserInfo();
            }

            @Override
            public void onError(int requestCode, RespBean<String> bean) {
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

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // The user-info model is created on first use and reused by later submits.
        if (mUserInfoModel == null) {
            mUserInfoModel = new UserInfoModel();
        }
        mUserInfoModel.getUserInfo(mContext, null, new HttpListener<LoginInfo>() {
            @Override
            public void onSuccess(int requestCode, RespBean<LoginInfo> bean) {
                super.onSuccess(requestCode, bean);
                // A non-success code here leaves the screen open with no message shown.
                if (bean.getCode() != Common.RESPONSE_CODE) {
                    return;
                }
                //保存用户信息
                LoginUtils.saveUserInfo(bean.getData());
                //保存用户身份
                LoginUtils.saveUserIdentity(bean.getData().getIdentityType());

                //发送一个设置邮箱界面获取数据的广播
                Map<String, Object> data = new HashMap<>();
                // The broadcast wraps a BroadMessageBean with action settingEmail under the key
                // broadcastData, sent on the broadcastAction channel.
                BroadMessageBean mBean = new BroadMessageBean();
                mBean.setAction("settingEmail");
                data.put("broadcastData", mBean);
                BroadcastManager.getInstance().setManager("broadcastAction", data);

                // The screen closes only on this full success path, after the saved data and
                // broadcast are in place.
                finish();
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

}
