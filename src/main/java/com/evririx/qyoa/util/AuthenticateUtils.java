/*
 * Obtains a signature and password from the user and reports the outcome to the
 * AuthenticateCallback stored by authenticate. It uses fingerprint verification when SpUserUtil
 * reports fingerprint as set up, and a password sign dialog otherwise. Repeated fingerprint
 * failures fall back to the same password dialog. Either path can end in onUpOneLevel instead of
 * onSuccess.
 */
package com.evririx.qyoa.util;

import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnContractSignListener;
import com.evririx.qyoa.listener.OnFingerVerifyListener;
import com.evririx.qyoa.widget.dialog.ContractSignDialog;

/**
 * description ：签字
 */
public class AuthenticateUtils {
    private AuthenticateCallback callback;
    /**
     * Counts failed fingerprint reads for this instance; authenticate does not reset it, so
     * failures carry over between calls on the same object.
     */
    private int mFingerVerifyFailedCount;

    public AuthenticateUtils() {

    }

    public void authenticate(final FragmentActivity activity, AuthenticateCallback callback) {
        this.callback = callback;
        if (SpUserUtil.isSettingFinger()) {
            showFingerVerify(activity);
        } else {
            showPasswordSignDialog(activity);
        }
    }

    private void showFingerVerify(final FragmentActivity activity) {
        final FingerVerifySignUtils mFingerVerifySignUtils = new FingerVerifySignUtils(activity);
        mFingerVerifySignUtils.setFingerVerifyKey(Common.fingerSignDataKey(), "data");
        mFingerVerifySignUtils.setOnFingerVerifyListener(new OnFingerVerifyListener() {

            @Override
            public void onAuthenticationSucceeded(String data) {
                mFingerVerifySignUtils.stopFingerVerify();
                // The verified data is split on '#': the third field is passed as the sign, and
                // the whole string, Base64-encoded, is passed as the password. The data therefore
                // needs at least three fields here.
                String[] arr = data.split("#");
                if (AuthenticateUtils.this.callback != null) {
                    AuthenticateUtils.this.callback.onSuccess(arr[2], Base64.encodeToString(data.getBytes(), Base64.NO_CLOSE));
                }
            }

            @Override
            public void onAuthenticationFail() {
                mFingerVerifyFailedCount++;
                // The third failure (count 3) stops the reader and switches to the password
                // dialog; the first two only increment the count.
                if (mFingerVerifyFailedCount > 2) {
                    mFingerVerifySignUtils.stopFingerVerify();
                    showPasswordSignDialog(activity);
                }
            }

            @Override
            public void onAuthenticationCancel() {
                // Cancelling ends verification without calling the callback at all.
                mFingerVerifySignUtils.stopFingerVerify();
            }

            @Override
            public void onAuthenticationUpOneLevel() {
                mFingerVerifySignUtils.stopFingerVerify();
                if (AuthenticateUtils.this.callback != null) {
                    AuthenticateUtils.this.callback.onUpOneLevel();
                }
            }
        });
        mFingerVerifySignUtils.showFingerVerify();
    }

    private void showPasswordSignDialog(final FragmentActivity activity) {
        ContractSignDialog dialog = new ContractSignDialog(activity);
        dialog.setOnContractSignListener(new OnContractSignListener() {
            @Override
            public void onPasswordSign(String signImage, String password) {
                dialog.dismiss();
                // The dialog reports a back-out by passing "upOneLevel" as the sign image, which
                // is routed to onUpOneLevel instead of onSuccess.
                if (signImage.equals("upOneLevel")) {
                    if (AuthenticateUtils.this.callback != null) {
                        AuthenticateUtils.this.callback.onUpOneLevel();
                    }
                } else {
                    if (AuthenticateUtils.this.callback != null) {
                        AuthenticateUtils.this.callback.onSuccess(signImage, password);
                    }
                }
            }
        });
        dialog.setIsSignPassword(SpUserUtil.getUserSignPassword());
        dialog.showDialog();
    }

    public interface AuthenticateCallback {
        void onSuccess(String sign, String password);

        void onUpOneLevel();
    }
}
