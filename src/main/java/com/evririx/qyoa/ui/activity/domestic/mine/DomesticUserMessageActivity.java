/*
 * Shows the signed-in user's profile, read from the LoginInfo object saved under "userInfo", and
 * lets the user replace the avatar. Tapping the avatar opens a popup. The chosen source is stored
 * in mType, permissions are requested, and the camera or gallery is started. onActivityResult
 * sends the picked or captured image to a 1:1, 480×480 crop. When the crop returns, the file is
 * uploaded, the returned id is saved as imgUrl, and the cropped bitmap is shown. initData relies
 * on initView having set mContext and mFileUri. The broadcast listener registered in initView
 * reloads the profile on two channels and is removed in onDestroy.
 */
package com.evririx.qyoa.ui.activity.domestic.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.ProblemFlagBean;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.UploadFileBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.UpdateInfoModel;
import com.evririx.qyoa.model.UploadFileModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.UpdateMailboxActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmMyQrCodeActivity;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.BitmapUtils;
import com.evririx.qyoa.util.BroadManagerUtils;
import com.evririx.qyoa.util.IntentExamineUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;
import com.evririx.qyoa.util.manger.BroadMessageListener;
import com.evririx.qyoa.util.manger.BroadcastManager;
import com.evririx.qyoa.util.net_utils.DownLoadPathUtils;
import com.evririx.qyoa.util.permissions.OnDeniedCallback;
import com.evririx.qyoa.util.permissions.Permissions;
import com.evririx.qyoa.widget.head_pop.IWhiteBoardAction;
import com.evririx.qyoa.widget.head_pop.PhotoUtils;
import com.evririx.qyoa.widget.head_pop.UpdateHeadPop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DomesticUserMessageActivity extends BaseBinderActivity {
    private static final String TAG = DomesticUserMessageActivity.class.getSimpleName();

    @BindView(R.id.userHead)
    ImageView mUserHead;
    @BindView(R.id.nickname)
    TextView mNickname;
    @BindView(R.id.userNickname)
    LinearLayout mUserNickname;
    @BindView(R.id.account)
    TextView mAccount;
    @BindView(R.id.userAccount)
    LinearLayout mUserAccount;
    @BindView(R.id.super_admin_tv)
    TextView mSuperAdminTv;
    @BindView(R.id.certification_status)
    TextView mCertificationStatus;
    @BindView(R.id.certification)
    LinearLayout mCertification;
    @BindView(R.id.update_password)
    LinearLayout mUpdatePassword;
    @BindView(R.id.my_qr_code_iv)
    ImageView mMyQrCodeIv;
    @BindView(R.id.my_qr_code)
    LinearLayout myQrCode;
    @BindView(R.id.my_mailbox_tv)
    TextView mMyMailboxTv;
    @BindView(R.id.my_mailbox)
    LinearLayout mMyMailbox;
    @BindView(R.id.next_go)
    ImageView mNextGo;

    //底部弹窗
    UpdateHeadPop mUpdateHeadPop;

    /**
     * Set to "camera" or "photo" by the popup before the permission check. setSelectCall treats
     * any value other than "camera" as the gallery, including this initial empty string.
     */
    private String mType = "";//调用相机还是相册

    private LoginInfo mLoginInfo;

    /**
     * The three request codes tell the results apart in onActivityResult. The crop code is passed
     * into cropImageUri, so a finished crop comes back to the upload branch.
     */
    private static final int CODE_GALLERY_REQUEST = 160;//相册
    private static final int CODE_CAMERA_REQUEST = 161;//相机
    private static final int CODE_RESULT_REQUEST = 162;//裁剪
    /**
     * Output size of the crop in pixels. It is always used together with an aspect ratio of 1:1,
     * so the avatar is square.
     */
    private static final int OUTPUT_X = 480;//X
    private static final int OUTPUT_Y = 480;//Y

    private Context mContext;
    private File mFileUri;//原图
    private File mFileCropUri;//裁剪后输出图片
    /**
     * Uri that the camera writes into. It starts as a file Uri for mFileUri and is replaced by a
     * content Uri on API 24 and above.
     */
    private Uri mImageUri;
    private Uri mCropImageUri;//图片裁剪路径


    private UpdateInfoModel mUpdateInfoModel;//修改个人信息
    private UploadFileModel mUploadFileModel;//上传文件

    @Override
    public void initView() {
        initTitleBar(true, true, false, "个人资料");
        mContext = this;
        // Both working files sit in the same crop save directory, for example "<dir>/photo.jpg"
        // and "<dir>/crop_photo.jpg".
        String cacheDir = DownLoadPathUtils.getPhotoCropSavePath(DomesticUserMessageActivity.this);
        mFileUri = new File(cacheDir + "/photo.jpg");
        mFileCropUri = new File(cacheDir + "/crop_photo.jpg");
        initUploadFile();
        // This registration is paired with removeListener in onDestroy.
        BroadcastManager.getInstance().addListener(mListener);
    }

    @Override
    public void initData() {
        mImageUri = Uri.fromFile(mFileUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri
            mImageUri = FileProvider.getUriForFile(mContext, "com.evririx.qyoa.fileprovider", mFileUri);
        }
        getUserData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and routes the four clickable rows to onClick.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.userHead,R.id.certification,R.id.my_qr_code,R.id.my_mailbox})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userHead:
                initUpdateHeadPop();
                break;
            case R.id.certification:
                // "homeToRealName" is also a channel the broadcast listener handles by calling
                // getUserData.
                ActionBroadcastUtils.getInstance().setAction("homeToRealName");
                IntentExamineUtils.realName(mContext);
                break;
            case R.id.my_qr_code:
                Map<String, Object> map = new HashMap<>();
                // The QR-code screen receives intoScanCode=1 through the extras map.
                map.put("intoScanCode",1);
                IntentUtils.switchActivity(mContext, FirmMyQrCodeActivity.class,map);
                break;
            case R.id.my_mailbox:
                IntentUtils.switchActivity(mContext, UpdateMailboxActivity.class,null);
                break;
            default:
        }
    }

    private void initUpdateHeadPop() {
        // The popup is created once and reused, but its action callback is set again on every
        // open. passId 1000 means camera and 2000 means gallery; any other id does nothing.
        if(mUpdateHeadPop==null){
            mUpdateHeadPop = new UpdateHeadPop(mContext,mUserHead);
        }
        mUpdateHeadPop.setIWhiteBoardAction(new IWhiteBoardAction() {
            @Override
            public void onActionEvent(final int passId) {
                switch (passId) {
                    case 1000://相机
                        mType = "camera";
                        setPermission();
                        mUpdateHeadPop.dismissPop();
                        break;
                    case 2000://相册
                        mType = "photo";
                        setPermission();
                        mUpdateHeadPop.dismissPop();
                        break;

                }

            }
        });
        mUpdateHeadPop.showPop();

    }

    private void setPermission() {
        // Camera and both storage permissions are requested together.
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        new Permissions(this).permission(permissions).onDenied(new OnDeniedCallback() {
            @Override
            public void onDenied(List<String> deniedList, List<String> alwaysDeniedList) {
                // The picker is started only from this callback and only when deniedList is empty,
                // so refusing any one permission opens nothing.
                if (deniedList.isEmpty()){
                    setSelectCall();
                }
            }
        }).start();
    }

    /**
     * 根据点击调起相册和相机
     */
    private void setSelectCall() {
        if (mType.equals("camera")) {
            // mContext is this activity, so the cast holds. The camera writes into mImageUri,
            // which the camera branch of onActivityResult then crops.
            PhotoUtils.takePicture((Activity) mContext, mImageUri, CODE_CAMERA_REQUEST);
        } else {
            PhotoUtils.openPhoto((Activity) mContext, CODE_GALLERY_REQUEST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns here, before super.onActivityResult is reached.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_GALLERY_REQUEST://相册
                mCropImageUri = Uri.fromFile(mFileCropUri);
                // The gallery result carries a ProblemFlagBean under "selectSignPhoto", whose flag
                // holds the path of the chosen file.
                ProblemFlagBean item = (ProblemFlagBean) data.getSerializableExtra("selectSignPhoto");
                Uri uri = Uri.fromFile(new File(item.getFlag()));
                Uri PhotoUri = uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The source is wrapped as a content Uri on API 24 and above for the same
                    // reason as in initData.
                    PhotoUri = FileProvider.getUriForFile((Activity) mContext, "com.evririx.qyoa.fileprovider", new File(uri.getPath()));
                }
                // The crop writes to a new file at the root of external storage, named by the
                // current time in milliseconds, for example "<root>/<millis>.jpg". This is the Uri
                // that uploadFile and showImages read later.
                mCropImageUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
                PhotoUtils.cropImageUri((Activity) mContext, PhotoUri, mCropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                break;
            case CODE_CAMERA_REQUEST://拍照
                mCropImageUri = Uri.fromFile(mFileCropUri);
                mCropImageUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
                // The crop source is the camera output at mImageUri.
                PhotoUtils.cropImageUri((Activity) mContext, mImageUri, mCropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                break;
            case CODE_RESULT_REQUEST://裁剪返回

                // The dialog is dismissed in onFinished of the upload request, and again in
                // updateInfo.
                showProgressDialog("正在处理...");
                uploadFile();


                break;

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示修剪后的bitmap图片
     */

    private void showImages() {
        // The bitmap is read back from the crop output and given rounded corners with radius 24
        // before it is shown.
        Bitmap bt = PhotoUtils.getBitmapFromUri(mCropImageUri, (Activity) mContext);
        bt = BitmapUtils.toRoundCorner(bt, 24);
        mUserHead.setImageBitmap(bt);
    }

    private void getUserData() {
        // If nothing is stored, the method returns early and the views keep their layout text. An
        // empty name, phone or image URL also leaves the current value. An empty email shows a
        // prompt to set one instead.
        mLoginInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
        if (mLoginInfo == null) return;
        if (!TextUtils.isEmpty(mLoginInfo.getUserName())) {
            mNickname.setText(mLoginInfo.getUserName());
        }
        if (!TextUtils.isEmpty(mLoginInfo.getAuthenPhone())) {
            mAccount.setText(mLoginInfo.getAuthenPhone());
        }
        if (!TextUtils.isEmpty(mLoginInfo.getAuthenEmail())) {
            mMyMailboxTv.setText(mLoginInfo.getAuthenEmail());
        } else {
            mMyMailboxTv.setText("请设置邮箱");
        }
        if (!TextUtils.isEmpty(mLoginInfo.getImgUrl())) {//个人头像
            // R.mipmap.defualt_head is passed to displayImage as the avatar's default image.
            GlideUtil.getInstance().displayImage(mContext, mUserHead,Utils.getImageUrl(mLoginInfo.getImgUrl()),R.mipmap.defualt_head);
        }
        if (mLoginInfo.getAuthenStatus() == 0) {//个人认证状态 1已实名，0未实名，2认证失败
            mCertificationStatus.setText("未认证");
            mCertificationStatus.setTextColor(getResources().getColor(R.color.colorDelete));
            mNextGo.setImageResource(R.mipmap.next_iv);
        } else if (mLoginInfo.getAuthenStatus() == 1) {
            // Disabling the row stops its click from reaching onClick. The arrow is replaced with
            // a white colour resource.
            mCertification.setEnabled(false);
            mCertificationStatus.setText("已认证");
            mCertificationStatus.setTextColor(getResources().getColor(R.color.colorMain));
            mNextGo.setImageResource(R.color.colorWhite);
        } else if (mLoginInfo.getAuthenStatus() == 2) {
            mCertificationStatus.setText("认证失败");
            mCertificationStatus.setTextColor(getResources().getColor(R.color.colorDelete));
            mNextGo.setImageResource(R.mipmap.next_iv);
        } else {
            mCertificationStatus.setText("认证中");
            mCertificationStatus.setTextColor(getResources().getColor(R.color.contractWaitForMe));
            mNextGo.setImageResource(R.mipmap.next_iv);
        }
    }
    private void initUploadFile() {
        mUpdateInfoModel = new UpdateInfoModel();
        mUploadFileModel = new UploadFileModel();
    }


    /**
     * 上传裁剪后的头像图片
     */
    private void uploadFile() {
        // Sends two fixed form fields plus one "file" part holding the cropped image. On a
        // non-success code it shows the message and stops. Otherwise it passes the result to
        // updateInfo.
        Map<String, Object> params = new HashMap<>();
        params.put("project", "test");
        params.put("business", "test");
        Map<String, List<File>> fileMap = new HashMap<>();
        File file = new File(mCropImageUri.getPath());
        List<File> files = new ArrayList<>();
        files.add(file);
        fileMap.put("file", files);
        mUploadFileModel.uploadContractFile(mContext, params, fileMap, new HttpListener<UploadFileBean>() {
            @Override
            public void onSuccess(int what, RespBean<UploadFileBean> response) {
                super.onSuccess(what, response);
                if (response.getCode() != Common.RESPONSE_CODE) {
                    dismissProgressDialog();
                    ToastUtil.showFailToast(mContext, response.getMsg());
                    return;
                }
                updateInfo(response.getData());
            }

            @Override
            public void onError(int what, RespBean response) {
                super.onError(what, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int what) {
                super.onFinished(what);
                dismissProgressDialog();
            }
        });
    }

    private void updateInfo(UploadFileBean data) {
        Map<String, Object> params = new HashMap<>();
        // The upload result's id becomes the new imgUrl.
        params.put("imgUrl", data.getId());
        mUpdateInfoModel.updateUserInfo(mContext, params, new HttpListener<String>() {
            @Override
            public void onSuccess(int what, RespBean<String> response) {
                super.onSuccess(what, response);
                if (response.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, response.getMsg());
                    return;
                }
                // The cached LoginInfo is updated and saved back under "userInfo", so a later
                // getUserData reads the new image. The "updateUserInfo" broadcast is sent, and the
                // avatar shows the local cropped bitmap rather than reloading it.
                mLoginInfo.setImgUrl(data.getId());
                SpConfigsUtil.getInstance().setObject("userInfo", mLoginInfo);
                ToastUtil.showSuccessToast(mContext, "修改头像成功");
                BroadManagerUtils.sendBroad("updateUserInfo");
                 showImages();


            }

            @Override
            public void onError(int what, RespBean<String> response) {
                super.onError(what, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int what) {
                super.onFinished(what);
                dismissProgressDialog();
            }
        });
    }
    private BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String channel, Object message) {
            // A null or empty channel is ignored. Only the real-name and email channels reload the
            // profile; all others are dropped.
            if (TextUtils.isEmpty(channel)) {
                return;
            }
            switch (channel) {
                case "homeToRealName":
                case "settingEmail":
                    getUserData();
                    break;
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initView.
        BroadcastManager.getInstance().removeListener(mListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_domestic_user_message;
    }
}
