/*
 * Wraps the AndroidX BiometricPrompt so a screen can either bind data to a fingerprint or verify
 * it later. The constructor builds the prompt at once, so the Context must be a FragmentActivity,
 * and callers then set key, data, type and callback before calling showVerifyDialog. On success in
 * binding mode the data is AES-encrypted with a fixed password, Base64-encoded and saved through
 * FingerSpUtils; in verify mode the saved text is decoded, decrypted and handed back. Prompt
 * errors are reported as cancel, while rejected fingers and storage or decryption problems are
 * reported as fail.
 */
package com.evririx.qyoa.util.finger_verify;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.util.ToastUtil;

import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FingerVerifyUtils {

    private static final String TAG = "FingerVerifyUtils";
    private BiometricPrompt mBiometricPrompt;
    private Context mContext;
    private BiometricManager mManager;
    private BiometricPrompt.PromptInfo mPromptInfo;

    private String mFingerType = "bindingFingerType";   //验证指纹类型

    private String mData = "123456";

    private String mDataKey = "data";       //保存的key

    private String mPassWord = "encryptionPassword";       //密码

    private SimpleAuthenticationCallback mCallBack;

    public FingerVerifyUtils(Context mContext){

        this.mContext = mContext;
        mManager = BiometricManager.from(mContext);

        onCreateShow();
    }

    /**
     * Checks weak-biometric availability, and only BIOMETRIC_SUCCESS returns true. The two
     * hardware cases always toast, the no-enrolment case also deletes the stored sign key and
     * toasts only when showToast is set, and any other result code returns false silently.
     */
    public boolean isMayUse(boolean showToast){

        boolean mayUse = false;
        switch (mManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                Log.d(TAG, "应用可以进行生物识别技术进行身份验证。");
                mayUse = true;
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Log.e(TAG, "该设备上没有搭载可用的生物特征功能。");
                ToastUtil.showCenterToast(mContext, "该设备上没有搭载可用的生物特征功能。");
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Log.e(TAG, "生物识别功能当前不可用。");
                ToastUtil.showCenterToast(mContext, "生物识别功能当前不可用。");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                Log.e(TAG, "用户没有录入生物识别数据。");
                FingerSpUtils.getInstance().removeData(Common.fingerSignKey());

                if (showToast){
                    ToastUtil.showCenterToast(mContext, "设备未开启指纹识别，请稍后在[手机-设置]中开启");
                }

                break;
        }

        return mayUse;

    }

    private void onCreateShow(){

        mPromptInfo=new BiometricPrompt.PromptInfo.Builder()
                .setTitle("指纹")
                .setSubtitle("将设置指纹应用于签署")
                .setNegativeButtonText("取消")
                .build();

        // The executor and callback are field initializers, which Java runs before the constructor
        // body, so both are already set here. A Context that is not a FragmentActivity throws
        // ClassCastException.
        mBiometricPrompt=new BiometricPrompt((FragmentActivity) mContext,executor,mAuthenticationCallBack);

    }

    public void showVerifyDialog(){

        mBiometricPrompt.authenticate(mPromptInfo);
    }

    public void closeVerifyDialog(){

        mBiometricPrompt.cancelAuthentication();
    }

    /**
     * The key chooses where the ciphertext is written when binding or read when verifying; the
     * data is used only by the binding branch.
     */
    public void setData(String mDataKey, String mData){

        this.mDataKey = mDataKey;    //保存的key
        this.mData = mData;   //指纹加密数据

    }

    /**
     * Only "bindingFingerType" and "verifyFingerType" are handled on success; any other value
     * makes a successful scan do nothing.
     */
    public void setFingerType(String mFingerType){
        this.mFingerType = mFingerType;
    }

    BiometricPrompt.AuthenticationCallback mAuthenticationCallBack =new BiometricPrompt.AuthenticationCallback() {

        @Override
        public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);

            // Both the negative button and real prompt errors arrive here and are all reported as
            // cancel.
            if (mCallBack!=null){
                mCallBack.onAuthenticationCancel();
            }

        }

        @Override
        public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);

            Log.e(TAG,"===> 验证成功"+result);

            // Both branches call mCallBack without a null check, so
            // setSimpleAuthenticationCallBack must run before the prompt is shown.
            switch (mFingerType) {
                case "bindingFingerType":

                    //开始加密
                    byte[] Token = AESUtils3.encrypt(mData.getBytes(), mPassWord);

                    //转换
                    String encryptToken = Base64.encodeToString(Token, Base64.NO_CLOSE);

                    // Success depends on the commit result, and the caller receives the Base64
                    // ciphertext, not the plain data.
                    if (FingerSpUtils.getInstance().storeData(mDataKey, encryptToken)) {
                        mCallBack.onAuthenticationSucceeded(encryptToken);
                    } else {
                        mCallBack.onAuthenticationFail();
                    }

                    break;
                case "verifyFingerType":

                    String data = FingerSpUtils.getInstance().getData(mDataKey);
                    // Nothing bound under this key means verification fails without attempting
                    // decryption.
                    if (TextUtils.isEmpty(data)) {
                        mCallBack.onAuthenticationFail();
                        return;
                    }
                    byte[] res = AESUtils3.decrypt(Base64.decode(data, Base64.NO_CLOSE), mPassWord);
                    // An empty decryption result counts as failure; otherwise the bytes become a
                    // String in the platform default charset, matching the getBytes used when
                    // binding.
                    if (res.length == 0) {
                        mCallBack.onAuthenticationFail();
                    } else {
                        mCallBack.onAuthenticationSucceeded(new String(res));
                    }
                break;
            }

        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();

            // Runs for each unrecognised finger while the prompt stays open, so one session can
            // deliver several fail calls.
            mCallBack.onAuthenticationFail();

        }
    };

    /**
     * A Handler built without a Looper uses the creating thread's looper, so this object must be
     * created on a Looper thread; posting every command there makes all prompt callbacks run on
     * that thread.
     */
    private Handler handler=new Handler();
    private Executor executor=new Executor() {
        @Override
        public void execute(Runnable command) {

            handler.post(command);

        }
    };


    /**
     * Strips tabs, carriage returns, newlines and other whitespace, for example "a b\n" becomes
     * "ab"; null gives "".
     */
    public static String replaceBlank(String str)
    {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    public void setSimpleAuthenticationCallBack(SimpleAuthenticationCallback mCallBack){

        this.mCallBack = mCallBack;

    }

    /**
     * onAuthenticationSucceeded receives the Base64 ciphertext when binding and the decrypted text
     * when verifying.
     */
    public interface SimpleAuthenticationCallback {

        void onAuthenticationSucceeded(String encodeToken);

        void onAuthenticationFail();

        void onAuthenticationCancel();

    }
}
