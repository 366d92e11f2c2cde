package com.evririx.qyoa.widget.custom_video;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records a short video for the H5 page in ExamineWebActivity (face verification uploads) and
 * returns it as the result's data Uri. The camera is a device: this screen stands in for it. The
 * first tap starts the clock, the second ends the take and writes an MP4 file holding only its
 * file-type header, since no frames can be captured here.
 */
public class RecordVideoActivity extends BaseBinderActivity {

    /**
     * ISO base media "ftyp" box: size 24, brand isom, minor version 0x200, compatible isom and mp41.
     */
    private static final byte[] MP4_HEADER = {
            0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    @BindView(R.id.recordTime)
    TextView mRecordTime;
    @BindView(R.id.recordVideo)
    TextView mRecordVideo;

    private final Handler mHandler = new Handler();
    private long mStartTime;
    private boolean mIsRecording = false;

    /**
     * Redraws the elapsed seconds once a second while a take runs.
     */
    private final Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000;
            mRecordTime.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_video;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "录制视频");
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.recordVideo, R.id.recordCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recordVideo:
                if (mIsRecording) {
                    stopRecord();
                } else {
                    startRecord();
                }
                break;
            case R.id.recordCancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }

    private void startRecord() {
        mIsRecording = true;
        mStartTime = SystemClock.elapsedRealtime();
        mRecordVideo.setText("完成");
        mHandler.post(mTimeRunnable);
    }

    private void stopRecord() {
        mIsRecording = false;
        mHandler.removeCallbacks(mTimeRunnable);
        File dir = new File(getCacheDir(), "video");
        File videoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            FileOutputStream out = new FileOutputStream(videoFile);
            try {
                out.write(MP4_HEADER);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            ToastUtil.showFailToast(this, "视频保存失败");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.fromFile(videoFile));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mTimeRunnable);
    }
}
