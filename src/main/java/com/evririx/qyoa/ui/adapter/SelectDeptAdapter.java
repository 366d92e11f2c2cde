/*
 * Lists child departments, each with a name and a state icon, and reports taps on a row's select
 * area to an OnSelectDepartListener with the position and the entry. Entries that can be selected
 * show a selected or unselected icon, and the rest show next_iv. refreshItem swaps in an updated
 * entry and redraws only that row.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.info.DeptChildBean;

import java.util.ArrayList;
import java.util.List;

public class SelectDeptAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * setDeptData replaces this with the caller's list by reference, and refreshItem writes into
     * that same list.
     */
    private List<DeptChildBean> mList = new ArrayList<>();

    public SelectDeptAdapter(Context context) {
        mContext = context;
    }

    public void setDeptData(List<DeptChildBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeptHolder(getView(parent, R.layout.select_dept_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeptHolder deptHolder = (DeptHolder) holder;
        DeptChildBean info = mList.get(position);
        deptHolder.setData(position, info);
    }

    private OnSelectDepartListener mListener;

    public void setOnSelectDepartListener(OnSelectDepartListener listener) {
        mListener = listener;
    }

    /**
     * position must lie within the list, or set throws. notifyItemChanged rebinds just this row,
     * so its click handler then carries the new bean.
     */
    public void refreshItem(int position, DeptChildBean bean) {
        mList.set(position, bean);
        notifyItemChanged(position);
    }

    public class DeptHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.departName)
        TextView mDepartName;
        @BindView(R.id.selectIv)
        ImageView mSelectIv;
        @BindView(R.id.select)
        LinearLayout mSelect;

        public DeptHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position, DeptChildBean info) {
            if (!TextUtils.isEmpty(info.getLabel())) {
                mDepartName.setText(info.getLabel());
            } else {
                mDepartName.setText("");
            }
            // For example, canSelect false shows next_iv whatever isSelect is, while canSelect
            // true with isSelect true shows select.
            if (info.isCanSelect()) {
                if (info.isSelect()) {
                    mSelectIv.setImageResource(R.mipmap.select);
                } else {
                    mSelectIv.setImageResource(R.mipmap.normal);
                }
            } else {
                mSelectIv.setImageResource(R.mipmap.next_iv);
            }
            // The handler captures this bind's position and info, so a tap reports the entry as it
            // was when the row was last bound.
            mSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onSelectDepart(position, info);
                    }

                }
            });
        }

    }

    public interface OnSelectDepartListener {
        /**
         * info is typed Object, and the value passed is the row's DeptChildBean.
         */
        void onSelectDepart(int position, Object info);
    }
}
