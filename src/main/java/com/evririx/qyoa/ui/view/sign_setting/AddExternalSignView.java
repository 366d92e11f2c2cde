/*
 * Lets the user build the list of external signers or receivers for a contract: a RecyclerView
 * shows NodeInfo entries, the add buttons and row clicks open a person or company editor activity,
 * and the edited node comes back through setNodeListData. A ReceiverRuleBean passed to
 * setExternalData decides through judgeAddSign whether adding, deleting, dragging and switching
 * between ordered and unordered signing are allowed, and can preload the node list. mExternalList
 * is shared with the adapter and handed to SponsorContractUtils after each change, so a pending
 * contract sees the same list. mCount and mNodeIdCount number the labels and ids. The outer
 * listener from setOnAlreadyDragListener is only told of changes made after it is set.
 */
package com.evririx.qyoa.ui.view.sign_setting;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.net.contract.NodeInfo;
import com.evririx.qyoa.bean.net.contract.template.ReceiverRuleBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnAlreadyDragListener;
import com.evririx.qyoa.listener.OnDeleteNodeListener;
import com.evririx.qyoa.listener.OnExternalListener;
import com.evririx.qyoa.ui.activity.firm.contract.AddFirmExternalActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmAddPersonSignActivity;
import com.evririx.qyoa.ui.adapter.AddExternalSignAdapter;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.SerializableList;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.SponsorContractUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.drag_view.helper.MyItemTouchCallback;
import com.evririx.qyoa.widget.drag_view.utils.VibratorUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：添加外部签署方/接收方
 */
public class AddExternalSignView
        extends LinearLayout implements OnExternalListener, OnAlreadyDragListener, OnDeleteNodeListener {
    /**
     * Context given at construction; onDrag and intentAddExternal cast it to Activity, so the view
     * must be created with an Activity context.
     */
    private Context mContext;
    @BindView(R.id.sign_recycler)
    RecyclerView mSignRecycler;
    @BindView(R.id.unordered_sign)
    TextView mUnorderedSign;
    @BindView(R.id.orderly_sign)
    TextView mOrderlySign;
    @BindView(R.id.add_person_sign)
    LinearLayout mAddPersonSign;
    @BindView(R.id.add_firm_sign)
    LinearLayout mAddFirmSign;
    @BindView(R.id.addSign)
    LinearLayout mAddSign;
    @BindView(R.id.sign_side)
    TextView mSignSide;
    @BindView(R.id.sign_serial)
    TextView mSignSerial;
    @BindView(R.id.deleteHint)
    TextView mDeleteHint;
    @BindView(R.id.signLl)
    LinearLayout mSignLl;
    @BindView(R.id.signatorySetting)
    TextView mSignatorySetting;

    /**
     * Backing list of nodes. setExternalData, setPersonData and onRefreshView replace it
     * wholesale, and setNodeListData appends to it. intentAddExternal casts it to ArrayList.
     */
    private List<NodeInfo> mExternalList;
    /**
     * True for ordered signing, where nodes can be dragged. judgeAddSign and the two mode buttons
     * set it, and every node loaded or added copies it into its drag flag.
     */
    private boolean mIsOrderly = true;
    private AddExternalSignAdapter mExternalAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Index of the node last opened for editing in onItemClick; setNodeListData writes the edited
     * node back at this index.
     */
    private int mPosition = 0;
    /* 页面签署方标题*/
    private int mCount = 1;
    /* nodeId的 id值*/
    private int mNodeIdCount = 1;
    private NodeInfo mNodeInfo;
    private OnAlreadyDragListener mListener;
    /**
     * Null until setExternalData runs. While it is null, or holds no rule, every edit action is
     * allowed.
     */
    private ReceiverRuleBean mRuleBean;

    public AddExternalSignView(Context context) {
        super(context);
        mContext = context;
        onCreateView();
    }

    public AddExternalSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        onCreateView();
    }

    public void setOnAlreadyDragListener(OnAlreadyDragListener listener) {
        mListener = listener;
    }

    /**
     * Inflates the layout into this view and binds the fields before building the adapter, because
     * initExternalAdapter uses mSignRecycler. Identity type 1 gets the receiver heading, and any
     * other value gets the external signer heading.
     */
    private void onCreateView() {
        inflate(mContext, R.layout.add_external_sign_view, this);
        ButterKnife.bind(this);
        mSignSide.setText(
                Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("添加签署方", "*")));
        mSignSerial.setText(
                Html.fromHtml(DisposeTextViewUtils.disposeBehindRed43("签署顺序", "*")));

        initExternalAdapter();
        if (SpUserUtil.getUserIdentityTyp() == 1) {
            mSignatorySetting.setText("接收方设置");
        } else {
            mSignatorySetting.setText("外部签署方设置");
        }
    }

    /**
     * Wires the adapter back to this view for delete, click and drag callbacks, and attaches an
     * ItemTouchHelper whose callback reorders items through the adapter. The list created here
     * starts empty and only reaches the adapter on a later setExternalList call.
     */
    private void initExternalAdapter() {
        mExternalList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mSignRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_1));
        mSignRecycler.addItemDecoration(decoration);
        mExternalAdapter = new AddExternalSignAdapter(mContext);
        mSignRecycler.setAdapter(mExternalAdapter);
        mExternalAdapter.setOnDeleteNodeListener(this);
        mExternalAdapter.setOnExternalListener(this);
        mExternalAdapter.setOnAlreadyDragListener(this);
        /* 将RecyclerView的触摸事件传递给ItemTouchHelper*/
        mItemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(mExternalAdapter));
        mItemTouchHelper.attachToRecyclerView(mSignRecycler);
    }

    /**
     * 设置拖动功能,由具体实现类调用
     *
     * @param adapterPosition
     */
    @Override
    public void onDrag(int adapterPosition, RecyclerView.ViewHolder viewHolder) {
        // isExternalClick is true only when the rule forbids edits, so in that case the toast
        // always shows and the drag never starts.
        if (isExternalClick()) {
            if (!mRuleBean.getRule().isEdit()) {
                ToastUtil.showCenterToast(mContext, "此合同模板不能新增外部签署方");
            }
            return;
        }
        /* 触发拖动*/
        mItemTouchHelper.startDrag(viewHolder);
        /* 手指点击时震动*/
        VibratorUtil.Vibrate((Activity) mContext, 70L);

    }

    @Override
    public void onItemClick(int position, boolean isDelete) {
        // The delete path lowers mCount so the next added node takes the freed number. With three
        // nodes mCount is 4, and after one delete it is 3.
        if (isDelete) {
            if (isExternalClick()) {
                if (!mRuleBean.getRule().isEdit()) {
                    ToastUtil.showCenterToast(mContext, "此合同模板不能新增外部签署方");
                }
                return;
            }
            mCount--;
            mExternalAdapter.removeData(position);
        } else {

            // Otherwise it records the position and sets the node's edit flag, so setNodeListData
            // replaces the node in place when the editor returns. A subject type other than
            // company or person opens nothing.
            mPosition = position;
            mNodeInfo = mExternalList.get(position);
            mNodeInfo.setEdit(true);
            switch (mNodeInfo.getSubjectType()) {
                case "company":
                    intentAddExternal(mNodeInfo, 2);
                    break;
                case "person":
                    intentAddExternal(mNodeInfo, 1);
                    break;
            }
        }
    }

    /**
     * Both add buttons are blocked on a template that forbids edits; otherwise each opens its
     * editor with a blank node. The mode buttons set mIsOrderly and restyle the pair.
     */
    @OnClick({R.id.add_person_sign, R.id.add_firm_sign, R.id.unordered_sign, R.id.orderly_sign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_person_sign:
                if (isExternalClick()) {
                    if (!mRuleBean.getRule().isEdit()) {
                        ToastUtil.showCenterToast(mContext, "此合同模板不能新增外部签署方");
                    }
                    return;
                }
                intentAddExternal(new NodeInfo(), 1);
                break;
            case R.id.add_firm_sign:
                if (isExternalClick()) {
                    if (!mRuleBean.getRule().isEdit()) {
                        ToastUtil.showCenterToast(mContext, "此合同模板不能新增外部签署方");
                    }
                    return;
                }
                intentAddExternal(new NodeInfo(), 2);
                break;
            case R.id.unordered_sign:
                mIsOrderly = false;
                setUnordered();
                break;
            case R.id.orderly_sign:
                mIsOrderly = true;
                setOrderly();
                break;
        }
    }

    /**
     * Highlights the unordered button, dims the ordered one and turns drag off on every node.
     */
    private void setUnordered() {
        mUnorderedSign.setBackgroundResource(R.drawable.bg_operation_flag_select_7);
        mUnorderedSign.setTextColor(getResources().getColor(R.color.colorWhite));
        mOrderlySign.setBackgroundResource(R.drawable.bg_operation_flag_normal_7);
        mOrderlySign.setTextColor(getResources().getColor(R.color.colorMain));
        setIsShowDrag(false);
    }

    private void setOrderly() {
        mUnorderedSign.setBackgroundResource(R.drawable.bg_operation_flag_normal_7);
        mUnorderedSign.setTextColor(getResources().getColor(R.color.colorMain));
        mOrderlySign.setBackgroundResource(R.drawable.bg_operation_flag_select_7);
        mOrderlySign.setTextColor(getResources().getColor(R.color.colorWhite));
        setIsShowDrag(true);
    }

    /**
     * 签署方是否可以拖动,显示拖动图标
     *
     * @param isDrag
     */
    private void setIsShowDrag(boolean isDrag) {
        // Updates each node's drag flag and hands the whole list back to the adapter, so every row
        // can show or hide its drag icon.
        for (int i = 0; i < mExternalList.size(); i++) {
            NodeInfo nodeInfo = mExternalList.get(i);
            nodeInfo.setDrag(isDrag);
            mExternalList.set(i, nodeInfo);
        }
        mExternalAdapter.setExternalList(mExternalList);
    }

    /**
     * judgeAddSign runs first so the controls match the rule even when there is nothing to load.
     * Nodes are preloaded only when the data holds a non-empty node list and the rule is present
     * and does not allow edits. Every other case returns and leaves the current list in place.
     */
    public void setExternalData(ReceiverRuleBean ruleBean) {
        mRuleBean = ruleBean;
        judgeAddSign();
        if (ruleBean.getData() == null) {
            return;
        }
        if (ruleBean.getData().getNodeList() == null
                || ruleBean.getData().getNodeList().size() == 0) {
            return;
        }
        if (ruleBean.getRule() == null || ruleBean.getRule().isEdit()) {
            return;
        }
        mExternalList = ruleBean.getData().getNodeList();
        // Company nodes get node type 0, item type 0 and a flow list that starts with firmSeal,
        // plus optional legal person and agent entries. Other nodes get type 1. Each node is
        // labeled and indexed from 1 by position and takes the next id: two nodes with
        // mNodeIdCount 1 become nodeId=1 and nodeId=2, which leaves the counter at 3.
        for (int i = 0; i < mExternalList.size(); i++) {
            NodeInfo nodeInfo = mExternalList.get(i);
            if (nodeInfo.getSubjectType().equals("company")) {
                /* 企业*/
                nodeInfo.setNodeType("0");
                nodeInfo.setItemType(0);
                List<String> flowText = new ArrayList<>();
                flowText.add("firmSeal");
                if (nodeInfo.isLegalPersonSign()) {
                    flowText.add("LegalPersonSign");
                }
                if (nodeInfo.isAgentSign()) {
                    flowText.add("AgentSign");
                }
                nodeInfo.setFlowText(flowText);
            } else {
                /* 个人*/
                nodeInfo.setNodeType("1");
                nodeInfo.setItemType(1);
            }
            nodeInfo.setDrag(mIsOrderly);
            nodeInfo.setAspect("接收" + (i + 1));
            nodeInfo.setNodeIndex(i + 1);
            nodeInfo.setEdit(true);
            nodeInfo.setNodeId("nodeId=" + mNodeIdCount);
            mNodeIdCount++;
        }
        /* 待发送合同中需要且保存*/
        SponsorContractUtils.getInstance().setExternalNodeList(mExternalList);
        mExternalAdapter.setExternalList(mExternalList);
        // The next added node is numbered one past the loaded count; three loaded nodes give 4.
        mCount = mExternalList.size() + 1;
        if (mListener != null) {
            mListener.onAlreadyDrag(mExternalList);
        }

        if (mExternalList.size() > 0) {
            mSignLl.setVisibility(VISIBLE);
        } else {
            mSignLl.setVisibility(GONE);
        }
        if (mRuleBean.getRule().isEdit()) {
            mDeleteHint.setVisibility(VISIBLE);
        } else {
            mDeleteHint.setVisibility(GONE);
        }
    }

    /**
     * Receives a node back from an editor activity. A node with its edit flag set replaces the
     * entry at mPosition, only that row is refreshed and the listener is not told. A new node
     * takes mCount as its label number and index and takes the next id. With two nodes and mCount
     * 3 it becomes 接收3 with index 3, and mCount then becomes 4.
     */
    public void setNodeListData(NodeInfo nodeInfo) {
        if (nodeInfo.isEdit()) {
            mExternalList.set(mPosition, nodeInfo);
            mExternalAdapter.refreshItem(mPosition);
            /* 待发送合同中需要且保存*/
            SponsorContractUtils.getInstance().setExternalNodeList(mExternalList);
            return;
        }
        mExternalAdapter.setEdit(true);
        nodeInfo.setDrag(mIsOrderly);
        nodeInfo.setAspect("接收" + mCount);
        nodeInfo.setNodeIndex(mCount);
        nodeInfo.setNodeId("nodeId=" + mNodeIdCount);
        mNodeIdCount++;
        mExternalList.add(nodeInfo);
        mExternalAdapter.setExternalList(mExternalList);
        mCount++;
        if (mListener != null) {
            mListener.onAlreadyDrag(mExternalList);
        }
        /* 待发送合同中需要且保存*/
        SponsorContractUtils.getInstance().setExternalNodeList(mExternalList);
        // Shows the signer section only when at least one node exists.
        if (mExternalList.size() > 0) {
            mSignLl.setVisibility(VISIBLE);
        } else {
            mSignLl.setVisibility(GONE);
        }
    }

    /**
     * Replaces the list wholesale and relabels each node from 1 by position. mCount is set to the
     * list size plus one, e.g. 4 with three nodes. Item type and node id keep
     * whatever the nodes already carry.
     */
    public void setPersonData(List<NodeInfo> list) {
        mExternalList = list;

        for (int i = 0; i < mExternalList.size(); i++) {
            NodeInfo nodeInfo = mExternalList.get(i);
            if (nodeInfo.getSubjectType().equals("company")) {
                /* 企业*/
                nodeInfo.setNodeType("0");
                List<String> flowText = new ArrayList<>();
                flowText.add("firmSeal");
                if (nodeInfo.isLegalPersonSign()) {
                    flowText.add("LegalPersonSign");
                }
                if (nodeInfo.isAgentSign()) {
                    flowText.add("AgentSign");
                }
                nodeInfo.setFlowText(flowText);
            } else {
                /* 个人*/
                nodeInfo.setNodeType("1");
            }
            nodeInfo.setDrag(mIsOrderly);
            nodeInfo.setAspect("接收" + (i + 1));
            nodeInfo.setNodeIndex(i + 1);
        }
        mCount = mExternalList.size() + 1;

        /* 待发送合同中需要且保存*/
        SponsorContractUtils.getInstance().setExternalNodeList(mExternalList);
        // The outer listener is not notified on this path, unlike in setNodeListData and
        // setExternalData.
        mExternalAdapter.setExternalList(mExternalList);
        if (mExternalList.size() > 0) {
            mSignLl.setVisibility(VISIBLE);
        } else {
            mSignLl.setVisibility(GONE);
        }
    }

    /**
     * 模板可编辑,才能添加签署方
     */
    private void judgeAddSign() {
        // With no bean, or with no rule, everything stays editable and the current ordered mode is
        // kept. With a rule, isEdit controls the add row, the adapter's edit mode and both mode
        // buttons. The rule's signRule picks the mode: parallel means unordered, and any other
        // value, null included, means ordered.
        if (mRuleBean == null) {
            mAddSign.setVisibility(VISIBLE);
            mExternalAdapter.setEdit(true);
            mOrderlySign.setEnabled(true);
            mUnorderedSign.setEnabled(true);
            return;
        }
        if (mRuleBean.getRule() == null) {
            mExternalAdapter.setEdit(true);
            mAddSign.setVisibility(VISIBLE);
            mOrderlySign.setEnabled(true);
            mUnorderedSign.setEnabled(true);
            return;
        }
        if (mRuleBean.getRule().isEdit()) {
            mExternalAdapter.setEdit(true);
            mAddSign.setVisibility(VISIBLE);
            mOrderlySign.setEnabled(true);
            mUnorderedSign.setEnabled(true);
        } else {
            mExternalAdapter.setEdit(false);
            mAddSign.setVisibility(GONE);
            mOrderlySign.setEnabled(false);
            mUnorderedSign.setEnabled(false);
        }
        if ("parallel".equals(mRuleBean.getRule().getSignRule())) {
            setUnordered();
            mIsOrderly = false;
        } else {
            setOrderly();
            mIsOrderly = true;
        }
    }

    public void setIdentity() {
    }

    /**
     * Passes drag results from the adapter on to the outer listener, if one is set.
     */
    @Override
    public void onAlreadyDrag(List list) {
        if (mListener != null) {
            mListener.onAlreadyDrag(list);
        }
    }

    public boolean isOrderly() {
        return mIsOrderly;
    }

    /**
     * 删除签署方
     *
     * @param position 要删除的签署方位置
     * @param object
     */
    @Override
    public void onDeleteNode(int position, Object object) {
        // The adapter alone removes the node; this path leaves mCount unchanged.
        mExternalAdapter.removeData(position);
    }

    /**
     * 刷新签署方签署顺序
     *
     * @param nodeList
     */
    @Override
    public void onRefreshView(List nodeList) {
        // Adopts the reordered list and renumbers node indexes from 1. Aspect labels and node ids
        // keep their old values.
        mExternalList = nodeList;
        for (int i = 0; i < mExternalList.size(); i++) {
            NodeInfo nodeInfo = mExternalList.get(i);
            nodeInfo.setNodeIndex(i + 1);
        }
        /* 待发送合同中需要且保存*/
        SponsorContractUtils.getInstance().setExternalNodeList(mExternalList);
    }

    /**
     * Puts the node to edit and the current list into the extras. Type 1 opens the person editor
     * and any other type opens the company editor, each with its own request code so the two
     * results can be told apart.
     */
    private void intentAddExternal(NodeInfo nodeInfo, int type) {
        Map<String, Object> data = new HashMap<>();
        SerializableList<NodeInfo> list = new SerializableList<>();
        list.setList((ArrayList<NodeInfo>) mExternalList);
        data.put("nodePerson", nodeInfo);
        data.put("addSignExternal", list);
        if (type == 1) {
            IntentUtils.switchActivityForResult((Activity) mContext, FirmAddPersonSignActivity.class,
                    Common.ADD_PERSON_CODE, data);
        } else {
            IntentUtils.switchActivityForResult((Activity) mContext, AddFirmExternalActivity.class,
                    Common.ADD_EXTERNAL_CODE, data);
        }
    }

    /**
     * True only when a rule is present and forbids edits; it gates the add, delete and drag
     * actions.
     */
    private boolean isExternalClick() {
        if (mRuleBean == null) {
            return false;
        }
        if (mRuleBean.getRule() == null) {
            return false;
        }
        return !mRuleBean.getRule().isEdit();
    }
}
