/*
 * Shows help-center search results in a RecyclerView, one row per HelpCenterInfo. setSearchData
 * swaps in the caller's list and redraws. The base adapter then counts rows, creates SearchHolder
 * views from the search item layout, and binds each result. Each bound row shows the entry's name,
 * its title, and a source line built from its path.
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
 * Describe:帮助中心 搜索adapter
 */
public class HelpCenterSearchAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Empty at start, so the count is zero until results arrive. After setSearchData, this field
     * holds the caller's list itself.
     */
    private List<HelpCenterInfo> mList = new ArrayList<>();

    public HelpCenterSearchAdapter(Context context) {
        this.mContext = context;
    }

    public void setSearchData(List<HelpCenterInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated through the base adapter's getView before the holder binds its
        // three fields.
        return new SearchHolder(getView(parent, R.layout.help_center_search_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCusCreateViewHolder only creates SearchHolder rows.
        SearchHolder searchHolder = (SearchHolder) holder;
        searchHolder.setData(position, mList.get(position));
    }

    /**
     * Package-private, so the binding class in the same package can assign its fields directly.
     */
    class SearchHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.searchContent)
        TextView mSearchContent;
        @BindView(R.id.searchResultContent)
        TextView mSearchResultContent;
        @BindView(R.id.searchComeFrom)
        TextView mSearchComeFrom;


        public SearchHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Name and title are set when non-empty; otherwise the views are cleared.
         */
        public void setData(int position, HelpCenterInfo helpCenterInfo) {

            if (!TextUtils.isEmpty(helpCenterInfo.getHelpCenterName())) {
                mSearchContent.setText(helpCenterInfo.getHelpCenterName());
            } else {
                mSearchContent.setText("");
            }
            if (!TextUtils.isEmpty(helpCenterInfo.getTitle())) {
                mSearchResultContent.setText(helpCenterInfo.getTitle());
            } else {
                mSearchResultContent.setText("");
            }
            // Unlike the two lines above, the source line keeps its fixed prefix even when the
            // path is empty. For a path such as A/B, the text becomes the prefix followed by A/B.
            if (!TextUtils.isEmpty(helpCenterInfo.getHelpCenterPath())) {
                mSearchComeFrom.setText("来自：" + helpCenterInfo.getHelpCenterPath());
            } else {
                mSearchComeFrom.setText("来自：");
            }
        }
    }

}
