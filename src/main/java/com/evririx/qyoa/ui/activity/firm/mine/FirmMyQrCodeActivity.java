/*
 * Shows the logged-in user's QR code page. It reads the cached login info, fills the name, avatar
 * and phone views, and asks the server to build a QR image from the user id. initView creates the
 * QrCodeModel that createQrCode later uses, so it must run before initData. The server returns the
 * code as a Base64 string, which is decoded into a bitmap; a failed request shows a toast instead.
 * The bottom button either closes the page or opens the scan screen, depending on an int extra.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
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
import com.evririx.qyoa.model.QrCodeModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.firm.address_book.FirmScanActivity;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 企业我的二维码
 */
public class FirmMyQrCodeActivity extends BaseBinderActivity {

    private static final String TAG = "FirmMyQrCodeActivity";

    @BindView(R.id.userHead)
    ImageView mUserHead;
    @BindView(R.id.userName)
    TextView mUserName;
    @BindView(R.id.myQrCode)
    ImageView mMyQrCode;
    @BindView(R.id.scanQrCode)
    TextView scanQrCode;
    @BindView(R.id.firmName)
    TextView mFirmName;
    //上下文
    private Context mContext;
    //http请求
    private QrCodeModel mModel;
    //保存用户信息
    private LoginInfo mLoginInfo;
    //记录进入这个页面是从哪里进入的
    private int mIntoCode=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_my_qr_code;
    }

    @Override
    public void initView() {
        initTitleBar(true,true,false,getResources().getString(R.string.my_qr_code));
        mContext = this;
        initHttp();
    }

    @Override
    public void initData() {
        mIntoCode = getIntent().getIntExtra("intoScanCode",0);
        // LoginInfo cached under the key userInfo. Each view below is written only when its value
        // is non-empty, so a blank value leaves the layout's own text or image in place.
        mLoginInfo = SpConfigsUtil.getInstance().getObject("userInfo",null);
        if (mLoginInfo!=null){
            if (!TextUtils.isEmpty(mLoginInfo.getUserName())){
                mUserName.setText(mLoginInfo.getUserName());
            }
            if (!TextUtils.isEmpty(mLoginInfo.getImgUrl())){
                GlideUtil.getInstance().displayImage(mContext,mUserHead,Utils.getImageUrl(mLoginInfo.getImgUrl()),R.mipmap.defualt_head);
            }
            if (!TextUtils.isEmpty(mLoginInfo.getAuthenPhone())){
                // The view named firmName is filled with the authen phone value, not with a firm
                // name.
                mFirmName.setText(mLoginInfo.getAuthenPhone());
            }
        }
        createQrCode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册butterknife绑定
        ButterKnife.bind(this);
    }

    @OnClick(R.id.scanQrCode)
    public void onClick() {
        if(mIntoCode==0){
            finish();
        }else{
            Map<String,Object> map = new HashMap<>();
            // The scan screen is opened with intoScanCode set to 0. This page does not finish
            // itself on this path, so it stays on the back stack.
            map.put("intoScanCode",0);
            IntentUtils.switchActivity(mContext, FirmScanActivity.class,map);
        }
    }

    /**
     * 初始化http请求
     */
    private void initHttp(){
        mModel = new QrCodeModel();
    }

    /**
     * 生成二维码
     */
    private void createQrCode() {
        Map<String,Object> map = new HashMap<>();
        // The request body is a JSON object whose only key, content, holds the user id, for
        // example {"content":<id>}, serialized with Gson.
        map.put("content",mLoginInfo.getId());
        String jsonString = new Gson().toJson(map);
        mModel.createQrCode(mContext ,jsonString, new HttpListener<QrCodeBean>() {
            @Override
            public void onSuccess(int requestCode, RespBean<QrCodeBean> data) {
                super.onSuccess(requestCode, data);
                // A response counts as success only when its code equals Common.RESPONSE_CODE.
                // Otherwise the server message is toasted and the QR image is left unchanged.
                if (data.getCode()!=Common.RESPONSE_CODE){
                    ToastUtil.showFailToast(mContext ,data.getMsg());
                    return;
                }
                // The QR image arrives as a Base64 string in qrcodeBase64 and is turned into a
                // bitmap by Utils.stringToBitmap.
                mMyQrCode.setImageBitmap(Utils.stringToBitmap(data.getData().getQrcodeBase64()));
            }

            @Override
            public void onError(int requestCode, RespBean data) {
                super.onError(requestCode, data);
                ToastUtil.showFailToast(mContext,data.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // The progress dialog is dismissed in this finish callback rather than in
                // onSuccess or onError.
                dismissProgressDialog();
            }
        });
    }

}
