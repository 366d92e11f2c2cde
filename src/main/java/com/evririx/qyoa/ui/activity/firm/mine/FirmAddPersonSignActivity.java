/*
 * Collects a person signer's name and phone, checks them against the signers passed in, verifies
 * the phone through a user lookup, and returns the result as a NodeInfo in the activity result.
 * Intent extras can prefill the fields from an existing node, and a picker screen can also fill
 * them. A shared text watcher enables the submit button only for a non-empty valid mobile and a
 * non-empty name. Submitting runs the duplicate check and then the lookup, which finishes with the
 * server's user id and image, warns of a name mismatch, or asks through a dialog whether to
 * continue with an unregistered phone. mPersonPhone and mPersonName are the state every step
 * reads.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.UserAccount;
import com.evririx.qyoa.bean.info.ExternalLinkmanBean;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.net.contract.JoinUserListInfo;
import com.evririx.qyoa.bean.net.contract.NodeInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnDialogClickListener;
import com.evririx.qyoa.model.UserInfoModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.SelectExternalPersonActivity;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.SerializableList;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.widget.dialog.AddExternalHintDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirmAddPersonSignActivity extends BaseBinderActivity implements OnDialogClickListener {

    private static final String TAG = "FirmAddPersonSignActivity";

    @BindView(R.id.edSignPersonName)
    EditText mEdSignPersonName;
    @BindView(R.id.edSignPersonPhone)
    EditText mEdSignPersonPhone;
    @BindView(R.id.signPersonName)
    TextView mSignPersonName;
    @BindView(R.id.signPersonPhone)
    TextView mSignPersonPhone;
    @BindView(R.id.addSignPersonMessage)
    TextView mAddSignPersonMessage;
    @BindView(R.id.select_person)
    LinearLayout mSelectPerson;
    @BindView(R.id.alreadySelectPersonRecyclerView)
    RecyclerView mPersonRecycler;

    private String mPersonPhone;
    private String mPersonName;
    private NodeInfo mNodeInfo;
    private String mPersonId;
    private JoinUserListInfo mJoinUserListInfo;
    private SerializableList mSerializableList;
    private List<NodeInfo> mExternalList;
    private UserInfoModel mUserInfoModel;
    private AddExternalHintDialog mHintDialog;
    private ExternalLinkmanBean mLinkmanBean;
    private String mPersonImage = "";
    private Context mContext;

    @Override
    public void initView() {
        initTitleBar(true, true, false, "添加个人签署方");
        getIntentData();
    }

    /**
     * Sets the required-field labels and then prefills the inputs from the nodePerson extra's
     * first joined user.
     */
    private void getIntentData() {

        // The labels are rendered from HTML that DisposeTextViewUtils builds from the label text
        // and an asterisk.
        mSignPersonPhone.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("签署方手机号", "*")));
        mSignPersonName.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("签署方姓名", "*")));

        // The bean starts empty, so the picker always receives a non-null selectPersonData.
        mLinkmanBean = new ExternalLinkmanBean();

        mContext = this;
        mUserInfoModel = new UserInfoModel();
        mNodeInfo = new NodeInfo();
        mJoinUserListInfo = new JoinUserListInfo();
        // The addSignExternal extra is required here, because getList is called on it directly.
        mSerializableList = (SerializableList) getIntent().getSerializableExtra("addSignExternal");
        mExternalList = mSerializableList.getList();
        // This replaces the NodeInfo created above, and without a nodePerson extra the inputs are
        // left empty.
        mNodeInfo = (NodeInfo) getIntent().getSerializableExtra("nodePerson");
        if (mNodeInfo == null) {
            return;
        }

        if ((mNodeInfo.getJoinUserList() != null) && (mNodeInfo.getJoinUserList().size() != 0)) {
            // Only the first joined user is used for prefill.
            mJoinUserListInfo = mNodeInfo.getJoinUserList().get(0);
            if (mJoinUserListInfo == null) {
                return;
            }

            if (!TextUtils.isEmpty(mJoinUserListInfo.getPhone())) {
                mEdSignPersonPhone.setText(mJoinUserListInfo.getPhone());
                // The fields are also stored directly, so they hold values even before any edit
                // reaches the watcher.
                mPersonPhone = mJoinUserListInfo.getPhone();
            }


            if (!TextUtils.isEmpty(mJoinUserListInfo.getUserName())) {
                mEdSignPersonName.setText(mJoinUserListInfo.getUserName());
                mPersonName = mJoinUserListInfo.getUserName();
                // The head image is taken only when a user name is present.
                mPersonImage = mJoinUserListInfo.getUserHead();
            }
        }

    }

    @Override
    public void initData() {
        setViewListener();
    }

    /**
     * Looks up the entered phone as a single user account and, depending on the reply, finishes,
     * warns, or opens the continue dialog.
     */
    private void judgePersonData() {
        UserAccount userAccount = new UserAccount();
        userAccount.setUserAccount(mPersonPhone);

        List<UserAccount> userAccountList = new ArrayList<>();
        userAccountList.add(userAccount);

        mUserInfoModel.getUserInfoByUserAccount(mContext, userAccountList, new HttpListener<List<LoginInfo>>() {
            @Override
            public void onSuccess(int what, RespBean<List<LoginInfo>> response) {
                super.onSuccess(what, response);
                if (response.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, response.getMsg());
                    return;
                }
                // A null list or a null first entry counts as a phone with no platform account,
                // and confirming the dialog then submits with mPersonId unchanged from any earlier
                // lookup, which is null on a first attempt.
                if ((response.getData() == null) || (response.getData().get(0) == null)) {
                    String internalHint = "当前用户【" + mPersonName + " " + mPersonPhone + "】暂不是轻萤平台用户，请确认是否继续提交！";
                    showHintDialog(internalHint);
                    return;
                }

                LoginInfo loginInfo = response.getData().get(0);

                // The name must match only when authenStatus is 1. For example, status 1 with a
                // different server name gives the warning and submits nothing, while status 0 with
                // a different name finishes using the server's user id.
                if ((loginInfo.getAuthenStatus() == 1) && !loginInfo.getUserName().equals(mPersonName)) {
                    ToastUtil.showWarnToast(mContext, "输入的手机号,姓名不匹配,请重新输入");
                } else {
                    mPersonId = loginInfo.getUserId();
                    mJoinUserListInfo.setUserHead(loginInfo.getImgUrl());
                    mJoinUserListInfo.setId(loginInfo.getId());
                    mPersonImage = loginInfo.getImgUrl();

                    onFinishData();
                }
            }


            @Override
            public void onError(int what, RespBean response) {
                super.onError(what, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }
        });

    }

    /**
     * 判断个人签署方是否已经添加
     */
    private void judgeFirm() {

        // The duplicate check runs before the network call, so a signer already in the list never
        // triggers a lookup.
        if (isExist()) {
            ToastUtil.showWarnToast(mContext, "已经添加该用户，无法重复添加，请重新输入!");
        } else {
            judgePersonData();
        }


    }

    /**
     * 判断相同手机号和姓名的个人签署方在不在
     */
    private boolean isExist() {
        // A null or empty list means nothing can match.
        if ((mExternalList == null) || (mExternalList.size() == 0)) {
            return false;
        }
        for (NodeInfo nodeInfo : mExternalList) {
            // Only entries whose subject type is person are compared.
            if (nodeInfo.getSubjectType().equals("person")) {
                // A person entry with an empty phone is skipped, so later entries are still
                // compared.
                if (TextUtils.isEmpty(nodeInfo.getJoinUserList().get(0).getPhone())) {
                    continue;
                }
                String phoneStr = nodeInfo.getJoinUserList().get(0).getPhone();
                String nameStr = nodeInfo.getJoinUserList().get(0).getUserName();
                if (!TextUtils.isEmpty(phoneStr)) {
                    // Both phone and name must match exactly, so an entry with the same phone but
                    // a different name is not a duplicate and the lookup proceeds.
                    if (phoneStr.equals(mPersonPhone) && nameStr.equals(mPersonName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Writes the current phone, id and name into the join-user entry, makes it the node's only
     * joined user, and marks the node as a person. It is reached from a successful lookup or from
     * confirming the hint dialog.
     */
    private void onFinishData() {
        List<JoinUserListInfo> joinUserListInfoArrayList = new ArrayList<>();

        mJoinUserListInfo.setPhone(mPersonPhone);
        mJoinUserListInfo.setUserId(mPersonId);
        mJoinUserListInfo.setUserName(mPersonName);

        joinUserListInfoArrayList.add(mJoinUserListInfo);

        mNodeInfo.setItemType(1);
        mNodeInfo.setSubjectId(mPersonId);
        mNodeInfo.setSubjectType("person");
        mNodeInfo.setImageUrl(mPersonImage);
        mNodeInfo.setJoinUserList(joinUserListInfoArrayList);
        mNodeInfo.setContactPhone(mPersonPhone);

        mNodeInfo.setSubjectName(mPersonName);


        Intent intent = new Intent();
        intent.putExtra("addPersonSign", mNodeInfo);
        // The result is set before finish so that the caller receives the addPersonSign extra with
        // RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setViewListener() {
        mEdSignPersonPhone.addTextChangedListener(mTextWatcher);
        mEdSignPersonName.addTextChangedListener(mTextWatcher);

    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are reread on every change to either, which lets one watcher serve both
            // EditTexts.
            mPersonPhone = mEdSignPersonPhone.getText().toString();
            mPersonName = mEdSignPersonName.getText().toString();
            if (judgeEd()) {
                mAddSignPersonMessage.setEnabled(true);

            } else {
                mAddSignPersonMessage.setEnabled(false);
            }
        }
    };

    private boolean judgeEd() {
        if (TextUtils.isEmpty(mPersonPhone)) {
            return false;
        }
        // A non-empty phone that fails Utils.isMobile keeps the button disabled even when a name
        // is entered.
        if (!Utils.isMobile(mPersonPhone)) {
            return false;
        }
        if (TextUtils.isEmpty(mPersonName)) {
            return false;
        }
        return true;

    }

    @OnClick({R.id.addSignPersonMessage, R.id.select_person})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addSignPersonMessage:
                // Submitting runs the duplicate check first and only then the server lookup.
                judgeFirm();
                break;


            case R.id.select_person:

                Map<String, Object> map = new HashMap<>();

                map.put("intentEntrance", "addPersonIntent");
                map.put("selectPersonTitle", "添加个人签署方");
                // The last picked bean, initially empty, is passed to the picker.
                map.put("selectPersonData", mLinkmanBean);
                IntentUtils.switchActivityForResult((Activity) mContext,
                        SelectExternalPersonActivity.class, Common.SELECT_PERSON_CODE,
                        map);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == Common.SELECT_PERSON_CODE) {
            if (data == null) {
                return;
            }
            mLinkmanBean = (ExternalLinkmanBean) data.getSerializableExtra("selectPersonData");
            if (mLinkmanBean == null) {
                return;
            }
            // Only non-empty picked values overwrite the fields, and once the watcher is attached
            // these setText calls also update mPersonPhone, mPersonName and the button.
            if (!TextUtils.isEmpty(mLinkmanBean.getUserName())) {
                mEdSignPersonName.setText(mLinkmanBean.getUserName());
            }
            if (!TextUtils.isEmpty(mLinkmanBean.getAuthenPhone())) {
                mEdSignPersonPhone.setText(mLinkmanBean.getAuthenPhone());
            }




        }
    }

    private void showHintDialog(String internalHint) {
        // The dialog is created once and reused for later hints.
        if (mHintDialog == null) {
            mHintDialog = new AddExternalHintDialog(mContext);
            mHintDialog.setOnDialogClickListener(this);
        }
        mHintDialog.show();

        // The text is set on each call after show, so a reused dialog displays the latest message.
        mHintDialog.setHintText(internalHint);
    }

    /**
     * Confirming submits without a user id or image from the lookup, so mPersonImage keeps any
     * prefilled value.
     */
    @Override
    public void onConfirmClick() {
        onFinishData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_person_sign;
    }
}
