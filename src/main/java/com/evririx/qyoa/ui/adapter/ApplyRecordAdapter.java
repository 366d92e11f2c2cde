/*
 * Lists approval records in a RecyclerView through the BaseAdapter hooks. setRecordData swaps in
 * the list and notifies at once. Each bind hands the ExamineInfo at that position to
 * RecordHolder.setData, which writes the process name and start time and lets ExamineStatusUtils
 * render the audit status with the adapter's context.
 */
package com.evririx.qyoa.ui.adapter;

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
import com.evririx.qyoa.bean.info.ExamineInfo;
import com.evririx.qyoa.util.ExamineStatusUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 审批记录
 */
public class ApplyRecordAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty so the count is 0 before any data arrives.
     */
    private List<ExamineInfo> mList = new ArrayList<>();

    public ApplyRecordAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The list is not copied, and it must be non-null because getCusItemCount calls size on it.
     */
    public void setRecordData(List<ExamineInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        // One row layout is used for every viewType.
        return new RecordHolder(getView(parent, R.layout.apply_record_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCusCreateViewHolder only creates RecordHolder.
        RecordHolder recordHolder = (RecordHolder) holder;
        recordHolder.setData(position, mList.get(position));
    }

    class RecordHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recordName)
        TextView mRecordName;//审批名称
        @BindView(R.id.recordStatus)
        TextView mRecordStatus;//审批状态
        @BindView(R.id.disTime)
        TextView mDisTime;//分配时间
        @BindView(R.id.applyReason)
        TextView mApplyReason;//申请原因
        @BindView(R.id.sponsorTime)
        TextView mSponsorTime;//发起时间

        public RecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position, ExamineInfo info) {
            //审批名称
            mRecordName.setText(TextUtils.isEmpty(info.getProcessInstanceName()) ? "" : info.getProcessInstanceName());
            //发起时间
            mSponsorTime.setText(TextUtils.isEmpty(info.getStartTime()) ? "" : info.getStartTime());
            //审批状态
            ExamineStatusUtils.showExamineStatue(mContext, mRecordStatus, info.getAuditStatus());
        }
    }
}
