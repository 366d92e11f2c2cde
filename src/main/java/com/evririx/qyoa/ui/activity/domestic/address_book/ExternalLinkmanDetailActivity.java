/*
 * Shows one external contact's detail and lets the user edit or delete it. The contact passed as
 * "intentUserInfo" only supplies an id. queryUserById uses that id to fetch the full record, then
 * fills the header views and the company list. Editing hands the fetched record to
 * DomesticCompileUserActivity. Deleting asks for confirmation, calls the delete service, sends a
 * broadcast through ActionBroadcastUtils and closes the screen. initData builds the company
 * adapter before the request starts because the response writes into it, and getIntentData creates
 * mBookModel, which the delete path also uses.
 */
package com.evririx.qyoa.ui.activity.domestic.address_book;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.ExternalLinkmanBean;
import com.evririx.qyoa.bean.info.FirmInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnCommonDialogListener;
import com.evririx.qyoa.model.AddressBookModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.SearchFirmAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;
import com.evririx.qyoa.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExternalLinkmanDetailActivity extends BaseBinderActivity {

    private static final String TAG = "ExternalLinkmanDetailActivity";

    @BindView(R.id.friendHead)
    ImageView mFriendHead;
    @BindView(R.id.friendName)
    TextView mFriendName;
    @BindView(R.id.friendStatus)
    ImageView mFriendStatus;
    @BindView(R.id.username)
    TextView mUsername;
    @BindView(R.id.friendPhone)
    TextView mFriendPhone;
    @BindView(R.id.departRecycler)
    RecyclerView mDepartRecycler;
    @BindView(R.id.firm)
    LinearLayout mFirm;
    @BindView(R.id.delete_friend)
    TextView mDeleteFriend;
    @BindView(R.id.disFriend)
    LinearLayout mDisFriend;
    @BindView(R.id.compile)
    TextView mCompile;

    private Context mContext;
    /**
     * mExternalLinkmanBea comes from the intent and supplies the id for the detail and delete
     * calls; mLinkmanBean is the server copy, null until the detail request returns data, and is
     * what the edit screen receives.
     */
    private ExternalLinkmanBean mExternalLinkmanBea, mLinkmanBean;
    private SearchFirmAdapter mFirmAdapter;
    /**
     * Replaced by the response's company list once the detail arrives.
     */
    private List<FirmInfo> mFirmList;
    //删除联系人弹框
    private CommonDialog mCommonDialog;
    private AddressBookModel mBookModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_external_linkman_detail;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "个人信息");
        mContext = this;
    }

    @Override
    public void initData() {
        // The adapter must exist before getIntentData starts the request whose response fills it.
        initCompanyAdapter();
        getIntentData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.delete_friend, R.id.disFriend, R.id.compile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.compile:
                //编辑联系人点击事件
                Map<String, Object> intentInfo = new HashMap<>();
                // Passes the fetched record rather than the one from the intent.
                intentInfo.put("intentUserInfo", mLinkmanBean);
                IntentUtils.switchActivity(mContext, DomesticCompileUserActivity.class, intentInfo);
                break;
            //删除联系人
            case R.id.delete_friend:
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    private void showDeleteDialog() {
        // The confirm listener is registered only when the dialog is first created, so it is not
        // attached twice.
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog(mContext);
            mCommonDialog.setOnCommonDialogListener(new OnCommonDialogListener() {
                @Override
                public void onCommonDialog() {
                    // The confirmation closes before the progress dialog opens, so only one dialog
                    // shows at a time.
                    mCommonDialog.dismiss();
                    showProgressDialog("正在删除...");
                    mBookModel.deleteExternalLinkman(mContext, mExternalLinkmanBea.getId(), new HttpListener<String>() {
                        @Override
                        public void onSuccess(int requestCode, RespBean<String> respBean) {
                            super.onSuccess(requestCode, respBean);
                            // On a failure code the screen stays open; the progress dialog is
                            // dismissed in onFinished rather than in each branch.
                            if (respBean.getCode() != Common.RESPONSE_CODE) {
                                ToastUtil.showFailToast(mContext, respBean.getMsg());
                                return;
                            }
                            // The broadcast goes out before finish() so other screens can react to
                            // the deletion.
                            ActionBroadcastUtils.getInstance().sendBroad();
                            ToastUtil.showSuccessToast(mContext, "删除外部联系人成功");
                            finish();
                        }

                        @Override
                        public void onError(int requestCode, RespBean respBean) {
                            super.onError(requestCode, respBean);
                            ToastUtil.showFailToast(mContext, respBean.getMsg());
                        }

                        @Override
                        public void onFinished(int requestCode) {
                            super.onFinished(requestCode);
                            dismissProgressDialog();
                        }
                    });
                }
            });
        }
        mCommonDialog.show();
        // The hint is set again each time the dialog is shown.
        mCommonDialog.setDialogHint("是否删除该联系人");
    }

    /**
     * 先取intent中的数据
     */
    private void getIntentData() {
        mBookModel = new AddressBookModel();
        // The id from this object is used right away by queryUserById.
        mExternalLinkmanBea = (ExternalLinkmanBean) getIntent().getSerializableExtra("intentUserInfo");
        queryUserById();
    }

    /**
     * 根据Id查询联系人详细接口
     */
    private void queryUserById() {
        mBookModel.queryExternalLinkmanDetail(mContext, mExternalLinkmanBea.getId(), new HttpListener<ExternalLinkmanBean>() {
            @Override
            public void onSuccess(int requestCode, RespBean<ExternalLinkmanBean> respBean) {
                super.onSuccess(requestCode, respBean);
                // A failure code is ignored silently here, unlike a transport error, which shows a
                // toast.
                if (respBean.getCode() != Common.RESPONSE_CODE) {
                    return;
                }
                mLinkmanBean = respBean.getData();
                if (mLinkmanBean == null) {
                    return;
                }
                // Empty fields leave whatever the layout already shows.
                if (!TextUtils.isEmpty(mLinkmanBean.getAliasName())) {
                    mFriendName.setText(mLinkmanBean.getAliasName());
                }
                if (!TextUtils.isEmpty(mLinkmanBean.getUserName())) {
                    mUsername.setText(mLinkmanBean.getUserName());
                }
                if (!TextUtils.isEmpty(mLinkmanBean.getImgUrl())) {
                    GlideUtil.getInstance().displayImage(mContext, mFriendHead, Utils.getImageUrl(mLinkmanBean.getImgUrl()));
                }
                //个人认证状态，1：已认证
                if (mLinkmanBean.getAuthenStatus() == 1) {
                    mFriendStatus.setImageResource(R.mipmap.attestation_iv);
                } else {
                    mFriendStatus.setImageResource(R.mipmap.not_attestation_iv);
                }
                if (!TextUtils.isEmpty(mLinkmanBean.getAuthenPhone())) {
                    mFriendPhone.setText(mLinkmanBean.getAuthenPhone());
                }
                mFirmList = respBean.getData().getCompanies();
                // Without companies the whole company section is hidden instead of showing an
                // empty list.
                if (mFirmList == null || mFirmList.size() == 0) {
                    mFirm.setVisibility(View.GONE);
                } else {
                    mFirmAdapter.setFirmData(mFirmList);
                }
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }
        });
    }

    /**
     * 展示联系人所属企业
     */
    private void initCompanyAdapter() {
        // Starts empty so it is never null before the detail response replaces it.
        mFirmList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mDepartRecycler.setLayoutManager(linearLayoutManager);
        //使用通用的divideritemdecoration
        DividerItemDecoration dealDivider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dealDivider.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_1));
        mDepartRecycler.addItemDecoration(dealDivider);
        mFirmAdapter = new SearchFirmAdapter(mContext);
        mFirmAdapter.setType("");
        mDepartRecycler.setAdapter(mFirmAdapter);
    }
}
