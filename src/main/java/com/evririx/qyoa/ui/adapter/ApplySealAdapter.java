/*
 * Displays seal-use applications in a RecyclerView through the BaseAdapter hooks. setSealData
 * swaps in the list and notifies. Each bind passes only the position, and ApplySealHolder.setData
 * reads the bean from mList itself. Status 0 means pending: the refuse and agree bar is shown, the
 * remark is hidden, and taps report the bound position to OnDisposeApplySealListener's refuse or
 * agree method.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.net.ApplySealRecodeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 申请用印adapter
 */
public class ApplySealAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty so the count is 0 until setSealData runs.
     */
    private List<ApplySealRecodeBean> mList = new ArrayList<>();

    public ApplySealAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The list is kept by reference and must be non-null, because size and get are called on it.
     */
    public void setSealData(List<ApplySealRecodeBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApplySealHolder(getView(parent, R.layout.apply_seal_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because only ApplySealHolder instances are created.
        ApplySealHolder applySealHolder = (ApplySealHolder) holder;
        applySealHolder.setData(position);
    }

    class ApplySealHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.applyTime)
        TextView mApplyTime;
        @BindView(R.id.applyStatus)
        TextView mApplyStatus;
        @BindView(R.id.personName)
        TextView mPersonName;
        @BindView(R.id.sealName)
        TextView mSealName;
        @BindView(R.id.applyRemark)
        TextView applyRemark;
        @BindView(R.id.refuseApply)
        TextView mRefuseApply;
        @BindView(R.id.agreeApply)
        TextView mAgreeApply;
        @BindView(R.id.applyOperation)
        LinearLayout mApplyOperation;

        public ApplySealHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int position) {
            // The bean is read from the adapter's current list at bind time, using the given
            // position.
            ApplySealRecodeBean bean = mList.get(position);
            //申请时间
            mApplyTime.setText("申请时间：" + bean.getApplicationTime());
            //申请人
            mPersonName.setText(bean.getApplicationName());
            //印章名称
            StringBuilder sb = new StringBuilder();
            // Joins the seal names with "、". For example, ["A","B"] builds "A、B、", and the
            // trailing separator is then removed to give "A、B".
            for (String str : bean.getSealName()) {
                sb.append(str).append("、");
            }
            // With an empty name list the builder stays empty, and this check avoids calling
            // deleteCharAt(-1). "、" is a single char, so exactly one separator is removed.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

            mSealName.setText(sb.toString());
            //申请状态
            int approvalStatus = bean.getApprovalStatus();
            // 0 is shown as pending, 1 as agreed, 2 as refused, and any other status shows a blank
            // label.
            mApplyStatus.setText(approvalStatus == 0 ? "待审核" : approvalStatus == 1 ? "已同意" : approvalStatus == 2 ? "已拒绝" : "");
            // Only 0 and 1 get their own colours. Every other status, unknown ones included, uses
            // the refused colour.
            mApplyStatus.setTextColor(approvalStatus == 0 ? getColor(R.color.applySignProgress) : approvalStatus == 1 ?
                    getColor(R.color.applySignSuccess) : getColor(R.color.applySignFail));
            //备注
            String reason = bean.getReason();
            applyRemark.setText("备注：" + (reason == null ? "" : reason));
            // The remark is hidden while the application is pending and shown once it is decided.
            applyRemark.setVisibility(approvalStatus == 0 ? View.GONE : View.VISIBLE);
            //同意申请
            mAgreeApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // position is the one captured at this bind, not looked up at tap time.
                        mListener.onAgreeApplySeal(position);
                    }
                }
            });
            //拒绝申请
            mRefuseApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onRefuseApplySeal(position);
                    }
                }
            });
            //按钮操作栏
            mApplyOperation.setVisibility(approvalStatus == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Resolves a colour resource id to a colour value through the adapter's context.
     */
    private int getColor(int color) {
        return mContext.getResources().getColor(color);
    }

    /**
     * A single listener per adapter. While it is null, both buttons ignore taps.
     */
    private OnDisposeApplySealListener mListener;

    public void setOnDisposeApplySealListener(OnDisposeApplySealListener listener) {
        this.mListener = listener;
    }

    //处理申请用印接口
    public interface OnDisposeApplySealListener {
        void onAgreeApplySeal(int position);

        void onRefuseApplySeal(int position);
    }

}
