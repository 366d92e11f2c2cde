/*
 * Shows the signed-in user's company profile from the locally cached login info, and turns taps
 * into navigation or network actions. initView sets the title bar and mContext. initData then
 * builds the request model and the quit dialog and fills the views, so it relies on initView
 * having run first. onClick reads the same cached mLoginInfo to decide what each tap does.
 * Creating a company and applying to quit both go through FirmOperationModel behind a progress
 * dialog. The activity registers itself as the quit dialog's listener, and onDialogOperation sends
 * the request.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.SysCompanyInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnDialogOperationListener;
import com.evririx.qyoa.model.FirmOperationModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.AddFirmActivity;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.IntentExamineUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.WebLoadUtils;
import com.evririx.qyoa.util.glide.GlideUtil;
import com.evririx.qyoa.widget.dialog.ApplyQuitFirmDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的公司详情页面
 */

public class FirmInfoActivity extends BaseBinderActivity implements OnDialogOperationListener {
    @BindView(R.id.back)
    LinearLayout mBack;
    @BindView(R.id.firmName)
    TextView mFirmName;
    @BindView(R.id.attestationLogo)
    ImageView mAttestationLogo;
    @BindView(R.id.firm_certificate)
    LinearLayout mFirmCertificate;
    @BindView(R.id.firm_address)
    LinearLayout mFirmAddress;
    @BindView(R.id.firm_official_address)
    LinearLayout mFirmOfficialAddress;
    @BindView(R.id.loginOutFirm)
    LinearLayout mLoginOutFirm;
    @BindView(R.id.firm_synopsis)
    TextView mFirmSynopsis;
    @BindView(R.id.lookMore)
    TextView mLookMore;
    @BindView(R.id.createNewFirm)
    TextView mCreateNewFirm;
    @BindView(R.id.addNewFirm)
    TextView mAddNewFirm;
    @BindView(R.id.firmLogo)
    ImageView mFirmLogo;
    @BindView(R.id.firm_synopsis_title)
    TextView mFirmSynopsisTitle;
    private static final String TAG = "FirmDataActivity";

    /**
     * Set in initView and used later by the dialog, the toasts, image loading and both network
     * calls.
     */
    private Context mContext;
    private FirmOperationModel mOperationModel;
    private ApplyQuitFirmDialog mApplyQuitFirmDialog;

    /**
     * Loaded by getUserInfo from the local cache and stays null if nothing is cached. The onClick
     * branches that read the company assume both it and its getSysCompany() are non-null.
     */
    private LoginInfo mLoginInfo;
    private SysCompanyInfo mCompanyInfo;

    @Override
    public void initView() {
        initTitleBar(false, false, false, "", getResources().getColor(R.color.colorMain));
        mContext = this;
    }

    @Override
    public void initData() {
        // The model and dialog are created before the views are filled. Both must exist before any
        // click on create-company or quit can use them.
        initHttpUtils();
        getUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler against the layout once
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_data;
    }

    /**
     * One handler serves all eight ids and switches on the clicked view's id. An id with no
     * matching case falls to default and does nothing.
     */
    @OnClick({R.id.back, R.id.firm_certificate, R.id.firm_address, R.id.firm_official_address, R.id.loginOutFirm
    , R.id.lookMore, R.id.createNewFirm, R.id.addNewFirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.firm_certificate:
                // The company id travels under the key "intentFirmId", which
                // FirmMyCertificateActivity reads back from its intent.
                Map<String, Object> map = new HashMap<>();
                map.put("intentFirmId", mLoginInfo.getSysCompany().getCompanyId());
                IntentUtils.switchActivity(mContext, FirmMyCertificateActivity.class, map);
                break;
            case R.id.firm_address:
                //地址
                IntentUtils.switchActivity(mContext, FirmAddressActivity.class, null);
                break;
            case R.id.firm_official_address:

                // An empty address stops with a warning. Otherwise the address must contain "http"
                // somewhere. A bare host name with no scheme is rejected; an address with an http
                // or https scheme opens in the in-app web page titled with the company site label.
                if (TextUtils.isEmpty(mLoginInfo.getSysCompany().getWebAddress())) {
                    ToastUtil.showWarnToast(mContext, "您的公司还未设置官网地址");
                    return;
                } else if (!mLoginInfo.getSysCompany().getWebAddress().contains("http") && !mLoginInfo.getSysCompany()
                        .getWebAddress().contains("https")) {
                    ToastUtil.showWarnToast(mContext, "您公司官网地址不正确");
                    return;
                }
                WebLoadUtils.getInstance().onIntentWeb(mContext, "公司官网", mLoginInfo.getSysCompany().getWebAddress());
                break;
            case R.id.loginOutFirm:
                //是否支持退出
                if (mLoginInfo.getSysCompany().isIsAdmin()) {
                    ToastUtil.showCenterToast(mContext, "  您当前的身份为企业超级管理员，不支持直接退出。需要前往星桥平台网" +
                            "页端更换超级管理员身份后，再操作退出企业。");
                } else {
                    mApplyQuitFirmDialog.show();
                }

                break;
            case R.id.createNewFirm:
                createFirm();
                break;
            case R.id.addNewFirm:
                IntentUtils.switchActivity(mContext, AddFirmActivity.class, null);
                break;
            default:
                break;
        }
    }

    //加载公司信息，从缓存中获取
    private void getUserInfo() {
        // Reads the LoginInfo object cached under the key "userInfo". If it or its company is
        // missing, the method returns early and every view keeps its layout default.
        mLoginInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
        if (mLoginInfo == null) {
            return;
        } else if (mLoginInfo.getSysCompany() == null) {
            return;
        }

        //公司头像
        if (!TextUtils.isEmpty(mLoginInfo.getSysCompany().getImgUrl())) {
            GlideUtil.getInstance().displayImage(mContext, mFirmLogo, Utils.getImageUrl(mLoginInfo.getSysCompany().getImgUrl()), R.mipmap.company_default);
        }
        //公司名称

        if (!TextUtils.isEmpty(mLoginInfo.getSysCompany().getCompanyName())) {
            mFirmName.setText(mLoginInfo.getSysCompany().getCompanyName());
        }
        //认证状态
        if (mLoginInfo.getSysCompany().getAuthenStatus() == 0) {
            mAttestationLogo.setImageResource(R.mipmap.not_attestation_iv);
        } else {
            mAttestationLogo.setImageResource(R.mipmap.attestation_iv);
        }
        //公司介绍
        if (!TextUtils.isEmpty(mLoginInfo.getSysCompany().getRemark())) {
            mFirmSynopsis.setText(mLoginInfo.getSysCompany().getRemark());
            mFirmSynopsisTitle.setVisibility(View.VISIBLE);
        } else {
            mFirmSynopsisTitle.setVisibility(View.GONE);
        }

    }

    private void initHttpUtils() {
        mOperationModel = new FirmOperationModel();
        // The dialog is built with mContext, so this must run after initView has set it.
        mApplyQuitFirmDialog = new ApplyQuitFirmDialog(mContext);
        mApplyQuitFirmDialog.setOnDialogOperationListener(this);
    }

    private void createFirm() {
        showProgressDialog("正在创建");
        // The map is empty, so the create request carries no parameters.
        HashMap<String, Object> map = new HashMap<>();
        mOperationModel.createNewFirm(mContext, map, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestCode, RespBean<String> bean) {
                super.onSuccess(requestCode, bean);
                // A reply counts as success only when its code equals Common.RESPONSE_CODE. Any
                // other code shows the server's message.
                if (bean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, bean.getMsg());
                } else {
                    //创建成功后，通知首页刷新
                    ActionBroadcastUtils.getInstance().setAction("homeFlow");
                    IntentExamineUtils.createFirm(mContext, bean.getData());
                }

            }

            @Override
            public void onError(int requestCode, RespBean<String> bean) {
                super.onError(requestCode, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // The progress dialog is closed here so it goes away on both the success path and
                // the error path.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onDialogOperation(Object object) {
        //申请退出弹窗点击后操作
        mApplyQuitFirmDialog.dismiss();
        //申请
        showProgressDialog("正在退出企业...");
        Map<String, Object> map = new HashMap<>();
        // Whatever the dialog passes back is sent unchanged as the "applyRemark" parameter.
        map.put("applyRemark", object);
        mOperationModel.applyQuitFirm(mContext, map, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestCode, RespBean<String> bean) {
                super.onSuccess(requestCode, bean);
                // This listener has no onFinished override, so the success and error callbacks
                // each close the progress dialog themselves.
                dismissProgressDialog();
                if (bean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, bean.getMsg());
                } else {
                    ToastUtil.showSuccessToast(mContext, "已向企业管理员发送退出申请，敬请企业管理员处理");
                }
            }

            @Override
            public void onError(int requestCode, RespBean<String> bean) {
                super.onError(requestCode, bean);
                dismissProgressDialog();
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }
        });
    }
}
