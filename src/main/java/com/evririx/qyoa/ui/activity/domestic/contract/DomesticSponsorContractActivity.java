/*
 * Collects the settings for sending a contract out for signing: the subject, the ordered list of
 * signer nodes, the chosen files, a deadline in days and a remark. The submit button is enabled
 * only while there is at least one file, a non-empty subject and at least one signer. A toggle
 * either puts a node for the logged-in user at the head of the signer list or removes it. The
 * contract bean and file list are shared with other screens through the SponsorContractUtils
 * singleton: onResume reads it to relabel the sign-area button, and onDestroy clears it. On submit
 * the bean is serialized with Gson and posted through FileModel.
 */
package com.evririx.qyoa.ui.activity.domestic.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.ContractFlowBean;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.UploadFileBean;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.bean.net.contract.JoinUserListInfo;
import com.evririx.qyoa.bean.net.contract.NodeInfo;
import com.evririx.qyoa.bean.net.contract.SignInfo;
import com.evririx.qyoa.bean.net.contract.SponsorContractBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnAlreadyDragListener;
import com.evririx.qyoa.model.FileModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.SettingSignAreaActivity;
import com.evririx.qyoa.ui.view.sign_setting.AddExternalSignView;
import com.evririx.qyoa.ui.view.sign_setting.AddFileView;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.DateUtil;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.SerializableList;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.SponsorContractUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DomesticSponsorContractActivity extends BaseBinderActivity implements OnAlreadyDragListener, AddFileView.OnRefreshFileViewListener {

    private static final String TAG = "DomesticSponsorContractActivity";
    @BindView(R.id.ed_remark)
    EditText mEdRemark;
    @BindView(R.id.addSignArea)
    TextView mAddSignArea;
    @BindView(R.id.addExternalSignView)
    AddExternalSignView mAddExternalSignView;
    @BindView(R.id.addFileView)
    AddFileView mAddFileView;
    @BindView(R.id.signContract)
    TextView mSignContract;
    @BindView(R.id.sponsorContract)
    TextView mSponsorContract;
    @BindView(R.id.submitSign)
    TextView mSubmitSign;
    @BindView(R.id.selectDefaultTime)
    TextView mSelectDefaultTime;
    @BindView(R.id.selectCustomTime)
    TextView mSelectCustomTime;
    @BindView(R.id.customTime)
    LinearLayout mCustomTime;
    @BindView(R.id.contract_subject)
    TextView mContractSubject;
    @BindView(R.id.edContactName)
    EditText mEdContactName;
    @BindView(R.id.edCustomTime)
    EditText mEdCustomTime;
    @BindView(R.id.remarkNum)
    TextView mRemarkNum;
    /**
     * Either "signContract", which keeps the current user's node at the head of the signer list,
     * or "sponsorContract", which removes it; initData switches to sponsor mode, so the initial
     * value is replaced at once.
     */
    private String mSignType = "signContract";
    /**
     * Signer nodes shown by mAddExternalSignView; onAlreadyDrag replaces the whole list, and
     * setNodeList inserts, removes and renumbers nodes in place.
     */
    private List<NodeInfo> mAddPersonList;
    /**
     * onActivityResult appends to this list, and onRefreshFileView replaces it after a file is
     * deleted.
     */
    private List<FileInfo> mFileInfoList;
    private FileModel mFileModel;
    private String mContactsName;
    /**
     * Deadline in days: 30 by default, the parsed custom input in custom mode, or 0 when the
     * custom field is empty; setContractData will not submit with 0.
     */
    private int mDefaultTime = 30;
    private boolean mIsCustomTime = false;
    private Context mContext;
    private LoginInfo mLoginInfo;
    private String mRemark;
    /**
     * Taken from the SponsorContractUtils singleton in initData and filled in just before
     * submitting.
     */
    private SponsorContractBean mContractBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_domestic_sponsor_contract;
    }

    /**
     * A single watcher is attached to the subject, custom-days and remark fields, so every change
     * recomputes the subject, the submit state, the deadline and the remark counter, whichever
     * field was edited.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            mContactsName = mEdContactName.getText().toString();
            if (!TextUtils.isEmpty(mContactsName)) {
                // Only shows a warning when the length reaches 15; the text itself is neither cut
                // nor rejected.
                if (mContactsName.length() >= 15) {
                    ToastUtil.showWarnToast(mContext, "合同主题只能最多输入15位");
                }
            }

            // Runs after mContactsName is updated so the submit button reflects the new subject.
            isClick();

            // Custom input only counts in custom mode; typing "45" there sets 45 days, clearing it
            // sets 0, and in default mode the value stays 30.
            if (mIsCustomTime) {
                if (!TextUtils.isEmpty(mEdCustomTime.getText().toString())) {
                    mDefaultTime = Integer.parseInt(mEdCustomTime.getText().toString());
                } else {
                    mDefaultTime = 0;
                }
            }

            mRemark = mEdRemark.getText().toString();
            int remarkNumStr = 0;
            if (!TextUtils.isEmpty(mRemark)) {
                remarkNumStr = mRemark.length();
            }

            // With 120 characters typed the counter reads "120/500"; 500 is only displayed here,
            // not enforced.
            mRemarkNum.setText(remarkNumStr + "/500");
        }
    };

    @Override
    public void initView() {
        initTitleBar(true, true, false, "签署设置");
        mContext = this;
        mContractSubject.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("合同主题", "*")));
    }

    @Override
    public void initData() {
        // Login info loaded here is needed later by getNodeBean, indexOfOneSelf and the sponsor
        // node built on submit.
        mLoginInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
        // Must run before setSponsorContract, because it creates mAddPersonList and mFileInfoList,
        // which setNodeList and isClick read.
        setViewListener();
        mFileModel = new FileModel();
        mEdContactName.addTextChangedListener(mTextWatcher);
        setSponsorContract();
        mEdCustomTime.addTextChangedListener(mTextWatcher);
        mEdRemark.addTextChangedListener(mTextWatcher);

        // The bean is not read before submit, onRefreshFileView or onResume, so loading it last is
        // enough for those paths.
        mContractBean = SponsorContractUtils.getInstance().getContractBean();
    }

    @OnClick({R.id.addSignArea, R.id.submitSign, R.id.signContract, R.id.sponsorContract, R.id.selectDefaultTime, R.id.selectCustomTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addSignArea:
                // Passes the current signer list to the singleton so the sign-area screen can read
                // it; that screen's result is not processed below, and the button label is
                // refreshed in onResume instead.
                SponsorContractUtils.getInstance().setExternalNodeList(mAddPersonList);
                IntentUtils.switchActivityForResult((Activity) mContext, SettingSignAreaActivity.class, Common.SETTING_AREA_CODE, null);
                break;
            case R.id.submitSign:
                setContractData();
                break;
            case R.id.signContract:
                setSignContract();
                break;
            case R.id.sponsorContract:
                setSponsorContract();
                break;
            case R.id.selectDefaultTime:
                selectDefaultTime();
                break;
            case R.id.selectCustomTime:
                selectCustomTime();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case Common.ADD_PERSON_CODE:
                //从添加内部签署返回
                NodeInfo addPersonType = (NodeInfo) data.getSerializableExtra("addPersonSign");
                // Once a person is added, the mode is chosen from the list: if the current user
                // now appears exactly once the screen switches to sign mode, otherwise to sponsor
                // mode.
                addPersonType.setSubjectType("person");
                mAddExternalSignView.setNodeListData(addPersonType);
                if (isContainOneSelf()) {
                    setSignContract();
                } else {
                    setSponsorContract();
                }

                isClick();
                break;
            case Common.ADD_EXTERNAL_CODE:
                //从添加外部法人返回
                NodeInfo addExternalType = (NodeInfo) data.getSerializableExtra("addExternalType");
                // Company signers are added without re-evaluating the mode.
                addExternalType.setSubjectType("company");
                mAddExternalSignView.setNodeListData(addExternalType);
                isClick();
                break;

            case Common.SELECT_FILE_CODE:
                // A missing extra leaves allFile empty, so nothing is appended.
                SerializableList serializableList = (SerializableList) data.getSerializableExtra("selectFileData");

                List<UploadFileBean> allFile = new ArrayList<>();
                if (serializableList != null) {
                    allFile.addAll(serializableList.getList());
                }

                // Each selected upload becomes a FileInfo with the original file name, its md5 and
                // its pdfId as the save URI; files are appended, so picking twice adds to the
                // earlier selection without removing duplicates.
                for (int i = 0; i < allFile.size(); i++) {
                    UploadFileBean uploadFileBean = allFile.get(i);
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setFileName(uploadFileBean.getOriginalFilename());
                    fileInfo.setMd5(uploadFileBean.getMd5());
                    fileInfo.setSaveUri(uploadFileBean.getPdfId());

                    mFileInfoList.add(fileInfo);
                }

                // Publishes the updated list to the singleton so the shared contract state sees
                // the same files.
                SponsorContractUtils.getInstance().setFiles(mFileInfoList);

                mAddFileView.setFileData(null);
                mAddFileView.setSelectFileName(mFileInfoList);

                isClick();
                break;
        }
    }

    //合同主题和是否选择了文件，才能可以点击下一步
    private void isClick() {
        if (judgeData()) {
            mSubmitSign.setEnabled(true);
        } else {
            mSubmitSign.setEnabled(false);
        }
    }

    //判断数据
    private boolean judgeData() {
        // For example, one file, the subject "A" and no signers give false; all three conditions
        // must hold.
        if (mFileInfoList == null || mFileInfoList.size() == 0) return false;
        if (TextUtils.isEmpty(mContactsName)) return false;
        if (mAddPersonList.size() == 0) return false;

        return true;
    }

    //选择默认的30天
    private void selectDefaultTime() {
        mSelectDefaultTime.setTextColor(getResources().getColor(R.color.colorMain));
        mSelectDefaultTime.setBackgroundResource(R.drawable.bg_stroke_main_5);

        mSelectCustomTime.setTextColor(getResources().getColor(R.color.colorGray_c7));
        mSelectCustomTime.setBackgroundResource(R.drawable.bg_stroke_gray_5);

        mCustomTime.setVisibility(View.GONE);
        mIsCustomTime = false;

        // Default mode always resets the deadline to 30, discarding any custom value.
        mDefaultTime = 30;
    }

    //选择自定义天数
    private void selectCustomTime() {
        mSelectDefaultTime.setTextColor(getResources().getColor(R.color.colorGray_c7));
        mSelectDefaultTime.setBackgroundResource(R.drawable.bg_stroke_gray_5);

        mSelectCustomTime.setTextColor(getResources().getColor(R.color.colorMain));
        mSelectCustomTime.setBackgroundResource(R.drawable.bg_stroke_main_5);

        mCustomTime.setVisibility(View.VISIBLE);
        mIsCustomTime = true;

        // Switching back to custom mode takes up the text already in the field, so "15" left from
        // before gives 15 days immediately.
        String trim = mEdCustomTime.getText().toString();
        if (!TextUtils.isEmpty(trim)) {
            mDefaultTime = Integer.parseInt(trim);
        } else {
            //如果输入框为空的话，赋值为0
            mDefaultTime = 0;
        }
    }

    private void setViewListener() {
        mAddPersonList = new ArrayList<>();
        mFileInfoList = new ArrayList<>();

        mAddExternalSignView.setOnAlreadyDragListener(this);
        mAddFileView.setOnRefreshFileViewListener(this);

        // While the remark field can scroll, the parent is told not to intercept touches so drags
        // scroll the text, and the parent is released on ACTION_UP; returning false still lets the
        // EditText handle the event.
        mEdRemark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view == mEdRemark) {
                    if (Utils.canVerticalScroll(mEdRemark)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onAlreadyDrag(List alreadyData) {
        // The list from the signer view becomes the working list, which setNodeList then edits in
        // place.
        mAddPersonList = alreadyData;

        isClick();
    }

    private void setContractData() {
        if (mDefaultTime == 0) {
            ToastUtil.showWarnToast(mContext, "合同签署截止日期不能为0天");
            return;
        }
        showProgressDialog("正在发起合同...");

        // The contract type and sign rule are fixed; the sign pattern is "serial" when the signer
        // view reports ordered signing and "parallel" otherwise.
        mContractBean.setContractType("person");
        if (mAddExternalSignView.isOrderly()) {
            mContractBean.setSignPattern("serial");
        } else {
            mContractBean.setSignPattern("parallel");
        }
        mContractBean.setTheme(mContactsName);
        mContractBean.setSignRule("must_sign_and_add");
        // The end date is DateUtil.getCountDate applied to mDefaultTime days, e.g. 30 with the
        // default choice.
        mContractBean.setSignEndDate(DateUtil.getCountDate(true, mDefaultTime));

        mContractBean.setFiles(mFileInfoList);

        mContractBean.setRemark(mRemark);

        // Only when no internal nodes were set elsewhere, a single "issue" node for the current
        // user is added with node index 1 and sign order "1"; this one uses the nickname, whereas
        // getNodeBean uses the user name.
        if (mContractBean.getInternalNodeList() == null) {
            List<NodeInfo> internalNodeList = new ArrayList<>();
            mContractBean.setInternalNodeList(internalNodeList);

            NodeInfo sponsorNode = new NodeInfo();
            sponsorNode.setNodeName("发起人");
            sponsorNode.setNodeType("issue");
            sponsorNode.setNodeIndex(1);
            sponsorNode.setSubjectId(mLoginInfo.getUserId());
            sponsorNode.setSubjectType("person");

            List<JoinUserListInfo> spList = new ArrayList<>();

            JoinUserListInfo joinUserListInfo = new JoinUserListInfo();
            joinUserListInfo.setUserName(mLoginInfo.getNickName());
            joinUserListInfo.setUserId(mLoginInfo.getUserId());
            joinUserListInfo.setPhone(mLoginInfo.getAuthenPhone());
            joinUserListInfo.setSignOrder("1");

            spList.add(joinUserListInfo);
            sponsorNode.setJoinUserList(spList);

            internalNodeList.add(sponsorNode);
        }

        // Gson serializes the whole bean, including node, sign and file lists, into the request
        // body.
        String jsonString = new Gson().toJson(mContractBean);

        mFileModel.sponsorContractSign(mContext, jsonString, new HttpListener<ContractFlowBean>() {
            @Override
            public void onSuccess(int requestCode, RespBean<ContractFlowBean> object) {
                super.onSuccess(requestCode, object);

                // Only Common.RESPONSE_CODE counts as success: the "allContract" action is
                // broadcast and the screen closes.
                if (object.getCode() == Common.RESPONSE_CODE) {
                    ToastUtil.showSuccessToast(mContext, "发起合同成功");
                    ActionBroadcastUtils.getInstance().setAction("allContract");
                    ActionBroadcastUtils.getInstance().sendBroad();
                    DomesticSponsorContractActivity.this.finish();

                } else {
                    // The toast text prefers the response msg and falls back to the data's
                    // message, so an empty msg with data message "X" shows "X", and both empty
                    // shows an empty toast.
                    ContractFlowBean errBean = object.getData();

                    String errCode = "";
                    if (errBean != null && !TextUtils.isEmpty(errBean.getMessage())) {
                        errCode = errBean.getMessage();
                    }

                    //后台的msg返回为空
                    String msg = errCode;
                    if (!TextUtils.isEmpty(object.getMsg())) {
                        msg = object.getMsg();
                    }

                    ToastUtil.showFailToast(mContext, msg);
                }
            }

            @Override
            public void onError(int requestCode, RespBean<String> object) {
                super.onError(requestCode, object);
                ToastUtil.showFailToast(mContext, object.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // Closes the progress dialog opened before the request.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Highlights the sign button, then lets setNodeList add the current user's node.
     */
    private void setSignContract() {
        mSignContract.setBackgroundResource(R.drawable.bg_operation_flag_select_7);
        mSignContract.setTextColor(getResources().getColor(R.color.colorWhite));

        mSponsorContract.setBackgroundResource(R.drawable.bg_operation_flag_normal_7);
        mSponsorContract.setTextColor(getResources().getColor(R.color.colorMain));

        mSignType = "signContract";
        setNodeList();
    }

    /**
     * Highlights the sponsor button, then lets setNodeList remove the current user's node.
     */
    private void setSponsorContract() {
        mSignContract.setBackgroundResource(R.drawable.bg_operation_flag_normal_7);
        mSignContract.setTextColor(getResources().getColor(R.color.colorMain));

        mSponsorContract.setBackgroundResource(R.drawable.bg_operation_flag_select_7);
        mSponsorContract.setTextColor(getResources().getColor(R.color.colorWhite));

        mSignType = "sponsorContract";
        setNodeList();
    }

    //获得当前发起人信息
    private NodeInfo getNodeBean() {
        // A fresh node for the current user is built on each call; it serves as the node inserted
        // in sign mode and as the phone source for isContainOneSelf.
        NodeInfo originalNode = new NodeInfo();
        originalNode.setNodeName("发起人");
        originalNode.setNodeType("check");
        originalNode.setNodeIndex(1);
        originalNode.setSubjectId(mLoginInfo.getUserId());
        originalNode.setItemType(1);
        originalNode.setSubjectType("person");

        List<JoinUserListInfo> spList = new ArrayList<>();

        JoinUserListInfo originalInfo = new JoinUserListInfo();
        originalInfo.setUserName(mLoginInfo.getUserName());
        originalInfo.setUserId(mLoginInfo.getUserId());
        originalInfo.setPhone(mLoginInfo.getAuthenPhone());
        originalInfo.setUserHead(mLoginInfo.getImgUrl());
        originalInfo.setSignOrder("1");

        spList.add(originalInfo);
        originalNode.setJoinUserList(spList);

        return originalNode;
    }

    private void setNodeList() {
        // Removal drops the node that holds the current user, wherever it sits in the list.
        if (mSignType.equals("signContract")) {
            // Node type here is "check" with item type 1, unlike the "issue" node built on submit.
            NodeInfo nodeBean = getNodeBean();
            //如果不包含发起人信息，在首位加入发起人信息
            if (!isContainOneSelf())
                mAddPersonList.add(0, nodeBean);
        } else {
            //如果包含发起人信息，清除该信息
            if (isContainOneSelf())
                mAddPersonList.remove(indexOfOneSelf());
        }

        //重新排列总人数内节点
        for (int i = 0; i < mAddPersonList.size(); i++) {
            // Renumbers from 1 after any insert or removal: with [A, B], inserting self gives
            // [self, A, B] with indexes 1, 2, 3.
            NodeInfo info = mAddPersonList.get(i);
            info.setNodeIndex((i + 1));
        }

        // The view and the submit state are refreshed after every mode change.
        mAddExternalSignView.setPersonData(mAddPersonList);

        isClick();
    }

    private boolean isContainOneSelf() {
        int count = 0;

        // Matching is by phone number only, compared with the current user's authenticated phone.
        NodeInfo nodeBean = getNodeBean();

        for (NodeInfo info : mAddPersonList) {
            List<JoinUserListInfo> joinUserList = info.getJoinUserList();
            if (joinUserList != null) {
                for (JoinUserListInfo state : joinUserList) {
                    for (JoinUserListInfo self : nodeBean.getJoinUserList()) {
                        // Counts every join user across all nodes whose phone matches, so the same
                        // user in two nodes counts 2.
                        if (state.getPhone().equals(self.getPhone())) {
                            count += 1;
                        }
                    }
                }
            }
        }

        // Exactly one match means contained; zero or two or more matches all return false.
        if (count == 1) return true;

        return false;
    }

    private int indexOfOneSelf() {
        // Uses the same authenticated phone as isContainOneSelf, and returns the first node
        // holding it.
        String phone = mLoginInfo.getAuthenPhone();
        for (int i = 0; i < mAddPersonList.size(); i++) {
            List<JoinUserListInfo> joinUserList = mAddPersonList.get(i).getJoinUserList();
            if (joinUserList != null) {
                for (JoinUserListInfo state : joinUserList) {
                    if (state.getPhone().equals(phone)) return i;
                }
            }
        }
        // 0 is returned when no node matches; the only caller reaches here after isContainOneSelf
        // has returned true.
        return 0;
    }

    @Override
    public void onRefreshFileView(List<FileInfo> fileInfoList, FileInfo deleteFileInfo) {
        // The view supplies the remaining files after a deletion.
        mFileInfoList = fileInfoList;

        //删除文档，设置的签署区域也跟着删除
        List<NodeInfo> mInternalNodeList = mContractBean.getInternalNodeList();
        // Removes the deleted file's save URI from the page list of every sign in both internal
        // and external nodes, so sign areas placed on that file go with it.
        if (mInternalNodeList != null) {
            for (NodeInfo info : mInternalNodeList) {
                List<SignInfo> signList = info.getSignList();

                if (signList != null) {
                    for (SignInfo bean : signList) {
                        bean.getPageList().remove(deleteFileInfo.getSaveUri());
                    }
                }
            }
        }

        List<NodeInfo> mExternalNodeList = mContractBean.getExternalNodeList();
        if (mExternalNodeList != null) {
            for (NodeInfo info : mExternalNodeList) {
                List<SignInfo> signList = info.getSignList();

                if (signList != null) {
                    for (SignInfo bean : signList) {
                        bean.getPageList().remove(deleteFileInfo.getSaveUri());
                    }
                }
            }
        }
        isClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the SponsorContractUtils singleton state once this screen is gone.
        SponsorContractUtils.getInstance().clear();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-read on every resume, including the return from the sign-area screen, so the label
        // reflects areas set there.
        SponsorContractBean contractBean = SponsorContractUtils.getInstance().getContractBean();

        //统计已设置签署位置的节点数
        int signCount = 0;
        List<NodeInfo> mInternalNodeList = contractBean.getInternalNodeList();
        // Counts nodes with at least one sign: one internal node with signs plus two external
        // nodes of which one has signs gives 2.
        if (mInternalNodeList != null && mInternalNodeList.size() > 0) {
            for (NodeInfo info : mInternalNodeList) {
                if (info.getSignList() != null && info.getSignList().size() > 0) {
                    signCount += 1;
                }
            }
        }

        List<NodeInfo> mExternalNodeList = contractBean.getExternalNodeList();
        if (mExternalNodeList != null && mExternalNodeList.size() > 0) {
            for (NodeInfo info : mExternalNodeList) {
                if (info.getSignList() != null && info.getSignList().size() > 0) {
                    signCount += 1;
                }
            }
        }

        // Any count above zero switches the button from "add sign position" to "view sign
        // positions".
        if (signCount == 0) {
            mAddSignArea.setText("点击添加签署位置");
        } else {
            mAddSignArea.setText("查看签署位置");
        }

    }
}
