/*
 * Dialog fragment that asks for a fingerprint through FingerprintManager and reports the result to
 * an OnFingerVerifyListener. setCipher must be called before the fragment resumes, because
 * onResume wraps that cipher in a CryptoObject and starts authentication with a fresh
 * CancellationSignal. onPause, the close button and the pass-up button all go through
 * stopListening, which cancels the signal, marks the cancel as self-made and dismisses the dialog.
 * The self-cancel flag is what tells the error callback whether to report a user cancel.
 */
package com.evririx.qyoa.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.evririx.qyoa.R;
import com.evririx.qyoa.listener.OnFingerVerifyListener;

import java.util.concurrent.Executor;

import javax.crypto.Cipher;

public class FingerVerifyDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Taken in onAttach and used as the Toast context in the authentication callbacks.
     */
    private Activity mActivity;
    private FingerprintManager mFingerprintManager;
    private CancellationSignal mCancellationSignal; // 取消
    /**
     * When true, onAuthenticationError shows no toast and does not call onAuthenticationCancel.
     */
    private boolean mIsSelfCancelled;    // 是否为主动取消
    private Cipher mCipher;      // 指纹验证使用的加密对象

    //回调函数
    private OnFingerVerifyListener mCallBack;
    private Handler mHandler = new Handler();
    /**
     * Runs each task by posting it to mHandler, which is bound to the looper of the thread that
     * created the fragment.
     */
    private Executor mExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            mHandler.post(runnable);
        }
    };
    private TextView mGoUpLevel;
    private TextView mCancel;

    public void setOnFingerVerifyListener(OnFingerVerifyListener callBack) {
        mCallBack = callBack;
    }

    public void setCipher(Cipher cipher) {
        mCipher = cipher;
    }


    /**
     * 上下文对象
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSystemService with a Class argument and FingerprintManager both need API 23 or later.
        mFingerprintManager = getContext().getSystemService(FingerprintManager.class);
        // setStyle has to be called before the dialog is created, so it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_finger_verify_sign, container, false);
        mGoUpLevel = view.findViewById(R.id.passUpOneLevel);
        mCancel = view.findViewById(R.id.closeVerify);

        mGoUpLevel.setOnClickListener(this);
        mCancel.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 开始监听
        startListening(mCipher);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 关闭监听
        stopListening();
    }

    /**
     * 开始监听指纹
     *
     * @param cipher
     */
    private void startListening(Cipher cipher) {
        // Reset so errors in this new session are reported again after an earlier self-cancel.
        mIsSelfCancelled = false;
        mCancellationSignal = new CancellationSignal();
        // Flags are 0 and the handler is null, so the callbacks come through the framework's
        // default looper.
        mFingerprintManager.authenticate(new FingerprintManager.CryptoObject(cipher), mCancellationSignal, 0,
                //FingerprintManager.AuthenticationCallback为指纹识别的监听
                new FingerprintManager.AuthenticationCallback() {
                    //出现错误的回调
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        // Errors after a cancel made by this class are ignored; any other error is
                        // reported as a user cancel.
                        if (!mIsSelfCancelled) {
                            Toast.makeText(mActivity, "取消验证指纹", Toast.LENGTH_SHORT).show();
                            if (mCallBack != null) {
                                mCallBack.onAuthenticationCancel();
                            }
                        }
                    }

                    // 帮助执行回调
                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        // Shows the system's hint text, such as a request to press again; the
                        // session keeps running.
                        Toast.makeText(mActivity, helpString.toString(), Toast.LENGTH_SHORT).show();
                    }

                    //成功验证的回调
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        if (mCallBack != null) {
                            // An empty string is passed; the authentication result is not
                            // forwarded.
                            mCallBack.onAuthenticationSucceeded("");
                        }
                    }

                    // 验证失败
                    @Override
                    public void onAuthenticationFailed() {
                        // Called when a finger is read but not matched; authentication goes on, so
                        // this can fire several times.
                        Toast.makeText(mActivity, "指纹认证失败，请再试一次", Toast.LENGTH_SHORT).show();
                        if (mCallBack != null) {
                            mCallBack.onAuthenticationFail();
                        }
                    }
                }, null);
    }

    public void stopListening() {
        // The null check means a second call does not cancel again or change the flag, but dismiss
        // still runs every time.
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
            mIsSelfCancelled = true;
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.passUpOneLevel:
                // The listener is told first, then the session is cancelled and the dialog closed.
                if (mCallBack != null) {
                    mCallBack.onAuthenticationUpOneLevel();
                }
                stopListening();
                break;
            case R.id.closeVerify:
                stopListening();
                break;
            default:
                break;
        }
    }
}
