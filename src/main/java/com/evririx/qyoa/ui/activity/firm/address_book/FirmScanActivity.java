/*
 * Runs a camera QR scanner and turns each decoded string into navigation. ZXingView reports
 * results to onScanQRCodeSuccess through the delegate set in initView. A result containing "h5" is
 * handed on as a URL to ScanAddFirmActivity; any other text is sent as userIds to UserInfoModel,
 * and the first user returned opens ScanAddActivity. The mIsSuccess flag is shared between the
 * scan callback and the request callbacks, so one code is handled one at a time. onStart requests
 * permissions and starts the camera and recognition each time the screen becomes visible, and
 * onStop and onDestroy stop and then release it.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.UserInfoModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.ScanAddActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.ScanAddFirmActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmMyQrCodeActivity;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.permission.PermissionHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirmScanActivity extends BaseBinderActivity implements QRCodeView.Delegate {


    private static final String TAG = "FirmScanActivity";

    @BindView(R.id.zXingView)
    ZXingView mZXingView;
    @BindView(R.id.back)
    LinearLayout mBack;
    @BindView(R.id.photos)
    TextView mPhotos;
    @BindView(R.id.me_qr_code)
    LinearLayout mMeQrCode;
    private Context mContext;
    /**
     * Read from the "intoScanCode" extra in initData, with 0 as the default; it decides what the
     * my-QR-code button does in onClick.
     */
    private int mIntoCode;
    private UserInfoModel mUserInfoModel;

    private int mTiAo = 0;
    private static final int CAM_CODE = 101;
    /**
     * Passed to PermissionHelper under request code CAM_CODE on every onStart.
     */
    private String[] PERMISSION_CAM = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.VIBRATE
    };
    //扫描结果是否已处理，避免重复处理
    private boolean mIsSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        initTitleBar(false,true);
        mContext = this;
        mZXingView.setDelegate(this);
        mIsSuccess = false;
    }

    @Override
    public void initData() {
        mIntoCode = getIntent().getIntExtra("intoScanCode", 0);
        mUserInfoModel = new UserInfoModel();
    }

    @OnClick({R.id.back, R.id.photos, R.id.me_qr_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.photos:

                break;
            case R.id.me_qr_code:
                // With the default 0 the button only closes this screen. Any other value opens
                // FirmMyQrCodeActivity and passes intoScanCode 1 to it.
                if (mIntoCode == 0) {
                    finish();

                } else {
                    Map<String, Object> intent = new HashMap<>();
                    intent.put("intoScanCode", 1);
                    IntentUtils.switchActivity(this, FirmMyQrCodeActivity.class, intent);
                }

                break;
        }
    }

    //    扫描结果回调
    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.i(TAG + ":" + result);
        // A null or empty decode only shows a toast. It returns without vibrating, restarting
        // recognition or touching mIsSuccess.
        if (result == null || "".equals(result)) {
            ToastUtil.showCenterToast(mContext, "未能正确识别二维码,请重新扫描");
        } else {
            // Once a non-empty result has been handled, later callbacks return here. This stops a
            // code held in front of the camera from starting a second lookup or navigation. The
            // flag is cleared in initView and when the lookup fails or returns no users.
            if (mIsSuccess) {
                return;
            }
            // Any text containing "h5" is treated as a link and passed on whole as intentHttpUrl.
            // This screen then finishes without a server call.
            if (result.contains("h5")) {
                Map<String, Object> intent = new HashMap<>();
                intent.put("intentHttpUrl", result);
                IntentUtils.switchActivity(mContext, ScanAddFirmActivity.class, intent);
                finish();
            } else {
                //根据扫描结果查询用户信息
                Map<String, Object> params = new HashMap<>();
                // The whole decoded text becomes the userIds value, and only the first user in the
                // reply is used below.
                params.put("userIds", result);
                mUserInfoModel.getUserInfoById(mContext, params, new HttpListener<List<LoginInfo>>() {
                    @Override
                    public void onSuccess(int requestCode, RespBean<List<LoginInfo>> respBean) {
                        super.onSuccess(requestCode, respBean);
                        // 10000 is the success code. Any other code shows the server message, and
                        // clears mIsSuccess.
                        if (respBean.getCode() != Common.RESPONSE_CODE) {
                            ToastUtil.showFailToast(mContext, respBean.getMsg());
                            mIsSuccess = false;
                            return;
                        }
                        // A success code with no users also counts as a failed scan and re-arms
                        // the flag.
                        if (respBean.getData() == null || respBean.getData().size() == 0) {
                            ToastUtil.showFailToast(mContext, "扫描结果失败");
                            mIsSuccess = false;
                            return;
                        }
                        Map<String, Object> intent = new HashMap<>();
                        intent.put("intentUserInfo", respBean.getData().get(0));
                        IntentUtils.switchActivity(mContext, ScanAddActivity.class, intent);
                        finish();
                    }

                    @Override
                    public void onError(int requestCode, RespBean respBean) {
                        super.onError(requestCode, respBean);
                        ToastUtil.showFailToast(mContext, respBean.getMsg());
                        mIsSuccess = false;
                    }
                });
            }
            // These steps run as soon as the request has been started, before any reply arrives.
            // The phone buzzes, recognition restarts, and the flag goes up, so frames decoded
            // while the lookup is pending are ignored.
            vibrate();
            mZXingView.startSpot();
            mIsSuccess = true;
        }
    }




    /**
     * Adds the low-light hint to the scan box tip when it is dark and strips it when it is bright.
     * The contains checks stop repeated calls from stacking it. Example: tip T becomes T plus the
     * hint on a dark frame, and a later bright frame cuts the text at the hint's index, giving
     * back T.
     */
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }

        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }

        LogUtils.i(TAG + ":" + isDark);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Buzzes for 200 milliseconds to confirm a scan.
        vibrator.vibrate(200);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is started right after this request call, not from a permission-result
        // callback.
        PermissionHelper.with(this)
                .requestPermission(PERMISSION_CAM)
                .requestCode(CAM_CODE).request();
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别

    }

    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop, so it is released whenever the screen leaves
        // view; onStart opens it again.
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_scan;
    }
}
