/*
 * Lets the user build an internal contract's approval flow: an ordered list of approval nodes and
 * a list of carbon-copy people, returned to the caller when the title bar's finish action runs.
 * Start-up reads an IssueRuleBean from the "intentInitiatorData" extra, drops nodes of type
 * "issue", numbers the rest, and fetches all roles so role-handled nodes can show a role name.
 * Adding or editing a node opens DesignNodeActivity, and its result either appends a node or
 * replaces the one at mCompilePosition. Picking copy people opens SelectPersonActivity, and the
 * chosen people rebuild both copy lists. Every edit path first checks isClick(), and node and copy
 * lists are also pushed into the SponsorContractUtils singleton.
 */
package com.evririx.qyoa.ui.activity.firm.contract;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.SelectPersonParamsBean;
import com.evririx.qyoa.bean.info.PersonBookBean;
import com.evririx.qyoa.bean.info.RolesInfo;
import com.evririx.qyoa.bean.net.contract.CarbonCopyInfo;
import com.evririx.qyoa.bean.net.contract.JoinUserListInfo;
import com.evririx.qyoa.bean.net.contract.NodeInfo;
import com.evririx.qyoa.bean.net.contract.template.IssueRuleBean;
import com.evririx.qyoa.bean.net.contract.template.IssueRuleDataInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnDeleteImageListener;
import com.evririx.qyoa.listener.OnDeleteNodeListener;
import com.evririx.qyoa.listener.OnDeleteSelectPersonListener;
import com.evririx.qyoa.listener.OnMoreOperationListener;
import com.evririx.qyoa.model.RolesModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.SelectPersonActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.SelectRoleActivity;
import com.evririx.qyoa.ui.adapter.AddNodeAdapter;
import com.evririx.qyoa.ui.adapter.SelectCopyPersonAdapter;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.SerializableList;
import com.evririx.qyoa.util.SponsorContractUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.SelectCarbonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事项：设置节点
 */
public class SettingInternalNodeActivity extends BaseBinderActivity implements OnDeleteNodeListener, OnDeleteImageListener, OnMoreOperationListener, OnDeleteSelectPersonListener {
    private static final String TAG = "SettingExamineNodeActivity";
    @BindView(R.id.add_new_node)
    LinearLayout mAddNewNode; // 添加节点
    @BindView(R.id.nodeRecycler)
    RecyclerView mNodeRecycler; // 节点列表
    /**
     * Created empty in initNodeAdapter and replaced by the incoming node list in getIntentData
     * when that list has entries; nodes of type "issue" are removed at load time.
     */
    private List<NodeInfo> mNodeList; // 节点数据
    @BindView(R.id.addCarbon)
    LinearLayout mAddCarbon; // 添加抄送人
    @BindView(R.id.carbonRecycler)
    RecyclerView mCarbonRecycler; // 抄送人列表
    private AddNodeAdapter mNodeAdapter; // 节点适配器
    private Context mContext;
    private SelectCarbonDialog mSelectCarbonDialog; // 选择抄送人弹窗
    @BindView(R.id.nodeLayout)
    LinearLayout mNodeLayout;
    @BindView(R.id.instantiation)
    ImageView mInstantiation;
    private SelectCopyPersonAdapter mCarbonAdapter;
    @BindView(R.id.addNode)
    LinearLayout mAddNode;
    @BindView(R.id.addCopy)
    LinearLayout mAddCopy; //添加抄送人
    @BindView(R.id.showCopyPerson)
    LinearLayout mShowCopyPerson; // 是否展示抄送人的view
    /**
     * People picked in SelectPersonActivity; passed back to it as the preselection and kept in
     * step with the copy lists by id.
     */
    private List<PersonBookBean> mPersonList;
    private RolesModel mRolesModel;
    private List<RolesInfo> mAllRolesList; // 所有角色
    /**
     * Node most recently returned by DesignNodeActivity or sent to it for editing;
     * onActivityResult overwrites it with the returned node.
     */
    private NodeInfo mNodeInfo; // 添加的节点
    /**
     * Set by onCompileNode and read when the edit result comes back, so the returned node replaces
     * the row that was tapped.
     */
    private int mCompilePosition = 0;   // 点击编辑的节点位置
    /**
     * Counter behind the "nodeId=N" ids, bumped once per loaded or added node. For example, three
     * loaded nodes get nodeId=1..3, and the next added node gets nodeId=4.
     */
    private int nodeIdIndex = 1;    // 节点的id
    /**
     * Always non-null once getIntentData has run, because a missing extra is replaced by a new
     * bean; isClick and settingNode read it.
     */
    private IssueRuleBean mRuleDataInfo; // 基础数据
    /**
     * Copy entries stored in the SponsorContractUtils cache; setSelectData fills it with the same
     * objects as mAllPersonList.
     */
    private List<CarbonCopyInfo> mCarbonCopyList; // 抄送人列表
    /**
     * Copy entries shown by mCarbonAdapter and returned to the caller in setFlowFinish.
     */
    private List<CarbonCopyInfo> mAllPersonList; // 所有抄送的人

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_internal_node;
    }

    @Override
    public void initView() {
        // The title bar's right-hand action is the only route that returns a result to the caller.
        initTitleBar(true, true, true, false,
                "设置审批流程", getResources().getString(R.string.accomplish_tv),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setFlowFinish(); // 点击完成返回事项请求步骤
                    }
                });
        // Must be set before initSelectCarbonDialog, which builds the dialog with this context.
        mContext = this;
        mNodeInfo = new NodeInfo();
        mAllPersonList = new ArrayList<>();
        mPersonList = new ArrayList<>();
        mCarbonCopyList = new ArrayList<>();
        initSelectCarbonDialog();
    }

    @Override
    public void initData() {
        // Order matters: getIntentData calls methods on both adapters, so they must exist first.
        initNodeAdapter(); // 初始化节点adapter
        initPersonAdapter(); // 初始化抄送人adapter
        getIntentData(); // 获取传递过来的数据
    }

    @OnClick({R.id.add_new_node, R.id.addCarbon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_new_node: // 添加节点
                NodeInfo nodeInfo = new NodeInfo();
                // This marker tells onActivityResult to append the returned node instead of
                // replacing one.
                nodeInfo.setDisposeType("addNodeType"); // 添加节点的类型
                settingNode(nodeInfo);
                break;
            case R.id.addCarbon: // 添加抄送人
                if (!isClick()){
                    ToastUtil.showWarnToast(mContext,"当前模板不可以编辑");
                    return;
                }
                goToSelectPerson();
                break;
        }
    }

    // 初始化节点adapter
    private void initNodeAdapter() {
        mNodeList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mNodeRecycler.setLayoutManager(linearLayoutManager);
        mNodeAdapter = new AddNodeAdapter(mContext);
        mNodeAdapter.setOnDeleteNodeListener(this);
        mNodeAdapter.setOnDeleteSelectPersonListener(this);
        mNodeRecycler.setAdapter(mNodeAdapter); // 设置adapter
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results leave all lists unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case Common.EDIT_SELECT_PERSON_CODE: // 添加抄送人
                // Replaces the whole selection with the picker's result, then rebuilds the copy
                // lists from it.
                mPersonList = ((SerializableList) intent.getSerializableExtra("selectPersonFinish")).getList();
                setSelectData();
                break;
            case Common.INTENT_TO_NODE_TYPE: // 设置节点的结果
                mNodeInfo = (NodeInfo) intent.getSerializableExtra("selectNodeFinish");
                // The dispose type set before leaving (add or compile) decides whether to append a
                // new node or overwrite the edited position.
                if (mNodeInfo.getDisposeType().equals("addNodeType")) { // 添加节点
                    mNodeInfo.setNodeId("nodeId=" + nodeIdIndex);
                    nodeIdIndex++;
                    setNodeData();
                } else {
                    mNodeList.set(mCompilePosition, mNodeInfo);
                    mNodeAdapter.setChangeItem(mCompilePosition, mNodeInfo);
                }
                break;
            case Common.OPERATION_SELECT_CODE: // 添加角色
                // The returned Intent is not read here; the copy lists are rebuilt from the
                // current mPersonList.
                setSelectData();
                break;
        }
    }

    /**
     * 设置节点的内容
     */
    private void setNodeData() {
        // A null node shows the empty placeholder instead of the list.
        if (mNodeInfo == null) {
            mNodeLayout.setVisibility(View.GONE);
            mInstantiation.setVisibility(View.VISIBLE);
        } else {
            mNodeLayout.setVisibility(View.VISIBLE);
            mNodeList.add(mNodeInfo);
            // Renumbers every node after the append, so node indexes start at 2. For example, a
            // three-node list gets 2, 3 and 4.
            for (int i = 0; i < mNodeList.size(); i++) {
                NodeInfo info = mNodeList.get(i);
                info.setNodeIndex(i + 2);
                mNodeList.set(i, info);
            }
            mNodeAdapter.setNodeData(mNodeList);
            mInstantiation.setVisibility(View.GONE);
        }
    }

    /**
     * Deletion goes through the adapter only, and only when the template is editable.
     */
    @Override
    public void onDeleteNode(int position, Object object) {
        if (!isClick()){
            ToastUtil.showWarnToast(mContext,"当前模板不可以编辑");
            return;
        }
        mNodeAdapter.removeData(position);
    }

    /**
     * Called back with the adapter's current list: an empty list shows the placeholder, otherwise
     * the node layout. mNodeList is then renumbered from 2 and cached.
     */
    @Override
    public void onRefreshView(List list) {
        if (list.size() >= 1) {
            mNodeLayout.setVisibility(View.VISIBLE);
            mInstantiation.setVisibility(View.GONE);
        } else {
            mNodeLayout.setVisibility(View.GONE);
            mInstantiation.setVisibility(View.VISIBLE);
        }
        if (mNodeList.size() > 0) {
            for (int i = 0; i < mNodeList.size(); i++) {
                NodeInfo info = mNodeList.get(i);
                info.setNodeIndex(i + 2);
            }
        }
        // 将节点的数据存储到缓存中
        SponsorContractUtils.getInstance().setInternalNodeInfoList(mNodeList);
    }

    // 初始化人员名称adapter
    private void initPersonAdapter() {
        mPersonList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL);
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_horizontal_bg_15));
        mCarbonRecycler.addItemDecoration(itemDecoration);
        mCarbonRecycler.setLayoutManager(linearLayoutManager);
        mCarbonAdapter = new SelectCopyPersonAdapter(mContext);
        mCarbonRecycler.setAdapter(mCarbonAdapter);
        mCarbonAdapter.setOnDeleteImageListener(this);
    }

    // 删除选中的抄送人
    @Override
    public void onDeleteImage(String path, int position) {
        if (!isClick()){
            ToastUtil.showCenterToast(mContext,"当前模板不可以编辑");
            return;
        }
        CarbonCopyInfo info = mCarbonCopyList.get(position);
        for (int i = 0; i < mPersonList.size(); i++) {
            PersonBookBean bean = mPersonList.get(i);
            if (bean.getId().equals(info.getId())) {
                mPersonList.remove(i);
                // Steps back after a removal so the element that shifted into slot i is still
                // checked.
                --i;
            }
        }
        mCarbonCopyList.remove(position);
        mCarbonAdapter.removeData(position);
        SponsorContractUtils.getInstance().setCarBonCopyList(mCarbonCopyList); // 设置数据到缓存中
    }

    /**
     * 跳转到选择抄送人
     */
    private void goToSelectPerson() {
        Map map = new HashMap<>();
        SelectPersonParamsBean bean = new SelectPersonParamsBean<>();
        bean.setTitle("添加操作者");
        bean.setMultipleChoice(true);
        bean.setSelectPersonType("firmMemberType");
        bean.setType("editSelectPersonType");
        bean.setPersonList((ArrayList<PersonBookBean>) mPersonList);
        map.put("selectPersonParams", bean);
        IntentUtils.switchActivityForResult(this, SelectPersonActivity.class, Common.EDIT_SELECT_PERSON_CODE, map);
    }

    /**
     * 设置选择的抄送人
     */
    private void setSelectData() {
        if (mAllPersonList == null) {
            return;
        }
        mAllPersonList.clear();
        mCarbonCopyList.clear();
        for (int i = 0; i < mPersonList.size(); i++) {
            PersonBookBean bean = mPersonList.get(i);
            CarbonCopyInfo info = new CarbonCopyInfo();
            info.setUserHead(bean.getImgUrl());
            info.setId(bean.getId());
            if (!TextUtils.isEmpty(bean.getAliasName())) {
                info.setAliasName(bean.getAliasName());
            }
            if (!TextUtils.isEmpty(bean.getUserName())) {
                info.setUserName(bean.getUserName());
            }
            info.setUserType(0);
            mAllPersonList.add(info);
            info.setUserId(bean.getUserId());
            mCarbonCopyList.add(info);
        }
        mCarbonAdapter.setEDit(true);
        mCarbonAdapter.setSelectPersonData(mAllPersonList);
        SponsorContractUtils.getInstance().setCarBonCopyList(mCarbonCopyList); // 设置数据到缓存中
    }

    // 判断是否展示抄送人
    private void judgeShowNode() {
        boolean isShowCopy = mAllPersonList.size() > 0 || isClick();
        mShowCopyPerson.setVisibility(isShowCopy ? View.VISIBLE : View.GONE);
        mAddNode.setVisibility(isClick() ? View.VISIBLE : View.GONE); // 添加节点
        mAddCopy.setVisibility(isClick() ? View.VISIBLE : View.GONE); // 添加抄送人
    }

    /**
     * 初始化选择抄送人弹窗
     */
    private void initSelectCarbonDialog() {
        mSelectCarbonDialog = new SelectCarbonDialog(mContext);
        mSelectCarbonDialog.setSelectRole(false);
        mSelectCarbonDialog.setOnMoreOperationListener(this);
    }

    // 选择抄送人的回调监听
    @Override
    public void OnMoreOperation(String operation) {
        mSelectCarbonDialog.dismiss();
        switch (operation) {
            case "selectCarbon": // 选择人员抄送人
                goToSelectPerson();
                break;
            case "selectRole": // 选择角色抄送人
                getToSelectRole();
                break;
        }
    }

    // 跳转到选择角色
    private void getToSelectRole() {
        Map map = new HashMap<>();
        SelectPersonParamsBean bean = new SelectPersonParamsBean<>();
        bean.setTitle("添加操作者");
        bean.setMultipleChoice(false);
        bean.setType("operationSelectRole");
        map.put("selectPersonParams", bean);
        IntentUtils.switchActivityForResult(this, SelectRoleActivity.class, Common.OPERATION_SELECT_CODE, map);
    }

    /**
     * 设置审批流程完成
     */
    private void setFlowFinish() {
        if (mNodeList.size() > 0) {
            for (int i = 0; i < mNodeList.size(); i++) {
                NodeInfo info = mNodeList.get(i);
                info.setNodeIndex(i + 2);
            }
        }
        Intent intent = new Intent();
        IssueRuleDataInfo info = new IssueRuleDataInfo();
        info.setNodeList(mNodeList);
        info.setCarbonCopy(mAllPersonList);
        mRuleDataInfo.setData(info);
        intent.putExtra("intentSettingSignFlow", mRuleDataInfo);
        setResult(RESULT_OK, intent);
        // 当前内部合同的节点信息
        SponsorContractUtils.getInstance().setInternalNodeInfoList(mNodeList);
        SponsorContractUtils.getInstance().setCarBonCopyList(mCarbonCopyList);
        finish();
    }

    // 删除选择的角色
    @Override
    public void onDeleteSelectPerson(int nodePosition, int rolePosition) {
        if (!isClick()){
            ToastUtil.showCenterToast(mContext,"当前模板不可以编辑");
            return;
        }
        int position = nodePosition;
        NodeInfo info = mNodeList.get(position);
        List<JoinUserListInfo> mRolesList = info.getJoinUserList();
        mRolesList.remove(rolePosition);
        mNodeAdapter.setChangeItem(position, info);
    }

    // 编辑节点
    @Override
    public void onCompileNode(int position, Object object) {
        if (!isClick()){
            ToastUtil.showCenterToast(mContext,"当前模板不可以编辑");
            return;
        }
        mCompilePosition = position;
        mNodeInfo = (NodeInfo) object;
        mNodeInfo.setDisposeType("compileNodeType");
        settingNode(mNodeInfo);
    }

    /**
     * 跳转到节点设置页面
     */
    private void settingNode(NodeInfo info) {
        Map map = new HashMap<>();
        map.put("intentToNode", info);
        map.put("intentToNodeData", mRuleDataInfo);
        IntentUtils.switchActivityForResult(this, DesignNodeActivity.class, Common.INTENT_TO_NODE_TYPE, map);
    }


    /**
     * 获取Serializable数据
     */
    private void getIntentData() {
        mRuleDataInfo = (IssueRuleBean) getIntent().getSerializableExtra("intentInitiatorData");
        if (mRuleDataInfo == null) {
            mRuleDataInfo = new IssueRuleBean(); // 自动初始化数据
            mNodeAdapter.setEdit(true);
            return;
        } else if (mRuleDataInfo.getData() == null) {
            mNodeAdapter.setEdit(true);
            return;
        } else if (mRuleDataInfo.getRule() != null) {
            mNodeAdapter.setEdit(mRuleDataInfo.getRule().isEdit());
        } else {
            mNodeAdapter.setEdit(true);
        }

        if (mRuleDataInfo.getData().getNodeList() != null && mRuleDataInfo.getData().getNodeList().size() > 0) {
            mNodeLayout.setVisibility(View.VISIBLE);
            mInstantiation.setVisibility(View.GONE);
            mNodeList = mRuleDataInfo.getData().getNodeList();

            // 设置节点的标识
            for (int i = 0; i < mNodeList.size(); i++) {
                NodeInfo info = mNodeList.get(i);
                if (info.getNodeType().equals("issue")) { // 移除发起人
                    mNodeList.remove(info);
                    // Compensates for the shift after removal so the next node is not skipped.
                    --i;
                } else {
                    info.setNodeId("nodeId=" + nodeIdIndex);
                    nodeIdIndex++;
                }
            }
            mNodeAdapter.setNodeData(mNodeList);
        }
        // Runs after mNodeList is set, because the asynchronous role callback walks whatever list
        // this field holds when it returns.
        getRoleMessage(); // 获取角色命名

        if (mNodeList.size() == 0) {
            mNodeLayout.setVisibility(View.GONE);
            mInstantiation.setVisibility(View.VISIBLE);
        } else {
            mNodeLayout.setVisibility(View.VISIBLE);
            mInstantiation.setVisibility(View.GONE);
        }
        // Each incoming copy entry is turned into a preselected PersonBookBean so the picker opens
        // with it checked, and is also added to mCarbonCopyList.
        if (mRuleDataInfo.getData().getCarbonCopy() != null && mRuleDataInfo.getData().getCarbonCopy().size() > 0) {
            mAllPersonList = mRuleDataInfo.getData().getCarbonCopy();
            mPersonList = new ArrayList<>();
            for (CarbonCopyInfo info : mAllPersonList) {
                PersonBookBean bean = new PersonBookBean();
                bean.setUserName(info.getUserName());
                bean.setAliasName(info.getAliasName());
                bean.setUserId(info.getUserId());
                bean.setId(info.getId());
                bean.setImgUrl(info.getUserHead());
                bean.setSelect(true);
                mPersonList.add(bean);

                mCarbonCopyList.add(info);
            }
            mCarbonAdapter.setEDit(isClick());
            mCarbonAdapter.setSelectPersonData(mAllPersonList);
        }
        judgeShowNode();
    }

    // 当前模板是否可以编辑
    private boolean isClick() {
        if (mRuleDataInfo.getRule() == null) {
            return true;
        } else {
            return mRuleDataInfo.getRule().isEdit() ? true : false;
        }
    }

    /**
     * Fetches every role with empty parameters. On success, each node whose handlers is "role" is
     * matched by roleKey when it has one, otherwise by roleId. A match replaces the node's
     * joinUserList with one entry holding that role's id and name, and the adapter is then
     * refreshed. An error shows the server message.
     */
    private void getRoleMessage() {
        if (mRolesModel == null) {
            mRolesModel = new RolesModel();
        }
        mAllRolesList = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        mRolesModel.getRolesList(mContext, map, new HttpListener<List<RolesInfo>>() {
            @Override
            public void onSuccess(int requestCode, RespBean<List<RolesInfo>> listRespBean) {
                super.onSuccess(requestCode, listRespBean);
                if (listRespBean.getCode() == Common.RESPONSE_CODE) { // 获取角色列表成功
                    mAllRolesList = listRespBean.getData();
                    for (int i = 0; i < mNodeList.size(); i++) {
                        NodeInfo info = mNodeList.get(i);
                        if (info.getHandlers().equals("role")) {
                            for (RolesInfo rolesInfo : mAllRolesList) {
                                if (TextUtils.isEmpty(info.getRoleKey())) {
                                    // 角色ID，获取角色名称
                                    if (!TextUtils.isEmpty(info.getRoleId()) && info.getRoleId().equals(rolesInfo.getRoleId())) {
                                        List<JoinUserListInfo> joinUserListInfo = new ArrayList<>();
                                        JoinUserListInfo listInfo = new JoinUserListInfo();
                                        listInfo.setUserId(rolesInfo.getRoleId());
                                        listInfo.setUserName(rolesInfo.getRoleName());
                                        joinUserListInfo.add(listInfo);
                                        info.setJoinUserList(joinUserListInfo);
                                    }
                                } else {
                                    // 角色标识，获取角色名称
                                    if (TextUtils.isEmpty(rolesInfo.getRoleKey())) {
                                        continue;
                                    }
                                    if (info.getRoleKey().equals(rolesInfo.getRoleKey())) {
                                        List<JoinUserListInfo> joinUserListInfo = new ArrayList<>();
                                        JoinUserListInfo listInfo = new JoinUserListInfo();
                                        listInfo.setUserId(rolesInfo.getRoleId()); // 实际是roleId
                                        listInfo.setUserName(rolesInfo.getRoleName());
                                        joinUserListInfo.add(listInfo);
                                        info.setJoinUserList(joinUserListInfo);
                                    }
                                }
                            }
                        }
                    }
                    // An empty node list needs no redraw.
                    if (mNodeList.size() > 0) {
                        LogUtils.e(TAG + " onRequestSuccess 2");
                        mNodeAdapter.setNodeData(mNodeList);
                    }
                }
            }

            @Override
            public void onError(int requestCode, RespBean<String> listRespBean) {
                super.onError(requestCode, listRespBean);
                ToastUtil.showFailToast(mContext, listRespBean.getMsg());
            }
        });
    }
}
