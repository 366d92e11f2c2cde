/*
 * Lets a company user set up a contract and send it for signing: subject, files, deadline, remark,
 * initiator and signing parties, in either fast or custom mode. The contract bean, file list and
 * node lists are shared through the SponsorContractUtils singleton, which the signing-area screen
 * also uses and which onDestroy clears. initView attaches the text watchers, then initData wires
 * the views and loads the intent data. When a template arrives, a department-member query fills
 * the subject, files, internal nodes and external parties from the template's rules. Every input
 * change calls isClick, which enables submit only when judgeData passes. Submit fills the bean,
 * serializes it with Gson and posts it; in fast mode the contract detail is then fetched and the
 * signing screen is opened.
 */
package com.evririx.qyoa.ui.activity.firm.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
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
import com.evririx.qyoa.bean.info.AddInitiatorBean;
import com.evririx.qyoa.bean.info.ContractDetailInfo;
import com.evririx.qyoa.bean.info.ContractParamInfo;
import com.evririx.qyoa.bean.info.DeptsInfo;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.PersonBookBean;
import com.evririx.qyoa.bean.info.SysCompanyInfo;
import com.evririx.qyoa.bean.info.UploadFileBean;
import com.evririx.qyoa.bean.net.contract.ConfigInfo;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.bean.net.contract.JoinUserListInfo;
import com.evririx.qyoa.bean.net.contract.NodeInfo;
import com.evririx.qyoa.bean.net.contract.SignInfo;
import com.evririx.qyoa.bean.net.contract.SponsorContractBean;
import com.evririx.qyoa.bean.net.contract.template.ContractFileRuleBean;
import com.evririx.qyoa.bean.net.contract.template.IssueRuleBean;
import com.evririx.qyoa.bean.net.contract.template.ReceiverRuleBean;
import com.evririx.qyoa.bean.net.contract.template.TemplateListInfo;
import com.evririx.qyoa.bean.net.contract.template.ThemeRuleBean;
import com.evririx.qyoa.bean.net.contract.template.ThemeRuleDataInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnAlreadyDragListener;
import com.evririx.qyoa.listener.OnSettingInitiatorListener;
import com.evririx.qyoa.model.ContractModel;
import com.evririx.qyoa.model.FileModel;
import com.evririx.qyoa.model.TemplateModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.SettingSignAreaActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.contractSign.ContractSignActivity;
import com.evririx.qyoa.ui.view.sign_setting.AddExternalSignView;
import com.evririx.qyoa.ui.view.sign_setting.AddFileView;
import com.evririx.qyoa.ui.view.sign_setting.AddInternalNodeView;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.DateUtil;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.SerializableList;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.SponsorContractUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the callback target for three child views: the initiator view reports the chosen
 * initiator, the external-party view reports a reordered party list, and the file view reports
 * deletions.
 */
public class FirmSponsorContractActivity extends BaseBinderActivity implements OnSettingInitiatorListener,
        OnAlreadyDragListener, AddFileView.OnRefreshFileViewListener {
    private static final String TAG = "FirmSponsorContractActivity";
    @BindView(R.id.contract_subject)
    TextView mContractSubject;
    @BindView(R.id.edContactName)
    EditText mEdContactName;
    @BindView(R.id.initiatorView)
    AddInternalNodeView mInitiatorView;     //  发起人
    @BindView(R.id.addSignArea)
    TextView mAddSignArea;
    @BindView(R.id.addExternalSignView)
    AddExternalSignView mAddExternalSignView;
    @BindView(R.id.addFileView)
    AddFileView mAddFileView;
    @BindView(R.id.submitSign)
    TextView mSubmitSign;
    @BindView(R.id.selectDefaultTime)
    TextView mSelectDefaultTime;
    @BindView(R.id.selectCustomTime)
    TextView mSelectCustomTime;
    @BindView(R.id.edCustomTime)
    EditText mEdCustomTime;
    @BindView(R.id.customTime)
    LinearLayout mCustomTime;
    @BindView(R.id.ed_remark)
    EditText mEdRemark;
    @BindView(R.id.remarkNum)
    TextView mRemarkNum;
    @BindView(R.id.signType)
    LinearLayout mSignType;
    @BindView(R.id.fastSign)
    TextView mFastSign;
    @BindView(R.id.customSign)
    TextView mCustomSign;
    @BindView(R.id.customSponsorSignView)
    LinearLayout mCustomSignSponsorSignView;
    @BindView(R.id.settingArea)
    LinearLayout mSettingArea;
    /**
     * Read from the config store under the key "userInfo". getIssueNodeInfo, getSignNodeInfo and
     * the theme builder dereference it, and the node builders also take the first department of
     * its company.
     */
    LoginInfo mUserInfo;

    private Context mContext;
    /**
     * Replaced wholesale by onAlreadyDrag once the external view reports a reordered list.
     * judgeData and intentToSettingArea only check whether it is empty.
     */
    private List<NodeInfo> mExternalNodeList;
    /**
     * Becomes the node list of the current issue rule in setSignFlow, so it is the same list
     * object that the initiator view displays.
     */
    private List<NodeInfo> mInternalNodeList;
    /**
     * In custom mode this is the singleton's bean, so positions set on the area screen are part of
     * what gets submitted. In fast mode selectSignProperty swaps in a fresh bean.
     */
    private SponsorContractBean mContractBean;
    private int mExternalCount = 1;
    private AddInitiatorBean mInitiatorBean;
    private IssueRuleBean mIssueRuleBean;
    private ReceiverRuleBean mReceiverRuleBean;
    private FileModel mFileModel;
    private List<FileInfo> mFileInfoList;
    private TemplateListInfo mTemplateInfo;
    /**
     * Deadline in days, later passed to DateUtil.getCountDate. A value of 0 blocks submission in
     * setContractData.
     */
    private int mDefaultTime = 30;
    /**
     * While false, the time watcher leaves mDefaultTime unchanged, so edits to the hidden custom
     * field cannot override the 30-day default.
     */
    private boolean mIsCustomTime = false;
    private String mContactsName;
    private String mRemark;
    /**
     * Set by disThemeData when a template builds the subject. Once true, the subject watcher stops
     * showing its 15-character warning.
     */
    private boolean mIsTemplateInput = false;   //  合同主题配置项
    /**
     * Department members returned by the template query. setSignFlow uses them to fill in display
     * data for each template node user by matching user ids.
     */
    private List<PersonBookBean> mPersonBookList;
    private SysCompanyInfo mCompanyInfo;
    /**
     * Fast mode is the default. This flag decides which bean is used, how strict judgeData is and
     * whether a successful submit opens the signing screen.
     */
    private boolean mIsSelectFastSign = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_sponsor_contract;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, true, "签署设置");

        mContext = this;

        mContractSubject.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("合同主题", "*")));        //  设置文字不同颜色

        // Only used to post the finished contract in setContractData.
        mFileModel = new FileModel();

        // Each edit to the subject stores the text in mContactsName and re-evaluates the submit
        // button.
        mEdContactName.addTextChangedListener(mTextWatcher);
        mEdCustomTime.addTextChangedListener(mTimeTextWatcher);       //  合同截止时间监听
        mEdRemark.addTextChangedListener(mTimeTextWatcher);         //  合同备注
    }

    @Override
    public void initData() {
        // This must run before getIntentData because the template path appends to mFileInfoList in
        // disFileData and calls isClick, and both the list and mInitiatorBean are created here.
        setViewListener();
        getIntentData();    //  获取传过来的数据
    }


    /**
     * One handler serves four views. The fast/custom toggle has separate handlers further down.
     */
    @OnClick({R.id.addSignArea, R.id.selectDefaultTime, R.id.selectCustomTime, R.id.submitSign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addSignArea:      //  跳转添加签署位置页面
                intentToSettingArea();
                break;
            case R.id.selectDefaultTime:    //  选择默认时间
                selectDefaultTime();
                break;
            case R.id.selectCustomTime:     //  选择自定义时间
                selectCustomTime();
                break;
            case R.id.submitSign:      //  提交合同
                setContractData();
                break;
        }
    }

    /**
     * 跳转添加签署位置页面
     */
    private void intentToSettingArea() {

        // Returns only when both lists are null or empty, so one internal node or one external
        // party is enough to continue.
        if (mInternalNodeList == null || mInternalNodeList.size() == 0) {
            if (mExternalNodeList == null || mExternalNodeList.size() == 0) {
                ToastUtil.showCenterToast(mContext, "内部审批节点和外部签署方不能同时为空");
                return;
            }
        }
        // Stores the current lists in the singleton before the area screen opens. No result
        // handler exists for SETTING_AREA_CODE; onResume refreshes the button label when this
        // screen comes back.
        SponsorContractUtils.getInstance().setInternalNodeInfoList(mInternalNodeList);
        SponsorContractUtils.getInstance().setExternalNodeList(mExternalNodeList);

        // The cast works because mContext is assigned this activity in initView.
        IntentUtils.switchActivityForResult((Activity) mContext, SettingSignAreaActivity.class, Common.SETTING_AREA_CODE, null);
    }

    /**
     * 选择默认时间
     */
    private void selectDefaultTime() {
        // Highlights the default option and greys out the custom one, mirroring selectCustomTime.
        mSelectDefaultTime.setTextColor(getResources().getColor(R.color.colorMain));
        mSelectDefaultTime.setBackgroundResource(R.drawable.bg_stroke_main_5);
        mSelectCustomTime.setTextColor(getResources().getColor(R.color.colorGray_c7));
        mSelectCustomTime.setBackgroundResource(R.drawable.bg_stroke_gray_5);

        mCustomTime.setVisibility(View.GONE);
        // Clearing the flag stops the time watcher from overwriting the fixed 30 days with
        // whatever is left in the custom field.
        mIsCustomTime = false;

        mDefaultTime = 30;      //  默认截止天数为30天
    }

    /**
     * 选择自定义时间
     */
    private void selectCustomTime() {
        mSelectDefaultTime.setTextColor(getResources().getColor(R.color.colorGray_c7));
        mSelectDefaultTime.setBackgroundResource(R.drawable.bg_stroke_gray_5);
        mSelectCustomTime.setTextColor(getResources().getColor(R.color.colorMain));
        mSelectCustomTime.setBackgroundResource(R.drawable.bg_stroke_main_5);

        mCustomTime.setVisibility(View.VISIBLE);
        mIsCustomTime = true;

        // Takes any value already in the field, for example "7" gives 7 days. An empty field gives
        // 0, and setContractData rejects 0 until a number is entered.
        String editTime = mEdCustomTime.getText().toString();
        if (!TextUtils.isEmpty(editTime)) {
            mDefaultTime = Integer.parseInt(mEdCustomTime.getText().toString());
        } else {
            mDefaultTime = 0;
        }

    }

    /**
     * 获取从上个界面传过来的数据
     */
    private void getIntentData() {

        // Custom mode submits this singleton bean directly, so it carries any state other screens
        // have put into it.
        mContractBean = SponsorContractUtils.getInstance().getContractBean();

        //  初始化外部签署方集合
        mExternalNodeList = new ArrayList<>();
        mInternalNodeList = new ArrayList<>();

        mCompanyInfo = new SysCompanyInfo();
        mCompanyInfo = SpUserUtil.getPresentFirmInfo();
        // The initiator row shows the company stored in preferences, when one is found.
        if (mCompanyInfo != null) {
            mInitiatorView.setInitiatorData(mCompanyInfo);
        }

        mUserInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);

        if (mUserInfo != null) {
            // Uses the alias name for display, while the issue and sign nodes use getUserName.
            mInitiatorView.setInitiatorName(mUserInfo.getAliasName());
        }


        //  根据合同模板判断
        mTemplateInfo = (TemplateListInfo) getIntent().getSerializableExtra("intentToSponsorContract");
        if (mTemplateInfo == null) {

            // Only free-form subjects get the 15-character cap. Template subjects built by
            // disThemeData can be longer.
            mEdContactName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});     //  设置文本支持输入的长度

        } else {    //  使用模板创建

            // Templates always use custom signing: the mode switch is hidden and custom mode is
            // forced before the template data is applied.
            mSignType.setVisibility(View.GONE);
            //  切换为自定义签署
            selectSignProperty(false);

            // Dismissed in onFinished. setSignFlow also dismisses it once member data has been
            // merged.
            showProgressDialog("正在处理...");

            // All template fields are filled only after this member list arrives, because
            // setSignFlow needs it to fill in user details.
            new TemplateModel().queryDeptMember(mContext, null,
                    new HttpListener<List<PersonBookBean>>() {
                        @Override
                        public void onSuccess(int requestCode, RespBean<List<PersonBookBean>> bean) {
                            super.onSuccess(requestCode, bean);

                            if (bean.getCode() == Common.RESPONSE_CODE) {
                                mPersonBookList = bean.getData();


                                // With a template, the signing-area entry is hidden.
                                mSettingArea.setVisibility(View.GONE);

                                if (!TextUtils.isEmpty(mTemplateInfo.getRemark())) {
                                    mRemark = mTemplateInfo.getRemark();
                                    mEdRemark.setText(mTemplateInfo.getRemark());
                                }

                                // A "default" rule selects the fixed 30 days. Any other rule
                                // disables the default button and takes the template's day count,
                                // for example data 15 shows "15" and selectCustomTime then parses
                                // it back into mDefaultTime.
                                if (mTemplateInfo.getDeadlineRule().getRule().equals("default")) {       //  默认30天
                                    mEdCustomTime.setEnabled(true);
                                    mCustomTime.setEnabled(true);
                                    selectDefaultTime();
                                } else {                                    //  模板或者自定义
                                    mSelectDefaultTime.setEnabled(false);
                                    mEdCustomTime.setEnabled(false);
                                    mDefaultTime = mTemplateInfo.getDeadlineRule().getData();
                                    mEdCustomTime.setText(mTemplateInfo.getDeadlineRule().getData() + "");
                                    selectCustomTime();
                                }

                                // Fills the subject, files, internal flow and external parties in
                                // that order. disInternalNodeData relies on mPersonBookList, which
                                // was set above.
                                disThemeData();
                                disFileData();
                                disInternalNodeData();
                                disExternalData();
                            } else {
                                ToastUtil.showFailToast(mContext, bean.getMsg());
                            }
                        }

                        @Override
                        public void onError(int requestCode, RespBean bean) {
                            super.onError(requestCode, bean);
                            ToastUtil.showFailToast(mContext, bean.getMsg());
                        }

                        @Override
                        public void onFinished(int requestCode) {
                            super.onFinished(requestCode);
                            dismissProgressDialog();
                        }
                    });
        }
    }

    /**
     * 给指定View添加监听
     */
    private void setViewListener() {
        mAddFileView.setOnRefreshFileViewListener(this);
        // Created once and then grown by file selection and template files. onRefreshFileView
        // replaces it with the file view's list after a deletion.
        mFileInfoList = new ArrayList<>();
        mInitiatorView.setOnSettingInitiatorListener(this);
        // Starts empty, so in custom mode judgeData fails until onSettingInitiator supplies a bean
        // with a name.
        mInitiatorBean = new AddInitiatorBean();
        mAddExternalSignView.setOnAlreadyDragListener(this);

        mEdRemark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the remark can scroll, the parent is kept from stealing the gesture until
                // the finger lifts, so the remark scrolls instead of the page. Returning false
                // still lets the EditText handle the event itself.
                if (v == mEdRemark && Utils.canVerticalScroll(mEdRemark)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

    }


    /**
     * 输入框文字变化监听
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mContactsName = mEdContactName.getText().toString();
            isClick();
            // With the 15-character filter, this warning appears exactly when the limit is
            // reached. It is skipped for template-built subjects.
            if (!TextUtils.isEmpty(mContactsName) && !mIsTemplateInput && mContactsName.length() >= 15) {
                ToastUtil.showWarnToast(mContext, "合同主题只能最多输入15位");
            }

        }
    };


    /**
     * 合同截止文字监听
     */
    private TextWatcher mTimeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // This watcher serves both the remark and the custom-time fields. Editing either one
        // refreshes the "n/500" counter, the button state and, in custom mode, the deadline days.
        @Override
        public void afterTextChanged(Editable s) {
            // Recounts the remark on every edit, for example 12 characters shows "12/500".
            mRemark = mEdRemark.getText().toString();
            int remarkNum = TextUtils.isEmpty(mRemark) ? 0 : mRemark.length();
            mRemarkNum.setText(remarkNum + "/500");

            isClick();

            //  修改自定义合同截止时间
            if (!mIsCustomTime) return;
            String time = mEdCustomTime.getText().toString();
            if (!TextUtils.isEmpty(time)) {
                // In custom mode, typing "45" sets a 45-day deadline.
                mDefaultTime = Integer.parseInt(time);
            } else {
                mDefaultTime = 30;      //  当为空时，则默认为30天
            }

        }
    };

    /**
     * 判断数据的完整
     */
    private boolean judgeData() {
        // Both files and a subject are required. Fast mode needs nothing more. Custom mode also
        // needs an initiator name and at least one internal or external node.
        if (mFileInfoList == null || mFileInfoList.size() == 0) {   //  文件不能为空
            return false;
        }

        if (TextUtils.isEmpty(mContactsName)) {
            return false;
        }


        if (mIsSelectFastSign) {
            return true;
        } else {    //  自定义签署

            if (TextUtils.isEmpty(mInitiatorBean.getInitiatorName())) { //  发起人
                return false;
            }
            // For example, with a named initiator, no internal nodes and one external party, this
            // returns true.
            return mInternalNodeList.size() != 0 || mExternalNodeList.size() != 0;
        }
    }


    /**
     * 发起人设置回调
     */
    @Override
    public void onSettingInitiator(AddInitiatorBean initiatorBean) {
        // Replaces the whole initiator bean, then re-evaluates the button because judgeData reads
        // its name.
        mInitiatorBean = initiatorBean;
        isClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the data extras below are read only after an OK
        // result.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // Company and person parties come back as NodeInfo. Only their subject type differs,
            // and it is set here before the node is handed to the external view.
            case Common.ADD_EXTERNAL_CODE:    //  添加外部签约方
                NodeInfo addExternal = (NodeInfo) data.getSerializableExtra("addExternalType");
                addExternal.setSubjectType("company");
                mAddExternalSignView.setNodeListData(addExternal);
                break;
            case Common.ADD_PERSON_CODE:    //  添加外部签约方-个人签署方
                NodeInfo addPersonSign = (NodeInfo) data.getSerializableExtra("addPersonSign");
                addPersonSign.setSubjectType("person");

                mAddExternalSignView.setNodeListData(addPersonSign);

                break;
            case Common.INTENT_SETTING_SIGN_CODE:    //  设置签署流程
                // The flow comes from the flow screen, so the initiator view is told it was set
                // there (setAddIssue true), unlike the template path which passes false.
                mIssueRuleBean = (IssueRuleBean) data.getSerializableExtra("intentSettingSignFlow");
                mInitiatorView.setAddIssue(true);
                setSignFlow();

                break;
            case Common.SELECT_FILE_CODE:    //  文件选择
                // Each uploaded file becomes a FileInfo with its name, md5 and pdf id as saveUri,
                // and is appended to the list, so repeated selections accumulate. saveUri is the
                // key onRefreshFileView removes from page lists.
                SerializableList bean = (SerializableList) data.getSerializableExtra("selectFileData");

                List uploadList = new ArrayList<>();
                if (bean != null) {
                    uploadList.addAll(bean.getList());
                }

                for (int i = 0; i < uploadList.size(); i++) {
                    UploadFileBean uploadFileBean = (UploadFileBean) uploadList.get(i);
                    FileInfo info = new FileInfo();
                    info.setFileName(uploadFileBean.getOriginalFilename());
                    info.setMd5(uploadFileBean.getMd5());
                    info.setSaveUri(uploadFileBean.getPdfId());

                    mFileInfoList.add(info);

                }

                //  刷新当前选择的文件
                mAddFileView.setSelectFileName(mFileInfoList);

                //  需要存储到全局
                SponsorContractUtils.getInstance().setFiles(mFileInfoList);
                isClick();

                break;
        }
    }

    /**
     * 设置文件选择
     */
    private void setFileData() {
        // Publishes the files to the singleton and gives the file view the template's file rule,
        // or null when there is no template.
        SponsorContractUtils.getInstance().setFiles(mFileInfoList);
        if (mTemplateInfo == null) {
            mAddFileView.setFileData(null);
        } else {
            mAddFileView.setFileData(mTemplateInfo.getContractFileRule());
        }

        //  刷新当前选择的文件
        mAddFileView.setSelectFileName(mFileInfoList);

    }

    /**
     * 当签署流拖动完毕后回调
     */
    @Override
    public void onAlreadyDrag(List nodeInfoList) {

        // Takes the list exactly as reported by the drag, so submit and validation follow its new
        // order.
        mExternalNodeList = nodeInfoList;
        isClick();
    }

    /**
     * 判断按钮状态
     */
    private void isClick() {
        if (judgeData()) {
            mSubmitSign.setEnabled(true);
        } else {
            mSubmitSign.setEnabled(false);
        }
    }

    /**
     * 设置合同内容, 发起合同
     */
    private void setContractData() {

        // Catches the empty custom field left by selectCustomTime. The watcher itself falls back
        // to 30 days.
        if (mDefaultTime == 0) {
            ToastUtil.showWarnToast(mContext, "合同签署截止日期不能为0天");
            return;
        }

        //  校验签署方信息是否完善
        if (!mIsSelectFastSign) {
            //  外部签署方是否完善
            List<NodeInfo> contractNodeList = mContractBean.getExternalNodeList();
            if (contractNodeList != null) {
                for (NodeInfo nodeInfo : contractNodeList) {
                    List<JoinUserListInfo> joinUserListInfoList = nodeInfo.getJoinUserList();
                    if (joinUserListInfoList != null && joinUserListInfoList.size() > 0) {
                        for (JoinUserListInfo joinUserListInfo : joinUserListInfoList) {

                            if (TextUtils.isEmpty(joinUserListInfo.getUserAccount()) || TextUtils.isEmpty(joinUserListInfo.getPhone())) {
                                if (TextUtils.isEmpty(joinUserListInfo.getUserName())){
                                    ToastUtil.showWarnToast(mContext, "请完善外部签署方信息！");
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        showProgressDialog("正在发起...");

        // Without internal nodes, a one-item list holding the issue node (index 1) is created and
        // attached to the bean.
        List<NodeInfo> nodeList = mContractBean.getInternalNodeList();

        if (nodeList == null || nodeList.size() == 0) {
            nodeList = new ArrayList<>();
            mContractBean.setInternalNodeList(nodeList);

            NodeInfo issueNodeInfo = getIssueNodeInfo();
            nodeList.add(issueNodeInfo);
        }

        mContractBean.setContractType("company");

        mContractBean.setTheme(mContactsName);

        if (mIsSelectFastSign) {     //  快速签署合同
            // Fast mode appends the sign node (index 2), giving [issue, sign]. The size check
            // avoids a second sign node when a failed submit is retried on the same bean.
            if (nodeList.size() == 1) {
                NodeInfo signNodeInfo = getSignNodeInfo();
                nodeList.add(signNodeInfo);
            }

        } else {        //  自定义签署

            // The external view's order flag picks serial or parallel signing.
            if (mAddExternalSignView.isOrderly()) {
                mContractBean.setSignPattern("serial");      //   串行签署
            } else {
                mContractBean.setSignPattern("parallel");        //  并行签署
            }

            //  签署模板以及自定义签署必填字段
            if (mTemplateInfo != null) {
                mContractBean.setTemplateId(mTemplateInfo.getId());
                mContractBean.setBusinessPrefix(mTemplateInfo.getBusinessPrefix());
            }

            // A template's non-empty sign rule is used; otherwise "must_sign_and_add" is applied.
            if (mTemplateInfo != null && !TextUtils.isEmpty(mTemplateInfo.getSignRule())) {
                mContractBean.setSignRule(mTemplateInfo.getSignRule());
            } else {
                mContractBean.setSignRule("must_sign_and_add");      //  不能自动签署
            }

            // A config object is attached only for templates, to carry the watermark rule.
            if (mTemplateInfo != null) {     //  是否签署水印
                ConfigInfo configInfo = new ConfigInfo();
                configInfo.setWatermarkRule(mTemplateInfo.getWatermarkRule());
                mContractBean.setConfig(configInfo);
            }

            // Only custom mode sends the remark.
            mContractBean.setRemark(mRemark);

        }

        // The end date is the current date moved forward by mDefaultTime days, and the file list
        // is attached just before serialization.
        mContractBean.setSignEndDate(DateUtil.getCountDate(true, mDefaultTime));

        mContractBean.setFiles(mFileInfoList);

        //  将mContractBean转Json串
        Gson sponsorGson = new Gson();
        // Serializes the whole bean, including nodes, files and any fields set by other screens.
        String bodyData = sponsorGson.toJson(mContractBean);

        //  发起合同
        mFileModel.sponsorContractSign(mContext, bodyData, new HttpListener<ContractDetailInfo>() {
            @Override
            public void onSuccess(int requestCode, RespBean<ContractDetailInfo> bean) {
                super.onSuccess(requestCode, bean);
                if (bean.getCode() == Common.RESPONSE_CODE) {

                    // Fast mode keeps the dialog open while the detail is fetched. Custom mode
                    // broadcasts "allContract" so contract lists can refresh, then closes.
                    if (mIsSelectFastSign) {     //  快速签署，
                        //  调用详情界面
                        queryContractDetail(bean.getData().getContractId());

                    } else {
                        dismissProgressDialog();
                        onShowToast("发起合同成功");
                        ActionBroadcastUtils.getInstance().setAction("allContract");
                        ActionBroadcastUtils.getInstance().sendBroad();
                        finish();
                    }


                } else {
                    dismissProgressDialog();
                    // Falls back to a generic failure message when the server sends none.
                    String toastTis = TextUtils.isEmpty(bean.getMsg()) ? "发起合同失败" : bean.getMsg();
                    onShowToast(toastTis);
                }
            }

            @Override
            public void onError(int requestCode, RespBean bean) {
                super.onError(requestCode, bean);
                // The dialog is closed by onFinished, which runs after both success and error.
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });

    }

    /**
     * 设置合同主题
     * custom 是否支持自定义
     * template_name 选择合同模板名称
     * issue_user_name  选择发起人名称
     * date 选择日期
     */
    private void disThemeData() {
        // Builds the subject only for the "config" rule, joining the enabled parts with "-". For
        // example, custom "Sales", template "NDA" and user "li" give "Sales-NDA-li"; with custom
        // off it starts "-NDA". An enabled custom part with no value uses fixed placeholder text.
        ThemeRuleBean themeRule = mTemplateInfo.getThemeRule();
        if (themeRule == null) return;
        ThemeRuleDataInfo ruleData = themeRule.getData();
        String themeRuleString = themeRule.getRule();  //  合同主题的规则
        if (!themeRuleString.equals("config")) return;

        // A template-built subject cannot be edited.
        mEdContactName.setEnabled(false);         //  不允许编辑其他字段

        String editNameString = "";
        if (ruleData.isCustom()) {        //  自定义字段
            editNameString += TextUtils.isEmpty(ruleData.getCustomValue()) ? "固定文字" : ruleData.getCustomValue();

        }

        if (ruleData.isTemplateName()) {      //  模板名称
            editNameString += TextUtils.isEmpty(mTemplateInfo.getTemplateName()) ? "" : "-" +
                    mTemplateInfo.getTemplateName();

        }
        if (ruleData.isIssueUserName()) {      //  发起人
            editNameString += TextUtils.isEmpty(mUserInfo.getUserName()) ? "" : "-" + mUserInfo.getUserName();
        }
        if (ruleData.isDate()) {
            editNameString += "-" + DateUtil.getTimeString2();     //  获取当前日期
        }
        // Set before setText because setText fires the subject watcher, which would otherwise warn
        // about the length.
        mIsTemplateInput = true;      //  是合同模板设置合同名称
        mEdContactName.setText(editNameString);
    }

    /**
     * 设置合同文件
     */
    private void disFileData() {
        // Appends the template's files to any already chosen and refreshes the file view only when
        // there is something to show.
        ContractFileRuleBean contractFileRule = mTemplateInfo.getContractFileRule();
        if (contractFileRule == null) return;
        mFileInfoList.addAll(contractFileRule.getData());


        if (mFileInfoList != null && mFileInfoList.size() != 0) {
            setFileData();
        }
    }

    /**
     * 更新当前界面内部审批
     */
    private void disInternalNodeData() {

        // Uses the template's issue rule and does nothing when it has no node list.
        // setAddIssue(false) marks the flow as coming from the template.
        mIssueRuleBean = mTemplateInfo.getIssueRule();
        if (mIssueRuleBean.getData() == null || mIssueRuleBean.getData().getNodeList().size() == 0) return;

        mInitiatorView.setAddIssue(false);
        setSignFlow();
    }

    /**
     * 设置内部签署流信息
     */
    private void setSignFlow() {

        //  更新nodeList
        if (mPersonBookList != null && mPersonBookList.size() > 0) {
            // For each join user in each node, copies alias, company id, head image and name from
            // the member whose user id matches. This costs nodes × users × members comparisons.
            for (NodeInfo initiatorInfo : mIssueRuleBean.getData().getNodeList()) {

                if (initiatorInfo.getJoinUserList() != null && initiatorInfo.getJoinUserList().size() != 0) {
                    for (JoinUserListInfo joinUserListInfo : initiatorInfo.getJoinUserList()) {
                        for (PersonBookBean personBean : mPersonBookList) {

                            if (personBean.getUserId().equals(joinUserListInfo.getUserId())) {
                                joinUserListInfo.setAliasName(personBean.getAliasName());
                                joinUserListInfo.setCompanyId(personBean.getCompanyId());
                                joinUserListInfo.setUserHead(personBean.getImgUrl());
                                joinUserListInfo.setUserName(personBean.getUserName());
                            }
                        }
                    }
                }


            }
            dismissProgressDialog();
        }

        // Hands the merged flow to the initiator view and makes its node list the internal list
        // judgeData checks.
        mInitiatorView.setFlowBean(mIssueRuleBean);

        mInternalNodeList = mIssueRuleBean.getData().getNodeList();

        isClick();
    }

    /**
     * 设置填充其他签署方
     */
    private void disExternalData() {
        // Without a receiver rule, the external view keeps its current contents.
        mReceiverRuleBean = mTemplateInfo.getReceiverRule();        //  得到receiverRule的信息
        if (mReceiverRuleBean == null) return;
        mAddExternalSignView.setExternalData(mReceiverRuleBean);
    }

    /**
     * 删除文件之后，把SignInfo中PageList对应移除
     * fileList刷新之后的数据列表；deleteFileInfo删除的那个文件对象
     */
    @Override
    public void onRefreshFileView(List<FileInfo> fileList, FileInfo deleteFileInfo) {
        // Adopts the file view's list, then removes the deleted file's saveUri from the page list
        // of every sign entry in both node lists of the current bean.
        mFileInfoList = fileList;

        List<NodeInfo> nodeInfoList = mContractBean.getInternalNodeList();
        if (nodeInfoList != null) {
            for (NodeInfo nodeInfo : nodeInfoList) {
                List<SignInfo> signInfoList = nodeInfo.getSignList();
                if (signInfoList != null) {
                    for (SignInfo signInfo : signInfoList) {
                        signInfo.getPageList().remove(deleteFileInfo.getSaveUri());
                    }
                }
            }
        }

        List<NodeInfo> nodeInfoList1 = mContractBean.getExternalNodeList();
        if (nodeInfoList1 != null) {
            for (NodeInfo nodeInfo1 : nodeInfoList1) {
                List<SignInfo> signInfoList1 = nodeInfo1.getSignList();
                if (signInfoList1 != null) {
                    for (SignInfo signInfo1 : signInfoList1) {
                        signInfo1.getPageList().remove(deleteFileInfo.getSaveUri());
                    }
                }
            }
        }

        isClick();
    }

    /**
     * 主线程中运行toast
     */
    private void onShowToast(final String msg) {
        // Posts the toast to the UI thread, whatever thread the network callback runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showCenterToast(mContext, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared contract state so the next sponsoring session does not inherit these
        // nodes or files.
        SponsorContractUtils.getInstance().clear();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reads the singleton bean; this local shadows the field. It counts the nodes that have
        // sign entries: one internal node with two entries gives 1, which switches the label to
        // viewing positions.
        SponsorContractBean mContractBean = SponsorContractUtils.getInstance().getContractBean();

        int isSign = 0;
        List<NodeInfo> nodeList = mContractBean.getInternalNodeList();
        if (nodeList != null && nodeList.size() > 0) {
            for (NodeInfo nodeInfo : nodeList) {
                if (nodeInfo.getSignList() != null && nodeInfo.getSignList().size() > 0) {
                    isSign++;
                }
            }
        }

        List<NodeInfo> nodeList1 = mContractBean.getExternalNodeList();
        if (nodeList1 != null && nodeList1.size() > 0) {
            for (NodeInfo nodeInfo : nodeList1) {
                if (nodeInfo.getSignList() != null && nodeInfo.getSignList().size() > 0) {
                    isSign++;
                }
            }
        }

        if (isSign == 0) {
            mAddSignArea.setText("点击添加签署位置");
        } else {
            mAddSignArea.setText("查看签署位置");
        }

    }


    @OnClick(R.id.fastSign)
    public void onFastSign() {
        selectSignProperty(true);
    }

    @OnClick(R.id.customSign)
    public void onCustomSign() {
        selectSignProperty(false);
    }

    /**
     * true selects fast mode and hides the custom panel; false shows it. The two buttons swap the
     * highlighted and transparent styles.
     */
    public void selectSignProperty(boolean action) {
        mIsSelectFastSign = action;
        mCustomSignSponsorSignView.setVisibility(action ? View.GONE : View.VISIBLE);

        Resources resources = mContext.getResources();
        mFastSign.setTextColor(action ? resources.getColor(R.color.colorWhite) : resources.getColor(R.color.colorGray_50));
        mFastSign.setBackgroundResource(action ? R.drawable.login_btn_main : R.color.coloTransparency);

        mCustomSign.setTextColor(action ? mContext.getResources().getColor(R.color.colorGray_50) : mContext.getResources().getColor(R.color.colorWhite));
        mCustomSign.setBackgroundResource(action ? R.color.coloTransparency : R.drawable.login_btn_main);

        // Fast mode starts from an empty bean, so data on the singleton bean is not submitted.
        // Custom mode uses the singleton bean again.
        mContractBean = mIsSelectFastSign ? new SponsorContractBean() : SponsorContractUtils.getInstance().getContractBean();

        isClick();

    }


    /**
     * 发起节点
     */
    private NodeInfo getIssueNodeInfo() {
        // Builds the index-1 issue node for the user's company and first department, with the
        // current user as its only participant.
        NodeInfo issueNodeInfo = new NodeInfo();
        issueNodeInfo.setNodeIndex(1);
        issueNodeInfo.setNodeType("issue");
        issueNodeInfo.setNodeName("发起节点");
        issueNodeInfo.setSubjectId(mUserInfo.getCompanyId());
        issueNodeInfo.setSubjectType("company");
        issueNodeInfo.setDepartmentId(((DeptsInfo) mUserInfo.getSysCompany().getDepts().get(0)).getDeptId());

        List<JoinUserListInfo> issueJoinUserListInfoList = new ArrayList<>();
        JoinUserListInfo joinUserListIssueInfo = new JoinUserListInfo();
        joinUserListIssueInfo.setUserId(mUserInfo.getUserId());
        joinUserListIssueInfo.setUserName(mUserInfo.getUserName());
        joinUserListIssueInfo.setUserHead(mUserInfo.getImgUrl());
        issueJoinUserListInfoList.add(joinUserListIssueInfo);
        issueNodeInfo.setJoinUserList(issueJoinUserListInfoList);

        return issueNodeInfo;
    }

    /**
     * 签署节点
     */
    private NodeInfo getSignNodeInfo() {
        // Same structure as the issue node, but at index 2 with type "seal-or-sign", so in fast
        // mode the initiator also signs.
        NodeInfo signNodeInfo = new NodeInfo();
        signNodeInfo.setNodeIndex(2);
        signNodeInfo.setNodeType("seal-or-sign");
        signNodeInfo.setNodeName("审批节点");
        signNodeInfo.setSubjectId(mUserInfo.getCompanyId());
        signNodeInfo.setSubjectType("company");
        signNodeInfo.setDepartmentId(((DeptsInfo) mUserInfo.getSysCompany().getDepts().get(0)).getDeptId());

        List<JoinUserListInfo> signJoinUserListInfoList = new ArrayList<>();
        JoinUserListInfo joinUserListSignInfo = new JoinUserListInfo();
        joinUserListSignInfo.setUserId(mUserInfo.getUserId());
        joinUserListSignInfo.setUserName(mUserInfo.getUserName());
        joinUserListSignInfo.setUserHead(mUserInfo.getImgUrl());
        signJoinUserListInfoList.add(joinUserListSignInfo);
        signNodeInfo.setJoinUserList(signJoinUserListInfoList);

        return signNodeInfo;
    }

    /**
     * 查询合同详情   快速签署默认就签署，则跳转签署界面
     */
    private void queryContractDetail(String contractId) {

        // Fetches the new contract, wraps its detail and files with haveArea false under
        // "filesList", sets the "allContract" action, opens the signing screen and closes this
        // one.
        new ContractModel().getContractDetail(mContext, contractId,
                new HttpListener<ContractDetailInfo>() {
                    @Override
                    public void onSuccess(int requestCode, RespBean<ContractDetailInfo> bean) {
                        super.onSuccess(requestCode, bean);

                        if (bean.getCode() == Common.RESPONSE_CODE) {
                            Map<String, Object> signMap = new HashMap<>();
                            ContractParamInfo contractParamInfo = new ContractParamInfo();
                            contractParamInfo.setDetailInfo(bean.getData());
                            contractParamInfo.setFilesInfoList(bean.getData().getFiles());
                            contractParamInfo.setHaveArea(false);

                            signMap.put("filesList", contractParamInfo);
                            //   更新界面
                            ActionBroadcastUtils.getInstance().setAction("allContract");

                            IntentUtils.switchActivity(mContext, ContractSignActivity.class, signMap);

                            finish();
                        } else {
                            ToastUtil.showCenterToast(mContext, bean.getMsg());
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
                        dismissProgressDialog();
                    }
                });
    }
}
