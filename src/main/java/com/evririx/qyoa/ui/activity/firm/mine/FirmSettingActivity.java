/*
 * Runs a settings screen. Its rows open password, notification, about and sign-password screens,
 * show and clear the cache size, confirm logout, drive a fingerprint-sign switch and check the
 * server for a newer app version. initView reads the stored user flags and the installed version
 * code into fields, and getAppVersion later compares the server version against that code.
 * initData uses the mContext set in initView, so it depends on initView running first. The switch
 * callback and the broadcast listener share mIsSetting, so a state change pushed by a broadcast is
 * not handled as a user tap. The listener is registered in initData and removed in onDestroy.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.AppVersionBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.listener.OnCommonDialogListener;
import com.evririx.qyoa.model.AppVersionModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.AboutOurActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.NotificationSettingActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SettingFingerSignActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SettingLoginPasswordActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SettingSignPasswordActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.UpdateSignPasswordActivity;
import com.evririx.qyoa.util.CleanDataUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.LoginUtils;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.app_update.VersionBean;
import com.evririx.qyoa.util.app_update.VersionDialog;
import com.evririx.qyoa.util.finger_verify.FingerSpUtils;
import com.evririx.qyoa.util.finger_verify.FingerVerifyUtils;
import com.evririx.qyoa.util.manger.BroadMessageBean;
import com.evririx.qyoa.util.manger.BroadMessageListener;
import com.evririx.qyoa.util.manger.BroadcastManager;
import com.evririx.qyoa.widget.dialog.CommonDialog;
import com.evririx.qyoa.widget.dialog.LoginOutDialog;

import java.util.HashMap;
import java.util.Map;

public class FirmSettingActivity extends BaseBinderActivity {

    private static final String TAG = "FirmSettingActivity";
    @BindView(R.id.mark)
    View mMark;
    @BindView(R.id.setting_notification)
    LinearLayout mSettingNotification;
    @BindView(R.id.check_update)
    LinearLayout mCheckUpdate;
    @BindView(R.id.about_our)
    LinearLayout mAboutOur;
    @BindView(R.id.clear_cache)
    LinearLayout mClearCache;
    @BindView(R.id.settingLoginPassword)
    LinearLayout mSettingLoginPassword;
    @BindView(R.id.signPassword)
    LinearLayout mSignPassword;
    @BindView(R.id.login_out)
    TextView mLoginOut;
    private Context mContext;
    private LoginOutDialog mLoginOutDialog;
    /**
     * Whether the user has a sign password. It is read from SpUserUtil in getUserData and read
     * again each time the user tries to turn fingerprint signing on.
     */
    private boolean mIsSignPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_setting;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "设置");
        mContext = this;
        // Must exist before getUserData runs, because getUserData calls isMayUse on it.
        mVerifyUtils = new FingerVerifyUtils(this);
        getUserData();
        getAPPVersionCodeFromAPP(mContext);
    }

    /**
     * Stays 0 when the package lookup fails, so any server version above 0 then counts as newer.
     */
    int mCurrentVersionCode = 0;

    @Override
    public void initData() {
        // Lets broadcasts with action "settingFingerSign" set the switch after the fingerprint
        // setup screen finishes.
        BroadcastManager.getInstance().addListener(mListener);
        // The logout dialog must be built before any logout tap, because onClick calls show on it
        // without a null check.
        initLoginDialog();

        // If the size lookup throws, the failure is only logged and the label keeps whatever text
        // the layout gave it.
        try {
            String cacheSize = CleanDataUtils.getTotalCacheSize(mContext);
            mCacheNum.setText(cacheSize);
        } catch (Exception e) {
            LogUtils.i("FirmSettingActivity:" + e.toString());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all eight ids. updateSignPassword has no field of its own and is reached
     * only through this click binding.
     */
    @OnClick({R.id.settingLoginPassword, R.id.signPassword, R.id.updateSignPassword, R.id.setting_notification, R.id.clear_cache, R.id.check_update, R.id.about_our, R.id.login_out})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settingLoginPassword://修改登录密码
                IntentUtils.switchActivity(mContext, SettingLoginPasswordActivity.class, null);
                break;
            case R.id.signPassword://修改签名密码
                // Sends intentAction "settingSign", which differs from the "fingerSign" value sent
                // by the prompt in showSignDialog.
                setIntentSettingSign("settingSign");
                break;
            case R.id.updateSignPassword://用原密码修改签署密码
                IntentUtils.switchActivity(mContext, UpdateSignPasswordActivity.class, null);
                break;
            case R.id.setting_notification://通知设置
                IntentUtils.switchActivity(mContext, NotificationSettingActivity.class, null);
                break;
            case R.id.check_update://当前版本
                getAppVersion();
                break;
            case R.id.clear_cache://清除缓存
                try {
                    // The size is read again after clearing, so the label shows what remains. If
                    // either call throws, the label is not updated.
                    CleanDataUtils.clearAllCache(mContext);
                    String cacheSize = CleanDataUtils.getTotalCacheSize(mContext);
                    mCacheNum.setText(cacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.about_our://关于我们
                IntentUtils.switchActivity(mContext, AboutOurActivity.class, null);
                break;
            case R.id.login_out://退出
                mLoginOutDialog.show();
                mLoginOutDialog.setDialogHint("确定退出当前账号吗？");
                break;
        }
    }

    /**
     * Builds the dialog only once. Confirming it dismisses the dialog before calling
     * LoginUtils.loginOut.
     */
    private void initLoginDialog() {
        if (mLoginOutDialog == null) {
            mLoginOutDialog = new LoginOutDialog(mContext);
            mLoginOutDialog.setOnCommonDialogListener(new OnCommonDialogListener() {
                @Override
                public void onCommonDialog() {
                    mLoginOutDialog.dismiss();
                    LoginUtils.loginOut(mContext);
                }
            });
        }
    }

    @BindView(R.id.cache_num)
    TextView mCacheNum;
    /**
     * Set by the broadcast listener just before it changes the switch in code. The check-change
     * callback that follows then puts the switch back to checked and clears the flag, instead of
     * starting a setup flow.
     */
    private boolean mIsSetting = false;


    private FingerVerifyUtils mVerifyUtils;
    private boolean mIsFingerSign = false;
    @BindView(R.id.switch_finger)
    Switch mSwitchFinger;

    private void getUserData() {

        mIsSignPassword = SpUserUtil.getUserSignPassword();

        // Stored fingerprint status counts only when the device check passes. Otherwise the switch
        // starts off whatever was saved.
        if (mVerifyUtils.isMayUse(false)) {
            mIsFingerSign = FingerSpUtils.getInstance().getStatus(Common.fingerSignKey());
        } else {
            mIsFingerSign = false;
        }
        // The initial state is set before the listener is attached, so restoring it does not fire
        // the setup flow.
        if (mIsFingerSign) {
            mSwitchFinger.setChecked(true);
        } else {
            mSwitchFinger.setChecked(false);
        }
        mSwitchFinger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Calls to setChecked made inside this callback change the state without firing it
                // again. Forcing the switch off here means a user tap never leaves it on by
                // itself; it becomes checked only through the mIsSetting branch after a broadcast.
                mSwitchFinger.setChecked(false);
                if (!mVerifyUtils.isMayUse(true)) {
                    return;
                }
                // Example: the switch is off and a broadcast arrives with isMine true. mIsSetting
                // becomes true and setChecked(true) lands here, so the switch ends checked and the
                // flag is cleared.
                if (mIsSetting) {
                    mSwitchFinger.setChecked(true);
                    mIsSetting = false;
                    return;
                }

                // Turning the switch off saves false at once, with no further check.
                if (!isChecked) {
                    FingerSpUtils.getInstance().setStatus(Common.fingerSignKey(), false);
                    return;
                }

                // Read again because a sign password may have been set since the screen opened.
                // Without one, fingerprint setup is refused and the user is prompted to create one
                // first.
                mIsSignPassword = SpUserUtil.getUserSignPassword();
                if (!mIsSignPassword) {
                    showSignDialog();
                    return;
                }
                IntentUtils.switchActivity(mContext, SettingFingerSignActivity.class, null);
            }
        });
    }

    /**
     * Builds the prompt lazily. Confirming it opens sign-password setup with intentAction
     * "fingerSign".
     */
    private void showSignDialog() {
        if (mSignDialog == null) {
            mSignDialog = new CommonDialog(mContext);
            mSignDialog.setOnCommonDialogListener(new OnCommonDialogListener() {
                @Override
                public void onCommonDialog() {
                    mSignDialog.dismiss();
                    setIntentSettingSign("fingerSign");
                }
            });
        }
        mSignDialog.show();
        mSignDialog.setDialogHint("您还未设置签署密码，请先设置签署密码");
    }

    /**
     * 请先设置签署密码
     */
    private CommonDialog mSignDialog;

    /**
     * Packs the single extra "intentAction" into a raw Map that IntentUtils.switchActivity hands
     * to the target screen.
     */
    private void setIntentSettingSign(String intentAction) {
        Map mSearchCriteria = new HashMap<>();

        mSearchCriteria.put("intentAction", intentAction);
        IntentUtils.switchActivity(mContext, SettingSignPasswordActivity.class, mSearchCriteria);

    }

    /**
     * Ignores null values and treats any other value as a BroadMessageBean. Only the
     * "settingFingerSign" action is handled.
     */
    private BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String key, Object value) {
            if (value == null) {
                return;
            }
            BroadMessageBean bean = (BroadMessageBean) value;
            String action = bean.getAction();
            switch (action) {
                case "settingFingerSign":
                    // The flag is raised only when the switch is about to change. An unchanged
                    // state fires no callback, so the flag would otherwise stay set.
                    mIsSetting = mSwitchFinger.isChecked() != bean.isMine();
                    mSwitchFinger.setChecked(bean.isMine());
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with addListener in initData, so the manager stops calling into this screen after
        // it is destroyed.
        BroadcastManager.getInstance().removeListener(mListener);
    }

    @BindView(R.id.versionName)
    TextView mVersionName;

    /**
     * Puts versionName on the label and versionCode into mCurrentVersionCode. A
     * NameNotFoundException is printed and leaves both untouched.
     */
    private void getAPPVersionCodeFromAPP(Context context) {
        //获取包管理器
        PackageManager pm = context.getPackageManager();
        try {
            //获取包信息
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            mVersionName.setText(packageInfo.versionName);
            mCurrentVersionCode = packageInfo.versionCode;
            Log.i("devlog", "===>mCurrentVersionCode " + mCurrentVersionCode + "  appVersionName " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog before the request. onFinished dismisses it on both the success and
     * error paths.
     */
    private void getAppVersion() {
        showProgressDialog("正在加载...");
        AppVersionModel appVersionModel = new AppVersionModel();
        appVersionModel.getAppVersion(this, new HttpListener<AppVersionBean>() {
            @Override
            public void onSuccess(int what, RespBean<AppVersionBean> respBean) {
                super.onSuccess(what, respBean);
                // Only this response code leads to the version check. Other codes end with the
                // progress dialog dismissed and no message.
                if (respBean.getCode() == Common.RESPONSE_CODE) {
                    // 版本号去掉点后拼成数字与本地 versionCode 比较
                    String versionCode = "";
                    if (!TextUtils.isEmpty(respBean.getData().getPackageVersion())) {
                        String[] split = respBean.getData().getPackageVersion().split("\\.");
                        for (int i = 0; i < split.length; i++) {
                            versionCode = versionCode + split[i];
                        }
                    } else {
                        // An empty server version becomes 1, so any installed versionCode of 1 or
                        // more counts as current.
                        versionCode = "1";
                    }
                    LogUtils.e("FirmSettingActivity  " + versionCode);
                    // Example: server "1.2.3" becomes "123" and then 123. A local versionCode of
                    // 123 gives the up-to-date toast, while 122 goes on to the update dialog.
                    if (mCurrentVersionCode >= Integer.parseInt(versionCode)) {
                        ToastUtil.showCenterToast(mContext, "当前版本已是最新版本!");
                        return;
                    }

                    VersionBean versionBean = new VersionBean();
                    versionBean.setCompulsory(respBean.getData().getForcedUpdate() + "");
                    // The download URL joins USE_TOKEN_DOWN_FILE, the package file id, and the
                    // file token passed as the ticket parameter.
                    versionBean.setDownloadUrl(NetWorkUrl.USE_TOKEN_DOWN_FILE + respBean.getData().getPackageFileId() + "?ticket=" + respBean.getData().getPackageFileToken());
                    versionBean.setVersionCode(versionCode);
                    versionBean.setVersionName(respBean.getData().getPackageVersion());
                    versionBean.setAppName(respBean.getData().getPackageFileName());
                    versionBean.setRemark(respBean.getData().getRemark());
                    // No reference to the dialog is kept. Constructing it with the bean is the
                    // only call made here.
                    new VersionDialog(mContext, versionBean);
                }
            }


            @Override
            public void onError(int what, RespBean respBean) {
                super.onError(what, respBean);
                // Shows the server's message from the error response.
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int what) {
                super.onFinished(what);
                dismissProgressDialog();
            }
        });

    }
}
