/*
 * Lists contract flow entries in a RecyclerView and passes row taps to an outside listener. Data
 * arrives through one of two setters, and each one replaces the stored list and redraws. Each bind
 * fills a FlowPandectHolder with text, a status drawn by ContractStatusUtils, and click handlers.
 * Experience entries also show a close control: tapping it stores the entry in mFlowInfo and opens
 * a shared CommonDialog. Confirming the dialog calls onCommonDialog, which updates the guide
 * record, removes that entry and redraws, so mFlowInfo must be set before the confirm fires.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.info.ContractFlowInfo;
import com.evririx.qyoa.listener.OnCommonDialogListener;
import com.evririx.qyoa.model.NewbieGuideModel;
import com.evririx.qyoa.util.ContractStatusUtils;
import com.evririx.qyoa.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:全流程总览 列表adapter
 */
public class FlowPandectAdapter extends BaseAdapter implements OnCommonDialogListener {
    private Context mContext;
    private OnExperienceListener mListener;
    private List<ContractFlowInfo> mList = new ArrayList<>();
    /**
     * Holds the entry whose close control was tapped most recently. onCommonDialog reads it to
     * know which entry to update and remove.
     */
    private ContractFlowInfo mFlowInfo;
    /**
     * Created lazily on the first close tap and reused for every later one.
     */
    private CommonDialog mCommonDialog;

    public FlowPandectAdapter(Context context) {
        this.mContext = context;
        // Hands the empty-state text and image to the base adapter once, at construction.
        setEmptyContent("暂无合同");
        setEmptyImage(R.mipmap.not_have_contract_iv);
    }

    public void setFlowPandectData(List<ContractFlowInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setFlowPandectDataWithPlaceHolder(List<ContractFlowInfo> list) {
        mList = list;
        // The flag is true only for a non-null, non-empty list. For example, null or an empty list
        // gives false, and a list of three entries gives true.
        setPlaceHolder(list != null && list.size() != 0);
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        // A null list counts as zero rows, so either setter can be given null without the count
        // throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new FlowPandectHolder(getView(parent, R.layout.flow_pandect_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FlowPandectHolder flowPandectHolder = (FlowPandectHolder) holder;
        flowPandectHolder.setFlowData(position, mList.get(position));
    }

    @Override
    public void onCommonDialog() {
        // Runs in a fixed order: dismiss the dialog, update the guide by mFlowInfo's guide id,
        // then remove that entry and redraw. remove(Object) finds the entry by equals rather than
        // by position.
        mCommonDialog.dismiss();
        NewbieGuideModel.updateGuide(mContext, mFlowInfo.getGuideId(), null);
        mList.remove(mFlowInfo);
        notifyDataSetChanged();
    }

    /**
     * 判断是否是体验版
     */
    public interface OnExperienceListener {
        /**
         * experience is always true from the experience button, and it is the entry's own flag
         * from a row tap. contractInfo is the entry that was bound to the row.
         */
        void onExperience(int position, boolean experience, ContractFlowInfo contractInfo);
    }

    public class FlowPandectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contract_type)
        ImageView mContractType;
        @BindView(R.id.sign_status)
        TextView mSignStatus;
        @BindView(R.id.initiator_time)
        TextView mInitiatorTime;
        @BindView(R.id.initiator_name)
        TextView mInitiatorName;
        @BindView(R.id.deadline_time)
        TextView mDeadlineTime;
        @BindView(R.id.signatory_name)
        TextView mSignatoryName;
        @BindView(R.id.contract_Name)
        TextView mContractName;
        @BindView(R.id.goExperience)
        TextView mGoExperience;
        @BindView(R.id.contractView)
        LinearLayout mContractView;
        @BindView(R.id.layout_not_show)
        View mLayoutNotShow;

        public FlowPandectHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setFlowData(int position, ContractFlowInfo flowInfo) {

            // Each text falls back to an empty string, so a recycled row never keeps the previous
            // entry's text.
            mContractName.setText(!TextUtils.isEmpty(flowInfo.getTheme()) ? flowInfo.getTheme() : "");
            mInitiatorTime.setText(!TextUtils.isEmpty(flowInfo.getCreateDate()) ? flowInfo.getCreateDate() : "");
            mDeadlineTime.setText(!TextUtils.isEmpty(flowInfo.getSignEndDate()) ? flowInfo.getSignEndDate() : "");
            mInitiatorName.setText(!TextUtils.isEmpty(flowInfo.getIssueSubjectName()) ? flowInfo.getIssueSubjectName() : "");
            // The status text and its styling are left to ContractStatusUtils, which receives the
            // TextView directly.
            ContractStatusUtils.getContractStatus(mContext, !TextUtils.isEmpty(flowInfo.getStatus()) ? flowInfo.getStatus() : "", mSignStatus);
            mSignatoryName.setText(!TextUtils.isEmpty(flowInfo.getPresentNodeName()) ? flowInfo.getPresentNodeName() : "");

            // The experience button and the close layout follow the same flag, so they always show
            // and hide together.
            mGoExperience.setVisibility(flowInfo.isExperience() ? View.VISIBLE : View.GONE);

            mLayoutNotShow.setVisibility(flowInfo.isExperience() ? View.VISIBLE : View.GONE);

            // Listeners are replaced on every bind. Each anonymous class captures this bind's
            // position and flowInfo, so a recycled row reports its current entry.
            mGoExperience.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onExperience(position, true, flowInfo);
                    }
                }
            });
            mContractView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onExperience(position, flowInfo.isExperience(), flowInfo);
                    }
                }
            });

            // This handler ignores mListener and acts inside the adapter instead, through the
            // dialog.
            mLayoutNotShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recording the entry before the dialog opens is what lets onCommonDialog know
                    // which entry to remove.
                    mFlowInfo = flowInfo;
                    showHintDialog();
                }
            });
        }
    }

    public void setOnExperienceListener(OnExperienceListener listener) {
        this.mListener = listener;
    }

    /**
     * 删除隐藏
     */
    private void showHintDialog() {
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog(mContext);
            mCommonDialog.setOnCommonDialogListener(this);
        }
        // Confirming this dialog calls back into onCommonDialog through the listener registered
        // above.
        mCommonDialog.showDialog("当前示例关闭后将不再于首页继续展示, 如有需要可前往帮助中心模块查看！");
    }

}
