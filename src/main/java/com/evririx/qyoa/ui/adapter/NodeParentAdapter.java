/*
 * Builds a two-level list of signing nodes: each outer row is one party, and each row holds an
 * inner NodeAdapter listing that party's nodes. setData filters the internal nodes, rebuilds the
 * parent beans in convertNodeData and replays the stored selection. A tap in any inner list comes
 * back through onNodeSelect, which stores the index pair, redraws every row and reports the
 * matching NodeInfo and child bean to the listener. The selected parent and child indexes are
 * shared by all rows and handed to each inner adapter on bind.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.SysCompanyInfo;
import com.evririx.qyoa.bean.net.contract.JoinUserListInfo;
import com.evririx.qyoa.bean.net.contract.NodeInfo;
import com.evririx.qyoa.bean.ui.contract.NodeInfoBean;
import com.evririx.qyoa.bean.ui.contract.NodeParentInfoBean;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class NodeParentAdapter extends RecyclerView.Adapter<NodeParentAdapter.NodeParentHolder> {
    private Context context;
    /**
     * Holds the internal nodes left after filtering, in the same order as the child beans of the
     * internal row, so a child index picks a NodeInfo here directly.
     */
    private final List<NodeInfo> showInternalNodeList = new ArrayList<>();
    private final List<NodeParentInfoBean> nodeParentInfoList = new ArrayList<>();
    private List<NodeInfo> externalNodeList;
    /**
     * Is either 0 or 1, because all internal nodes share one parent row placed first. So external
     * node i sits at parent index i + internalNodeCount.
     */
    private int internalNodeCount;
    /**
     * The selection pair starts at 0 and 0 and is kept across setData calls. A refresh therefore
     * re-selects the same position and fires the listener again.
     */
    private int selectParentIndex;
    private int selectIndex;
    private OnNodeSelectListener onNodeSelectListener;

    public NodeParentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public NodeParentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NodeParentHolder(parent);
    }

    @Override
    public void onBindViewHolder(NodeParentHolder holder, int position) {
        holder.setData(nodeParentInfoList.get(position), position, selectParentIndex, selectIndex);
    }

    @Override
    public int getItemCount() {
        return nodeParentInfoList.size();
    }

    public void setData(List<NodeInfo> internalNodeList, List<NodeInfo> externalNodeList) {
        this.externalNodeList = externalNodeList;
        showInternalNodeList.clear();
        if (internalNodeList != null) {
            for (NodeInfo info : internalNodeList) {
                // Nodes of type issue or check get no row, and a null list leaves only the
                // external rows.
                if (!"issue".equals(info.getNodeType()) && !"check".equals(info.getNodeType())) {
                    showInternalNodeList.add(info);
                }
            }
        }
        internalNodeCount = showInternalNodeList.isEmpty() ? 0 : 1;

        convertNodeData();
        // Runs after convertNodeData so the stored indexes are checked against the new rows.
        // Out-of-range indexes only skip the listener.
        onNodeSelect(selectParentIndex, selectIndex);
    }

    private void convertNodeData() {
        nodeParentInfoList.clear();
        if (showInternalNodeList.size() > 0) {
            // Missing firm info gives the internal row an empty name and an empty logo URL.
            SysCompanyInfo sysFirmInfo = SpUserUtil.getPresentFirmInfo();
            String firm = sysFirmInfo == null ? "" : sysFirmInfo.getCompanyName();
            String logo = sysFirmInfo == null ? "" : sysFirmInfo.getImgUrl();
            List<NodeInfoBean> nodeInfoList = new ArrayList<>();
            for (NodeInfo nodeInfo : showInternalNodeList) {
                nodeInfoList.add(NodeInfoBean.getInternalNode(nodeInfo.getNodeName(), nodeInfo.getNodeType(), nodeInfo.getSignList()));
            }
            nodeParentInfoList.add(new NodeParentInfoBean("发起方", R.mipmap.firm_logo_iv, logo, firm, nodeInfoList));
        }

        if (externalNodeList != null) {
            for (int i = 0; i < externalNodeList.size(); i++) {
                NodeInfo externalNode = externalNodeList.get(i);
                // Person parties fall back to the head image, and every other subject type falls
                // back to the firm logo.
                int defaultLogo = "person".equals(externalNode.getSubjectType()) ? R.mipmap.defualt_head : R.mipmap.firm_logo_iv;
                String name = "接收" + i;
                String logo = "";
                // A company row shows its subject name and image. Other types take the first join
                // user's name and head, keeping the numbered name and empty logo when that list is
                // null or empty.
                if ("company".equals(externalNode.getSubjectType())) {
                    name = externalNode.getSubjectName();
                    logo = externalNode.getImageUrl();
                } else {
                    List<JoinUserListInfo> joinUserList = externalNode.getJoinUserList();
                    if (joinUserList != null && !joinUserList.isEmpty()) {
                        name = joinUserList.get(0).getUserName();
                        logo = joinUserList.get(0).getUserHead();
                    }
                }
                List<NodeInfoBean> nodeInfoList = new ArrayList<>();
                // A person party gets one child bean. Any other type gets an agent bean flagged
                // true, then an agent bean flagged false when agent signing is on, then a
                // legalPerson bean when legal-person signing is on. That gives one to three
                // children, all sharing the same sign list.
                if ("person".equals(externalNode.getSubjectType())) {
                    nodeInfoList.add(NodeInfoBean.getExternalNode("person", false, externalNode.getSignList()));
                } else {
                    nodeInfoList.add(NodeInfoBean.getExternalNode("agent", true, externalNode.getSignList()));
                    if (externalNode.isAgentSign()) {
                        nodeInfoList.add(NodeInfoBean.getExternalNode("agent", false, externalNode.getSignList()));
                    }
                    if (externalNode.isLegalPersonSign()) {
                        nodeInfoList.add(NodeInfoBean.getExternalNode("legalPerson", false, externalNode.getSignList()));
                    }
                }
                nodeParentInfoList.add(new NodeParentInfoBean("接收" + (i + 1), defaultLogo, logo, name, nodeInfoList));
            }
        }
    }

    private void onNodeSelect(int parentIndex, int index) {
        selectParentIndex = parentIndex;
        selectIndex = index;
        notifyDataSetChanged();

        if (onNodeSelectListener != null && selectParentIndex < nodeParentInfoList.size()) {
            List<NodeInfoBean> currentNodeList = nodeParentInfoList.get(selectParentIndex).getNodeInfoList();
            if (currentNodeList != null && currentNodeList.size() > selectIndex) {
                // Example with an internal row present: parent 0, child 2 returns
                // showInternalNodeList index 2. Parent 3, child 1 returns the external node at
                // index 2, because every child of an external row maps to the same NodeInfo.
                NodeInfo nodeInfo = selectParentIndex < internalNodeCount ? showInternalNodeList.get(selectIndex) : externalNodeList.get(selectParentIndex - internalNodeCount);
                onNodeSelectListener.onNodeSelect(nodeInfo, currentNodeList.get(selectIndex));
            }
        }
    }

    public void setOnNodeSelectListener(OnNodeSelectListener onNodeSelectListener) {
        this.onNodeSelectListener = onNodeSelectListener;
    }

    public class NodeParentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.acceptTv)
        TextView mAcceptTv;
        @BindView(R.id.nodeRecycler)
        RecyclerView mNodeRecycler;

        private final NodeAdapter nodeAdapter;

        public NodeParentHolder(ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_setting_area_firm_node, viewGroup, false));
            ButterKnife.bind(this, itemView);
            // Each holder owns one inner adapter for its whole life. Taps there carry the parent
            // and child index back to the outer adapter's onNodeSelect.
            nodeAdapter = new NodeAdapter(context);
            mNodeRecycler.setAdapter(nodeAdapter);
            nodeAdapter.setOnNodeSelectListener(new NodeAdapter.OnSelectNodeListener() {
                @Override
                public void onSelectNode(int index, int pos) {
                    NodeParentAdapter.this.onNodeSelect(index, pos);
                }
            });
        }

        public void setData(NodeParentInfoBean data, int parentIndex, int selectParentIndex, int selectChildIndex) {
            mAcceptTv.setText(data.getAccept());
            name.setText(data.getName());
            GlideUtil.getInstance().displayImage(context, logo, Utils.getImageUrl(data.getLogo()), data.getDefaultLogo());

            // The inner adapter gets this row's index and the shared selection before its data,
            // and is then redrawn in full.
            nodeAdapter.setParentIndex(parentIndex);
            nodeAdapter.setSelectPosition(selectParentIndex, selectChildIndex);
            nodeAdapter.setData(data.getNodeInfoList());
            nodeAdapter.notifyDataSetChanged();
        }
    }

    public interface OnNodeSelectListener {
        void onNodeSelect(NodeInfo node, NodeInfoBean selectNode);
    }

}
