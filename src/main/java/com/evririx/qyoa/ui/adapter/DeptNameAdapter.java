/*
 * Shows a department path as a row of names, where every entry except the last is a tappable link
 * followed by an arrow. setDeptChildren replaces the list and redraws it. Each bind passes a row
 * to DeptNameHolder.setData, which greys out and disables the final entry. Taps on the other
 * entries go to OnAdapterViewListener with their position and bean.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.info.DeptChildBean;
import com.evririx.qyoa.listener.OnAdapterViewListener;

import java.util.ArrayList;
import java.util.List;

public class DeptNameAdapter extends BaseAdapter {
    private List<DeptChildBean> mList = new ArrayList<>();
    private Context mContext;
    private OnAdapterViewListener mListener;

    public DeptNameAdapter(Context context) {
        mContext = context;
    }

    public void setOnAdapterViewListener(OnAdapterViewListener listener) {
        mListener = listener;
    }

    public void setDeptChildren(List<DeptChildBean> deptChildren) {
        mList = deptChildren;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeptNameHolder(getView(parent, R.layout.dept_name_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeptNameHolder nameHolder = (DeptNameHolder) holder;
        nameHolder.setData(position, mList.get(position));
    }

    public class DeptNameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.deptName)
        TextView mDeptName;
        @BindView(R.id.next_go)
        ImageView mNextGo;

        public DeptNameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int position, final DeptChildBean bean) {
            // Only the last index is styled as the current level. With three entries, positions 0
            // and 1 get the main colour, stay enabled and show the arrow, while position 2 is grey
            // with no arrow. The styling depends on the list size, so setDeptChildren rebinds
            // every row through notifyDataSetChanged.
            if (position == (mList.size() - 1)) {
                mDeptName.setTextColor(mContext.getResources().getColor(R.color.colorGray_c7));
                mDeptName.setEnabled(false);
                mNextGo.setVisibility(View.GONE);
            } else {
                mDeptName.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                mDeptName.setEnabled(true);
                mNextGo.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(bean.getLabel())) {
                mDeptName.setText(bean.getLabel());
            } else {
                mDeptName.setText("");
            }
            // The listener is attached to every row, but the last row's disabled text view does
            // not deliver clicks.
            mDeptName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onAdapterView(position, bean);
                    }
                }
            });
        }
    }
}
