/*
 * A form for the initiator side of a contract: the initiator name, the department, the signing
 * party (the company name) and the internal approval flow. setInitiatorData creates an
 * AddInitiatorBean and fills defaults. After that the name field, the real switch and the
 * department dialog each update the bean, and the bean is reported to OnSettingInitiatorListener.
 * setFlowBean takes the approval flow and strips "issue" nodes from its node list. Depending on
 * the rule, mAddCount and mIsAddIssue, it may put an issue node back at the front, then stores the
 * list in the SponsorContractUtils instance. The approval button sends the current flow bean to
 * SettingInternalNodeActivity for a result.
 */
package com.evririx.qyoa.ui.view.sign_setting;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.AddInitiatorBean;
import com.evririx.qyoa.bean.info.DeptsInfo;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.SysCompanyInfo;
import com.evririx.qyoa.bean.net.contract.JoinUserListInfo;
import com.evririx.qyoa.bean.net.contract.NodeInfo;
import com.evririx.qyoa.bean.net.contract.template.IssueRuleBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnSelectDepartListener;
import com.evririx.qyoa.listener.OnSettingInitiatorListener;
import com.evririx.qyoa.ui.activity.firm.contract.SettingInternalNodeActivity;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.SponsorContractUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.SelectDepartDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Department picks from SelectDepartDialog arrive through onSelectDepart.
 */
public class AddInternalNodeView extends LinearLayout implements OnSelectDepartListener {

    private Context mContext;
    /**
     * The bean is created only in setInitiatorData. The switch, the name field and
     * setInitiatorName all write into it, so setInitiatorData must run before any of them.
     */
    private AddInitiatorBean mInitiatorBean;

    /**
     * When this is true and the flow has no rule, setApproval puts an issue node at the front of
     * the list.
     */
    private boolean mIsAddIssue = false;

    @BindView(R.id.initiator_tv)
    TextView mInitiatorTv;

    @BindView(R.id.ed_initiator_name)
    EditText mEdInitiatorName;

    @BindView(R.id.department_tv)
    TextView mDepartmentTv;

    @BindView(R.id.select_depart)
    TextView mSelectDepart;

    @BindView(R.id.selectDepartIv)
    ImageView mSelectDepartIv;

    @BindView(R.id.sign_person_tv)
    TextView mSignPersonTv;

    @BindView(R.id.ed_sign_person_name)
    TextView mEdSignPersonName;

    @BindView(R.id.approval_process_tv)
    TextView mApprovalProcessTv;

    @BindView(R.id.setting_approval_process)
    TextView mSettingApprovalProcess;

    @BindView(R.id.switch_real)
    Switch mSwitchReal;

    /*选择部门的dialog*/
    SelectDepartDialog mDepartDialog;
    /**
     * The logged-in user, read from SpConfigsUtil under "userInfo". It supplies the company,
     * department and user data for a newly built issue node.
     */
    private LoginInfo mLoginInfo;
    /**
     * Positions in this list match those handed to the department dialog, and onSelectDepart
     * relies on that to look up the department id.
     */
    private List<DeptsInfo> mDepartList;
    private String mFirmName;
    private OnNodeListListener mNodeListener;
    //流程的bean
    private IssueRuleBean mIssueRuleBean;
    /**
     * Counts setApproval calls that found a rule, starting at 1. See setApproval for how the count
     * is used.
     */
    private int mAddCount = 1;
    private OnSettingInitiatorListener mListener;


    public AddInternalNodeView(Context context) {
        super(context);
        mContext = context;
        onCreateView();
    }

    public AddInternalNodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        onCreateView();
    }

    public void setAddIssue(boolean isAddIssue) {
        mIsAddIssue = isAddIssue;
    }

    public void setOnSettingInitiatorListener(OnSettingInitiatorListener listener) {
        mListener = listener;
    }

    /**
     * 设置流程
     *
     * @param flowBean
     */
    public void setFlowBean(IssueRuleBean flowBean) {
        mIssueRuleBean = flowBean;
        setApproval();
    }

    /**
     * Holds the issue node last removed from a flow or built by setApproval. It is kept across
     * calls so it can be put back at the front of the list.
     */
    NodeInfo mNodeInfo;

    /**
     * 创建视图
     */
    private void onCreateView() {
        inflate(mContext, R.layout.sign_setting_initiator_view, this);
        ButterKnife.bind(this);
        // The login info is loaded once here, before any setFlowBean call can need it to build an
        // issue node.
        mLoginInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
        settingLeftTextViewStyle();
        setViewListener();
        initSelectDepartDialog();
    }

    /**
     * 有必填的样式
     */
    private void settingLeftTextViewStyle() {
        // Each required label gets a trailing '*', built as HTML by DisposeTextViewUtils.
        mInitiatorTv.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("发起人", "*")));
        mDepartmentTv.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("所在部门", "*")));
        mSignPersonTv.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("签署主体", "*")));
        mApprovalProcessTv.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("内部审批流程", "*")));
    }

    /**
     * 设置监听
     */
    private void setViewListener() {
        mSwitchReal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    ToastUtil.showCenterToast(mContext, "打开");
                } else {
                    ToastUtil.showCenterToast(mContext, "关闭");
                }
                // Each toggle shows a short toast and then reports the whole bean, not just the
                // flag.
                mInitiatorBean.setReal(isChecked);
                setListener(mInitiatorBean);
            }
        });
        /*输入框监听*/
        mEdInitiatorName.addTextChangedListener(mTextWatcher);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The full field text is read on every edit, so the bean always holds the current
            // name. The setText call in setInitiatorName also passes through here.
            String name = mEdInitiatorName.getText().toString();
            mInitiatorBean.setInitiatorName(name);
            setListener(mInitiatorBean);
        }
    };

    private void setListener(AddInitiatorBean bean) {
        if (null != mListener) {
            mListener.onSettingInitiator(bean);
        }
    }

    /**
     * 设置审批流程 同时获取节点信息
     */
    private void setApproval() {
        // The new bean is stored, so a later approval click sends this same bean.
        if (null == mIssueRuleBean) {
            /*如果是空，需要初始化*/
            mIssueRuleBean = new IssueRuleBean();
        }
        List<NodeInfo> nodeList = mIssueRuleBean.getData().getNodeList();

        // A null list is replaced by a local list. That list is handed to SponsorContractUtils but
        // is not put back into the bean.
        if (null == nodeList) {
            nodeList = new ArrayList<>();
        }
        /*移除节点*/
        for (int j = 0; j < nodeList.size(); j++) {
            // The j-- after a removal keeps the next node from being skipped. For example, [issue,
            // a, issue] becomes [a], and mNodeInfo ends up as the last issue node found.
            if (nodeList.get(j).getNodeType().equals("issue")) {
                mNodeInfo = nodeList.get(j);
                nodeList.remove(j);
                j--;
            }
        }
        // The label is chosen before any issue node is re-added, so a flow holding only issue
        // nodes still shows the set-up prompt.
        if (nodeList.isEmpty()) {
            mSettingApprovalProcess.setText("点击设置审批流程");
        } else {
            mSettingApprovalProcess.setText("查看流程");
        }
        // With a rule, the first such call leaves issue nodes out, and later calls put mNodeInfo
        // back at index 0. For example, with mAddCount at 1 the call skips re-adding and the count
        // becomes 2, so the next call re-inserts.
        if (null != mIssueRuleBean.getRule()) {
            if (mAddCount != 1) {
                /*添加节点是发起节点*/

                nodeList.add(0, mNodeInfo);
            }
            mAddCount++;
        } else {
            // Without a rule, the issue node is added only when mIsAddIssue is set. An existing
            // mNodeInfo is reused; otherwise one is built once from the logged-in user.
            if (mIsAddIssue) {
                if (null == mNodeInfo) {
                    mNodeInfo = new NodeInfo();
                    // The built node has index 1 and type issue, is owned by the user's company,
                    // and has the user as its only participant.
                    mNodeInfo.setNodeIndex(1);
                    mNodeInfo.setNodeType("issue");
                    mNodeInfo.setNodeName("发起节点");
                    mNodeInfo.setSubjectId(mLoginInfo.getSysCompany().getCompanyId());
                    mNodeInfo.setSubjectType("company");
                    // Requires the company to have at least one department id.
                    mNodeInfo.setDepartmentId(mLoginInfo.getSysCompany().getDeptIds().get(0));
                    List<JoinUserListInfo> joinUserList = new ArrayList<>();
                    JoinUserListInfo joinUserListInfo = new JoinUserListInfo();
                    joinUserListInfo.setUserId(mLoginInfo.getUserId());
                    joinUserListInfo.setUserName(mLoginInfo.getAliasName());
                    joinUserListInfo.setUserHead(mLoginInfo.getImgUrl());
                    joinUserList.add(joinUserListInfo);
                    mNodeInfo.setJoinUserList(joinUserList);
                }
                nodeList.add(0, mNodeInfo);
            }
        }
        /*节点发生改变*/
        setListener(mInitiatorBean);
        // The edited list is stored in the shared SponsorContractUtils instance. The listener call
        // just above fires before this store.
        SponsorContractUtils.getInstance().setInternalNodeInfoList(nodeList);

    }

    /**
     * 设置初始化数据
     *
     * @param sysCompanyInfo
     */
    public void setInitiatorData(SysCompanyInfo sysCompanyInfo) {
        if (null == mInitiatorBean) {
            mInitiatorBean = new AddInitiatorBean();
        }
        // Each call resets the real flag to true, whatever the switch currently shows.
        mInitiatorBean.setReal(true);
        if (mDepartList == null) {
            mDepartList = new ArrayList<>();
        }
        // The list is cleared and refilled, so repeated calls do not stack departments.
        mDepartList.clear();
        mDepartList.addAll(sysCompanyInfo.getDepts());
        if (mDepartList.size() > 0) {
            mSelectDepart.setText(mDepartList.get(0).getDeptName());
        }
        // With zero or one department, the picker is disabled and its arrow hidden. Two or more
        // enable both.
        if (mDepartList.size() <= 1) {
            /*显示一个部门*/
            mSelectDepart.setEnabled(false);
            mSelectDepartIv.setVisibility(GONE);
        } else {
            mSelectDepartIv.setVisibility(VISIBLE);
            /*显示多个部门*/
            mSelectDepart.setEnabled(true);
        }
        // The company name fills both the signing-party field and the bean.
        mFirmName = sysCompanyInfo.getCompanyName();
        mEdSignPersonName.setText(mFirmName);
        /*签署人*/
        mInitiatorBean.setSignPerson(mFirmName);
        /*默认的部门*/
        if (mDepartList.size() > 0) {
            // The first department is the default until onSelectDepart replaces it. With no
            // departments, the bean's department fields stay unset.
            mInitiatorBean.setDepartment(mDepartList.get(0).getDeptName());
            mInitiatorBean.setDepartmentId(mDepartList.get(0).getDeptId());
        }
    }

    /**
     * 设置发起人名字
     */
    public void setInitiatorName(String initiator) {
        // setText triggers the TextWatcher, which already stores the name and notifies the
        // listener. The next line then sets the same name again.
        mEdInitiatorName.setText(initiator);
        mInitiatorBean.setInitiatorName(initiator);
    }

    @OnClick({R.id.select_depart, R.id.setting_approval_process})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_depart:
                /*选择部门*/
                mDepartDialog.setClickedView(mSelectDepart).show();
                mDepartDialog.setDepartData(mDepartList);
                break;
            case R.id.setting_approval_process:
                if (null == mIssueRuleBean) {
                    mIssueRuleBean = new IssueRuleBean();
                }
                /*设置审批流程*/
                Map<String, Object> map = new HashMap<>();
                // The flow bean is sent under the key intentInitiatorData with the request code
                // Common.INTENT_SETTING_SIGN_CODE, and mContext must be an Activity for the cast
                // to succeed.
                map.put("intentInitiatorData", mIssueRuleBean);
                IntentUtils.switchActivityForResult((Activity) mContext, SettingInternalNodeActivity.class, Common.INTENT_SETTING_SIGN_CODE, map);
                break;
        }
    }

    /**
     * 选择部门的Dialog
     */
    private void initSelectDepartDialog() {
        mDepartDialog = new SelectDepartDialog(mContext);
        mDepartDialog.setOnSelectDepartListener(this);
    }

    /**
     * 选中部门
     *
     * @param position
     * @param object
     */
    @Override
    public void onSelectDepart(int position, Object object) {
        // The dialog passes the department name as a String. The id is taken from the department
        // at the picked position.
        String depart = (String) object;
        mSelectDepart.setText(depart);
        mDepartDialog.dismiss();
        mInitiatorBean.setDepartment(depart);
        mInitiatorBean.setDepartmentId(mDepartList.get(position).getDeptId());
    }

    /**
     * 设置节点集合
     *
     * @param listener
     */
    public void setOnNodeListener(OnNodeListListener listener) {
        // Only one listener is held, and each call replaces it.
        mNodeListener = listener;
    }

    /**
     * The list is forwarded only when a listener is set.
     */
    private void setNodeListener(List<Object> list) {
        if (null != mNodeListener) {
            mNodeListener.onNodeList(list);
        }
    }

    public interface OnNodeListListener {
        void onNodeList(List<Object> dataList);
    }
}
