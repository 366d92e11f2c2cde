package com.evririx.qyoa.widget.customcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;

import com.evririx.qyoa.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The camera preview of the camera screen. The camera is a device, so this is a plain stand-in:
 * the preview is a drawn placeholder and a capture writes a generated JPEG (lighter with the
 * flash on, stamped with the time) and reports its path to the OnTakeSuccessListener.
 */
public class CustomCameraView extends View {
    private static final String TAG = "CustomCameraView";
    private static final int PICTURE_WIDTH = 720;
    private static final int PICTURE_HEIGHT = 960;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTakeSuccessListener mListener;
    private boolean mOnlyTake = true;
    private boolean mFlash;
    private boolean mPreviewing = true;

    public CustomCameraView(Context context) {
        super(context);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTakeSuccessListener(OnTakeSuccessListener listener) {
        this.mListener = listener;
    }

    /**
     * Single shot: the preview stops after a capture. Continuous: it keeps running.
     */
    public void setOnlyTake(boolean onlyTake) {
        mOnlyTake = onlyTake;
    }

    public void switchFlash(boolean open) {
        mFlash = open;
        invalidate();
    }

    public void stopPreview() {
        mPreviewing = false;
        invalidate();
    }

    /**
     * Takes a picture; a stopped preview is started again first. The listener is called after
     * the file is written, like a camera's picture callback.
     */
    public void startTakeCapture() {
        mPreviewing = true;
        final File file = writePicture();
        if (mOnlyTake) {
            stopPreview();
        }
        if (file == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onTakeSuccess(file.getPath());
                }
            }
        });
    }

    private File writePicture() {
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getContext().getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(mFlash ? Color.rgb(0xE0, 0xE0, 0xE0) : Color.rgb(0x60, 0x60, 0x60));
        Paint paint = new Paint(mTextPaint);
        paint.setColor(mFlash ? Color.BLACK : Color.WHITE);
        paint.setTextSize(40);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        canvas.drawText(time, PICTURE_WIDTH / 2f, PICTURE_HEIGHT / 2f, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            LogUtils.e(TAG + " " + e.getMessage());
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0x26, 0x26, 0x26));
        String text = mPreviewing ? (mFlash ? "相机预览（闪光灯开）" : "相机预览") : "预览已停止";
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f, mTextPaint);
    }

    public interface OnTakeSuccessListener {
        void onTakeSuccess(String path);
    }
}
