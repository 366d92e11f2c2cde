/*
 * Sets up process-wide state for the app. onCreate registers this object on the default EventBus
 * and stores the static instance and context. It also hooks the foreground/background helper,
 * points Retrofit at the verification-code URL, turns on crash logging and caches a user agent.
 * Heavier setup waits until an AppInitialEvent is posted: the notification channel, cloud push
 * plus at most one device-vendor push channel, crash reporting and Network. attachBaseContext
 * installs MultiDex first, so the classes used in onCreate can be loaded.
 */
package com.evririx.qyoa;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.example.verificationcode.network.RetrofitUtils;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.event.AppInitialEvent;
import com.evririx.qyoa.net.Network;
import com.evririx.qyoa.util.AppFrontBackHelper;
import com.evririx.qyoa.util.CrashHandlerUtils;
import com.evririx.qyoa.util.DeviceIdUtil;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.ProcessUtils;
import com.evririx.qyoa.util.RomUtil;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LitheOApplication extends Application {

    /**
     * Assigned in onCreate, so getContext returns null if it is called before the application has
     * been created.
     */
    private static Application context;
    private static LitheOApplication instance;
    private Handler mHandler = new Handler();
    /**
     * Each run posts itself again 5 seconds later, so once started it repeats until onTerminate
     * removes it from mHandler.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.postDelayed(this, 5 * 1000);
        }
    };;

    @Override
    public void onCreate() {
        super.onCreate();
        // EventBus calls init once for each AppInitialEvent posted, and each call repeats the
        // whole deferred setup. Only the notification channel step guards against running twice.
        EventBus.getDefault().register(this);
        context = this;
        instance = this;

        AppFrontBackHelper.getInstance().register(this, null);

        RetrofitUtils.getInstance().setBaseUrl(NetWorkUrl.GET_VERIFICATION_CODE);

        CrashHandlerUtils.getInstance().init(this);
        CrashHandlerUtils.getInstance().setIsLog(true);
        // The user agent is computed only while the stored value is missing or empty. Later
        // launches reuse the cached string.
        if (TextUtils.isEmpty(SpConfigsUtil.getInstance().getString("userAgent", ""))) {
            String agent = Utils.getUserAgent(this);
            SpConfigsUtil.getInstance().setString("userAgent", agent);
        }
    }

    /**
     * Runs on the main thread whatever thread posts the event, so the channel and push setup below
     * happen there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void init(AppInitialEvent event){

        initNotificationChannel();
        initCloudChannel(this);
        // The ROM checks run in this order and only the first match registers, so at most one
        // vendor channel is added; on any other ROM only the generic cloud channel exists.
        if (RomUtil.isOppo()){
            OppoRegister.register(context, getString(R.string.OPPOAppKey), getString(R.string.OPPOAppSecret));
        } else if (RomUtil.isMiui()){
            MiPushRegister.register(context, getString(R.string.XiaoMiAppId), getString(R.string.XiaoMiAppKey));
        } else if (RomUtil.isEmui()){
            HuaWeiRegister.register(this);
        } else if (RomUtil.isVivo()){
            VivoRegister.register(this);
        }
        LogUtils.e("zjt getDeviceID ====>"+DeviceIdUtil.getDeviceID(this));
        Context appContext = getApplicationContext();
        // 获取当前包名
        String packageName = appContext.getPackageName();
        // 获取当前进程名
        String processName = ProcessUtils.getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appContext);
        // Crash reports upload only from the process whose name equals the package name, or when
        // the name cannot be read (null). Other processes of the app collect crash reports without
        // uploading them.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", false, strategy);
        Network.init(this);
    }

    /**
     * Targets channel id "1" and does nothing below API 26, where channels do not exist.
     */
    private void initNotificationChannel() {
        NotificationManager noManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = noManager.getNotificationChannel("1");
            // Android fixes a channel's sound and vibration once it has been created, so an
            // existing channel is left as it is rather than rebuilt.
            if (channel != null) {
                // 该渠道已经存在;
                return;
            }
            channel = new NotificationChannel("1", "消息通知", NotificationManager.IMPORTANCE_HIGH);
            // The sound comes from the raw resource alicloud_notification_sound through an
            // android.resource URI, with no audio attributes.
            channel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/alicloud_notification_sound"), null);
            channel.enableVibration(true);
            // The vibration pattern alternates off and on times in milliseconds: 0 ms wait, 180 ms
            // vibrate, 80 ms pause, 120 ms vibrate.
            channel.setVibrationPattern(new long[]{0, 180, 80, 120});
            noManager.createNotificationChannel(channel);
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files are loadable by the time
        // onCreate executes.
        MultiDex.install(this);
    }

    /**
     * Normally returns the object stored in onCreate.
     */
    public static LitheOApplication getInstance(){
        if (instance==null){
            instance = new LitheOApplication();
        }
        return instance;
    }

    public static Context getContext(){
        return context;
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * 推送
     * @param applicationContext
     */
    private void initCloudChannel(Context applicationContext) {
        // The factory must be initialised before getCloudPushService is called.
        PushServiceFactory.init(applicationContext);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.setDebug(BuildConfig.DEBUG);
        pushService.setLogLevel(1);
        // Registration is asynchronous. On success the push device id is saved through SpUserUtil;
        // on failure it is only logged, and any previously saved id stays.
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("aliPush","init success: " + response);
                Log.d("aliPush","deviceId: " + pushService.getDeviceId());
                SpUserUtil.setDeviceId(pushService.getDeviceId());
            }

            @Override
            public void onFailed(final String errorCode, final String errorMessage) {
                Log.d("aliPush","init failed: errorCode = " + errorCode + ", errorMessage = " + errorMessage);
            }
        });
    }
}
