/*
 * Lets the user pick a seal picture from the camera or the gallery, crop it and show it in the
 * seal image, beside labelled name and type fields. Tapping the image opens a photo-type dialog
 * whose choice comes back through onSelectPhoto, which records the source in mType and requests
 * camera and storage permissions; once they are granted, setSelectCall starts the camera or the
 * gallery. onActivityResult then chains two steps: the camera or gallery result launches a crop
 * into a new file whose Uri is kept in cropImageUri, and the crop result reads that same Uri back
 * into a Bitmap. initData must set mImageUri before the camera is launched, because the camera
 * writes to it and the later crop reads from it.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.ProblemFlagBean;
import com.evririx.qyoa.listener.OnSelectPhotoListener;
import com.evririx.qyoa.util.BitmapUtils;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.permissions.OnGrantedCallback;
import com.evririx.qyoa.util.permissions.Permissions;
import com.evririx.qyoa.widget.dialog.SelectPhotoTypeDialog;
import com.evririx.qyoa.widget.head_pop.PhotoUtils;

import java.io.File;
import java.util.List;

/**
 * 填写印章类
 */
public class FillSealMessageActivity extends BaseBinderActivity implements OnSelectPhotoListener {
    private static final String TAG = FillSealMessageActivity.class.getSimpleName();
    //启动打开相机和相册的请求码
    private static final int CODE_GALLERY_REQUEST = 160;
    private static final int CODE_CAMERA_REQUEST = 161;
    /**
     * CODE_RESULT_REQUEST marks the crop step; its image is read from the cropImageUri field, not
     * from the returned Intent.
     */
    private static final int CODE_RESULT_REQUEST = 162;
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;
    //裁剪尺寸
    private static final int OUTPUT_X = 150;
    private static final int OUTPUT_Y = 150;
    @BindView(R.id.sealImage)
    ImageView mSealImage;
    @BindView(R.id.sealName)
    TextView mSealName;
    @BindView(R.id.edSealName)
    EditText mEedSealName;
    @BindView(R.id.sealType)
    TextView mSealType;
    @BindView(R.id.pleaseSelect)
    TextView mPleaseSelect;
    @BindView(R.id.confirm)
    TextView mConfirm;
    private Context mContext;
    private SelectPhotoTypeDialog mSelectPhotoTypeDialog;//选择照片
    //定义相机要拍照的Uri 和 要获取的uri
    private Uri mImageUri;
    private Uri cropImageUri;
    /**
     * Fixed camera output file at the root of external storage; each new shot overwrites it, and
     * mImageUri points at it.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    /**
     * Photo source chosen in the dialog: "camera" selects the camera in setSelectCall, and any
     * other value, including this initial empty string, opens the gallery.
     */
    private String mType = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_seal_message;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "印章信息");
        mContext = this;
        initSelectPhotoTypeDialog();
        // disposeBehindRed43 builds HTML from the label and an asterisk, and Html.fromHtml turns
        // that into styled text for the label.
        mSealName.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("印章名称","*")));
        mSealType.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("印章类型","*")));
    }

    @Override
    public void initData() {
        mImageUri = Uri.fromFile(fileUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mImageUri = FileProvider.getUriForFile(this, "com.evririx.qyoa.fileprovider", fileUri);//通过FileProvider创建一个content类型的Uri
        }
    }

    private void initSelectPhotoTypeDialog() {
        // Created only once; the listener set below sends the user's choice back to onSelectPhoto.
        if (mSelectPhotoTypeDialog == null) {
            mSelectPhotoTypeDialog = new SelectPhotoTypeDialog(mContext);
        }
        mSelectPhotoTypeDialog.setOnSelectPhotoListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the @OnClick handler through the matching
        // _ViewBinding class.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.sealImage, R.id.pleaseSelect, R.id.confirm})
    public void onClick(View view) {
        // A tap on the seal image opens the photo-type dialog.
        switch (view.getId()) {
            case R.id.sealImage:
                mSelectPhotoTypeDialog.show();
                break;
            case R.id.pleaseSelect:
                break;
            case R.id.confirm:
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectPhoto(String photoType) {
        // Only the camera and gallery actions set mType and request permissions; any other string
        // changes nothing.
        switch (photoType) {
            case "openCameraAction":// 相机选取图片
                mType = "camera";
                setPermission();
                break;
            case "selectPicAction": // 从相册选择照片
                mType = "photo";
                setPermission();
                break;
            case "selectSelfAction":
                break;
            default:
                break;
        }
    }

    /**
     * 权限设置
     */
    private void setPermission() {
        // Both permissions are requested, whichever source was chosen.
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        new Permissions(this).permission(permissions).onGranted(new OnGrantedCallback() {
            @Override
            public void onGranted(List<String> permission, List<String> permissions) {
                // Continues only when the two lists given to the callback have the same size;
                // otherwise nothing is launched.
                if (permission.size() == permissions.size()) {
                    setSelectCall();
                }
            }
        }).start();
    }

    /**
     * 根据选择类型调用系统相机或相册
     */
    private void setSelectCall() {
        if (mType.equals(("camera"))) {
            // The camera is given mImageUri, so the shot lands in fileUri and the
            // CODE_CAMERA_REQUEST branch later crops from that same Uri.
            PhotoUtils.takePicture(FillSealMessageActivity.this, mImageUri, CODE_CAMERA_REQUEST);
        } else {
            PhotoUtils.openPhoto(FillSealMessageActivity.this, CODE_GALLERY_REQUEST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_OK returns from the default branch, so
        // super.onActivityResult runs only after an OK result.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case CODE_GALLERY_REQUEST:
                        //处理结果
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // The gallery picker returns the chosen file path as the flag of a
                        // ProblemFlagBean under "selectSignPhoto"; data and the extra are used
                        // directly, so this branch relies on the picker returning both.
                        ProblemFlagBean flagBean = (ProblemFlagBean) data.getSerializableExtra("selectSignPhoto");
                        File cropFile = new File(flagBean.getFlag());
                        Uri newUri = Uri.fromFile(cropFile);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //适配安卓7.0以后裁剪照片
                            File mTmpFile = new File(newUri.getPath());
                            newUri = FileProvider.getUriForFile(mContext, "com.evririx.qyoa.fileprovider", mTmpFile);
                        }
                        // Each crop writes to a new file named from System.currentTimeMillis(), so
                        // one crop does not overwrite an earlier one; the Uri is kept in the field
                        // because the CODE_RESULT_REQUEST branch reads it from there.
                        cropImageUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
                        // Passes 1 and 1 as the ratio pair and OUTPUT_X by OUTPUT_Y, 150 by 150,
                        // as the output size; the crop comes back under CODE_RESULT_REQUEST.
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                        break;
                    case CODE_CAMERA_REQUEST:
                        cropImageUri = Uri.fromFile(fileCropUri);
                        cropImageUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
                        // Crops straight from the camera file through mImageUri, which initData
                        // already turned into a content Uri on Android 7.0 and above.
                        PhotoUtils.cropImageUri(this, mImageUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                        break;
                    case CODE_RESULT_REQUEST:
                        // Loads the bitmap from the crop file recorded when the crop was launched,
                        // then passes it to toRoundCorner with 16; if the result is null, the view
                        // keeps its old image.
                        Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                        bitmap = BitmapUtils.toRoundCorner(bitmap, 16);
                        if (bitmap != null) {
                            mSealImage.setImageBitmap(bitmap);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
