/*
 * Edits an external contact passed in as the "intentUserInfo" extra. initData fills the name and
 * phone fields and the company list from it; the add-company row opens AddCompanyActivity for a
 * result, and onActivityResult appends the returned FirmInfo. The adapter's delete callback
 * removes entries. Submit checks the name and phone, then sends the id, alias name, phone and
 * mFirmList as JSON through AddressBookModel; on a success code it closes
 * ExternalLinkmanDetailActivity, broadcasts and finishes. The back key and the goBack row both ask
 * for confirmation before leaving.
 */
package com.evririx.qyoa.ui.activity.domestic.address_book;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.ExternalLinkmanBean;
import com.evririx.qyoa.bean.info.FirmInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnCommonDialogListener;
import com.evririx.qyoa.model.AddressBookModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.firm.address_book.AddCompanyActivity;
import com.evririx.qyoa.ui.adapter.SearchFirmAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.ActivityUtility;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 外部联系人编辑界面
 */
public class DomesticCompileUserActivity extends BaseBinderActivity implements SearchFirmAdapter.OnDeleteFirmListener {

    private static final String TAG = "DomesticCompileUserActivity";

    @BindView(R.id.userHead)
    ImageView mUserHead;
    @BindView(R.id.nickName)
    TextView mNickName;
    @BindView(R.id.userName)
    EditText mUserName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.userPhone)
    EditText mUserPhone;
    @BindView(R.id.addDepart)
    LinearLayout mAddDepart;
    @BindView(R.id.departRecycler)
    RecyclerView mDepartRecycler;
    @BindView(R.id.submit)
    TextView mSubmit;
    @BindView(R.id.goBack)
    LinearLayout mGoBack;

    private Context mContext;

    private CommonDialog mCommonDialog;
    /**
     * Contact received from the caller; every step after the null check in initData reads from it.
     */
    private ExternalLinkmanBean mLinkmanBean;
    /**
     * Companies to submit, which edits and deletions change in place; setViewData replaces it with
     * the contact's own list, so it can be null when the contact has none.
     */
    private List<FirmInfo> mFirmList;
    private AddressBookModel mBookModel;

    private SearchFirmAdapter mFirmAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_domestic_compile_user;
    }

    @Override
    public void initView() {
        initTitleBar(false, true, false, "修改信息");
        mContext = this;
    }

    @Override
    public void initData() {
        // Each label is built as HTML by DisposeTextViewUtils with "*" added after the text, then
        // shown through Html.fromHtml.
        mNickName.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("昵称", "*")));
        mPhone.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("手机号", "*")));

        mLinkmanBean = (ExternalLinkmanBean) getIntent().getSerializableExtra("intentUserInfo");

        // Without a contact, the model, adapter, field values and goBack listener are never set
        // up, and the screen keeps only its labels.
        if (mLinkmanBean == null) {
            return;
        }
        // The order matters: the adapter must exist before setViewData hands it the contact's
        // companies.
        initHttp();
        initCompanyAdapter();
        setViewData();

        mGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    private void initHttp() {
        mBookModel = new AddressBookModel();
    }

    /**
     * 修改个人信息
     */
    private void updateUserFirm() {
        String name = mUserName.getText().toString();
        // Name and phone are checked in that order and only for emptiness. The first empty one
        // shows its warning and stops the request; for example, if both are empty, only the name
        // warning appears.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showWarnToast(mContext, getResources().getString(R.string.please_ed_name));
            return;
        }
        String phone = mUserPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showWarnToast(mContext, getResources().getString(R.string.please_ed_phone));
            return;
        }

        showProgressDialog("正在修改...");
        Map<String, Object> map = new HashMap<>();
        map.put("id", mLinkmanBean.getId());
        map.put("aliasName", name);
        map.put("authenPhone", phone);
        map.put("companies", mFirmList);
        // fastjson turns the map into the request body, with "companies" written from the current
        // mFirmList.
        String strJson = JSONObject.toJSONString(map);
        mBookModel.updateExternalLinkman(mContext, strJson, new HttpListener<String>() {
            @Override
            public void onSuccess(int reqId, RespBean<String> bean) {
                super.onSuccess(reqId, bean);
                // A delivered response whose code differs from Common.RESPONSE_CODE is shown as a
                // failure with the server message, and the screen stays open so the user can
                // retry.
                if (bean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, bean.getMsg());
                    return;
                }
                ToastUtil.showSuccessToast(mContext, "修改成功");
                // Closes the open ExternalLinkmanDetailActivity as well as this screen, and sends
                // the ActionBroadcastUtils broadcast before finishing.
                ActivityUtility.getInstance().finishActivity(ExternalLinkmanDetailActivity.class);
                ActionBroadcastUtils.getInstance().sendBroad();
                finish();
            }

            @Override
            public void onError(int reqId, RespBean bean) {
                super.onError(reqId, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }

            @Override
            public void onFinished(int reqId) {
                super.onFinished(reqId);
                dismissProgressDialog();
            }
        });

    }

    @OnClick({R.id.addDepart, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addDepart:
                // Passes the current companies as "firmData" and starts AddCompanyActivity for a
                // result with request code 80; the cast works because mContext is this activity.
                Map<String, Object> map = new HashMap<>();
                map.put("firmData", mFirmList);
                IntentUtils.switchActivityForResult((Activity) mContext, AddCompanyActivity.class
                        , 80, map);
                break;
            case R.id.submit:
                updateUserFirm();
                break;
        }
    }

    private void initCompanyAdapter() {
        // This empty list is replaced in setViewData by the contact's own list.
        mFirmList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mDepartRecycler.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext
                , DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_10));
        mDepartRecycler.addItemDecoration(dividerItemDecoration);
        mFirmAdapter = new SearchFirmAdapter(mContext);
        mDepartRecycler.setAdapter(mFirmAdapter);

        // The adapter is set to its "delete" type, and this activity receives the removals through
        // onDeleteFirm.
        mFirmAdapter.setType("delete");
        mFirmAdapter.setOnDeleteFirmListener(this);
    }

    private void setViewData() {
        // Stored values fill the fields; when a value is empty, the field stays blank and shows
        // the prompt string as its hint.
        if (!TextUtils.isEmpty(mLinkmanBean.getAliasName())) {
            mUserName.setText(mLinkmanBean.getAliasName());
        } else {
            mUserName.setHint(getResources().getString(R.string.please_ed_name));
        }
        if (!TextUtils.isEmpty(mLinkmanBean.getAuthenPhone())) {
            mUserPhone.setText(mLinkmanBean.getAuthenPhone());
        } else {
            mUserPhone.setHint(getResources().getString(R.string.please_ed_phone));
        }

        mFirmList = mLinkmanBean.getCompanies();

        // The recycler is hidden for a null or empty list, and the adapter is given only a
        // non-empty one.
        if (mFirmList != null) {
            if (mFirmList.size() == 0) {
                mDepartRecycler.setVisibility(View.GONE);
            } else {
                mFirmAdapter.setFirmData(mFirmList);
            }
        } else {
            mDepartRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, such as the user backing out of the picker.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            //            添加公司(组织)
            case Common.ADD_COMPANY_NAME_CODE:
                if (null == data) {
                    return;
                }
                FirmInfo firmInfo = (FirmInfo) data.
                        getSerializableExtra("addCompanyName");
                // A contact without companies can leave mFirmList null, so a new list is made
                // before the first add. The recycler, hidden earlier for empty data, is then shown
                // again.
                if (mFirmList == null) {
                    mFirmList = new ArrayList<>();
                }
                mFirmList.add(firmInfo);
                mFirmAdapter.setFirmData(mFirmList);
                if (mFirmList.size() > 0) {
                    mDepartRecycler.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 放弃修改
     */
    private void showDeleteDialog() {
        // The dialog is built once and reused. Its confirm callback finishes this activity without
        // sending any changes.
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog(mContext);
            mCommonDialog.setOnCommonDialogListener(new OnCommonDialogListener() {
                @Override
                public void onCommonDialog() {
                    finish();
                }
            });
        }
        mCommonDialog.show();
        mCommonDialog.setDialogHint("是否放弃修改联系人信息？");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning here skips super.onKeyDown, so the back key does not run its default
            // handling and the user leaves only through the dialog's confirm.
            case KeyEvent.KEYCODE_BACK:
                showDeleteDialog();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDeleteFirm(int position, FirmInfo firm) {
        // Removes the item by position from mFirmList, reports the removal, then rebinds from that
        // position with the new size as the count. For example, deleting index 1 of 3 rebinds from
        // index 1 with count 2, so later rows get correct positions for further deletes.
        mFirmList.remove(position);
        mFirmAdapter.notifyItemRemoved(position);
        mFirmAdapter.notifyItemRangeChanged(position, mFirmList.size());
        // The recycler is hidden once the last company is removed.
        if (mFirmList.size() == 0) {
            mDepartRecycler.setVisibility(View.GONE);
        } else {
            mDepartRecycler.setVisibility(View.VISIBLE);
        }
    }
}
