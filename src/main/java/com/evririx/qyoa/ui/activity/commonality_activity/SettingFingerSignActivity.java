/*
 * Turns on fingerprint signing in three steps that run strictly one after another: a
 * device-binding request that carries the typed sign password, then a sign-password check, then a
 * fingerprint dialog. Each step starts only from the success branch of the step before it. A
 * non-success response code or an error stops the chain with a toast. The typed password is kept
 * in mSignPassword by a text watcher, and both requests reuse the device id read in initView. A
 * successful fingerprint saves an enabled flag, broadcasts the change and closes the screen.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.SettingModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.DeviceIdUtil;
import com.evririx.qyoa.util.EquipmentUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.finger_verify.FingerSpUtils;
import com.evririx.qyoa.util.finger_verify.FingerVerifyUtils;
import com.evririx.qyoa.util.manger.BroadMessageBean;
import com.evririx.qyoa.util.manger.BroadcastManager;

import java.util.HashMap;
import java.util.Map;

public class SettingFingerSignActivity extends BaseBinderActivity implements FingerVerifyUtils.SimpleAuthenticationCallback {
    private static final String TAG = "SettingFingerSignActivity";
    @BindView(R.id.edSignPassword)
    EditText mEdSignPassword;
    @BindView(R.id.submit)
    TextView mSubmit;
    /**
     * Null until the user first edits the field, then refreshed after every change by
     * mTextWatcher.
     */
    private String mSignPassword;
    private Context mContext;
    private FingerVerifyUtils mVerifyUtils;
    private String mDeviceID;
    private SettingModel mSettingModel;
    /**
     * Built in judgePassword and later handed to the fingerprint helper, so it is set before
     * showBindFinger can run.
     */
    private String mPasswordData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_finger_sign;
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
            // Reads the whole field instead of using s, so the click handler never has to read the
            // view itself.
            mSignPassword = mEdSignPassword.getText().toString();
        }
    };

    @Override
    public void initView() {
        initTitleBar(true, true, false, "设置指纹签署");
        mContext = this;
        // Read once here; both requests and the joined password string depend on it.
        mDeviceID = DeviceIdUtil.getDeviceID(this);
    }

    @Override
    public void initData() {
        mEdSignPassword.addTextChangedListener(mTextWatcher);
        // mSettingModel is created here, so no request can be sent before initData has run.
        initHttp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.submit)
    public void onClick() {
        // TextUtils.isEmpty catches both null (the field was never edited) and an empty string,
        // and neither one starts the request chain.
        if (TextUtils.isEmpty(mSignPassword)) {
            ToastUtil.showCenterToast(mContext, "请输入密码");
            return;
        }

        // Binding runs first; the password check starts only from its success callback.
        bandingDevice();
    }

    private void judgePassword() {
        Map<String,Object> params = new HashMap<>();
        params.put("signType", "FINGERPRINT");
        // Fields go in the order device id, password, sign type, joined by '#'; device id "d1"
        // with password "p9" gives "d1#p9#FINGERPRINT".
        mPasswordData = mDeviceID+"#"+mSignPassword+"#FINGERPRINT";
        params.put("signPassword", Base64.encodeToString(mPasswordData.getBytes(),Base64.NO_CLOSE));

        // Unlike bandingDevice, this request sends a JSON string built by Gson instead of the map
        // itself.
        String body = new Gson().toJson(params);

        mSettingModel.verifySignPassword(mContext, body, new HttpListener<String>() {
            @Override
            public void onSuccess(int what, RespBean<String> bean) {
                super.onSuccess(what, bean);

                if (bean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showCenterToast(mContext, bean.getMsg());
                    return;
                }

                showBindFinger();
            }

            @Override
            public void onError(int what, RespBean bean) {
                super.onError(what, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }

            @Override
            public void onFinished(int what) {
                super.onFinished(what);
                // The progress dialog is dismissed in this request's onFinished; the binding
                // request has no onFinished of its own.
                dismissProgressDialog();
            }
        });
    }

    private void showBindFinger() {
        // The helper is built once and reused on later submits, with this activity registered as
        // its callback.
        if (mVerifyUtils == null){
            mVerifyUtils = new FingerVerifyUtils(mContext);
            mVerifyUtils.setSimpleAuthenticationCallBack(this);
        }
        // If the helper reports false, the method returns here without showing any message of its
        // own.
        boolean status = mVerifyUtils.isMayUse(true);
        if (!status){
            return;
        }
        mVerifyUtils.setFingerType("bindingFingerType");
        // Passes the plain joined string, not the Base64 form that was sent to the server.
        mVerifyUtils.setData(Common.fingerSignDataKey(),mPasswordData);
        mVerifyUtils.showVerifyDialog();
    }

    @Override
    public void onAuthenticationSucceeded(String data) {
        ToastUtil.showCenterToast(mContext,"指纹签署已开启");
        // The flag is written before the broadcast, so any receiver that reads it in response
        // finds it already set.
        FingerSpUtils.getInstance().setStatus(Common.fingerSignKey(),true);

        Map<String, Object> values = new HashMap<>();
        BroadMessageBean messageBean = new BroadMessageBean();
        messageBean.setAction("settingFingerSign");
        messageBean.setMine(true);
        values.put("broadcastData", messageBean);
        // Listeners of "broadcastAction" receive a BroadMessageBean with action
        // "settingFingerSign" under the key "broadcastData".
        BroadcastManager.getInstance().setManager("broadcastAction", values);
        finish();
    }

    @Override
    public void onAuthenticationFail() {
        // Failure and cancel only show a toast and keep the screen open; pressing submit again
        // reruns both requests from the start.
        ToastUtil.showCenterToast(mContext,"设置指纹失败，请重新验证");
    }

    @Override
    public void onAuthenticationCancel() {
        ToastUtil.showCenterToast(mContext,"取消指纹验证，请重新验证签署密码");
    }

    private void initHttp() {
        mSettingModel = new SettingModel();
    }

    private void bandingDevice() {
        Map<String,Object> params = new HashMap<>();
        params.put("deviceId", mDeviceID);
        params.put("deviceType", "ANDROID");
        params.put("sysVersion", EquipmentUtil.getSystemVersion());
        params.put("deviceName", EquipmentUtil.getDeviceBrand());
        params.put("bindType", "FINGERPRINT");
        params.put("workType", "SIGN");
        // The sign password is sent here as typed, while judgePassword sends it only inside the
        // Base64 string.
        params.put("password", mSignPassword);
        params.put("deviceModel", EquipmentUtil.getSystemModel());

        mSettingModel.bandingDevice(mContext, params, new HttpListener<String>() {
            @Override
            public void onSuccess(int what, RespBean<String> bean) {
                super.onSuccess(what, bean);

                if (bean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showCenterToast(mContext, bean.getMsg());
                    return;
                }

                judgePassword();
            }

            @Override
            public void onError(int what, RespBean<String> bean) {
                super.onError(what, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }
        });
    }
}
