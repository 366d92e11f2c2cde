/*
 * Shows a list of resource groups. Each row has the group's title and a nested five-column grid
 * that shows that group's resources through a DefaultUseAdapter of its own. A tap in any nested
 * grid is passed to one OnAddUseListener. The listener receives the group's position and the
 * item's position, so the caller can find the resource in the list it supplied.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.info.UseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有资源列表
 */
public class AllUseAdapter extends BaseAdapter {

    /**
     * Starts empty so the item count is 0 before setUseData is called. setUseData stores the
     * caller's list itself, and a null list would make getCusItemCount throw.
     */
    private List<UseInfo> mList = new ArrayList<>();
    private Context mContext;

    public AllUseAdapter(Context context) {
        mContext = context;
    }

    public void setUseData(List<UseInfo> data) {
        mList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new UseHolder(getView(parent, R.layout.all_use_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UseHolder useHolder = (UseHolder) holder;
        useHolder.setData(position, mList.get(position));
    }

    class UseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.useType)
        TextView mUseType;
        @BindView(R.id.allUseRecycler)
        RecyclerView mAllUseRecycler;

        public UseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The position p is captured by the nested click listener, so a tap reports the group this
         * row was last bound to.
         */
        public void setData(final int p, UseInfo bean) {
            mUseType.setText(TextUtils.isEmpty(bean.getGroupName()) ? "" : bean.getGroupName());
            // A null list and an empty list are treated the same, and the grid is hidden with
            // GONE.
            if (bean.getResources() != null && bean.getResources().size() != 0) {
                mAllUseRecycler.setVisibility(View.VISIBLE);
                new ArrayList<>();
                // Five columns per row, so a group with 12 resources fills rows of 5, 5 and 2.
                GridLayoutManager manager = new GridLayoutManager(mContext, 5);
                mAllUseRecycler.setLayoutManager(manager);
                DefaultUseAdapter mAdapter = new DefaultUseAdapter(mContext);
                mAllUseRecycler.setAdapter(mAdapter);
                mAdapter.setDeleteType(2);
                // The listener is registered before setUseData fills the nested adapter.
                mAdapter.setOnItemClickListener(new DefaultUseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String name, int position, Object bean) {
                        // The listener is read when the tap happens, so one set after binding
                        // still receives taps.
                        if (mListener != null) {
                            mListener.onAddUse(name, p, position);
                        }
                    }
                });
                mAdapter.setUseData(bean.getResources());
            } else {
                // GONE also removes the grid's space, so a group with no resources shows only its
                // title.
                mAllUseRecycler.setVisibility(View.GONE);
            }
        }
    }

    private OnAddUseListener mListener;

    public void setOnAddUseListener(OnAddUseListener listener) {
        mListener = listener;
    }

    public interface OnAddUseListener {
        void onAddUse(String name, int groupPosition, int itemPosition);
    }
}
