/*
 * Prompts for an app update and drives the download and install of the new APK through the system
 * DownloadManager. Constructing the dialog builds its views and shows it. Confirming downloads
 * straight away on Wi-Fi, or after a mobile-data warning otherwise. downApk enqueues the request
 * and starts a 100 ms progress-polling loop on the main thread. A completion receiver, registered
 * in onStart and removed in onStop, checks the download id and status; on success, update() stops
 * polling and opens the installer through a FileProvider URI.
 */
package com.evririx.qyoa.util.app_update;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseActivity;
import com.evririx.qyoa.listener.OnCommonDialogListener;
import com.evririx.qyoa.util.NetworkUtil;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.widget.dialog.CommonDialog;

import java.io.File;

/**
 * 升级更新相关弹窗
 */
public class VersionDialog extends Dialog {
    private final Context context;
    private TextView dialog_negative;
    private TextView dialog_sure;
    private TextView new_version;
    private TextView updateSchedule;
    private LinearLayout update_con;
    private ProgressBar updateBar;
    private TextView tv_homeupdate_dialogtitle;

    private final DownloadManager downloadManager;
    /**
     * Holds the id returned by enqueue; both the receiver and the progress queries filter on it,
     * and it stays 0 until a download starts.
     */
    private long mDownloadId;
    private final VersionBean mVersionBean;
    /**
     * Bound to the main looper so the polling runnable can touch views; update() clears all of its
     * callbacks, which is what ends the loop.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UpdateReceiver mUpdateReceiver = new UpdateReceiver();
    //下载文件名
    private final String apkFileName;

    public VersionDialog(Context context, VersionBean versionBean) {
        super(context, R.style.BaseDialog);
        this.context = context;
        setContentView(R.layout.dialog_app_update);
        // With both cancellation routes off, only the cancel button or update() closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mVersionBean = versionBean;
        // An app name "qyoa" with version code 12, for example, gives "qyoa_12.apk". The same name
        // is the download destination and the file later handed to the installer.
        apkFileName = versionBean.getAppName() + "_" + versionBean.getVersionCode() + ".apk";

        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // initView ends by calling show(), so constructing the dialog also displays it.
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver listens only between onStart and onStop; onStop must stay paired with this
        // call, because unregistering a receiver that was never registered throws.
        context.registerReceiver(mUpdateReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void onStop() {
        super.onStop();
        context.unregisterReceiver(mUpdateReceiver);
    }

    /**
     * Returns true only when a row for mDownloadId exists and its status is STATUS_SUCCESSFUL.
     * Past the null check, the finally closes the cursor on every path.
     */
    private boolean isDownloadSuccessful() {
        Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(mDownloadId));
        if (c == null) {
            return false;
        }
        try {
            return c.moveToFirst() && c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            c.close();
        }
    }

    private void initView() {
        new_version = findViewById(R.id.tv_homeupdate_newversion);
        tv_homeupdate_dialogtitle = findViewById(R.id.tv_homeupdate_dialogtitle);
        if (!TextUtils.isEmpty(mVersionBean.getRemark())) {
            new_version.setText(mVersionBean.getRemark());
        }

        update_con = findViewById(R.id.progressbar_cont);
        updateBar = findViewById(R.id.progressBar);
        updateSchedule = findViewById(R.id.tv_schedule);

        dialog_sure = findViewById(R.id.dialog_ok);
        dialog_negative = findViewById(R.id.dialog_negative);
        // A compulsory value of "1" hides the cancel button, so the user cannot skip the update.
        if ("1".equals(mVersionBean.getCompulsory())) {
            dialog_negative.setVisibility(View.GONE);
        } else {
            dialog_negative.setVisibility(View.VISIBLE);
        }


        dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 判断是不是wifi网络
                // 如果是不是wifi网络提示一下
                if (NetworkUtil.isWifi(context)) {
                    downApk();
                } else {
                    CommonDialog commonDialog = new CommonDialog(context);
                    commonDialog.setOnCommonDialogListener(new OnCommonDialogListener() {
                        @Override
                        public void onCommonDialog() {
                            // The confirmation dialog is dismissed first, so the progress view
                            // underneath becomes visible.
                            commonDialog.dismiss();
                            downApk();
                        }
                    });
                    commonDialog.show();
                    commonDialog.setDialogHint("立即下载会消耗您的数据流量, 是否继续下载？");
                }

            }
        });

        dialog_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        show();
    }

    /**
     * 点击更新
     */
    private void downApk() {
        // Swaps the prompt for the progress area and hides both buttons, so a second download
        // cannot be started.
        update_con.setVisibility(View.VISIBLE);
        new_version.setVisibility(View.GONE);
        dialog_negative.setVisibility(View.GONE);
        dialog_sure.setVisibility(View.GONE);

        if ("1".equals(mVersionBean.getCompulsory())) {
            // 强制升级
            tv_homeupdate_dialogtitle.setText("正在下载");
            dialog_sure.setClickable(false);
        } else {
            dialog_sure.setVisibility(View.GONE);
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mVersionBean.getDownloadUrl()));
        // The download request carries the stored user token as a header.
        request.addRequestHeader("token", SpUserUtil.getToken());
        request.addRequestHeader("Content-Type", "form-data");
        //设置下载路径
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, apkFileName);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

        //在系统下载管理界面中显示
        request.setVisibleInDownloadsUi(true);
        request.setTitle("更新");
        request.setDescription("正在下载更新文件...");


        //开始下载
        mDownloadId = downloadManager.enqueue(request);
        updateProgress();
    }

    /**
     * 获取下载进度
     */
    private void updateProgress() {
        // Queries once, then reschedules itself every 100 ms; only update() removing the handler
        // callbacks stops it.
        queryState();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateProgress();
            }
        }, 100);
    }

    /**
     * 查询下载状态
     */
    private void queryState() {
        Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(mDownloadId));
        if (c == null) {
        } else {
            // No row yet, for example just after enqueue, means nothing to show this tick.
            if (!c.moveToFirst()) {
                if (!c.isClosed()) {
                    c.close();
                }
                return;
            }
            int currentSize = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int totalSize = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            // The total is not positive until the server size is known, so the bar waits until
            // then. For example, 2,500,000 of 10,000,000 bytes gives 0.25, shown as 25%.
            if (totalSize > 0) {
                System.out.println(currentSize + "================" + totalSize);
                double temp = currentSize * 1.0 / totalSize;
                // The int cast truncates, so 99.9% shows as 99 until the download finishes.
                int percent = (int) (temp * 100);
                updateBar.setProgress(percent);
                updateSchedule.setText(percent + "%");
            }
            if (!c.isClosed()) {
                c.close();
            }
        }
    }

    public void update() {
        // Polling is stopped before dismissing, so no queued runnable keeps querying after the
        // dialog is gone.
        mHandler.removeCallbacksAndMessages(null);
        dismiss();
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_VIEW);
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName);
        // The authority string must match a FileProvider the app declares; otherwise getUriForFile
        // throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(context, "com.evririx.qyoa.fileprovider", file);
        // Lets the package installer read the content URI without storage permission.
        mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        ((BaseActivity) context).startActivity(mIntent);
    }

    /**
     * 下载完成广播
     */
    private class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A missing extra gives -1, which never equals an id returned by enqueue.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Acts only for this dialog's own download and only when it succeeded; completion
            // broadcasts for other downloads or failures are ignored.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action) && id == mDownloadId && isDownloadSuccessful()) {
                // 下载完成安装应用
                update();
            }
        }
    }
}
