/*
 * Lists the nodes of one group in a two-level selection. Each adapter carries its parentIndex,
 * while setSelectPosition records which parent and child pair is selected. A row is drawn with the
 * highlight background and white text only when both its parentIndex and its position equal that
 * pair; otherwise it is gray. Tapping a row reports (parentIndex, index) to OnSelectNodeListener
 * unless that row is already selected. The adapter neither changes its own selection nor refreshes
 * on a tap, so the highlight moves only after setSelectPosition is called and the rows are
 * rebound.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.ui.contract.NodeInfoBean;

import java.util.List;

public class NodeAdapter extends RecyclerView.Adapter<NodeAdapter.NodeHolder> {
    /**
     * Null until setData; getItemCount treats null as zero rows.
     */
    private List<NodeInfoBean> dataList;
    private Context mContext;
    /**
     * Identifies which group this adapter's rows belong to; it is compared with selectParentIndex
     * both when drawing and when handling taps.
     */
    private int parentIndex;//高一级的序号
    private OnSelectNodeListener onSelectNodeListener;
    /**
     * Together with selectIndex, names the selected node. Both default to 0, so before
     * setSelectPosition the first row of an adapter whose parentIndex is 0 draws as selected.
     */
    private int selectParentIndex;
    private int selectIndex;

    public interface OnSelectNodeListener {
        void onSelectNode(int parentIndex, int index);
    }

    public NodeAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public NodeHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Inflates item_setting_sign_node against the parent without attaching it, which
        // RecyclerView requires.
        return new NodeHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull NodeHolder nodeHolder, int index) {
        nodeHolder.setData(dataList.get(index), index);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    /**
     * Does not notify; after replacing the list the caller has to refresh for the rows to update.
     */
    public void setData(List<NodeInfoBean> dataList) {
        this.dataList = dataList;
    }

    public void setSelectPosition(int parentIndex, int index) {
        this.selectParentIndex = parentIndex;
        this.selectIndex = index;
    }

    public class NodeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nodeLayout)
        LinearLayout mNodeLayout;
        @BindView(R.id.nodeName)
        TextView mNodeName;
        @BindView(R.id.signTv)
        TextView mSignTv;
        @BindView(R.id.sealTv)
        TextView mSealTv;
        @BindView(R.id.dateTv)
        TextView mDateTv;
        @BindView(R.id.checkMarkTv)
        TextView mCheckMarkTv;

        /**
         * Stored on each bind, but the click handler uses the captured setData parameter rather
         * than this field.
         */
        private int index;

        public NodeHolder(@NonNull ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_setting_sign_node, viewGroup, false));
            ButterKnife.bind(this, itemView);
        }

        public void setData(NodeInfoBean bean, int index) {
            this.index = index;
            // Colors are set in both branches because a recycled holder keeps the background and
            // text colors of its previous row.
            if ((parentIndex == selectParentIndex) && (index == selectIndex)) {
                mNodeLayout.setBackgroundResource(R.drawable.bg_operation_flag_select);
                mNodeName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                mSealTv.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                mSignTv.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                mDateTv.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                mCheckMarkTv.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            } else {
                mNodeLayout.setBackgroundResource(R.drawable.bg_ed_gray);
                mNodeName.setTextColor(mContext.getResources().getColor(R.color.colorGray_7f));
                mSealTv.setTextColor(mContext.getResources().getColor(R.color.colorGray_7f));
                mSignTv.setTextColor(mContext.getResources().getColor(R.color.colorGray_7f));
                mDateTv.setTextColor(mContext.getResources().getColor(R.color.colorGray_7f));
                mCheckMarkTv.setTextColor(mContext.getResources().getColor(R.color.colorGray_7f));
            }
            mNodeName.setText(bean.getName());
            // Each count is framed by its label, so a sign count of 2 reads 签字2处.
            mSignTv.setText("签字" + bean.getSignCount() + "处");
            mSealTv.setText("签章" + bean.getSealCount() + "处");
            mDateTv.setText("日期" + bean.getDateCount() + "处");
            mCheckMarkTv.setText("骑缝章" + bean.getPerforationCount() + "份");

            // A count of -1 hides that line entirely, while 0 still shows, for example 签章0处.
            mSignTv.setVisibility(bean.getSignCount() == -1 ? View.GONE : View.VISIBLE);
            mSealTv.setVisibility(bean.getSealCount() == -1 ? View.GONE : View.VISIBLE);
            mDateTv.setVisibility(bean.getDateCount() == -1 ? View.GONE : View.VISIBLE);
            mCheckMarkTv.setVisibility(bean.getPerforationCount() == -1 ? View.GONE : View.VISIBLE);

            mNodeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when this row was bound.
                    onNodeSelect(index);
                }
            });
        }

    }

    private void onNodeSelect(int index) {
        // Skips the listener when the tapped node is the one already selected, so callers are told
        // only about changes.
        if (onSelectNodeListener != null && (!(index == selectIndex && parentIndex == selectParentIndex))) {
            onSelectNodeListener.onSelectNode(parentIndex, index);
        }
    }

    public void setOnNodeSelectListener(OnSelectNodeListener onSelectNodeListener) {
        this.onSelectNodeListener = onSelectNodeListener;
    }
}
