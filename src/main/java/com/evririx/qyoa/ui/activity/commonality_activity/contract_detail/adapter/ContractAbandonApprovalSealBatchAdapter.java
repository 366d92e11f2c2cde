/*
 * Lists the approvers of a seal batch, one contract_abandon_approval_seal_batch_item row per
 * record. Each row shows the approver's name, the comma-joined seal names and the approval status
 * as text. The base adapter's count, create and bind hooks pass each position's record to
 * SealBatchHolder.setSealData. Rows have no click handling.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.approvalSeal.ApprovalSealListInfo;

import java.util.List;

public class ContractAbandonApprovalSealBatchAdapter extends BaseAdapter {
    private Context mContext;
    private List<ApprovalSealListInfo> mList;

    public ContractAbandonApprovalSealBatchAdapter(Context context, List<ApprovalSealListInfo> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCusItemCount() {
        // A null list counts as zero rows, so the bind hook, which indexes the list, is never
        // reached for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new SealBatchHolder(getView(parent, R.layout.contract_abandon_approval_seal_batch_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SealBatchHolder) holder).setSealData(position, mList.get(position));
    }

    class SealBatchHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.approvalPersonName)
        TextView mApprovalPersonName;
        @BindView(R.id.approvalSealName)
        TextView mApprovalSealName;
        @BindView(R.id.approvalStatus)
        TextView mApprovalStatus;

        public SealBatchHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setSealData(int position, ApprovalSealListInfo info) {
            // Shows the approver's name rather than the applicant's, and shows it blank when null
            // or empty.
            mApprovalPersonName.setText(TextUtils.isEmpty(info.getApproverName()) ? "" : info.getApproverName());
            mApprovalSealName.setText(disSealName(info.getSealName()));
            // Status 0, 1 and 2 each get their own label; any other value, such as 3 or -1, falls
            // through to the last label.
            mApprovalStatus.setText(info.getApprovalStatus() == 0 ? "待审核" : info.getApprovalStatus() == 1 ? "同意用印" : info.getApprovalStatus() == 2 ? "拒绝用印" : "无需审批");
        }
    }

    /**
     * ["A","B"] becomes "A,B", a single name is returned alone, and null or an empty list gives
     * "", which leaves the seal cell blank.
     */
    private String disSealName(List<String> sealName) {
        String str = "";
        if (sealName != null && sealName.size() != 0) {
            for (int i = 0; i < sealName.size(); i++) {
                if (i == sealName.size() - 1) {
                    str += sealName.get(i);
                } else {
                    str += sealName.get(i) + ",";
                }
            }
        }
        return str;
    }
}
