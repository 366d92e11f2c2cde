/*
 * Shows an array of status names as chips and highlights the one equal to a chosen name.
 * setStatusData must be called before the list is laid out, because the item count reads the array
 * length and each bind reads both the array and the selected name. StatusHolder.setData gives the
 * matching chip the main background with white text and gives every other chip grey styling.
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

public class ContractStatusAdapter extends BaseAdapter {
    private Context mContext;
    private String[] mList;
    private String mSelectName;

    public ContractStatusAdapter(Context context) {
        mContext = context;
    }

    public void setStatusData(String[] strings, String selectName) {
        mList = strings;
        mSelectName = selectName;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.length;
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatusHolder(getView(parent, R.layout.contract_status_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatusHolder statusHolder = (StatusHolder) holder;
        statusHolder.setData(position);
    }

    public class StatusHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.statusText)
        TextView mStatusText;

        public StatusHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int position) {
            // An empty entry still gets a chip. Its text is cleared so that a recycled view
            // doesn't keep the previous row's name.
            if (!TextUtils.isEmpty(mList[position])) {
                mStatusText.setText(mList[position]);
            } else {
                mStatusText.setText("");
            }
            // Matching is exact string equality, so only chips whose text equals selectName are
            // highlighted. If several entries match, each of them is highlighted.
            if (mSelectName.equals(mList[position])) {
                mStatusText.setBackgroundResource(R.drawable.bg_main_40);
                mStatusText.setTextColor(mContext.getColor(R.color.colorWhite));
            } else {
                mStatusText.setBackgroundResource(R.drawable.bg_gray_40);
                mStatusText.setTextColor(mContext.getColor(R.color.colorGray_50));
            }
        }
    }
}
