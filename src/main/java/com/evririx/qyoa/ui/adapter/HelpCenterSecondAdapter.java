/*
 * Shows second-level help-center categories in a RecyclerView, one text row per HelpCenterInfo.
 * setSecondData replaces the stored list with the caller's list and redraws. The base adapter then
 * asks for the count, builds CategoryHolder rows from the second-level item layout, and binds each
 * entry. Each bound row shows the entry's help-center name.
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
import com.evririx.qyoa.bean.info.HelpCenterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:帮助中心——二级模块 adapter
 */
public class HelpCenterSecondAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Empty at start, so no rows show before data arrives. The setter stores the caller's list
     * itself, not a copy.
     */
    private List<HelpCenterInfo> mList = new ArrayList<>();

    public HelpCenterSecondAdapter(Context context) {
        this.mContext = context;
    }

    public void setSecondData(List<HelpCenterInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation goes through the base adapter's getView with the second-level item layout.
        return new CategoryHolder(getView(parent, R.layout.help_center_second_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCusCreateViewHolder only ever creates CategoryHolder rows.
        CategoryHolder secondHolder = (CategoryHolder) holder;
        secondHolder.setData(position, mList.get(position));
    }

    /**
     * Package-private, so the binding class in the same package can write mCategoryName directly.
     */
    class CategoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.categoryName)
        TextView mCategoryName;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * An empty or null name clears the view's current text.
         */
        public void setData(int position, HelpCenterInfo helpCenterInfo) {
            if (!TextUtils.isEmpty(helpCenterInfo.getHelpCenterName())) {
                mCategoryName.setText(helpCenterInfo.getHelpCenterName());
            } else {
                mCategoryName.setText("");
            }

        }
    }
}
