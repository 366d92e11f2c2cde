/*
 * Screen for signing security settings. One row opens the sign-password screen, and the
 * fingerprint switch either turns fingerprint signing off or starts its setup. The stored
 * fingerprint status, and whether a sign password exists, are read once in initData. Turning the
 * switch on resets it to off in the same handler. It then opens fingerprint setup when a password
 * exists, or otherwise a dialog that leads to password setup. A later broadcast sets the switch.
 * The broadcast listener is registered in initData and removed in onDestroy, and the face switch
 * has an empty listener.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnCommonDialogListener;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.finger_verify.FingerSpUtils;
import com.evririx.qyoa.util.manger.BroadMessageBean;
import com.evririx.qyoa.util.manger.BroadMessageListener;
import com.evririx.qyoa.util.manger.BroadcastManager;
import com.evririx.qyoa.widget.dialog.CommonDialog;

import java.util.HashMap;
import java.util.Map;

public class SettingBiologyPassActivity extends BaseBinderActivity {
    private static final String TAG = "SettingBiologyPassActivity";
    @BindView(R.id.setting_sign_password)
    LinearLayout mSettingSignPassword;
    @BindView(R.id.switch_finger)
    Switch mSwitchFinger;
    @BindView(R.id.switch_face)
    Switch mSwitchFace;
    private Context mContext;

    /**
     * Whether a sign password is set. It is read once, and the enable branch of the fingerprint
     * switch depends on it.
     */
    private boolean mIsSignPassword;
    private boolean mIsFingerSign = false;
    private String mSignPassword;

    private CommonDialog mSignDialog;
    /**
     * Set just before a broadcast-driven setChecked, so that the listener call this triggers
     * returns without acting; that call also resets the flag.
     */
    private boolean mIsSetting = false;

    @Override
    public void initView() {
        initTitleBar(true,true,false, "设置签署密码");
        mContext = this;
    }

    @Override
    public void initData() {
        getIntentData();
        setSwitchListener();
        BroadcastManager.getInstance().addListener(mListener);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance().removeListener(mListener);
    }
    /**==================================
     * 获取数据
     ==================================*/
    private void getIntentData(){
        mIsSignPassword = SpUserUtil.getUserSignPassword();

        // Reads the stored fingerprint status under the key from Common.fingerSignKey().
        mIsFingerSign = FingerSpUtils.getInstance().getStatus(Common.fingerSignKey());
        mSwitchFinger.setChecked(mIsFingerSign ? true : false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.setting_sign_password)
    public void onClick() {
        // 设置签署密码
        setIntentSettingSign("settingSign");
    }

    /**==================================
     * 设置切换状态
     ==================================*/
    private void setSwitchListener(){
        mSwitchFace.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        mSwitchFinger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(mIsSetting){
                    mIsSetting = false;
                    return ;
                }
                // The switch is reset to off first. When the user had turned it on, this re-enters
                // the listener with false and stores the disabled status, then continues below
                // with the original true.
                mSwitchFinger.setChecked(false);
                if(!isChecked){
                    // 关闭指纹签署
                    FingerSpUtils.getInstance().setStatus(Common.fingerSignKey(), false);
                }else {
                    // 开启指纹签署
                    if(mIsSignPassword){
                        // A password exists, so this goes straight to fingerprint setup; the
                        // broadcast reports the final state.
                        IntentUtils.switchActivity(mContext, SettingFingerSignActivity.class, null);
                    }else{
                        showSignDialog();
                    }
                }
            }
        });
    }

    /**
     * 提示 签署 dialog
     */
    private void showSignDialog(){
        // The dialog and its listener are created once and reused on later taps.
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
        // The hint text is set after show, on every call.
        mSignDialog.setDialogHint("您还未设置签署密码，请先设置签署密码");
    }

    /**
     * 跳转设置签署密码
     */
    private void setIntentSettingSign(String intent){
        // The 'intentAction' extra tells the password screen which flow started it: 'settingSign'
        // from the row, or 'fingerSign' from the dialog.
        Map data = new HashMap<>();
        data.put("intentAction", intent);
        IntentUtils.switchActivity(mContext, SettingSignPasswordActivity.class, data);
    }

    /**==================================
     * 监听数据
     ==================================*/
    private BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String key, Object data) {
            // Messages without a payload are ignored; any other payload is cast to
            // BroadMessageBean.
            if (data == null) {
                return;
            }
            BroadMessageBean mData = (BroadMessageBean) data;
            String action = mData.getAction();

            switch (action){
                case "settingFingerSign":
                    // The flag is set first, so the change that setChecked triggers is not treated
                    // as a user toggle.
                    mIsSetting = true;
                    mSwitchFinger.setChecked(mData.isMine());
                    break;
            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_biology_pass;
    }
}
