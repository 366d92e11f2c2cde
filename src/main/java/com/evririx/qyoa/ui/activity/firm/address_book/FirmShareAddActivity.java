/*
 * Shows the logged-in user's company avatar and name with a QR code fetched from the server, and
 * lets the user save a snapshot of the share area to storage. initData reads the stored login
 * record into mLoginInfo and fills the header from it. It then sends a QR request built from that
 * same record, and the returned bitmap goes into mMyQrCode. mLoginInfo is shared state:
 * createQrCode and the save click both read its company, so getIntentData must run first. mContext
 * and mModel are set in initView and must exist before initData runs.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.QrCodeBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.model.QrCodeModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.BitmapUtils;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.HashMap;
import java.util.Map;

public class FirmShareAddActivity extends BaseBinderActivity {
    private static final String TAG = "FirmShareAddActivity";
    @BindView(R.id.userHead)
    ImageView mUserHead;   // 企业头像
    @BindView(R.id.userName)
    TextView mUserName;   // 企业名称
    @BindView(R.id.myQrCode)
    ImageView mMyQrCode;     // 企业二维码
    @BindView(R.id.saveImage)
    LinearLayout mSaveImage;

    @BindView(R.id.shareView)
    LinearLayout mShareView;

    /**
     * Set to the activity itself in initView; used for toasts, image loading, the QR request and
     * saving.
     */
    private Context mContext;
    private QrCodeModel mModel;
    private LoginInfo mLoginInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_share_add;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "二维码添加");
        mContext = this;
        mModel = new QrCodeModel();
    }


    @Override
    public void initData() {
        // Order matters here: createQrCode reads mLoginInfo, which is only assigned in
        // getIntentData.
        getIntentData();
        createQrCode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the save and share click handler through the
        // matching view binding class.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.save, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save:    //保存
                // Draws mShareView into a bitmap and writes it out, passing the company name as
                // the third argument; the returned path is shown in the toast.
                String path = BitmapUtils.saveBitmapToSdCard(mContext, BitmapUtils.getCacheBitmapFromView(mShareView), mLoginInfo.getSysCompany().getCompanyName());
                ToastUtil.showCenterToast(mContext, "图片保存到" + path);
                break;
            case R.id.share://分享

                break;
            default:
                break;
        }
    }

    private void getIntentData() {
        // Loads the login record stored under the "userInfo" key; every later read of the company
        // goes through this object.
        mLoginInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
        // The avatar is loaded only when an image URL is present; Utils.getImageUrl turns the
        // stored value into the URL given to Glide, with company_default passed as the fallback
        // image.
        if (!TextUtils.isEmpty(mLoginInfo.getSysCompany().getImgUrl())) {
            GlideUtil.getInstance().displayImage(mContext, mUserHead
                    , Utils.getImageUrl(mLoginInfo.getSysCompany().getImgUrl())
                    , R.mipmap.company_default);
        }
        // The name is set only when it is non-empty, so otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(mLoginInfo.getSysCompany().getCompanyName())) {
            mUserName.setText(mLoginInfo.getSysCompany().getCompanyName());
        }
    }

    /**
     * 生成二维码
     */
    private void createQrCode() {
        Map<String, String> mapParam = new HashMap<>();
        // Example body:
        // {"content":"<CREATE_FIRM_QR_CODE>?companyId=12&companyName=X&source=android"}. The
        // company name is URL-encoded before it is appended.
        mapParam.put("content", NetWorkUrl.CREATE_FIRM_QR_CODE + "?companyId=" + mLoginInfo.getSysCompany().getCompanyId()
                + "&companyName=" + Uri.encode(mLoginInfo.getSysCompany().getCompanyName()) + "&source=android");
        // The map has one entry, so the JSON body sent is a single "content" field.
        Gson gson = new Gson();
        String json = gson.toJson(mapParam);
        mModel.createQrCode(mContext, json, new HttpListener<QrCodeBean>() {
            @Override
            public void onSuccess(int what, RespBean<QrCodeBean> response) {
                super.onSuccess(what, response);
                // Any code other than Common.RESPONSE_CODE counts as failure: the server message
                // is toasted and the QR view is left unchanged.
                if (response.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, response.getMsg());
                    return;
                }
                // Turns the qrcodeBase64 string from the response data into a bitmap for the QR
                // view.
                mMyQrCode.setImageBitmap(Utils.stringToBitmap(response.getData().getQrcodeBase64()));
            }

            @Override
            public void onError(int what, RespBean response) {
                super.onError(what, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int what) {
                super.onFinished(what);
                // The progress dialog is dismissed in this callback, so neither the success branch
                // nor the error branch closes it itself.
                dismissProgressDialog();
            }
        });
    }

}
