/*
 * Decides where the app goes at launch. onCreate shows ProtocolDialog until the user has agreed
 * once, then init posts a sticky AppInitialEvent and, in a posted runnable, sends a first launch
 * to GuideActivity and later launches through intentPage. intentPage reads the stored login flag:
 * a logged-in user gets a token refresh through ExchangeTokenModel, which leads to MainActivity on
 * success and to LoginActivity otherwise. Each route ends by calling finish on this screen.
 */
package com.evririx.qyoa.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.event.AppInitialEvent;
import com.evririx.qyoa.model.ExchangeTokenModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.login.LoginActivity;
import com.evririx.qyoa.ui.activity.main_identity.MainActivity;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.LoginUtils;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.ProtocolDialog;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends Activity  implements CancelAdapt {
    private static final String TAG="SplashActivity";
    private static final int LOGIN_CODE=18;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero for both animation ids turns off the transition into this screen.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_splash);

        // Only the confirm handler stores the agreement, so the dialog returns on every launch
        // until the user confirms. Cancelling just closes the screen.
        if (SpConfigsUtil.getInstance().getAgreeProtocol()) {
            init();
        } else {
            ProtocolDialog dialog = new ProtocolDialog(SplashActivity.this);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.setOnConfirmListener(new BaseDialog.OnConfirmListener() {
                @Override
                public void onConfirm(DialogInterface dialog) {
                    SpConfigsUtil.getInstance().setAgreeProtocol(true);
                    init();
                }
            });
            dialog.show();
        }

    }

    private void init() {
        // The event is sticky, so subscribers that register after this post still receive it.
        EventBus.getDefault().postSticky(new AppInitialEvent());

        // new Handler() uses this thread's Looper, which is the main one here, so the routing runs
        // only after onCreate or the dialog callback has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = getSharedPreferences("SHARE_APP_TAG", MODE_PRIVATE);
                // Defaults to true when no value is stored yet, so only the first run goes to the
                // guide.
                Boolean isFirst = sp.getBoolean("FIRST", true);
                if (isFirst) {
                    // commit writes synchronously, so FIRST is already false in storage before
                    // GuideActivity starts.
                    sp.edit().putBoolean("FIRST", false).commit();
                    IntentUtils.switchActivity(SplashActivity.this, GuideActivity.class, null);
                    finish();
                } else {
                    // Both branches call intentPage, so the network state does not change the
                    // route.
                    if (IsHaveInternet(SplashActivity.this)){
                        intentPage();
                    }else {
                        intentPage();
                    }


                }

            }
        });
    }


    public static boolean IsHaveInternet(final Context context) {
        boolean bisConnFlag = false;
        try {
            ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = conManager.getActiveNetworkInfo();
            // The flag starts false and is set only from an active network's isConnected. With no
            // active network, or any exception in the lookup, the method returns false.
            if (network != null) {
                bisConnFlag = network.isConnected();
            }
        } catch (Exception e) {
        }
        return bisConnFlag;
    }





    /**
     * APP 界面跳转动作
     * 依据是否已登录处理不同的情况：已登录用户刷新token，未登录用户跳转登录
     */
    private void intentPage() {
        // isLogin is the flag that intentLogin resets to false. When it was never stored, the
        // default false sends the user to login.
        if (SpConfigsUtil.getInstance().getBoolean("isLogin", false)) {
            updateToken();
        } else {
            intentLogin();
        }
    }

    private void updateToken(){
        // The stored refresh token is exchanged for a new token pair, and the callback decides the
        // next screen.
        String refreshToken=SpUserUtil.getRefreshToken();
        new ExchangeTokenModel().getToken(this, refreshToken, new HttpListener<LoginInfo>() {
            @Override
            public void onSuccess(int statusCode, RespBean<LoginInfo> responseBean) {
                super.onSuccess(statusCode, responseBean);
                // Any code other than Common.RESPONSE_CODE counts as a rejection: the user sees
                // the toast and is logged out through intentLogin.
                if(responseBean.getCode()!=Common.RESPONSE_CODE){
                    ToastUtil.showCenterToast(SplashActivity.this,"您的手机在其他端等，请重新登录");
                    intentLogin();
                }else{
                    // Both new tokens are saved before MainActivity starts, so they are in place
                    // when that screen opens.
                    LoginUtils.saveToken(responseBean.getToken());
                    LoginUtils.saveRefreshToken(responseBean.getRefreshToken());
                    goToMain();
                }

            }

            @Override
            public void onError(int statusCode, RespBean responseBean) {
                super.onError(statusCode, responseBean);
                // Request errors also fall back to login, after showing the message carried in
                // responseBean.
                ToastUtil.showFailToast(SplashActivity.this, responseBean.getMsg());
                intentLogin();
            }
        });
    }

    private void goToMain() {

        IntentUtils.switchActivity(this, MainActivity.class,null);
        finish();
    }


    /**
     * Returns the default display's width in pixels from getMetrics, for example 1080 on a 1080 x
     * 1920 screen.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Works like getScreenWidth but returns heightPixels.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


    private void intentLogin() {
        // The flag is cleared before leaving, so the next launch goes straight to login without
        // trying a refresh.
        SpConfigsUtil.getInstance().setBoolean("isLogin",false);
        IntentUtils.switchActivity(this, LoginActivity.class,null);
        finish();
    }
}
