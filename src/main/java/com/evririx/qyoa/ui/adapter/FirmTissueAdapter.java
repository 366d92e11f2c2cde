/*
 * Shows department entries as single-line rows in a RecyclerView, one row per DeptChildBean.
 * Callers hand over the whole list through setDeptData, which replaces the stored reference and
 * redraws. The base adapter then asks for the row count and for new holders, and each bind writes
 * the entry's label into the row's TextView.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.info.DeptChildBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:所属组织部门
 */
public class FirmTissueAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty, so the count is zero before any data arrives. setDeptData stores the caller's
     * list itself rather than a copy, so later changes to that list appear on the next redraw.
     */
    private List<DeptChildBean> mList = new ArrayList<>();

    public FirmTissueAdapter(Context context) {
        this.mContext = context;
    }

    public void setDeptData(List<DeptChildBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout is inflated through the base adapter's getView, and the holder then
        // binds its field from that view.
        return new FirmTissueHolder(getView(parent, R.layout.firm_tissue_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCusCreateViewHolder only ever creates FirmTissueHolder
        // instances.
        FirmTissueHolder firmTissueHolder = (FirmTissueHolder) holder;
        firmTissueHolder.setData(position, mList.get(position));

    }

    public class FirmTissueHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tissueName)
        TextView mTissueName;

        public FirmTissueHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position, DeptChildBean deptChildBean) {
            // An empty or null label clears the text the view already holds.
            if (!TextUtils.isEmpty(deptChildBean.getLabel())) {
                mTissueName.setText(deptChildBean.getLabel());
            } else {
                mTissueName.setText("");
            }
        }
    }


}
