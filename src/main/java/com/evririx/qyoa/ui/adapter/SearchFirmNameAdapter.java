/*
 * Lists company names with logos and no action controls. setCompanyList replaces the list and
 * redraws. The base adapter then sizes, creates and binds the rows, passing each position's item
 * to FirmHolder.setData.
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
import com.evririx.qyoa.bean.info.FirmInfo;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索企业名称Adapter
 */
public class SearchFirmNameAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Starts empty, so the count is 0 until a list is set.
     */
    private List<FirmInfo> mList = new ArrayList<>();

    public SearchFirmNameAdapter(Context context) {
        mContext = context;
    }

    public void setCompanyList(List<FirmInfo> list) {
        // The caller's list is held by reference, so editing it later changes what the next bind
        // shows.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        View v = getView(parent, R.layout.search_firm_name_item);
        return new FirmHolder(v);
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FirmHolder firmHolder = (FirmHolder) holder;
        firmHolder.setData(mList.get(position));
    }

    public class FirmHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.firmLogo)
        ImageView mFirmLogo;
        @BindView(R.id.firmName)
        TextView mFirmName;

        public FirmHolder(View itemView) {
            super(itemView);
            // Fields are bound once per holder here, so setData only has to update their contents.
            ButterKnife.bind(this, itemView);
        }

        public void setData(FirmInfo firmInfo) {
            // firmInfo must not be null here. An empty name clears the text; an empty image URL
            // leaves the logo as it was last bound.
            if (!TextUtils.isEmpty(firmInfo.getCompanyName())) {
                mFirmName.setText(firmInfo.getCompanyName());
            } else {
                mFirmName.setText("");
            }

            // Only imgUrl is consulted. A non-empty value is resolved through Utils.getImageUrl
            // and loaded with the default company image as placeholder; an empty value sets that
            // default image directly.
            if (!TextUtils.isEmpty(firmInfo.getImgUrl())) {
                GlideUtil.getInstance().displayImage(mContext, mFirmLogo, Utils.getImageUrl(firmInfo.getImgUrl()), R.mipmap.company_default);
            } else {
                mFirmLogo.setImageResource(R.mipmap.company_default);
            }
        }
    }
}
