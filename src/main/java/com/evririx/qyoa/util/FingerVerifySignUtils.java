/*
 * Runs fingerprint verification and, on success, decrypts a stored value and hands it to the
 * caller's listener. The caller checks supportFingerprint, optionally sets the data key, then
 * calls showFingerVerify, which creates an AndroidKeyStore AES key that needs user authentication
 * and passes a cipher built on it to the verify dialog. The dialog reports back through this
 * object's listener methods, which forward each outcome to mListener. stopFingerVerify may run
 * only after showFingerVerify has created the dialog.
 */
package com.evririx.qyoa.util;

import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evririx.qyoa.listener.OnFingerVerifyListener;
import com.evririx.qyoa.util.finger_verify.AESUtils3;
import com.evririx.qyoa.util.finger_verify.FingerSpUtils;
import com.evririx.qyoa.widget.dialog.FingerVerifyDialog;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * 签名认证管理类，封装指纹验证
 */

public class FingerVerifySignUtils implements OnFingerVerifyListener {

    /**
     * Alias under which initKey creates the keystore entry and initCipher reads it back; both must
     * use the same name.
     */
    private static final String DEFAULT_KEY_NAME = "default_key";
    /**
     * Filled by initKey; initCipher reads the key from it, so initKey must run first.
     */
    KeyStore mKeyStore;
    private String mData = "123456";
    /**
     * Lookup key for the stored encrypted string read in onAuthenticationSucceeded; replaced by
     * setFingerVerifyKey.
     */
    private String mDataKey = "data";
    /**
     * Passphrase handed to AESUtils3.decrypt when the stored value is decrypted.
     */
    private String mPassWord = "encryptionPassword";
    /**
     * Fragment 管理器
     */
    private FragmentManager mFragmentManager;
    /**
     * 指纹验证弹出框
     */
    private FingerVerifyDialog mFingerVerifyDialog;
    private FragmentActivity mActivity;
    private OnFingerVerifyListener mListener;

    /**
     * The activity supplies the system services and the fragment manager used for the dialog.
     */
    public FingerVerifySignUtils(FragmentActivity activity) {
        mActivity = activity;

    }

    /**
     * 监听指纹回调
     */
    public void setOnFingerVerifyListener(OnFingerVerifyListener onFingerVerifyListener) {
        this.mListener = onFingerVerifyListener;
    }

    /**
     * 验证指纹
     */
    public void showFingerVerify() {
        // Order matters: initCipher fetches the key from the keystore that initKey loads. Each
        // call generates a key again under the same alias.
        initKey();
        initCipher();
    }

    /**
     * 是否支持指纹功能
     */
    public boolean supportFingerprint() {
        // FingerprintManager and KeyGenParameterSpec exist only from API 23, so older devices
        // report no support.
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        } else {

            KeyguardManager keyguardManager = mActivity.getSystemService(KeyguardManager.class);
            FingerprintManager fingerprintManager = mActivity.getSystemService(FingerprintManager.class);

            // Support needs fingerprint hardware, a secure lock screen and at least one enrolled
            // finger; failing any check gives false.
            if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
                return false;
            } else if (!keyguardManager.isKeyguardSecure()) {
                return false;
            } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                return false;
            }

        }

        return true;
    }

    private void initKey() {
        try {
            mKeyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore must be loaded, with a null parameter, before keys can be
            // generated or read.
            mKeyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // Because user authentication is required, the key can only be used once the user
            // authenticates, which is why the cipher goes to the fingerprint dialog.
            keyGenerator.init(new KeyGenParameterSpec.Builder(DEFAULT_KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_CBC).setUserAuthenticationRequired(true).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build());
            keyGenerator.generateKey();
        } catch (Exception e) {
            // Any keystore or generator failure surfaces as an unchecked exception to the caller
            // of showFingerVerify.
            throw new RuntimeException(e);
        }


    }

    private void initCipher() {
        try {
            SecretKey key = (SecretKey) mKeyStore.getKey(DEFAULT_KEY_NAME, null);
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            showFingerPrintDialog(cipher);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * 显示指纹验证弹出框
     */
    private void showFingerPrintDialog(Cipher cipher) {
        // The dialog is created once and reused; registering this object as its listener routes
        // results through the callbacks below.
        if (mFingerVerifyDialog == null) {
            mFingerVerifyDialog = new FingerVerifyDialog();
            mFragmentManager = mActivity.getSupportFragmentManager();
            //监听指纹管理
            mFingerVerifyDialog.setOnFingerVerifyListener(this);
        }
        mFingerVerifyDialog.setCipher(cipher);
        mFingerVerifyDialog.show(mFragmentManager, "");
    }

    /**
     * @param dataKey 加密的key
     * @param data    加密的内容
     */
    public void setFingerVerifyKey(String dataKey, String data) {
        mDataKey = dataKey;
        mData = data;
    }

    /**
     * 指纹验证结束，要手动的取消
     */
    public void stopFingerVerify() {
        // Needs a prior showFingerVerify call; otherwise mFingerVerifyDialog is still null.
        mFingerVerifyDialog.stopListening();
    }

    @Override
    public void onAuthenticationSucceeded(String unSignData) {
        // An empty or missing stored value under mDataKey is reported as a failure, not as a
        // success.
        String encryptedString = FingerSpUtils.getInstance().getData(mDataKey);
        if (TextUtils.isEmpty(encryptedString)) {
            if (mListener != null) {
                mListener.onAuthenticationFail();
            }

            return;
        }

        // The stored string is Base64-decoded and then decrypted; an empty result counts as
        // failure, and otherwise the bytes become a String in the platform default charset.
        byte[] decrypt = AESUtils3.decrypt(Base64.decode(encryptedString,Base64.NO_CLOSE), mPassWord);
        if (decrypt.length == 0) {
            if (mListener != null) {
                mListener.onAuthenticationFail();
            }
        } else {
            if (mListener != null) {
                mListener.onAuthenticationSucceeded(new String(decrypt));
            }
        }
    }

    /**
     * Each remaining callback is forwarded only when a listener has been set; without one the
     * event is dropped.
     */
    @Override
    public void onAuthenticationFail() {
        if (mListener != null) {
            mListener.onAuthenticationFail();
        }
    }

    @Override
    public void onAuthenticationCancel() {
        if (mListener != null) {
            mListener.onAuthenticationCancel();
        }
    }

    @Override
    public void onAuthenticationUpOneLevel() {
        if (mListener != null) {
            mListener.onAuthenticationUpOneLevel();
        }
    }
}
