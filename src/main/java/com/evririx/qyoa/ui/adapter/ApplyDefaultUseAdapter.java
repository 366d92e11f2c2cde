/*
 * Shows a plain list of resource names, one text row per ResourcesInfo. setUseData replaces the
 * list and redraws every row. The rows have no click handling, and the position given to each bind
 * is not used.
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
import com.evririx.qyoa.bean.info.ResourcesInfo;

import java.util.ArrayList;
import java.util.List;

public class ApplyDefaultUseAdapter extends BaseAdapter {

    /**
     * Starts empty, so the count is 0 before setUseData is called. setUseData keeps the caller's
     * list itself, and a null list would make getCusItemCount throw.
     */
    private List<ResourcesInfo> mList = new ArrayList<>();
    private Context mContext;

    public ApplyDefaultUseAdapter(Context context) {
        mContext = context;
    }

    public void setUseData(List<ResourcesInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultUseHolder(getView(parent, R.layout.apply_default_use_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCusCreateViewHolder creates only DefaultUseHolder rows.
        DefaultUseHolder useHolder = (DefaultUseHolder) holder;
        useHolder.setData(position, mList.get(position));
    }

    public class DefaultUseHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.useName)
        TextView mUseName;

        public DefaultUseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * An empty resource name clears whatever text a recycled row showed before.
         */
        public void setData(int p, ResourcesInfo bean) {
            if (!TextUtils.isEmpty(bean.getResourceName())) {
                mUseName.setText(bean.getResourceName());
            } else {
                mUseName.setText("");
            }
        }
    }
}
