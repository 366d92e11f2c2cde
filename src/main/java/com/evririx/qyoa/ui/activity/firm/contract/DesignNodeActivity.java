/*
 * Lets the user set up one contract approval node and hands it back to the calling screen as the
 * "selectNodeFinish" result. A NodeInfo comes in through the "intentToNode" extra, or is created
 * empty, and setViewData copies it into the views. Later edits are written back into mNodeInfo:
 * the name typed in the field, the node type picked in SelectSignTypeDialog, the sign-type button,
 * and participants chosen through SelectPersonActivity or SelectRoleActivity. Participants are
 * rebuilt into mNodeList. Name and participant changes call btnClick, which enables the confirm
 * button only when judgeClick passes.
 */
package com.evririx.qyoa.ui.activity.firm.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.SelectPersonParamsBean;
import com.evririx.qyoa.bean.info.PersonBookBean;
import com.evririx.qyoa.bean.info.RolesInfo;
import com.evririx.qyoa.bean.net.contract.JoinUserListInfo;
import com.evririx.qyoa.bean.net.contract.NodeInfo;
import com.evririx.qyoa.bean.net.contract.template.IssueRuleBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnDeleteImageListener;
import com.evririx.qyoa.listener.OnMoreOperationListener;
import com.evririx.qyoa.listener.OnSelectDepartListener;
import com.evririx.qyoa.ui.activity.commonality_activity.SelectPersonActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SelectRoleActivity;
import com.evririx.qyoa.ui.adapter.SelectCarbonAdapter;
import com.evririx.qyoa.util.ContractNodeTypeUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.SerializableList;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.SelectCarbonDialog;
import com.evririx.qyoa.widget.dialog.SelectSignTypeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置节点
 */
public class DesignNodeActivity extends BaseBinderActivity implements OnSelectDepartListener, OnDeleteImageListener, OnMoreOperationListener {
    private static final String TAG = "DesignNodeActivity";

    @BindView(R.id.maybeSign)
    TextView mMaybeSign;
    @BindView(R.id.countersign)
    TextView mCountersign;
    @BindView(R.id.successively_sign)
    TextView mSuccessivelySign;
    @BindView(R.id.sign_typeLayout)
    LinearLayout mSignTypeLayout;
    @BindView(R.id.notAppRover)
    LinearLayout mNotAppRover;
    @BindView(R.id.selectSignNature)
    TextView mSelectSignNature;
    @BindView(R.id.selectCarbon)
    RecyclerView mSelectCarBon;
    @BindView(R.id.edNodeName)
    EditText mEdNodeName;
    @BindView(R.id.hintText)
    TextView mHintText;
    @BindView(R.id.addCarbon)
    LinearLayout mAddCarbon;
    @BindView(R.id.confirm)
    TextView mConfirm;
    @BindView(R.id.self_motion_pass)
    TextView mSelfMotionPass;
    @BindView(R.id.self_motion_administrator)
    TextView mSelfMotionAdministrator;
    /**
     * Picker for the node type. It is filled with mSelectSignType, and a pick returns through
     * onSelectDepart.
     */
    private SelectSignTypeDialog mSignDialog;
    private SelectCarbonAdapter mPersonAdapter;
    /**
     * People picked as participants. Passed to SelectPersonActivity as the current selection,
     * replaced by the list that activity returns, and converted into mNodeList by setCarbonData.
     */
    private List<PersonBookBean> mPersonList;
    /**
     * Participants as JoinUserListInfo, cleared and rebuilt by setCarbonData or setRoleData on
     * every change. It is shown by mPersonAdapter, and its size is one of the three confirm
     * conditions.
     */
    private List<JoinUserListInfo> mNodeList;
    /**
     * Roles picked as participants. Passed to SelectRoleActivity and converted into mNodeList by
     * setRoleData.
     */
    private List<RolesInfo> mRoleList;
    /**
     * The four node-type labels offered by mSignDialog. The first one is the default text of
     * mSelectSignNature.
     */
    private List<String> mSelectSignType;
    private Context mContext;
    /**
     * Latest text of the name field. judgeClick checks only that it is non-empty.
     */
    private String mNodeName;
    /**
     * Set by onSelectDepart, and by setViewData whenever a node was passed in. judgeClick needs it
     * to be true.
     */
    private boolean mIsSelectSignType = false;
    private SelectCarbonDialog mSelectCarbonDialog;
    /**
     * Holder for the person list returned by SelectPersonActivity.
     */
    private SerializableList mSerializableList;
    /**
     * Holder for the role list returned by SelectRoleActivity.
     */
    private SerializableList mSelectRoleList;
    private IssueRuleBean mRuleBean;
    /**
     * The node being edited. Every setter in this class writes here, and confirm returns it.
     */
    NodeInfo mNodeInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_design_node;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "设计节点");
        mContext = this;
        // Every later change to the name field, including setText in setViewData, goes through
        // mTextWatcher.
        mEdNodeName.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void initData() {
        // getIntentData creates the lists and the adapter before setViewData fills them from the
        // incoming node.
        getIntentData();
        initSelectDepartDialog();
        // Empty holders; onActivityResult replaces them with the picker results.
        mSerializableList = new SerializableList();
        mSelectRoleList = new SerializableList();
        initSelectCarbonDialog();
    }

    /**
     * 获取
     * 上一个activity的Intent传递过来的数据
     */
    private void getIntentData() {
        mNodeInfo = new NodeInfo();
        // The extra may be absent. setViewData then creates a fresh node.
        mNodeInfo = (NodeInfo) getIntent().getSerializableExtra("intentToNode");
        mRuleBean = (IssueRuleBean) getIntent().getSerializableExtra("intentToNodeData");
        mNodeList = new ArrayList<>();
        mSelectSignType = new ArrayList<>();
        mSelectSignType.add("表单审批");
        mSelectSignType.add("签字审批");
        mSelectSignType.add("签章审批");
        mSelectSignType.add("签字并签章");
        // Default label until a node type is loaded or picked.
        mSelectSignNature.setText(mSelectSignType.get(0));
        // Read before setViewData, so that a passed node with no name receives the field's current
        // text.
        mNodeName = mEdNodeName.getText().toString();
        // setViewData and setPersonRole fill mPersonList, mRoleList and the adapter, so they must
        // exist before it runs.
        initPersonAdapter();
        setViewData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.selectSignNature, R.id.confirm, R.id.addCarbon, R.id.successively_sign, R.id.countersign, R.id.maybeSign, R.id.self_motion_pass, R.id.self_motion_administrator})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectSignNature:
                //操作类型
                mSignDialog.setClickedView(mSelectSignNature).show();
                mSignDialog.setDepartData(mSelectSignType);
                break;
            // The sign-type buttons change styling and store the chosen signType in mNodeInfo.
            case R.id.successively_sign:
                setSignType("successively_sign");
                break;
            case R.id.maybeSign:
                setSignType("maybeSign");
                break;
            case R.id.countersign:
                setSignType("countersign");
                break;
            case R.id.addCarbon:
                //增加抄送人
                mSelectCarbonDialog.show();
                break;
            case R.id.self_motion_pass:
                // Restyles the two self-motion buttons.
                selfMotionPass();
                break;
            case R.id.self_motion_administrator:
                selfMotionAdministrator();
                break;
            case R.id.confirm:
                //确定
                Intent intent = new Intent();
                // Reachable only while judgeClick allows it. The node is stamped with subject type
                // "company" and returned under "selectNodeFinish" with RESULT_OK.
                mNodeInfo.setSubjectType("company");
                intent.putExtra("selectNodeFinish", mNodeInfo);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Only afterTextChanged acts. Empty or overlong text shows a warning toast and skips btnClick.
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
            mNodeName = mEdNodeName.getText().toString();
            if (TextUtils.isEmpty(mNodeName)) {
                ToastUtil.showWarnToast(mContext, "请输入节点名称");
            } else {
                // Only names of 1 to 8 characters reach mNodeInfo. An 8-character name is stored;
                // a 9-character one only shows the warning, while mNodeName still holds it.
                if (mNodeName.length() > 8) {
                    ToastUtil.showWarnToast(mContext, "节点名称长度不大于8个字符");
                } else {
                    mNodeInfo.setNodeName(mNodeName);
                    btnClick();
                }
            }
        }
    };

    private void setViewData() {
        // A missing node becomes a new empty NodeInfo, and none of the loading steps below run.
        if (mNodeInfo == null) {
            mNodeInfo = new NodeInfo();
        } else {
            // An incoming node without a sign type defaults to "maybeSign" here. The sign-type check
            // below therefore always passes, and mIsSelectSignType becomes true for any passed-in node.
            if (TextUtils.isEmpty(mNodeInfo.getSignType())) {
                mNodeInfo.setSignType("maybeSign");
            }
            // A node without a name takes mNodeName and gets the node type that
            // ContractNodeTypeUtils maps from the "表单审批" label.
            if (TextUtils.isEmpty(mNodeInfo.getNodeName())) {
                mNodeInfo.setNodeName(mNodeName);
                mSelectSignNature.setText("表单审批");
                mNodeInfo.setNodeType(ContractNodeTypeUtils.getNodeType("表单审批"));
            } else {
                // setText fires mTextWatcher. A loaded name of more than 8 characters shows the
                // length warning at once.
                mEdNodeName.setText(mNodeInfo.getNodeName());
                mNodeName = mNodeInfo.getNodeName();
            }
            // Maps the stored type back to its label. For example, the type set just above turns
            // back into the "表单审批" label, and grey text marks a chosen value.
            if (!TextUtils.isEmpty(mNodeInfo.getNodeType())) {
                mSelectSignNature.setText(ContractNodeTypeUtils.getNodeText(mNodeInfo.getNodeType()));
                mSelectSignNature.setTextColor(getResources().getColor(R.color.colorGray_50));
            }
            if (!TextUtils.isEmpty(mNodeInfo.getSignType())) {
                setSignType(mNodeInfo.getSignType());
                mIsSelectSignType = true;
            }
            // Loaded participants go to the adapter and into mNodeList. setPersonRole rebuilds the
            // pick lists so the pickers open with them preselected.
            if (mNodeInfo.getJoinUserList() != null) {
                mPersonAdapter.setSelectPersonData(mNodeInfo.getJoinUserList());
                mSelectCarBon.setVisibility(View.VISIBLE);
                mNodeList.addAll(mNodeInfo.getJoinUserList());
                setPersonRole();
            }
            // Enables confirm only if the loaded node already has a name, a sign type and
            // participants.
            btnClick();
        }
    }

    /**
     * 获取抄送人角色
     */
    private void setPersonRole() {
        // Reverses setCarbonData or setRoleData, depending on the handlers value. "user" rebuilds
        // PersonBookBean entries marked selected. "role" reads the role name and id back from
        // userName and userId. Any other value leaves both lists unchanged.
        switch (mNodeInfo.getHandlers()) {
            case "user":
                mPersonList.clear();
                for (int i = 0; i < mNodeInfo.getJoinUserList().size(); i++) {
                    JoinUserListInfo personBook = mNodeInfo.getJoinUserList().get(i);
                    PersonBookBean bean = new PersonBookBean();
                    bean.setUserName(personBook.getUserName());
                    bean.setAliasName(personBook.getAliasName());
                    bean.setUserId(personBook.getUserId());
                    bean.setId(personBook.getId());
                    bean.setImgUrl(personBook.getUserHead());
                    bean.setSelect(true);
                    mPersonList.add(bean);
                }
                break;
            case "role":
                mRoleList.clear();
                for (int i = 0; i < mNodeInfo.getJoinUserList().size(); i++) {
                    RolesInfo bean = new RolesInfo();
                    JoinUserListInfo personBook = mNodeInfo.getJoinUserList().get(i);
                    bean.setRoleName(personBook.getUserName());
                    bean.setRoleId(personBook.getUserId());
                    bean.setSelect(true);
                    mRoleList.add(bean);
                }
                break;
        }
    }

    private void setSignType(String systemType) {
        // The choice is written to mNodeInfo, then the three buttons are restyled. Unknown values
        // change no styling.
        mNodeInfo.setSignType(systemType);
        switch (systemType) {
            case "successively_sign":
                successivelySign();
                break;
            case "maybeSign":
                maybeSign();
                break;
            case "countersign":
                counterSign();
                break;
        }
    }

    /**
     * @descript 依次签字
     */
    private void successivelySign() {
        // The chosen button gets white text on the select drawable, and the other two get
        // main-colour text on the normal drawable. counterSign and maybeSign follow the same
        // pattern.
        mSuccessivelySign.setTextColor(getResources().getColor(R.color.colorWhite));
        mSuccessivelySign.setBackgroundResource(R.drawable.bg_operation_flag_select_7);
        mCountersign.setTextColor(getResources().getColor(R.color.colorMain));
        mCountersign.setBackgroundResource(R.drawable.bg_operation_flag_normal_7);
        mMaybeSign.setTextColor(getResources().getColor(R.color.colorMain));
        mMaybeSign.setBackgroundResource(R.drawable.bg_operation_flag_normal_7);
    }

    /**
     * @descript 会签
     */
    private void counterSign() {
        mSuccessivelySign.setTextColor(getResources().getColor(R.color.colorMain));
        mSuccessivelySign.setBackgroundResource(R.drawable.bg_operation_flag_normal_7);
        mCountersign.setTextColor(getResources().getColor(R.color.colorWhite));
        mCountersign.setBackgroundResource(R.drawable.bg_operation_flag_select_7);
        mMaybeSign.setTextColor(getResources().getColor(R.color.colorMain));
        mMaybeSign.setBackgroundResource(R.drawable.bg_operation_flag_normal_7);
    }

    /**
     * @descript 或签
     */
    private void maybeSign() {
        mSuccessivelySign.setTextColor(getResources().getColor(R.color.colorMain));
        mSuccessivelySign.setBackgroundResource(R.drawable.bg_operation_flag_normal_7);
        mCountersign.setTextColor(getResources().getColor(R.color.colorMain));
        mCountersign.setBackgroundResource(R.drawable.bg_operation_flag_normal_7);
        mMaybeSign.setTextColor(getResources().getColor(R.color.colorWhite));
        mMaybeSign.setBackgroundResource(R.drawable.bg_operation_flag_select_7);
    }

    /**
     * 初始化选择审批类型
     */
    private void initSelectDepartDialog() {
        // Uses mContext, which initView sets.
        mSignDialog = new SelectSignTypeDialog(mContext);
        mSignDialog.setOnSelectDepartListener(this);
    }

    @Override
    public void onSelectDepart(int position, Object object) {
        // The object is one of the mSelectSignType labels. It is shown as text and stored as the
        // node type produced by ContractNodeTypeUtils.getNodeType.
        String signNature = (String) object;
        mIsSelectSignType = true;
        mSignDialog.dismiss();
        mSelectSignNature.setText(signNature);
        mSelectSignNature.setTextColor(getResources().getColor(R.color.colorGray_50));
        mNodeInfo.setNodeType(ContractNodeTypeUtils.getNodeType(signNature));
    }

    /**
     * 初始化操作人列表
     */
    private void initPersonAdapter() {
        mPersonList = new ArrayList<>();
        mRoleList = new ArrayList<>();
        // Participants are laid out five per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        mSelectCarBon.setLayoutManager(gridLayoutManager);
        mPersonAdapter = new SelectCarbonAdapter(mContext);
        mSelectCarBon.setAdapter(mPersonAdapter);
        // Delete taps on a participant arrive in onDeleteImage.
        mPersonAdapter.setOnDeleteImageListener(this);
    }

    /**
     * 选择人员
     */
    private void getToSelectPerson() {
        Map<String, Object> paramsMap = new HashMap<>();
        SelectPersonParamsBean<PersonBookBean> bean = new SelectPersonParamsBean<>();
        bean.setTitle("添加操作者");
        // Several people can be picked. The current mPersonList is sent as the preselection, and
        // the result comes back under EDIT_SELECT_PERSON_CODE.
        bean.setMultipleChoice(true);
        bean.setSelectPersonType("firmMemberType");
        bean.setType("editSelectPersonType");
        bean.setPersonList((ArrayList<PersonBookBean>) mPersonList);
        paramsMap.put("selectPersonParams", bean);
        IntentUtils.switchActivityForResult(this, SelectPersonActivity.class, Common.EDIT_SELECT_PERSON_CODE, paramsMap);
    }

    /**
     * 选择角色
     */
    private void getToSelectRole() {
        Map<String, Object> paramsMap = new HashMap<>();
        SelectPersonParamsBean<RolesInfo> bean = new SelectPersonParamsBean<>();
        bean.setTitle("添加操作者");
        // Single choice: setRoleData takes the node's roleId from the first returned role. The
        // result comes back under OPERATION_SELECT_CODE.
        bean.setMultipleChoice(false);
        bean.setType("operationSelectRole");
        bean.setPersonList((ArrayList<RolesInfo>) mRoleList);
        paramsMap.put("selectPersonParams", bean);
        IntentUtils.switchActivityForResult(this, SelectRoleActivity.class, Common.OPERATION_SELECT_CODE, paramsMap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the lists and mNodeInfo as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case Common.EDIT_SELECT_PERSON_CODE:
                mSerializableList = (SerializableList) data.getSerializableExtra("selectPersonFinish");
                mPersonList.clear();
                // The returned list replaces the selection. Both branches below call setCarbonData
                // and differ only in grid visibility.
                mPersonList = mSerializableList.getList();
                // An empty selection hides the grid and clears the participants in mNodeList and
                // mNodeInfo.
                if (mPersonList.size() == 0) {
                    mSelectCarBon.setVisibility(View.GONE);
                    setCarbonData();
                } else {
                    mSelectCarBon.setVisibility(View.VISIBLE);
                    setCarbonData();
                }
                break;
            case Common.OPERATION_SELECT_CODE:
                mSelectRoleList = (SerializableList) data.getSerializableExtra("selectPersonFinish");
                // The returned roles replace the selection. Both branches call setRoleData.
                mRoleList = mSelectRoleList.getList();
                if (mRoleList.size() == 0) {
                    mSelectCarBon.setVisibility(View.GONE);
                    setRoleData();
                } else {
                    mSelectCarBon.setVisibility(View.VISIBLE);
                    setRoleData();
                }
                break;
        }
    }

    @Override
    public void onDeleteImage(String action, int position) {
        // The action tells which list the adapter is showing. Adapter positions match that list,
        // because mNodeList is built from it in the same order. Example: deleting position 1 of
        // three people removes the second person, and setCarbonData renumbers the rest to
        // signOrder "1" and "2".
        switch (action) {
            case "selectPersonAction":
                mPersonList.remove(position);
                setCarbonData();
                break;
            case "selectRoleAction":
                mRoleList.remove(position);
                setRoleData();
                break;
        }
    }

    /**
     * 根据所选人员生成节点参与人
     */
    private void setCarbonData() {
        // Hidden for person participants; setRoleData shows it when roles are chosen.
        mNotAppRover.setVisibility(View.GONE);
        mNodeList.clear();
        for (int i = 0; i < mPersonList.size(); i++) {
            JoinUserListInfo userList = new JoinUserListInfo();
            PersonBookBean mPerson = mPersonList.get(i);
            if (!TextUtils.isEmpty(mPerson.getUserName())) {
                userList.setUserName(mPerson.getUserName());
            }
            if (!TextUtils.isEmpty(mPerson.getAliasName())) {
                userList.setAliasName(mPerson.getAliasName());
            }
            // One-based order kept as a string, so the third person gets "3".
            userList.setSignOrder((i + 1) + "");
            userList.setUserId(mPerson.getUserId());
            userList.setUserHead(mPerson.getImgUrl());
            // userType 0 marks a person; setRoleData uses 1 for a role.
            userList.setUserType(0);
            userList.setId(mPerson.getId());
            mNodeList.add(userList);
        }
        // Marks the node as person-handled and clears roleId, which only role mode fills.
        mNodeInfo.setHandlers("user");
        mNodeInfo.setJoinUserList(mNodeList);
        mNodeInfo.setRoleId("");
        mPersonAdapter.setSelectPersonData(mNodeList);
        btnClick();
    }

    private void setRoleData() {
        mNodeList.clear();
        for (int i = 0; i < mRoleList.size(); i++) {
            JoinUserListInfo joinUserListInfo = new JoinUserListInfo();
            RolesInfo roleInfo = mRoleList.get(i);
            // A role is stored in the same fields as a person: its name goes in userName and its
            // id in userId, which setPersonRole reads back.
            joinUserListInfo.setUserName(roleInfo.getRoleName());
            joinUserListInfo.setUserId(roleInfo.getRoleId());
            joinUserListInfo.setUserType(1);
            mNodeList.add(joinUserListInfo);
        }
        if (mRoleList.size() > 0) {
            // Shown only while at least one role is chosen.
            mNotAppRover.setVisibility(View.VISIBLE);
        } else {
            mNotAppRover.setVisibility(View.GONE);
        }
        mNodeInfo.setHandlers("role");
        if (mRoleList.size() > 0) {
            // With single-choice role picking, this is the only chosen role.
            mNodeInfo.setRoleId(mRoleList.get(0).getRoleId());
        }
        mNodeInfo.setJoinUserList(mNodeList);
        mPersonAdapter.setSelectPersonData(mNodeList);
        btnClick();
    }

    /**
     * 选择抄送人：自定义  角色
     */
    private void initSelectCarbonDialog() {
        mSelectCarbonDialog = new SelectCarbonDialog(mContext);
        mSelectCarbonDialog.setSelectRole(true);
        mSelectCarbonDialog.setOnMoreOperationListener(this);
    }


    @Override
    public void OnMoreOperation(String action) {
        // Closes the dialog first. "selectCarbon" opens the person picker and "selectRole" opens
        // the role picker; any other action only closes it.
        mSelectCarbonDialog.dismiss();
        switch (action) {
            case "selectCarbon":
                getToSelectPerson();
                break;
            case "selectRole":
                getToSelectRole();
                break;
        }
    }


    /**
     * All three conditions must hold. Example: the name "合同审核" with a sign type but zero
     * participants returns false, so confirm stays disabled.
     */
    private boolean judgeClick() {
        if (TextUtils.isEmpty(mNodeName)) {
            return false;
        }
        if (!mIsSelectSignType) {
            return false;
        }
        if (mNodeList.size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * The one place where the confirm button's enabled state is set.
     */
    private void btnClick() {
        if (judgeClick()) {
            mConfirm.setEnabled(true);
        } else {
            mConfirm.setEnabled(false);
        }
    }

    /**
     * 选中 selfMotionPass 按钮样式
     */
    private void selfMotionPass() {
        // Only restyles the pair: the chosen button gets white text on the select drawable, and
        // the other gets main-colour text on the normal drawable.
        mSelfMotionPass.setTextColor(getResources().getColor(R.color.colorWhite));
        mSelfMotionPass.setBackgroundResource(R.drawable.bg_operation_flag_select_7);
        mSelfMotionAdministrator.setBackgroundResource(R.drawable.bg_operation_flag_normal_7);
        mSelfMotionAdministrator.setTextColor(getResources().getColor(R.color.colorMain));
    }

    /**
     * 选中 selfMotionAdministrator 按钮样式
     */
    private void selfMotionAdministrator() {
        // Mirror of selfMotionPass, with the administrator button shown as chosen.
        mSelfMotionPass.setTextColor(getResources().getColor(R.color.colorMain));
        mSelfMotionPass.setBackgroundResource(R.drawable.bg_operation_flag_normal_7);
        mSelfMotionAdministrator.setBackgroundResource(R.drawable.bg_operation_flag_select_7);
        mSelfMotionAdministrator.setTextColor(getResources().getColor(R.color.colorWhite));
    }
}
