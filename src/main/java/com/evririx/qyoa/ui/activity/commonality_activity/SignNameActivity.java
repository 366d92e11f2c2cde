/*
 * Captures a handwritten signature on one of two drawing canvases, saves it as an image file,
 * uploads that file and then registers it as a signature record on the server. Pressing confirm
 * starts a chain of callbacks: getDrawPicture, then savePictureToLocal, then uploadFile, then
 * addSignName, then setResultData, which closes the screen with the new record as its result. Each
 * step runs from the previous step's callback, and each step stores state that the next step
 * reads: signPictureBean holds the saved file's path and name, and mFileBean holds the upload
 * result. Any failure shows a toast, closes the progress dialog and leaves the screen open.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvalix.pdfdesign.board.DrawPenView;
import com.calvalix.pdfdesign.board.FreeDrawView;
import com.calvalix.pdfdesign.board.PathDrawnListener;
import com.calvalix.pdfdesign.other.ImageUtility;
import com.calvalix.pdfdesign.other.SignPictureBean;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.AutoDisposeBaseActivity;
import com.evririx.qyoa.bean.info.PersonSignInfo;
import com.evririx.qyoa.bean.info.UploadFileBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.SignModel;
import com.evririx.qyoa.model.UploadFileModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.permissions.OnGrantedCallback;
import com.evririx.qyoa.util.permissions.Permissions;
import com.evririx.qyoa.widget.dialog.SaveSignDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 手写签名
 */
public class SignNameActivity extends AutoDisposeBaseActivity implements CancelAdapt {

    private static final String TAG = "SignNameActivity";
    @BindView(R.id.ivBackFront)
    ImageView ivBackFront;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btConfirmBit)
    Button btConfirmBit;
    @BindView(R.id.statusBar)
    RelativeLayout statusBar;
    @BindView(R.id.tvSignView)
    TextView tvSignView;
    /**
     * FreeDrawView and DrawPenView are alternative canvases. The pen-size buttons keep only one of
     * them visible, and getDrawPicture captures whichever one is visible.
     */
    @BindView(R.id.fdvSignView)
    FreeDrawView fdvSignView;
    @BindView(R.id.dpvSignView)
    DrawPenView dpvSignView;
    @BindView(R.id.ivColorBlack)
    ImageView ivColorBlack;
    @BindView(R.id.ivColorRed)
    ImageView ivColorRed;
    @BindView(R.id.ivColorYellow)
    ImageView ivColorYellow;
    @BindView(R.id.ivSmallPan)
    ImageView ivSmallPan;
    @BindView(R.id.ivBigPan)
    ImageView ivBigPan;
    @BindView(R.id.ivClearPaint)
    ImageView ivClearPaint;
    /**
     * Holds the bitmap most recently captured from the visible canvas; it is replaced on every
     * save attempt.
     */
    private Bitmap bitDraw;
    private Context mContext;
    private SignModel mSignModel;
    /**
     * Filled after the bitmap is written to disk. uploadFile reads its path and addSignName reads
     * its name, so it must be set before uploadFile runs.
     */
    private SignPictureBean signPictureBean;
    private SaveSignDialog saveSignDialog;
    private UploadFileModel mFileModel;
    /**
     * Set from a successful upload response; addSignName sends its id as signatureSaveID.
     */
    private UploadFileBean mFileBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_name);
        ButterKnife.bind(this);
        // Kept so that the HTTP callbacks, which run inside anonymous listeners, have a context
        // for toasts and requests.
        mContext = this;
        title.setTextColor(getResources().getColor(R.color.colorWhite));
        btConfirmBit.setTextColor(getResources().getColor(R.color.colorWhite));

        // The hint text is hidden as soon as a stroke starts on the thin-pen canvas. Only clearing
        // with ivClearPaint brings it back for this canvas, because this listener has no reset
        // callback.
        fdvSignView.setOnPathDrawnListener(new PathDrawnListener() {
            @Override
            public void onPathStart() {
                tvSignView.setVisibility(View.GONE);
            }

            @Override
            public void onNewPathDrawn() {

            }
        });

        // The thick-pen canvas reports both painting and resetting, so the hint follows its state
        // in both directions.
        dpvSignView.setOnPaintState(new DrawPenView.OnPaintBack() {
            @Override
            public void onPaint() {
                tvSignView.setVisibility(View.GONE);
            }

            @Override
            public void onReset() {
                tvSignView.setVisibility(View.VISIBLE);
            }
        });

        // Both models must exist before any click, because the save chain ends in network calls
        // through them.
        mFileModel = new UploadFileModel();
        mSignModel = new SignModel();
    }

    @OnClick({R.id.ivBackFront, R.id.btConfirmBit, R.id.ivColorBlack, R.id.ivColorRed,
            R.id.ivColorYellow, R.id.ivSmallPan, R.id.ivBigPan, R.id.ivClearPaint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBackFront:
                finish();
                break;
            case R.id.btConfirmBit:
                // An empty name tells getDrawPicture to name the file after the current time in
                // milliseconds.
                getDrawPicture("");
                break;
            case R.id.ivColorBlack:
                // Clearing every swatch's highlight first keeps only the chosen swatch
                // highlighted. The colour goes to both canvases, so switching pens keeps the
                // chosen colour.
                clearAllButtonCheck();
                fdvSignView.setPaintColor(ContextCompat.getColor(this, R.color.colorPanBlack));
                dpvSignView.setPaintColor(ContextCompat.getColor(this, R.color.colorPanBlack));
                ivColorBlack.setBackgroundResource(R.drawable.imageview_sign_name_back);
                break;
            case R.id.ivColorRed:
                clearAllButtonCheck();
                fdvSignView.setPaintColor(ContextCompat.getColor(this, R.color.colorPanRed));
                dpvSignView.setPaintColor(ContextCompat.getColor(this, R.color.colorPanRed));
                ivColorRed.setBackgroundResource(R.drawable.imageview_sign_name_back);
                break;
            case R.id.ivColorYellow:
                clearAllButtonCheck();
                fdvSignView.setPaintColor(ContextCompat.getColor(this, R.color.colorPanYellow));
                dpvSignView.setPaintColor(ContextCompat.getColor(this, R.color.colorPanYellow));
                ivColorYellow.setBackgroundResource(R.drawable.imageview_sign_name_back);
                break;
            case R.id.ivSmallPan:
                // The small pen shows FreeDrawView and hides DrawPenView; the big pen does the
                // reverse. The check icons are swapped to match.
                fdvSignView.setVisibility(View.VISIBLE);
                dpvSignView.setVisibility(View.GONE);
                ivSmallPan.setImageResource(R.mipmap.icon_small_pan_check);
                ivBigPan.setImageResource(R.mipmap.icon_big_pan_uncheck);
                break;
            case R.id.ivBigPan:
                fdvSignView.setVisibility(View.GONE);
                dpvSignView.setVisibility(View.VISIBLE);
                ivSmallPan.setImageResource(R.mipmap.icon_small_pan_uncheck);
                ivBigPan.setImageResource(R.mipmap.icon_big_pan_check);
                break;
            case R.id.ivClearPaint:
                // Both canvases are cleared whichever one is visible, and the hint is shown
                // directly because FreeDrawView reports no reset here.
                fdvSignView.undoAll();
                dpvSignView.reset();
                tvSignView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 清除所有按钮的背景选中效果
     */
    private void clearAllButtonCheck() {
        // A background resource of 0 removes the highlight drawable.
        ivColorBlack.setBackgroundResource(0);
        ivColorRed.setBackgroundResource(0);
        ivColorYellow.setBackgroundResource(0);
    }

    /**
     * 显示保存图片的对话框
     */
    private void showSaveDialog() {
        // The dialog is built once and reused on later calls. An empty name only shows a warning;
        // a non-empty name starts the same save chain as the confirm button.
        if (saveSignDialog == null) {
            saveSignDialog = new SaveSignDialog(this, new SaveSignDialog.SaveOrNot() {
                @Override
                public void save(String nameText) {
                    if (TextUtils.isEmpty(nameText)) {
                        ToastUtil.showWarnToast(SignNameActivity.this, "请输入保存名称");
                    } else {
                        getDrawPicture(nameText);
                    }
                }
            });
        }
        saveSignDialog.show();
    }

    /**
     * 获取签名图片
     *
     * @param pictureName 图片名
     */
    private void getDrawPicture(String pictureName) {
        // The progress dialog opened here is dismissed on each failure path, or by the network
        // callbacks once the requests finish.
        showProgressDialog("正在保存...");
        // For example, an empty pictureName with the clock at 1234567 ms gives the file name
        // "1234567"; a typed name such as "boss" is used as given.
        String finalPictureName = TextUtils.isEmpty(pictureName) ? String.valueOf(System.currentTimeMillis()) : pictureName;

        // FreeDrawView delivers its screenshot asynchronously through a listener, whereas
        // DrawPenView returns its bitmap at once. Both paths then save the bitmap under the same
        // final name.
        if (fdvSignView.getVisibility() == View.VISIBLE) {
            fdvSignView.getDrawScreenshot(new FreeDrawView.DrawCreatorListener() {
                @Override
                public void onDrawCreated(Bitmap draw) {
                    bitDraw = draw;
                    savePictureToLocal(finalPictureName, bitDraw);
                }

                @Override
                public void onDrawCreationError() {
                    dismissProgressDialog();
                    ToastUtil.showFailToast(SignNameActivity.this, "保存失败！");
                }
            });
        } else {
            bitDraw = dpvSignView.getBitmap();
            savePictureToLocal(finalPictureName, bitDraw);
        }
    }

    /**
     * 保存图片到本地
     *
     * @param pictureName 图片名称
     * @param draw        待保存的图片
     */
    void savePictureToLocal(String pictureName, Bitmap draw) {
        // Read and write storage access are requested together before ImageUtility writes the
        // file.
        String[] permissions =
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        new Permissions(this).permission(permissions)
                .onGranted(new OnGrantedCallback() {
                    @Override
                    public void onGranted(List<String> permissions, List<String> deniedPermission) {
                        // The file is saved only when the granted list and the denied list passed
                        // to the callback have the same size; otherwise the dialog closes and a
                        // permission failure toast is shown.
                        if (permissions.size() == deniedPermission.size()) {
                            // A null result means the write failed. Otherwise the result's string
                            // form is taken as the saved file's path.
                            ImageUtility.saveBitmapToLocal(draw, pictureName, SignNameActivity.this, true, new ImageUtility.ImageCallBack() {
                                @Override
                                public void onTaskResult(Object object) {
                                    // The progress dialog is closed here, before the upload
                                    // starts.
                                    dismissProgressDialog();
                                    if (object == null) {
                                        ToastUtil.showFailToast(SignNameActivity.this, "保存失败！");
                                        return;
                                    }
                                    signPictureBean = new SignPictureBean();
                                    // The date has a four-digit year, a two-digit month and a
                                    // two-digit day, separated by slashes.
                                    signPictureBean.setPictureTime(new SimpleDateFormat("yyyy/MM/dd").format(System.currentTimeMillis()));
                                    signPictureBean.setPicturePath(String.valueOf(object));
                                    signPictureBean.setPictureName(pictureName);

                                    // The bean is fully built before this call because uploadFile
                                    // reads its path.
                                    uploadFile();
                                }
                            });
                        } else {
                            dismissProgressDialog();
                            ToastUtil.showFailToast(SignNameActivity.this, "获取读写权限失败！");
                        }
                    }
                }).start();
    }

    /**
     * 上传文件
     **/
    private void uploadFile() {
        // These fixed form fields go with the multipart upload.
        Map<String, Object> params = new HashMap<>();
        params.put("project", "test");
        params.put("business", "test");

        // The single saved image is sent under the part key "file", as a one-element list.
        Map<String, List<File>> fileMap = new HashMap<>();
        File file = new File(signPictureBean.getPicturePath());
        List<File> fileList = new ArrayList<>();
        fileList.add(file);
        fileMap.put("file", fileList);

        mFileModel.uploadContractFile(mContext, params, fileMap, new HttpListener<UploadFileBean>() {

            @Override
            public void onSuccess(int requestCode, RespBean<UploadFileBean> response) {
                super.onSuccess(requestCode, response);
                // A code other than Common.RESPONSE_CODE shows the server's message and ends the
                // chain without creating a signature record.
                if (response.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showCenterToast(mContext, response.getMsg());
                    return;
                }

                // mFileBean must be assigned before addSignName, because the record refers to the
                // uploaded file by this id.
                mFileBean = response.getData();
                addSignName();
            }

            @Override
            public void onError(int requestCode, RespBean response) {
                super.onError(requestCode, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // The progress dialog is closed whether the upload succeeded or failed.
                dismissProgressDialog();
            }
        });
    }

    /**
     * 添加签名
     */
    private void addSignName() {

        // The record takes its name from the saved picture and points to the uploaded file through
        // signatureSaveID.
        Map<String, Object> map = new HashMap<>();
        map.put("name", signPictureBean.getPictureName());
        map.put("size", "50*20");
        map.put("signatureType", "android");
        map.put("signatureSaveID", mFileBean.getId());
        map.put("status", "0");

        mSignModel.addSignData(mContext, map, new HttpListener<PersonSignInfo>() {

            @Override
            public void onSuccess(int requestCode, RespBean<PersonSignInfo> response) {
                super.onSuccess(requestCode, response);
                // As with the upload, a non-success code stops the chain and leaves the screen
                // open.
                if (response.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, response.getMsg());
                    return;
                }
                PersonSignInfo info = response.getData();
                setResultData(info);
            }

            @Override
            public void onError(int requestCode, RespBean response) {
                super.onError(requestCode, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // The progress dialog is closed whether the request succeeded or failed.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Puts the created PersonSignInfo under the extra "add_sign_success" with RESULT_OK, then
     * finishes, so an activity that started this one for a result receives the new record.
     */
    private void setResultData(PersonSignInfo info) {
        Intent intent = new Intent();
        intent.putExtra("add_sign_success", info);
        setResult(RESULT_OK, intent);
        finish();
    }
}
