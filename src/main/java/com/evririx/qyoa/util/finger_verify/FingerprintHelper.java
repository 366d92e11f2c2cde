/*
 * Runs the same bind-or-verify flow on the older FingerprintManager API, with the class itself
 * acting as the authentication callback. authenticate builds a keystore-backed CryptoObject, in
 * encrypt mode or in decrypt mode with an IV read from FingerSpUtils, and starts the sensor. On
 * success the payload is encrypted and stored, or read back and decrypted, with AESUtils3 and a
 * fixed password; the keystore cipher only gates the scan. stopAuthenticate cancels the scan and
 * drops the callback so that later results are ignored.
 */
package com.evririx.qyoa.util.finger_verify;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

public class FingerprintHelper extends FingerprintManager.AuthenticationCallback {

    private FingerprintManager manager;
    private CancellationSignal mCancellationSignal;
    private LocalAndroidKeyStore mLocalAndroidKeyStore;
    private SimpleAuthenticationCallback callback;
    private int purpose = Cipher.ENCRYPT_MODE;
    private String data = "123456";
    private String mPassWord = "encryptionPassword";

    private String dataKey = "data";

    public FingerprintHelper(Context context) {
        // The manager can be null where the service is absent; checkFingerprintAvailable tests for
        // that.
        manager = context.getSystemService(FingerprintManager.class);
        mLocalAndroidKeyStore = new LocalAndroidKeyStore();
    }

    public void setData(String dataKey, String data) {
        this.dataKey = dataKey;
        this.data = data;
    }

    /**
     * Creates or replaces the keystore key under the fixed name and switches to encrypt mode, so
     * the next authenticate binds.
     */
    public void generateKey() {
        // 生成密钥
        mLocalAndroidKeyStore.generateKey(LocalAndroidKeyStore.keyName);
        setPurpose(Cipher.ENCRYPT_MODE);

    }

    /**
     * Returns -1 when there is no manager or no hardware, 0 when no finger is enrolled, and 1 when
     * ready; both failure cases also show a toast.
     */
    public int checkFingerprintAvailable(Context mContext) {
        if (manager == null || !manager.isHardwareDetected()) {
            Toast.makeText(mContext, "该设备尚未检测到指纹硬件", Toast.LENGTH_SHORT).show();
            return -1;
        } else if (!manager.hasEnrolledFingerprints()) {
            Toast.makeText(mContext, "该设备未录入指纹，请去系统->设置中添加指纹", Toast.LENGTH_SHORT).show();
            return 0;
        }
        return 1;
    }

    public boolean containsToken() {
        return FingerSpUtils.getInstance().containsKey(dataKey);
    }

    public void setCallback(SimpleAuthenticationCallback callback) {
        this.callback = callback;
    }

    public void setPurpose(int purpose) {
        this.purpose = purpose;
    }

    /**
     * Returns false without starting a scan when decrypt mode has no stored IV, when no
     * CryptoObject can be built (for example before generateKey), or when a SecurityException is
     * thrown.
     */
    public boolean authenticate() {
        try {
            FingerprintManager.CryptoObject cryptoObject = null;
            if (purpose == Cipher.DECRYPT_MODE) {
                String IV = FingerSpUtils.getInstance().getData(FingerSpUtils.getInstance().IVKeyName);
                if (TextUtils.isEmpty(IV)) return false;
                cryptoObject = mLocalAndroidKeyStore.getCryptoObject(Cipher.DECRYPT_MODE, Base64.decode(IV, Base64.NO_CLOSE));
                if (cryptoObject == null) return false;
            } else {
                cryptoObject = mLocalAndroidKeyStore.getCryptoObject(Cipher.ENCRYPT_MODE, null);
                if (cryptoObject == null) return false;
            }
            // A fresh signal for each call, so stopAuthenticate cancels only the most recent scan.
            mCancellationSignal = new CancellationSignal();
            manager.authenticate(cryptoObject, mCancellationSignal, 0, this, null);
            return true;
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void stopAuthenticate() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
        // With the callback cleared, any late success or error result returns quietly.
        callback = null;
    }

    @Override
    public void onAuthenticationHelp(int help, CharSequence helpString) {
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        if (callback == null) return;

        if (purpose == Cipher.DECRYPT_MODE) {
            String data = FingerSpUtils.getInstance().getData(dataKey);
            if (TextUtils.isEmpty(data)) {
                callback.onAuthenticationFail();
                return;
            }
            byte[] res = AESUtils3.decrypt(Base64.decode(data, Base64.NO_CLOSE), mPassWord);
            if (res.length == 0) {
                callback.onAuthenticationFail();
            } else {
                callback.onAuthenticationSucceeded(new String(res));
            }
        } else {
            //开始加密
            byte[] Token = AESUtils3.encrypt(data.getBytes(), mPassWord);
            //转换
            String encryptToken = Base64.encodeToString(Token, Base64.NO_CLOSE);
            // This Base64 encoding can insert line breaks, which replaceBlank removes before
            // storage; the callback still receives the unstripped string.
            if (FingerSpUtils.getInstance().storeData(dataKey, replaceBlank(encryptToken))) {
                callback.onAuthenticationSucceeded(encryptToken);
            } else {
                callback.onAuthenticationFail();
            }
        }
    }

    /**
     * A rejected finger is ignored here while the sensor keeps listening; only errors reach
     * onAuthenticationFail.
     */
    @Override
    public void onAuthenticationFailed() {

    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Covers lockout and cancellation; after stopAuthenticate the callback is null, so nothing
        // is reported.
        if (callback != null) callback.onAuthenticationFail();
    }

    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    public interface SimpleAuthenticationCallback {

        void onAuthenticationSucceeded(String encodeToken);

        void onAuthenticationFail();

    }

    /**
     * 判断指纹是否已绑定
     */
    public boolean isBindFinger(String fingerKey) {
        // Same test as FingerSpUtils.containsKey: a missing key or an empty stored value means not
        // bound.
        return !TextUtils.isEmpty(FingerSpUtils.getInstance().getData(fingerKey));
    }
}
