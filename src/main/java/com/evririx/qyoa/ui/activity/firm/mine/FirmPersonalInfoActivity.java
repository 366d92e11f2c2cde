/*
 * Shows the signed-in user's profile from the "userInfo" object kept in SpConfigsUtil, and lets
 * the user replace the avatar. The profile shows avatar, name, phone, email, verification status
 * and roles. Replacing the avatar runs from the avatar popup through a permission request, then
 * camera or gallery, then a 1:1 crop and a file upload. The returned file id is then saved as
 * imgUrl on the server. After the server accepts it, the stored user is updated, "updateUserInfo"
 * is broadcast and the cropped bitmap is drawn. initData builds mImageUri from mFileUri set in
 * initView, so initView has to run first. A listener added in initData and removed in onDestroy
 * reloads the profile on two broadcast names.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.ProblemFlagBean;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.RolesInfo;
import com.evririx.qyoa.bean.info.UploadFileBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.UpdateInfoModel;
import com.evririx.qyoa.model.UploadFileModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.UpdateLoginPasswordActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.UpdateMailboxActivity;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.BitmapUtils;
import com.evririx.qyoa.util.BroadManagerUtils;
import com.evririx.qyoa.util.IntentExamineUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.PersonInfoUtils;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;
import com.evririx.qyoa.util.manger.BroadMessageListener;
import com.evririx.qyoa.util.manger.BroadcastManager;
import com.evririx.qyoa.util.net_utils.DownLoadPathUtils;
import com.evririx.qyoa.util.permissions.OnDeniedCallback;
import com.evririx.qyoa.util.permissions.Permissions;
import com.evririx.qyoa.widget.dialog.SelectSignTypeDialog;
import com.evririx.qyoa.widget.head_pop.IWhiteBoardAction;
import com.evririx.qyoa.widget.head_pop.PhotoUtils;
import com.evririx.qyoa.widget.head_pop.UpdateHeadPop;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 团队的个人信息
 */
public class FirmPersonalInfoActivity extends BaseBinderActivity {
    @BindView(R.id.userHead)
    ImageView mUserHead;
    @BindView(R.id.account)
    TextView mAccount;
    @BindView(R.id.nickname)
    TextView mNickname;
    private static final String TAG = "PersonalDataActivity";
    private Context mContext;
    /**
     * Crop output size in pixels, passed with a 1:1 aspect ratio so the avatar comes out as 480 by
     * 480.
     */
    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;
    private LoginInfo mUserInfo;
    /**
     * Where the camera writes its photo; a FileProvider content Uri from Android 7.0 on, a file
     * Uri below that.
     */
    private Uri mImageUri;
    /**
     * Crop destination, reset on each camera or gallery result; the crop-result branch, uploadFile
     * and showImages all read it.
     */
    private Uri mCropImageUri;
    @BindView(R.id.certification_status)
    TextView mCertificationStatus;
    @BindView(R.id.rose_iv)
    ImageView mRoseIv;
    @BindView(R.id.super_admin_tv)
    TextView mSuperAdminTv;
    @BindView(R.id.next_go)
    ImageView mNextGo;
    @BindView(R.id.certification)
    LinearLayout mCertificate;
    @BindView(R.id.my_certificate)
    LinearLayout mMyCertificate;
    @BindView(R.id.my_mailbox)
    LinearLayout mMyMailbox;
    @BindView(R.id.my_mailbox_tv)
    TextView mMyMailboxTv;
    @BindView(R.id.my_qr_code)
    LinearLayout mMyQrCode;
    @BindView(R.id.my_qr_code_iv)
    ImageView mMyQrCodeIv;
    private List<String> mRoleList;
    private UpdateInfoModel mUpdateInfoModel;
    private UploadFileModel mUploadFileModel;
    /**
     * Request codes that route results in onActivityResult; the crop is started with
     * CODE_RESULT_REQUEST from both the gallery and camera branches.
     */
    private static final int CODE_GALLERY_REQUEST = 160;
    private static final int CODE_CAMERA_REQUEST = 161;
    private static final int CODE_RESULT_REQUEST = 162;
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;
    /**
     * Set to "camera" or "photo" just before permissions are requested; setSelectCall treats any
     * value other than "camera" as the gallery.
     */
    private String mType = "";
    private SelectSignTypeDialog mTypeDialog;
    UpdateHeadPop mUpdateHeadPop;
    private File mFileUri;
    private File mFileCropUri;

    @Override
    public void initView() {
        initTitleBar(true, true, false, "个人资料");
        mContext = this;
        // Both working files sit in the same crop-save directory: the camera output is photo.jpg
        // and crop_photo.jpg sits next to it.
        String mFileUEL = DownLoadPathUtils.getPhotoCropSavePath(this);
        mFileUri = new File(mFileUEL + "/photo.jpg");
        mFileCropUri = new File(mFileUEL + "/crop_photo.jpg");
        initUploadFile();
    }


    @Override
    public void initData() {
        getIntentData();
        mImageUri = Uri.fromFile(mFileUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mImageUri = FileProvider.getUriForFile(FirmPersonalInfoActivity.this,
                    "com.evririx.qyoa.fileprovider", mFileUri);
        }
        // Paired with removeListener in onDestroy; without the removal the singleton manager would
        // keep calling this finished activity.
        BroadcastManager.getInstance().addListener(mListener);
    }

    @OnClick({R.id.certification, R.id.update_password, R.id.userHead, R.id.personalFile, R.id.super_admin_tv,
            R.id.my_certificate, R.id.my_mailbox, R.id.my_qr_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userHead:
                initUpdateHeadPop();
                break;
            case R.id.update_password:
                IntentUtils.switchActivity(mContext, UpdateLoginPasswordActivity.class, null);
                break;
            case R.id.personalFile:
                IntentUtils.switchActivity(mContext, PersonalFileActivity.class, null);
                break;
            case R.id.certification:
                // Records the action "homeToRealName" before opening real-name verification; the
                // broadcast listener below reloads the profile on a message of that same name.
                ActionBroadcastUtils.getInstance().setAction("homeToRealName");
                IntentExamineUtils.realName(mContext);
                break;
            case R.id.super_admin_tv:
                showRoleDialog(true);
                break;
            case R.id.my_certificate:
                IntentUtils.switchActivity(mContext, FirmMyCertificateActivity.class, null);
                break;
            case R.id.my_mailbox:
                IntentUtils.switchActivity(mContext, UpdateMailboxActivity.class, null);
                break;
            case R.id.my_qr_code:
                // The QR screen receives intoScanCode = 1 through the extras map.
                Map<String, Object> map = new HashMap<>();
                map.put("intoScanCode", 1);
                IntentUtils.switchActivity(mContext, FirmMyQrCodeActivity.class, map);
                break;
            default:
                break;
        }
    }

    private void initUpdateHeadPop() {
        // The popup is built once and reused, but its action listener is attached again on every
        // tap.
        if (mUpdateHeadPop == null) mUpdateHeadPop = new UpdateHeadPop(mContext, mUserHead);
        mUpdateHeadPop.setIWhiteBoardAction(new IWhiteBoardAction() {
            @Override
            public void onActionEvent(int eventCode) {
                switch (eventCode) {
                    // Event 1000 picks the camera and 2000 the gallery; the popup is dismissed
                    // after the permission request has been started.
                    case 1000:
                        mType = "camera";
                        setPermission();
                        mUpdateHeadPop.dismissPop();
                        break;
                    case 2000:
                        mType = "photo";
                        setPermission();
                        mUpdateHeadPop.dismissPop();
                        break;
                    default:
                        break;
                }
            }
        });
        mUpdateHeadPop.showPop();
    }

    private void setPermission() {
        // Camera and storage read are requested together whichever source was chosen.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        new Permissions(this).permission(permissions)
                .onDenied(new OnDeniedCallback() {
                    @Override
                    public void onDenied(List<String> permissions, List<String> foreverDenied) {
                        // The picker opens only when the permissions list passed to the callback
                        // is empty; with any entry in it, nothing further runs.
                        if (permissions.isEmpty()) {

                            setSelectCall();
                        }
                    }
                }
                ).start();
    }

    private void setSelectCall() {
        if (mType.equals("camera")) {
            PhotoUtils.takePicture(this, mImageUri, CODE_CAMERA_REQUEST);
        } else {
            PhotoUtils.openPhoto(this, CODE_GALLERY_REQUEST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return here, before super.onActivityResult is reached.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri mInPutUri;
        String mSavePath;
        switch (requestCode) {
            case CODE_GALLERY_REQUEST:
                mCropImageUri = Uri.fromFile(mFileCropUri);
                // The gallery returns the chosen file path as the flag of a ProblemFlagBean in the
                // "selectSignPhoto" extra.
                ProblemFlagBean flagBean = (ProblemFlagBean) data.getSerializableExtra("selectSignPhoto");
                Uri uri = Uri.fromFile(new File(flagBean.getFlag()));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
                    uri = FileProvider.getUriForFile(FirmPersonalInfoActivity.this,
                            "com.evririx.qyoa.fileprovider", new File(uri.getPath()));
                }
                mInPutUri = uri;
                // Each crop writes to a new millisecond-timestamp .jpg at the root of external
                // storage, so earlier crops are not overwritten.
                mSavePath = "file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg";//裁剪后存放路径
                mCropImageUri = Uri.parse(mSavePath);
                // Aspect 1:1 and OUTPUT_X by OUTPUT_Y, with the result coming back as
                // CODE_RESULT_REQUEST.
                PhotoUtils.cropImageUri(this, mInPutUri, mCropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                break;
            case CODE_CAMERA_REQUEST:
                mCropImageUri = Uri.fromFile(mFileCropUri);
                // The camera branch crops the file the camera wrote to through mImageUri.
                mInPutUri = mImageUri;
                mSavePath = "file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg";//裁剪后存放路径
                mCropImageUri = Uri.parse(mSavePath);
                PhotoUtils.cropImageUri(this, mInPutUri, mCropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                break;
            case CODE_RESULT_REQUEST:
                File file = null;
                try {
                    // The crop Uri string is turned into a java.net.URI so a File can be built; on
                    // URISyntaxException file stays null and requireNonNull below throws
                    // NullPointerException.
                    URI cropURI = new URI(mCropImageUri.toString());
                    file = new File(cropURI);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                // Uploading starts only if the crop really produced a file; the progress dialog
                // opened here is closed by the upload and update callbacks.
                if (Objects.requireNonNull(file).exists()) {
                    showProgressDialog("正在上传...");
                    uploadFile();
                } else {
                    dismissProgressDialog();
                    ToastUtil.showFailToast(mContext, "裁剪失败，图片不存在");
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showImages() {
        // Reads the cropped image back from mCropImageUri and rounds its corners with radius 24;
        // called only after the server has accepted the new image id.
        Bitmap bitmap = PhotoUtils.getBitmapFromUri(mCropImageUri, mContext);
        bitmap = BitmapUtils.toRoundCorner(bitmap, 24);
        mUserHead.setImageBitmap(bitmap);
    }

    private void getIntentData() {
        // The fresh LoginInfo is replaced at once by the stored one; if nothing is stored, the
        // method returns before any view is filled or roles are queried.
        mUserInfo = new LoginInfo();
        mUserInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
        if (mUserInfo == null) {
            return;
        }
        // Empty fields keep whatever text or image the layout already shows; only a missing email
        // gets the "please set email" prompt.
        if (!TextUtils.isEmpty(mUserInfo.getImgUrl())) {
            GlideUtil.getInstance().displayImage(mContext, mUserHead, Utils.getImageUrl(mUserInfo.getImgUrl()), R.mipmap.defualt_head);
        }
        if (!TextUtils.isEmpty(mUserInfo.getUserName())) {
            mNickname.setText(mUserInfo.getUserName());
        }
        if (!TextUtils.isEmpty(mUserInfo.getAuthenPhone())) {
            mAccount.setText(mUserInfo.getAuthenPhone());
        }
        PersonInfoUtils.onAttestation(mCertificationStatus, mUserInfo.getAuthenStatus());

        if (!TextUtils.isEmpty(mUserInfo.getAuthenEmail())) {
            mMyMailboxTv.setText(mUserInfo.getAuthenEmail());
        } else {
            mMyMailboxTv.setText("请设置邮箱");
        }
        // Status 0 is unverified, 1 verified, 2 failed, and any other value is shown as in
        // progress. Only status 1 disables the verification row and swaps the arrow for a plain
        // white colour.
        if (mUserInfo.getAuthenStatus() == 0) {
            mCertificationStatus.setText("未认证");
            mCertificationStatus.setTextColor(getResources().getColor(R.color.colorDelete));
            mNextGo.setImageResource(R.mipmap.next_iv);
        } else if (mUserInfo.getAuthenStatus() == 1) {
            mCertificationStatus.setText("已认证");
            mCertificationStatus.setTextColor(getResources().getColor(R.color.colorMain));
            mNextGo.setImageResource(R.color.colorWhite);
            mCertificate.setEnabled(false);
        } else if (mUserInfo.getAuthenStatus() == 2) {
            mCertificationStatus.setText("认证失败");
            mCertificationStatus.setTextColor(getResources().getColor(R.color.colorDelete));
            mNextGo.setImageResource(R.mipmap.next_iv);
        } else {
            mCertificationStatus.setText("认证中");
            mCertificationStatus.setTextColor(getResources().getColor(R.color.contractWaitForMe));
            mNextGo.setImageResource(R.mipmap.next_iv);
        }

        // The role list is recreated on each reload and filled by the role query that follows.
        mRoleList = new ArrayList<>();
        queryLegateUser();
    }

    private void initUploadFile() {
        mUploadFileModel = new UploadFileModel();
        mUpdateInfoModel = new UpdateInfoModel();
    }

    /**
     * 查询用户所有角色
     */
    private void queryLegateUser() {
        // The dialog shown here is closed in onFinished.
        showProgressDialog("正在查询...");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", mUserInfo.getUserId());
        mUpdateInfoModel.queryUserAllRole(mContext, map, new HttpListener<List<RolesInfo>>() {
            @Override
            public void onSuccess(int requestCode, RespBean<List<RolesInfo>> response) {
                super.onSuccess(requestCode, response);
                // The list is cleared and the role icon hidden before parsing, so a non-success or
                // empty response leaves the icon hidden and the list empty.
                mRoleList.clear();
                mRoseIv.setVisibility(View.GONE);
                switch (response.getCode()) {
                    case Common.RESPONSE_CODE:
                        if (response.getData() != null && response.getData().size() != 0) {
                            String roleName = "";
                            for (int i = 0; i < response.getData().size(); i++) {
                                RolesInfo itemRoleInfo = response.getData().get(i);
                                // mRoleList keeps each role name once, in first-seen order, and is
                                // what the role dialog displays.
                                if (!mRoleList.contains(itemRoleInfo.getRoleName()))
                                    mRoleList.add(itemRoleInfo.getRoleName());
                                // Role names are joined with commas, skipping any name already
                                // present as a whole entry. Example: A, B, A gives "A,", then
                                // "A,B,", and the last, already present, trims the trailing comma
                                // to "A,B"; A, B gives "A,B".
                                if (i == (response.getData().size() - 1)) {
                                    if (!("," + roleName).contains("," + itemRoleInfo.getRoleName() + ",")) {
                                        roleName += itemRoleInfo.getRoleName();
                                    } else {
                                        roleName = roleName.substring(0, roleName.length() - 1);
                                    }
                                } else {
                                    if (!("," + roleName).contains("," + itemRoleInfo.getRoleName() + ","))
                                        roleName += itemRoleInfo.getRoleName() + ",";
                                }
                            }
                            // A comma remains only when at least two distinct names were joined:
                            // the first is shown with the icon. A single name, even if it was
                            // repeated, is shown with a trailing space and no icon.
                            if (roleName.contains(",")) {
                                String[] roleNames = roleName.split(",");
                                mSuperAdminTv.setText(roleNames[0]);
                                mRoseIv.setVisibility(View.VISIBLE);
                            } else {
                                mSuperAdminTv.setText(roleName + " ");
                                mRoseIv.setVisibility(View.GONE);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(int requestCode, RespBean response) {
                super.onError(requestCode, response);
                // Errors only show the server message; the dialog is still closed by onFinished.
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }

    private void uploadFile() {
        Map<String, Object> map = new HashMap<>();
        // The fixed form fields project and business are sent with value "test" alongside the
        // file.
        map.put("project", "test");
        map.put("business", "test");
        Map<String, List<File>> fileMap = new HashMap<>();
        // The upload takes the local path of the crop Uri and sends it as the single entry under
        // the part name "file".
        File file = new File(mCropImageUri.getPath());
        List<File> path = new ArrayList<>();
        path.add(file);
        fileMap.put("file", path);
        mUploadFileModel.uploadContractFile(mContext, map, fileMap, new HttpListener<UploadFileBean>() {
            @Override
            public void onSuccess(int requestCode, RespBean<UploadFileBean> response) {
                super.onSuccess(requestCode, response);
                switch (response.getCode()) {
                    case Common.RESPONSE_CODE:
                        // A successful upload chains straight into updateInfo with the returned
                        // file bean; any other code shows the message and closes the dialog.
                        updateInfo(response.getData());
                        break;
                    default:
                        dismissProgressDialog();
                        ToastUtil.showFailToast(mContext, response.getMsg());
                        break;
                }
            }

            @Override
            public void onError(int requestCode, RespBean response) {
                super.onError(requestCode, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }

    private void updateInfo(UploadFileBean fileBean) {
        Map<String, Object> map = new HashMap<>();
        // imgUrl is set to the uploaded file's id, the same value later stored locally and used by
        // getIntentData to build the image URL.
        map.put("imgUrl", fileBean.getId());
        mUpdateInfoModel.updateUserInfo(mContext, map, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestCode, RespBean<String> response) {
                super.onSuccess(requestCode, response);
                switch (response.getCode()) {
                    case Common.RESPONSE_CODE:
                        // The local copy is changed and persisted only after the server accepts
                        // it; the "updateUserInfo" broadcast then lets other screens refresh.
                        mUserInfo.setImgUrl(fileBean.getId());
                        SpConfigsUtil.getInstance().setObject("userInfo", mUserInfo);
                        ToastUtil.showSuccessToast(mContext, "修改头像成功");
                        BroadManagerUtils.sendBroad("updateUserInfo");
                        showImages();
                        break;
                    default:
                        ToastUtil.showFailToast(mContext, response.getMsg());
                        break;
                }
            }

            @Override
            public void onError(int requestCode, RespBean<String> response) {
                super.onError(requestCode, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }

    private void showRoleDialog(boolean isShow) {
        // Nothing happens for false; the only caller in this class passes true.
        if (!isShow) return;
        if (mTypeDialog == null) mTypeDialog = new SelectSignTypeDialog(mContext);
        // The dialog is anchored to the role text and is given the current role list after it has
        // been shown.
        mTypeDialog.setClickedView(mSuperAdminTv).show();
        mTypeDialog.setDepartData(mRoleList);
    }

    private BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String BroadMessageName, Object ObjectValue) {
            // Empty message names are ignored.
            if (TextUtils.isEmpty(BroadMessageName)) return;
            switch (BroadMessageName) {
                // A changed email and a finished real-name flow both reload the stored profile and
                // query the roles again.
                case "settingEmail":
                case "homeToRealName":
                    getIntentData();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance().removeListener(mListener);
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base activity for this screen.
        return R.layout.activity_firm_personal_data;
    }
}
