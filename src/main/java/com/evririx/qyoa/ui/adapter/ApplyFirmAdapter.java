/*
 * Shows join-company and leave-company applications as RecyclerView rows through the BaseAdapter
 * hooks getCusItemCount, onCusCreateViewHolder and onCusBindViewHolder. setApplyData swaps in the
 * list. Each bind passes the row's position and ApplyFirmInfo to ApplyFirmHolder.setData, which
 * fills the texts, colours the status through applyStatus and shows the refuse and agree buttons
 * only while the status is 1. Button taps go to the single OnApplyOperationListener with code 2
 * for refuse and 3 for agree, which are the same codes applyStatus shows as refused and agreed.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.info.ApplyFirmInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 申请加入
 */
public class ApplyFirmAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so the item count is 0 until setApplyData is called.
     */
    private List<ApplyFirmInfo> mList = new ArrayList<>();

    public ApplyFirmAdapter(Context context) {
        this.mContext = context;
    }

    public void setApplyData(List<ApplyFirmInfo> list) {
        // Only the reference is replaced and no change notification is sent here, so the caller
        // must refresh the RecyclerView. The list must be non-null because getCusItemCount calls
        // size on it.
        mList = list;
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        // One row layout is used for every viewType.
        return new ApplyFirmHolder(getView(parent, R.layout.apply_firm_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCusCreateViewHolder only ever creates ApplyFirmHolder
        // instances.
        ApplyFirmHolder firmHolder = (ApplyFirmHolder) holder;
        firmHolder.setData(position, mList.get(position));
    }

    /**
     * This is an inner class, not a static one, so each holder reaches the adapter's mListener,
     * mContext and applyStatus.
     */
    class ApplyFirmHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.applyStatus)
        TextView mApplyStatus;
        @BindView(R.id.applyName)
        TextView mApplyName;
        @BindView(R.id.applyWorkType)
        TextView mApplyWorkType;
        @BindView(R.id.applyPhone)
        TextView mApplyPhone;
        @BindView(R.id.applyRemark)
        TextView mApplyRemark;//备注
        @BindView(R.id.refuseApply)
        TextView mRefuseApply;//拒绝申请
        @BindView(R.id.agreeApply)
        TextView mAgreeApply;//同意申请
        @BindView(R.id.applyOperation)
        LinearLayout mApplyOperation;
        @BindView(R.id.applyTime)
        TextView mApplyTime;

        public ApplyFirmHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Every view is written on each bind, including blanks and the GONE state, because a
         * recycled holder would otherwise keep the previous row's values.
         */
        public void setData(final int position, final ApplyFirmInfo info) {

            // Creation time, name and phone are written when non-empty, each with its label
            // prefix, and cleared otherwise.
            if (!TextUtils.isEmpty(info.getCreateTime())) {
                mApplyTime.setText("申请时间：" + info.getCreateTime());
            } else {
                mApplyTime.setText("");
            }
            //申请状态
            applyStatus(info.getApplyStatus(), mApplyStatus);
            //申请人
            if (!TextUtils.isEmpty(info.getAliasName())) {
                // The alias name wins over the user name. For example, an empty alias with user
                // name "Li" shows "Li".
                mApplyName.setText(info.getAliasName());
            } else if (!TextUtils.isEmpty(info.getUserName())) {
                mApplyName.setText(info.getUserName());
            } else {
                mApplyName.setText("");
            }
            //申请消息
            if (info.getWorkType() == 1) {
                mApplyWorkType.setText("用户申请加入企业");
            } else {
                mApplyWorkType.setText("用户申请退出企业");
            }
            //申请手机号
            if (!TextUtils.isEmpty(info.getAuthenPhone())) {
                mApplyPhone.setText("手机号：" + info.getAuthenPhone());
            } else {
                mApplyPhone.setText("");
            }
            //备注
            String applyRemark = info.getApplyRemark();
            // The label is always shown. A null or empty remark leaves just "备注：".
            mApplyRemark.setText("备注：" + (TextUtils.isEmpty(applyRemark) ? "" : applyRemark));
            //如果状态为审批中显示操作栏
            if (info.getApplyStatus() == 1) {
                mApplyOperation.setVisibility(View.VISIBLE);
            } else {
                mApplyOperation.setVisibility(View.GONE);
            }
            //拒绝申请
            mRefuseApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Code 2 matches the "已拒绝" case in applyStatus.
                        mListener.onApplyOperation(2, position, info);
                    }
                }
            });
            //同意申请
            mAgreeApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Code 3 matches the "已同意" case in applyStatus.
                        mListener.onApplyOperation(3, position, info);
                    }
                }
            });
        }
    }

    /**
     * Maps status 0 to 3 to a label and a colour resource. Any other value leaves the TextView
     * untouched, so a recycled row keeps the previous row's status text and colour.
     */
    private void applyStatus(int state, TextView applyStatus) {
        switch (state) {
            case 0://无状态
                applyStatus.setText("无状态");
                applyStatus.setTextColor(mContext.getResources().getColor(R.color.colorGray_c7));
                break;
            case 1://审批中
                applyStatus.setText("审批中");
                applyStatus.setTextColor(mContext.getResources().getColor(R.color.contractWaitForMe));
                break;
            case 2://拒绝
                applyStatus.setText("已拒绝");
                applyStatus.setTextColor(mContext.getResources().getColor(R.color.contractRefuse));
                break;
            case 3://同意
                applyStatus.setText("已同意");
                applyStatus.setTextColor(mContext.getResources().getColor(R.color.contractCompleted));
                break;
            default:
                break;
        }
    }

    /**
     * At most one listener per adapter. While it is null, taps on refuse and agree do nothing.
     */
    private OnApplyOperationListener mListener;

    public void setOnApplyOperationListener(OnApplyOperationListener listener) {
        this.mListener = listener;
    }

    public interface OnApplyOperationListener {
        void onApplyOperation(int state, int position, ApplyFirmInfo info);
    }

}
