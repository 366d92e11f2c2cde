/*
 * Runs a camera screen that asks for storage and camera permission, then puts a CustomCameraView
 * into the frame and wires up the buttons. Each capture arrives in onTakeSuccess and is compressed
 * with Luban into the photo save directory. The raw file is then deleted, and the compressed file
 * is recorded as a ProblemFlagBean in mPhotoList. In single-shot mode the first photo goes
 * straight to UploadPhotoFileActivity. In continuous mode photos build up, with a thumbnail and a
 * count, until the complete button is pressed, and a photo that pushes the total to 20 MB is
 * refused. The upload screen's result either goes back to this screen's caller or replaces the
 * kept photos.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.ProblemFlagBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.SerializableList;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.file_util.FileUtils;
import com.evririx.qyoa.util.net_utils.DownLoadPathUtils;
import com.evririx.qyoa.util.permissions.OnGrantedCallback;
import com.evririx.qyoa.util.permissions.Permissions;
import com.evririx.qyoa.widget.customcamera.CustomCameraView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CustomCameraActivity extends BaseBinderActivity implements View.OnClickListener, CustomCameraView.OnTakeSuccessListener {
    private static final String TAG = CustomCameraActivity.class.getCanonicalName();

    /**
     * Flash state flipped by the flashlight button; it picks the icon and is passed to the camera
     * view.
     */
    private boolean mIsFlashing = false;
    private FrameLayout mFrameLayout;
    private CustomCameraView mCameraView;
    private LinearLayout mCloseView;
    private LinearLayout mFlashlightLl;
    private ImageView mFlashLightIv;
    private ImageView mTakePhoto;
    private ImageView mPhotoImg;
    private FrameLayout mPhotoFl;
    private TextView mPhotoNum;
    private TextView mFirstTakePhoto;
    private TextView mSecondTakePhoto;
    private ImageView mTakeComplete;
    /**
     * True means single-shot mode, false means continuous mode; the screen starts in single-shot
     * mode.
     */
    private boolean mIsOnlyTake = true;
    private Context mContext;
    /**
     * Photos currently shown and sent to the upload screen, each holding its compressed file path
     * in flag and a size string in fileSize.
     */
    private ArrayList<ProblemFlagBean> mPhotoList;
    /**
     * Copy of the continuous-mode photos, used to refill mPhotoList when the user switches back to
     * continuous mode.
     */
    private ArrayList<ProblemFlagBean> mContinuousTakePhotoList;
    /**
     * Running total in MB, rebuilt from zero on each countSelectPhoto call.
     */
    float size = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_camera;
    }

    /**
     * 初始化界面，获取权限后加载相机
     */
    @Override
    public void initView() {
        initTitleBar(false, false, true, false);

        mContext = this;

        setStatusBarColor(getResources().getColor(R.color.colorGray_38));
        setStatusTextColor(mContext, false);

        // All three permissions are requested together; the views and the camera exist only after
        // the callback's first branch runs.
        String[] permission = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        new Permissions((FragmentActivity) mContext)
                .permission(permission)
                .onGranted(new OnGrantedCallback() {
                    @Override
                    public void onGranted(List<String> grantedList, List<String> noGrantedList) {
                        if (grantedList.size() == noGrantedList.size()) {
                            mFrameLayout = findViewById(R.id.frameLayout);

                            // The camera view is built in code and added to the layout's frame,
                            // not inflated from XML.
                            mCameraView = new CustomCameraView(mContext);
                            mFrameLayout.addView(mCameraView);

                            mCloseView = findViewById(R.id.closeView);
                            mFlashlightLl = findViewById(R.id.flashlightLl);
                            mFlashLightIv = findViewById(R.id.flashLightIv);
                            mTakePhoto = findViewById(R.id.takePhoto);
                            mPhotoImg = findViewById(R.id.photoImg);
                            mPhotoFl = findViewById(R.id.photoFl);
                            mFirstTakePhoto = findViewById(R.id.firstTakePhoto);
                            mSecondTakePhoto = findViewById(R.id.secondTakePhoto);
                            mPhotoNum = findViewById(R.id.photoNum);
                            mTakeComplete = findViewById(R.id.takeComplete);

                            // Listeners are attached only here, after every view has been found.
                            setViewListener();
                        } else {
                            // Without the permissions the screen shows a warning and closes, so
                            // mCameraView stays null.
                            ToastUtil.showWarnToast(mContext, "您未设置读取内存权限，请设置权限");
                            finish();
                        }
                    }
                })
                .start();
    }

    @Override
    public void initData() {
        // Both lists start empty; the click handlers and the compression callback add to them and
        // never null-check them.
        mPhotoList = new ArrayList<>();
        mContinuousTakePhotoList = new ArrayList<>();
    }

    private void setViewListener() {
        mCloseView.setOnClickListener(this);
        mFlashlightLl.setOnClickListener(this);
        mSecondTakePhoto.setOnClickListener(this);
        mTakePhoto.setOnClickListener(this);
        mPhotoImg.setOnClickListener(this);
        mCameraView.setOnTakeSuccessListener(this);
        mTakeComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeView:
                finish();
                break;
            case R.id.photoImg:
                intentUploadPhoto();
                break;
            case R.id.flashlightLl:
                // Each tap inverts the flag, so the icon and the camera flash always change
                // together.
                mIsFlashing = !mIsFlashing;
                mFlashLightIv.setImageResource(mIsFlashing ? R.mipmap.flashlight_open : R.mipmap.flashlight_close);
                mCameraView.switchFlash(mIsFlashing);
                break;
            case R.id.takePhoto:
                // 手机拍照
                mCameraView.startTakeCapture();
                // Logs the name of the thread handling the tap.
                LogUtils.e(TAG + " 1 " + Thread.currentThread().getName());
                break;
            case R.id.secondTakePhoto:
                // The two labels swap so the first shows the active mode and the second offers the
                // other; for example, going from single to continuous sets first to 连续拍摄 and
                // second to 单张拍摄 and shows the thumbnail and complete button.
                mIsOnlyTake = !mIsOnlyTake;
                mCameraView.setOnlyTake(mIsOnlyTake);
                mSecondTakePhoto.setText(mIsOnlyTake ? "连续拍摄" : "单张拍摄");
                mFirstTakePhoto.setText(mIsOnlyTake ? "单张拍摄" : "连续拍摄");
                mPhotoFl.setVisibility(mIsOnlyTake ? View.GONE : View.VISIBLE);
                mTakeComplete.setVisibility(mIsOnlyTake ? View.GONE : View.VISIBLE);
                // Switching to continuous refills the list from mContinuousTakePhotoList;
                // switching to single leaves it empty, because it is cleared and then filled from
                // itself.
                mPhotoList.clear();
                mPhotoList.addAll(mIsOnlyTake ? mPhotoList : mContinuousTakePhotoList);
                setPhotoShow();
                break;
            case R.id.takeComplete:
                intentUploadPhoto();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mCameraView is still null if the permission callback has not built it.
        if (mCameraView != null) {
            mCameraView.stopPreview();
        }
    }

    @Override
    public void onTakeSuccess(String path) {
        LogUtils.e(TAG + "  " + path);
        // The raw capture path is only compressed here; listing and navigation happen in the
        // compression callback.
        compressFile(path);
    }

    /**
     * 跳转编辑照片
     */
    private void intentUploadPhoto() {
        // With no photos, the user gets a warning and no navigation happens.
        if (mPhotoList == null || mPhotoList.size() == 0) {
            ToastUtil.showWarnToast(mContext, "请拍摄照片");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();

        // The list is wrapped in SerializableList so it can travel through the intent map;
        // onlyTake tells the next screen which mode produced it.
        SerializableList<ProblemFlagBean> serializableList = new SerializableList<ProblemFlagBean>();
        serializableList.setList(mPhotoList);

        map.put("photoList", serializableList);
        map.put("onlyTake", mIsOnlyTake);
        IntentUtils.switchActivityForResult((Activity) mContext, UploadPhotoFileActivity.class, Common.INTENT_UPLOAD_PHOTO_CODE, map);
    }

    /**
     * Returns true when the list is empty or the summed sizes stay under 20 MB. Each fileSize is
     * read as an integer followed by a one-letter unit M, K or B, and any other unit adds nothing.
     * For example, 12M then 9M gives 12 and then 21, which reaches the limit, so it warns and
     * returns false.
     */
    private boolean countSelectPhoto() {
        if (mPhotoList != null && mPhotoList.size() > 0) {
            size = 0;
        } else {
            return true;
        }
        String unit;
        int num;
        for (ProblemFlagBean problemFlagBean : mPhotoList) {
            String fileSize = problemFlagBean.getFileSize();
            unit = problemFlagBean.getFileSize().substring(fileSize.length() - 1, fileSize.length());
            num = Integer.parseInt(fileSize.substring(0, fileSize.length() - 1));
            if (unit.equals("M")) {
                size += num;
            } else if (unit.equals("K")) {
                size += Utils.kbToMB(num);
            } else if (unit.equals("B")) {
                size += Utils.bToMB(num);
            }

            // The limit is checked after each photo, so the method returns at the first photo that
            // reaches it.
            if (size >= 20) {
                ToastUtil.showWarnToast(mContext, "上传文档最大限制为20M");
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the current photos untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case Common.INTENT_UPLOAD_PHOTO_CODE:
                if (data == null) {
                    return;
                }
                // When isClose is true, the edited list is passed back to this screen's caller as
                // selectFileData and the camera closes. Otherwise the list is reset.
                boolean isClose = data.getBooleanExtra("isClose", false);
                SerializableList<ProblemFlagBean> selectFileData = (SerializableList<ProblemFlagBean>) data.getSerializableExtra("photoList");
                if (isClose) {
                    Intent intent = new Intent();
                    intent.putExtra("selectFileData", selectFileData);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    mPhotoList.clear();
                    // In single-shot mode the list stays empty, so the next capture starts a new
                    // set.
                    if (mIsOnlyTake) {
                        return;
                    }
                    // In continuous mode both lists take the returned photos, so later captures
                    // add to what the upload screen kept.
                    mPhotoList.addAll(selectFileData.getList());
                    mContinuousTakePhotoList.clear();
                    mContinuousTakePhotoList.addAll(selectFileData.getList());
                    setPhotoShow();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 展示图片
     */
    private void setPhotoShow() {
        // Only continuous mode shows the thumbnail. It decodes the last photo's file path from
        // flag and shows the count, or hides the box when the list is empty.
        if (!mIsOnlyTake) {
            if (mPhotoList.size() == 0) {
                mPhotoFl.setVisibility(View.GONE);
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(mPhotoList.get(mPhotoList.size() - 1).getFlag());
                mPhotoImg.setImageBitmap(bitmap);
                mPhotoFl.setVisibility(View.VISIBLE);
                mPhotoNum.setText("" + mPhotoList.size());
            }
        }
    }

    /**
     * luban 压缩照片
     * @param path 要压缩的照片路径
     */
    private void compressFile(String path) {
        // The raw file is kept in a local variable so the callback can delete it after
        // compression.
        File currentFile = new File(path);
        Luban.with(mContext)
                .load(currentFile)                                              // 传入要压缩的图片
                .setTargetDir(DownLoadPathUtils.getPhotoSavePath(mContext))     // 设置压缩后的保存路径
                .setCompressListener(new OnCompressListener() {                 // 设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.e(TAG + " 成功 " + file.getName() + "  " + file.getPath());
                        ProblemFlagBean fileBean;

                        // The raw capture is removed once its compressed copy exists in the target
                        // directory.
                        if (currentFile.exists()) {
                            currentFile.delete();
                        }

                        // 获取文档属性
                        fileBean = new ProblemFlagBean();
                        // The byte length becomes the size string that countSelectPhoto later
                        // parses back into MB.
                        fileBean.setFileSize(FileUtils.countFileSize(file.length()));
                        fileBean.setFlag(file.getPath());

                        // The photo is added before the limit check and removed again if the check
                        // fails, so a refused photo never reaches mContinuousTakePhotoList.
                        mPhotoList.add(fileBean);

                        if (mIsOnlyTake) {
                            // Single-shot mode moves to the upload screen straight after the first
                            // compressed photo.
                            intentUploadPhoto();
                        } else {
                            if (!countSelectPhoto()) {
                                mPhotoList.remove(fileBean);
                                return;
                            }

                            mContinuousTakePhotoList.add(fileBean);
                            // The thumbnail refresh is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setPhotoShow();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is only logged; no photo is added and the raw file
                        // is not deleted.
                        LogUtils.e(TAG + "  " + e.getMessage());
                    }
                }).launch();
    }
}
