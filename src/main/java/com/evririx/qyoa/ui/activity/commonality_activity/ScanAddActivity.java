/*
 * Shows a user received through the "intentUserInfo" extra, with name, phone, a verified or
 * unverified badge and an avatar, and lets the viewer add that user as an external contact with a
 * typed remark. initData creates the address-book model and fills the views from the extra. When
 * the extra has no image URL, the avatar is fetched by user id. A successful add sends the shared
 * broadcast, shows a toast and closes the screen.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.AddressBookModel;
import com.evririx.qyoa.model.UserInfoModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanAddActivity extends BaseBinderActivity {
    private final static String TAG = "ScanAddActivity";
    @BindView(R.id.userHead)
    ImageView mUserHead;
    @BindView(R.id.userName)
    TextView  mUserName;
    @BindView(R.id.userPhone)
    TextView  mUserPhone;
    @BindView(R.id.edRemark)
    EditText  mEdRemark;
    @BindView(R.id.add_linkman)
    TextView  mAddLinkman;
    @BindView(R.id.statusImage)
    ImageView mStatusImage;
    private Context        mContext;
    private AddressBookModel mBookModel;
    /**
     * Set from the intent extra; addLinkman reads its name and phone, so adding depends on the
     * extra having been supplied.
     */
    private LoginInfo        mLoginInfo;
    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_add;
    }

    @Override
    public void initView() {
        initTitleBar(true,true,false,"");
        // getIntentData and addLinkman both use mContext, so it has to be set before initData
        // runs.
        mContext = this;
    }

    @Override
    public void initData() {
        mBookModel = new AddressBookModel();
        getIntentData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.add_linkman)
    public void onClick() {
        addLinkman();
    }

    private void getIntentData() {
        mLoginInfo = (LoginInfo) getIntent().getSerializableExtra("intentUserInfo");
        // If the extra is missing, every view keeps its layout default.
        if(mLoginInfo == null){
            return;
        }
        if(!TextUtils.isEmpty(mLoginInfo.getUserName())){
            mUserName.setText(mLoginInfo.getUserName());
        }
        if(!TextUtils.isEmpty(mLoginInfo.getAuthenPhone())){
            mUserPhone.setText(mLoginInfo.getAuthenPhone());
        }
        // Status 1 selects the verified badge; every other value selects the unverified one.
        if(mLoginInfo.getAuthenStatus() == 1){
            mStatusImage.setImageResource(R.mipmap.attestation_iv);
        } else {
            mStatusImage.setImageResource(R.mipmap.not_attestation_iv);
        }
        if(!TextUtils.isEmpty(mLoginInfo.getImgUrl())){
            // A stored URL is shown directly and no network lookup is made.
            GlideUtil.getInstance().displayImage(mContext,mUserHead, Utils.getImageUrl(mLoginInfo.getImgUrl()),R.mipmap.defualt_head);
        } else {
            Map<String,Object> requestMap = new HashMap<>();
            requestMap.put("userIds",mLoginInfo.getUserId());
            UserInfoModel userModel = new UserInfoModel();
            // Looks the user up by id. Only the first user in a successful reply is used; a
            // failure code or an empty list leaves the avatar as it was.
            userModel.getUserInfoById(mContext, requestMap, new HttpListener<List<LoginInfo>>() {
                @Override
                public void onSuccess(int requestId, RespBean<List<LoginInfo>> respBean) {
                    if(respBean.getCode() == Common.RESPONSE_CODE){
                        if(respBean.getData() != null && respBean.getData().size() > 0){
                            LoginInfo loginInfo = respBean.getData().get(0);
                            GlideUtil.getInstance().displayImage(mContext, mUserHead, Utils.getImageUrl(loginInfo.getImgUrl()),R.mipmap.defualt_head);
                        }
                    }
                }
            });
        }
    }
    private void addLinkman() {
        // onFinished closes this dialog, so it goes away after a success, a failure code or an
        // error.
        showProgressDialog("正在添加");
        // Sends the shown user's name and phone together with the current remark text, which may
        // be empty.
        mBookModel.addExternalLinkman(mContext, mLoginInfo.getUserName(), mLoginInfo.getAuthenPhone(), mEdRemark.getText().toString()
                , new HttpListener<Object>() {
                    @Override
                    public void onSuccess(int requestId, RespBean<Object> respBean) {
                        super.onSuccess(requestId, respBean);
                        if (respBean.getCode() != Common.RESPONSE_CODE) {
                            ToastUtil.showFailToast(mContext, respBean.getMsg());
                            return;
                        }
                        // The broadcast goes out only after a success code, before the toast and
                        // finish.
                        ActionBroadcastUtils.getInstance().sendBroad();
                        ToastUtil.showSuccessToast(mContext, "添加联系人成功");
                        finish();
                    }

                    @Override
                    public void onError(int requestId, RespBean<String> respBean) {
                        super.onError(requestId, respBean);
                        ToastUtil.showFailToast(mContext,respBean.getMsg());
                    }

                    @Override
                    public void onFinished(int requestId) {
                        super.onFinished(requestId);
                        dismissProgressDialog();
                    }
                });
    }

}
