/*
 * Shows the signed-in user's avatar, alias and company, and builds an invitation text ending in a
 * link that the user can copy to the clipboard. The login record is read from stored preferences
 * under the key "userInfo". When that record has no image URL, the avatar is instead fetched with
 * an asynchronous user-info request. The alias, company name and link text are set straight away
 * from the stored record, so they do not wait for that request.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.model.UserInfoModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.CopyLinkTextHelper;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirmCopyLinkActivity extends BaseBinderActivity {

    @BindView(R.id.userHead)
    ImageView mUserHead;
    @BindView(R.id.userName)
    TextView mUserName;
    @BindView(R.id.firmName)
    TextView mFirmName;
    @BindView(R.id.httpUrl)
    TextView mHttpUrl;

    private final static String TAG = FirmCopyLinkActivity.class.getSimpleName();

    /**
     * Set in initView and used for Glide, the toast, the clipboard helper and the user-info
     * request.
     */
    private Context mContext;
    /**
     * Holds the stored login record that getIntentData reads to fill every view on this screen.
     */
    private LoginInfo mLoginInfo;

    @Override
    public void initView() {
        initTitleBar(true, true, false, "复制链接添加");
        mContext = this;
    }

    @Override
    public void initData() {
        // 获取意图数据
        getIntentData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_copy_link;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks views up by id and throws if a required one is missing, so this must
        // run once the content view holding these ids exists.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.copy, R.id.share,})
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.copy:
                // Copies the whole text shown in mHttpUrl, which is the alias and invitation
                // sentence plus the link, not the link alone.
                CopyLinkTextHelper.getInstance(mContext).CopyText(mHttpUrl.getText().toString());
                ToastUtil.showCenterToast(mContext, "复制成功");
                break;
        }
    }

    private void getIntentData() {
        // 获取登录信息
        mLoginInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
        // A stored image path is shown directly, passed through Utils.getImageUrl, with
        // defualt_head as the placeholder.
        if(!TextUtils.isEmpty(mLoginInfo.getImgUrl())) {
            GlideUtil.getInstance().displayImage(mContext, mUserHead, Utils.getImageUrl(mLoginInfo.getImgUrl()), R.mipmap.defualt_head);
        }else {
            // With no stored image, the user is looked up by id under the key "userIds", and the
            // reply is a list of LoginInfo.
            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("userIds", mLoginInfo.getUserId());
            UserInfoModel userInfoModel = new UserInfoModel();
            userInfoModel.getUserInfoById(mContext, stringObjectMap, new HttpListener<List<LoginInfo>>() {
                @Override
                public void onSuccess(int requestCode, RespBean<List<LoginInfo>> respBean) {
                    // Only a success code with a non-empty list changes the avatar, and then only
                    // from the first entry. Any other reply leaves the view as laid out.
                    if (respBean.getCode() == Common.RESPONSE_CODE) {
                        if (respBean.getData() != null && respBean.getData().size() > 0) {
                            LoginInfo loginInfo = respBean.getData().get(0);
                            GlideUtil.getInstance().displayImage(mContext, mUserHead, Utils.getImageUrl(loginInfo.getImgUrl()), R.mipmap.defualt_head);
                        }
                    }
                }
            });
        }

        // An empty alias or company name leaves the layout's text in place instead of writing an
        // empty string.
        if(!TextUtils.isEmpty(mLoginInfo.getAliasName())) {
            mUserName.setText(mLoginInfo.getAliasName());
        }
        if(!TextUtils.isEmpty(mLoginInfo.getSysCompany().getCompanyName())) {
            mFirmName.setText(mLoginInfo.getSysCompany().getCompanyName());
        }
        // Company id 7 and name "A B" give CREATE_FIRM_QR_CODE + "?companyId=7&companyName=A%20B".
        // Uri.encode keeps spaces, '&' and non-ASCII characters in the name from breaking the
        // query string, while the id is appended as is.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(mLoginInfo.getAliasName()).append("邀请您加入企业，快去轻萤查看：").append(NetWorkUrl.CREATE_FIRM_QR_CODE).append("?companyId=").append(mLoginInfo.getSysCompany().getCompanyId()).append("&companyName=").append(Uri.encode(mLoginInfo.getSysCompany().getCompanyName()));
        mHttpUrl.setText(stringBuilder.toString());
    }
}
