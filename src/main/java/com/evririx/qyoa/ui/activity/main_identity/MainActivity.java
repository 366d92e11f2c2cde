/*
 * Hosts the main screen, swapping one of two identity fragments into a single frame layout
 * according to an identity type taken first from stored preferences and later from
 * "exchangeAction" broadcasts. During setup it registers a broadcast listener, requests newbie
 * guide data and republishes it as a sticky EventBus event, compares the installed version code
 * with the server's version to decide on an update dialog, and prompts the user when notifications
 * are disabled. Offline notification payloads are read from both the launch intent and any later
 * intent. The listener added in initData is removed in onDestroy, and a second back press within
 * two seconds exits the process.
 */
package com.evririx.qyoa.ui.activity.main_identity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.GetNewbieBean;
import com.evririx.qyoa.bean.abandon.MessageListInfo;
import com.evririx.qyoa.bean.info.AppVersionBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.model.AppVersionModel;
import com.evririx.qyoa.model.NewbieGuideModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.fragment.message.ReadMessageUtils;
import com.evririx.qyoa.util.ActivityUtility;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.app_update.VersionBean;
import com.evririx.qyoa.util.app_update.VersionDialog;
import com.evririx.qyoa.util.manger.BroadMessageBean;
import com.evririx.qyoa.util.manger.BroadMessageListener;
import com.evririx.qyoa.util.manger.BroadcastManager;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseBinderActivity {

    @BindView(R.id.mainFrameLayout)
    FrameLayout mMainFrameLayout;

    /**
     * Time in milliseconds of the last back press; starting at 0 makes the first press always
     * exceed the two-second window.
     */
    private long clickTime = 0;
    /**
     * Set from PackageInfo.versionCode before getAppVersion runs, then compared with the server
     * version after its dots are stripped.
     */
    private int mCurrentVersionCode = 0;//当前应用的VersionCode
    /**
     * Location, phone and network state permissions, followed by the two external storage
     * permissions.
     */
    String[] permissionList = new String[]{
            //定位
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            //存储
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * 离线通知消息
     */
    private MessageListInfo mMessageListInfo;

    /**
     * Reacts only to the "exchangeAction" action; empty or other actions are ignored.
     */
    private BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String action, Object obj) {
            if (TextUtils.isEmpty(action)) return;
            switch (action) {
                case "exchangeAction":
                    LogUtils.i("QYOA " + obj);
                    // A null bean stops here, so neither the fragment swap nor the guide refetch
                    // happens.
                    BroadMessageBean bean = (BroadMessageBean) obj;
                    if (bean == null) return;

                    // Replaces the shown fragment first, then requests guide data again so a new
                    // sticky event follows the identity switch.
                    showUserIdentity(bean.getUserIdentity(), bean.isMine());
                    getNewbieGuideData();
                    break;
            }
        }
    };

    @Override
    public void initView() {
        initTitleBar(false, false, false, "", getResources().getColor(R.color.colorMain));

        // The initial identity comes from stored preferences, always with isMine set to false.
        showUserIdentity(SpUserUtil.getUserIdentityTyp(), false);
    }

    @Override
    public void initData() {
        //注册广播
        BroadcastManager.getInstance().initBroadcastManager(MainActivity.this);
        // The receiver is registered before the listener is added; both are undone in onDestroy in
        // reverse order.
        BroadcastManager.getInstance().registerReceiver("broadcastAction");
        BroadcastManager.getInstance().addListener(mListener);
        //获取引导页数据和版本信息
        judgePermissions();
        //判断通知是否开启
        checkNotification();

        // The launch intent may carry an offline notification; later intents reach the same
        // handler through onNewIntent.
        disIntentReceiverData(getIntent());
    }

    /**
     * 获取引导页所需要的数据
     */
    private void getNewbieGuideData() {
        // Only onSuccess is overridden; a null response or null payload posts nothing. postSticky
        // keeps the latest data for subscribers that register after it arrives.
        NewbieGuideModel.queryGuide(this, new HttpListener<GetNewbieBean.Data>() {
            @Override
            public void onSuccess(int code, RespBean<GetNewbieBean.Data> data) {
                super.onSuccess(code, data);
                if (data == null || data.getData() == null) return;
                EventBus.getDefault().postSticky(data.getData());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        disIntentReceiverData(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance().removeListener(mListener);
        BroadcastManager.getInstance().unregisterReceiver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning false without calling super keeps the default back handling from
                // finishing the activity, so exit() alone decides.
                exit();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void exit() {
        // Example: a first press at time t shows the toast and stores t; a press at t+1500 exits,
        // while a press at t+2500 shows the toast again and resets the time.
        if ((System.currentTimeMillis() - clickTime) > 2000) {
            ToastUtil.showCenterToast(this, "再按一次后退键退出程序");
            clickTime = System.currentTimeMillis();
        } else {
            // Finishes every tracked activity and this one, then System.exit(0) ends the process.
            ActivityUtility.getInstance().finishAll();
            finish();
            System.exit(0);
        }
    }

    /**
     * 检查通知是否开启
     */
    private void checkNotification() {
        // The dialog appears only when notifications are disabled; "确定" opens settings and "取消"
        // just dismisses it.
        boolean notificationSwitch = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!notificationSwitch) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setTitle("温馨提示");
            builder.setMessage("您还未开启通知,前往开启?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    //跳转通知设置界面
                    goSetting();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setCancelable(true);
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    private void goSetting() {
        Intent intent = new Intent();
        // Android O and later use EXTRA_APP_PACKAGE. Lollipop up to O passes "app_package" and
        // "app_uid" extras. Older versions open the app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void showUserIdentity(int mIdentityType, boolean isMine) {
        // Type 2 shows FirmIdentityFragment and type 1 shows DomesticIdentityFragment; any other
        // value leaves the container unchanged. commitAllowingStateLoss lets the replace go
        // through even when it runs after the state is saved.
        switch (mIdentityType) {
            case 2:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.mainFrameLayout, new FirmIdentityFragment(isMine))
                        .commitAllowingStateLoss();
                break;
            case 1:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.mainFrameLayout, new DomesticIdentityFragment(isMine))
                        .commitAllowingStateLoss();
                break;
        }
    }

    /**
     * 离线消息处理
     *
     * @param intent
     */
    private void disIntentReceiverData(Intent intent) {
        // Any Throwable thrown while parsing clears the field, so a malformed payload is skipped
        // rather than crashing.
        String msgString = intent.getStringExtra("Notification");// 获取离线消息字符串
        try {
            mMessageListInfo = JSONObject.parseObject(msgString, MessageListInfo.class);
        } catch (Throwable e) {
            mMessageListInfo = null;
        }
        if (mMessageListInfo != null) {
            // The shared reader is bound to this activity and flagged as offline before the
            // message is read.
            ReadMessageUtils utils = ReadMessageUtils.getInstance();
            utils.initReadMessage(this);
            utils.setOffLineMessage(true);
            utils.readMessage(mMessageListInfo);
        }
    }

    /**
     * 获取当前私有版本号
     *
     * @param context
     */
    private void getAPPVersionCodeFromAPP(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        try {
            // getAppVersion is reached only when the package lookup succeeds, so
            // mCurrentVersionCode is already set when the comparison runs.
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            String version = packInfo.versionName;
            mCurrentVersionCode = packInfo.versionCode;
            getAppVersion();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void getAppVersion() {
        AppVersionModel model = new AppVersionModel();
        model.getAppVersion(this, new HttpListener<AppVersionBean>() {
            @Override
            public void onSuccess(int responseCode, RespBean<AppVersionBean> data) {
                super.onSuccess(responseCode, data);

                // Only Common.RESPONSE_CODE is handled; any other code in a successful response
                // does nothing.
                switch (data.getCode()) {
                    case Common.RESPONSE_CODE:
                        // The dotted version is turned into an integer by concatenating its parts:
                        // "2.1.3" becomes "213". An empty value defaults to "1".
                        String version = "1";
                        if (!TextUtils.isEmpty(data.getData().getPackageVersion())) {
                            String[] versionName = data.getData().getPackageVersion().split("\\.");
                            version = "";
                            for (int i = 0; i < versionName.length; i++) {
                                version += versionName[i];
                            }
                        }
                        LogUtils.e("QYOA  " + version);
                        // Example: with versionCode 212 and server "2.1.3", 212 < 213, so the
                        // dialog is prepared; with versionCode 213 the method returns.
                        if (mCurrentVersionCode >= Integer.parseInt(version)) {
                            return;
                        }

                        // The forced version is flattened the same way. Being below it makes the
                        // update compulsory ("1"); otherwise the server's forcedUpdate flag is
                        // passed on as a string.
                        String compulsoryVersion = "1";
                        if (!TextUtils.isEmpty(data.getData().getForcedVersion())) {
                            String[] cVersion = data.getData().getForcedVersion().split("\\.");
                            compulsoryVersion = "";
                            for (int j = 0; j < cVersion.length; j++) {
                                compulsoryVersion += cVersion[j];
                            }
                        }

                        VersionBean mBean = new VersionBean();
                        if (mCurrentVersionCode < Integer.parseInt(compulsoryVersion)) {
                            mBean.setCompulsory("1");
                        } else {
                            mBean.setCompulsory("" + data.getData().getForcedUpdate());
                        }
                        // The download URL appends the file id to the token download base and
                        // passes the file token as the "ticket" query parameter.
                        mBean.setDownloadUrl(NetWorkUrl.USE_TOKEN_DOWN_FILE + data.getData().getPackageFileId() + "?ticket=" + data.getData().getPackageFileToken());
                        mBean.setVersionCode(version);
                        mBean.setAppName(data.getData().getPackageFileName());
                        mBean.setVersionName(data.getData().getPackageVersion());
                        mBean.setRemark(data.getData().getRemark());

                        // The dialog is built from this activity and the bean, and no reference to
                        // it is kept here.
                        new VersionDialog(MainActivity.this, mBean);

                        break;
                }
            }

            @Override
            public void onError(int responseCode, RespBean data) {
                super.onError(responseCode, data);
                // Shows the message from the error response as a failure toast.
                ToastUtil.showFailToast(MainActivity.this, data.getMsg());
            }
        });
    }

    /**
     * 获取引导页数据并检查版本更新
     */
    public void judgePermissions() {
        //获取数据
        getNewbieGuideData();
        // Runs after the guide request is issued; both requests complete asynchronously, in no
        // fixed order.
        getAPPVersionCodeFromAPP(this);
    }

}
