/*
 * Collects a phone number, a nickname and any number of companies for a new external contact, then
 * submits them. The phone and name can be typed, or filled from a device contact picked after
 * READ_CONTACTS is granted. Companies arrive one at a time from AddCompanyActivity and build up in
 * mFirmList; the recycler shows the list and is hidden whenever it is empty. Both pickers return
 * through onActivityResult, and deletions from the list come back through onDeleteFirm. addLinkman
 * checks the inputs and posts a JSON body through AddressBookModel; on a success code it sends a
 * broadcast and closes the page.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import com.evririx.qyoa.bean.info.PersonBookBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.AddressBookModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.firm.address_book.AddCompanyActivity;
import com.evririx.qyoa.ui.adapter.SearchFirmAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.local_book.IntentParamBean;
import com.evririx.qyoa.util.local_book.LocalContactActivity;
import com.evririx.qyoa.util.permissions.OnGrantedCallback;
import com.evririx.qyoa.util.permissions.Permissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新建外部联系人页面
 */
public class GeneralFillMemberMessageActivity extends BaseBinderActivity implements SearchFirmAdapter.OnDeleteFirmListener {
    private static final String TAG = GeneralFillMemberMessageActivity.class.getSimpleName();
    @BindView(R.id.addLinkman)
    TextView mAddLinkman;
    @BindView(R.id.addLocal)
    ImageView mAddLocal;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.userPhone)
    EditText mUserPhone;
    @BindView(R.id.nickName)
    TextView mNickName;
    @BindView(R.id.userName)
    EditText mUserName;
    @BindView(R.id.addDepart)
    LinearLayout mAddDepart;
    @BindView(R.id.departRecycler)
    RecyclerView mDepartRecycler;
    private Context mContext;
    /**
     * Holds the "intentTo" extra, which is null when the caller sends none.
     */
    private String mIntentType = "";
    private AddressBookModel mBookModel;
    private List<FirmInfo> mFirmList; //所属企业列表
    private SearchFirmAdapter mFirmAdapter;
    /**
     * Only the contacts permission is needed to open the local contact picker.
     */
    private String[] permiss = new String[]{Manifest.permission.READ_CONTACTS};

    @Override
    public int getLayoutId() {
        return R.layout.activity_general_fill_member_message;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "新建外部联系人");
        mContext = this;
        mNickName.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("昵称","*")));
        mPhone.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("手机号", "*")));
    }

    @Override
    public void initData() {
        mIntentType = getIntent().getStringExtra("intentTo");
        mBookModel = new AddressBookModel();
        // initCompanyAdapter must run before setViewHind, because it creates the empty mFirmList
        // that setViewHind reads.
        initCompanyAdapter();
        setViewHind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.addLinkman, R.id.addLocal,R.id.addDepart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addLinkman: // 添加联系人
                addLinkman();
                break;
            case R.id.addLocal: // 从本地通讯录添加
                // Passes 16 as the request code; the contact picker starts only from the
                // permission callback.
                addPermissByPermissionList(this,permiss,16);
                break;
            case R.id.addDepart: // 所属企业
                // The chosen company returns to onActivityResult under
                // Common.ADD_COMPANY_NAME_CODE.
                IntentUtils.switchActivityForResult(((Activity) mContext), AddCompanyActivity.class,Common.ADD_COMPANY_NAME_CODE,null);
                break;
            default:
                break;
        }
    }

    private void initCompanyAdapter() {
        mFirmList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mDepartRecycler.setLayoutManager(linearLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // Spaces the rows with the divider_wide_bg_10 drawable instead of the default divider.
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_10));
        mDepartRecycler.addItemDecoration(decoration);
        mFirmAdapter = new SearchFirmAdapter(mContext);
        mDepartRecycler.setAdapter(mFirmAdapter);
        // The "delete" type, together with the listener below, sends row removals to onDeleteFirm.
        mFirmAdapter.setType("delete");
        mFirmAdapter.setOnDeleteFirmListener(this);
    }

    /**
     *  添加联系人
     */
    private void addLinkman() {
        String authenPhone = mUserPhone.getText().toString();
        // The phone is checked before the name, so if both are empty only the phone prompt shows;
        // either failure returns before the progress dialog or the request.
        if (TextUtils.isEmpty(authenPhone)) {
            ToastUtil.showCenterToast(mContext,getResources().getString(R.string.please_ed_phone));
            return;
        }
        String aliasName = mUserName.getText().toString();
        if (TextUtils.isEmpty(aliasName)) {
            ToastUtil.showCenterToast(mContext,getResources().getString(R.string.please_ed_name));
            return;
        }
        showProgressDialog("正在添加...");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("aliasName", aliasName);
        paramsMap.put("authenPhone", authenPhone);
        paramsMap.put("companies", mFirmList);
        // fastjson turns the map into one object with aliasName, authenPhone and a companies array
        // built from mFirmList; the array is empty when no company was added.
        String params = JSONObject.toJSONString(paramsMap);
        mBookModel.addNewExternalLinkman(mContext, params, new HttpListener<ExternalLinkmanBean>() {
            @Override
            public void onSuccess(int requestId, RespBean<ExternalLinkmanBean> bean) {
                super.onSuccess(requestId, bean);
                // A reply whose code differs from Common.RESPONSE_CODE shows the server's message
                // and keeps the page open with the inputs unchanged.
                if (bean.getCode()!= Common.RESPONSE_CODE){
                    ToastUtil.showCenterToast(mContext,bean.getMsg());
                    return;
                }
                ToastUtil.showCenterToast(mContext,"添加联系人成功");
                // Sends the ActionBroadcastUtils broadcast, then closes the page.
                ActionBroadcastUtils.getInstance().sendBroad();
                finish();
            }

            @Override
            public void onError(int requestId, RespBean bean) {
                super.onError(requestId, bean);
                ToastUtil.showFailToast(mContext,bean.getMsg());
            }

            @Override
            public void onFinished(int requestId) {
                super.onFinished(requestId);
                // Dismisses the progress dialog shown before the request.
                dismissProgressDialog();
            }
        });
    }

    /**
     * 权限判断
     */
    public void addPermissByPermissionList(Activity activity, String[] permissions, int requestCode) {
        new Permissions(this).permission(permissions).onGranted(new OnGrantedCallback() {
            @Override
            public void onGranted(List<String> permission, List<String> permissions) {
                // Opens the contact picker only when both lists have the same size; otherwise
                // finish() closes the whole page and whatever was typed is lost.
                if (permission.size() == permissions.size()) {
                    onIntent();// 打开通讯录
                }else {
                    finish();
                }
            }
        }).start();
    }

    /**
     * 打开通讯录
     */
    private void onIntent() {
        Map<String, Object> params = new HashMap<>();
        IntentParamBean paramBean = new IntentParamBean();
        // Asks the picker for a single contact with join type "generalAdd"; the chosen person
        // comes back under Common.GENERAL_INTENT.
        paramBean.setMultipleChoice(false);
        paramBean.setJoinType("generalAdd");
        params.put("intentParams", paramBean);
        IntentUtils.switchActivityForResult(this, LocalContactActivity.class,Common.GENERAL_INTENT, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode){
                    case Common.ADD_COMPANY_NAME_CODE:
                        // A missing Intent ends the handler with no change.
                        if (data == null) return;
                       FirmInfo firmInfo = (FirmInfo) data.getSerializableExtra("addCompanyName");
                       // Rejects a company whose name matches one already listed: if "A" is in the
                       // list and "A" comes back again, only the toast shows and the list stays as
                       // it was.
                       for (FirmInfo firm: mFirmList){
                           if (firm.getCompanyName().equals(firmInfo.getCompanyName())){
                               ToastUtil.showCenterToast(mContext,"同一个人不能添加两个相同的企业");
                               return;
                           }
                       }
                        // Appends the company, hands the list to the adapter and re-runs
                        // setViewHind, so the first company makes the recycler visible.
                        mFirmList.add(firmInfo);
                        mFirmAdapter.setFirmData(mFirmList);
                        setViewHind();
                        break;
                    case  Common.GENERAL_INTENT:
                        if (data == null) return;
                        PersonBookBean selectPerson = (PersonBookBean) data.getSerializableExtra("generalData");
                        // Only non-empty fields from the chosen contact overwrite the inputs; an
                        // empty name or phone leaves what the user typed.
                        if (!TextUtils.isEmpty(selectPerson.getAliasName()))
                            mUserName.setText(selectPerson.getAliasName());
                        if (!TextUtils.isEmpty(selectPerson.getAuthenPhone()))
                            mUserPhone.setText(selectPerson.getAuthenPhone());
                        break;
                }
                break;
            case RESULT_CANCELED:
                break;
            default:
                break;
        }
    }

    /**
     * 如果列表没有数据将它隐藏
     */
    private void setViewHind() {
        // Uses GONE rather than INVISIBLE, so an empty list takes no space in the form.
        if (mFirmList.size() > 0) {
            mDepartRecycler.setVisibility(View.VISIBLE);
        } else {
            mDepartRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteFirm(int index, FirmInfo firmInfo) {// 删除选择的企业
        // The index comes from the adapter row. After the removal, notifyItemRangeChanged rebinds
        // from that index so the later rows pick up their shifted positions; for example, deleting
        // index 1 of 3 leaves 2 items and calls notifyItemRangeChanged(1, 2).
        mFirmList.remove(index);
        mFirmAdapter.notifyItemRemoved(index);
        mFirmAdapter.notifyItemRangeChanged(index, mFirmList.size());
        // Hides the recycler once the last company is removed.
        setViewHind();
    }
}
