/*
 * Shows seal-use approval records in a RecyclerView, one approval_seal_item row per record. The
 * base adapter's count, create and bind hooks route each position to an ApprovalHolder, whose
 * setData fills the row's text and status icon and wires two click targets. Both clicks go to one
 * optional listener, with a hint string naming the tapped target, plus the row's position and
 * record. disSealName joins a record's seal names into one comma-separated string for display.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.approvalSeal.ApprovalSealListInfo;
import com.evririx.qyoa.util.DisposeTextViewUtils;

import java.util.List;

public class ContractAbandonApprovalSealAdapter extends BaseAdapter {
    private Context mContext;
    private List<ApprovalSealListInfo> mList;
    /**
     * Read when a click happens, not when the row is bound, so a listener set after rows are bound
     * still gets clicks; while it is null, clicks are ignored.
     */
    private OnExamineApprovalSealBatchListener mListener;

    public interface OnExamineApprovalSealBatchListener {
        void onExamineApprovalSealBatch(String hint, int position, ApprovalSealListInfo info);
    }

    public void setOnExamineApprovalSealBatchListener(OnExamineApprovalSealBatchListener listener) {
        mListener = listener;
    }

    public ContractAbandonApprovalSealAdapter(Context context, List<ApprovalSealListInfo> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCusItemCount() {
        // Dereferences the list directly, so the list given to the constructor must be non-null.
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApprovalHolder(getView(parent, R.layout.approval_seal_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ApprovalHolder) holder).setData(position, mList.get(position));
    }

    class ApprovalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contractName)
        TextView mContractName;
        @BindView(R.id.approvalPersonName)
        TextView mApprovalPersonName;
        @BindView(R.id.approvalTime)
        TextView mApprovalTime;
        @BindView(R.id.approvalSealName)
        TextView mApprovalSealName;
        @BindView(R.id.approvalStatus)
        ImageView mApprovalStatus;
        @BindView(R.id.examineApprovalBatch)
        TextView mExamineApprovalBatch;
        @BindView(R.id.approvalSeal)
        FrameLayout mApprovalSeal;

        public ApprovalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets every view and both click handlers on each call, so a recycled row keeps nothing
         * from its previous record; the handlers capture this call's position and info.
         */
        public void setData(final int position, final ApprovalSealListInfo info) {
            mContractName.setText(TextUtils.isEmpty(info.getContractName()) ? "" : info.getContractName());
            // A null or empty name becomes "" and a present one gets a leading space, so label and
            // value are spaced only when a value exists; disposeBehindGray50 builds the markup
            // that Html.fromHtml renders.
            String applicationName = TextUtils.isEmpty(info.getApplicationName()) ? "" : " " + info.getApplicationName();
            mApprovalPersonName.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray50("申请人", applicationName)));
            String applicationTime = !TextUtils.isEmpty(info.getApplicationTime()) ? " " + info.getApplicationTime() : "";
            mApprovalTime.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray50("申请时间", applicationTime)));
            // Unlike the two fields above, the space is always added, so a record with no seals
            // shows the label followed by a lone space.
            mApprovalSealName.setText(Html.fromHtml(DisposeTextViewUtils.disposeBehindGray50("申请印章", " " + disSealName(info.getSealName()))));
            // Status 0, 1 and 2 pick the wait, agree and refuse icons; any other value, such as 3
            // or -1, falls through to approval_not.
            mApprovalStatus.setImageResource(info.getApprovalStatus() == 0 ? R.mipmap.approval_wait : info.getApprovalStatus() == 1 ? R.mipmap.approval_agree : info.getApprovalStatus() == 2 ? R.mipmap.approval_refuse : R.mipmap.approval_not);
            mExamineApprovalBatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The hint string is the only thing telling the listener which of the two
                        // views was tapped.
                        mListener.onExamineApprovalSealBatch("ExamineApprovalBatch", position, info);
                    }
                }
            });
            mApprovalSeal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onExamineApprovalSealBatch("ApprovalSeal", position, info);
                    }
                }
            });
        }
    }

    /**
     * Joins names with commas and no spaces, with none after the last: ["A","B","C"] gives
     * "A,B,C", one name is returned alone, and null or an empty list gives "".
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
