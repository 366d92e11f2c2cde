/*
 * Lists seals found by a search. Each row shows the seal's name, creation date and image, plus an
 * apply button whose label and color tell whether the seal was already applied for.
 * setSearchSealData supplies the seals and setAppliedIdList the ids already applied for; either
 * setter redraws. onCusBindViewHolder matches each seal's id against the applied ids and hands the
 * result to SearchSealHolder.setSealData. That method forwards taps to the OnApplySealListener
 * only for seals not yet applied for.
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
import com.evririx.qyoa.bean.net.contract.FirmSealInfo;
import com.evririx.qyoa.listener.OnApplySealListener;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索印章的Adapter
 */
public class SearchSealAdapter extends BaseAdapter {

    private Context mContext;
    private List<FirmSealInfo> mList = new ArrayList<>();

    public SearchSealAdapter(Context context) {
        mContext = context;
        // These are passed to the base adapter's empty-state setters.
        setEmptyContent("未搜索到任何印章");
        setEmptyImage(R.mipmap.not_search);
    }

    private OnApplySealListener mListener;

    public void setOnApplySealListener(OnApplySealListener listener) {
        mListener = listener;
    }

    /**
     * Null until set; a null or empty list marks no seal as applied.
     */
    private List<String> appliedIdList;

    public void setAppliedIdList(List<String> appliedIdList) {
        this.appliedIdList = appliedIdList;
        notifyDataSetChanged();
    }

    public void setSearchSealData(List<FirmSealInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        View v = getView(parent, R.layout.search_seal_item);
        return new SearchSealHolder(v);
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchSealHolder sealHolder = (SearchSealHolder) holder;
        FirmSealInfo sealInfo = mList.get(position);
        // Linear scan: a seal counts as applied when its id equals any entry. For example, ids
        // ["a","b"] mark the seal with id "b". The cost grows with the sizes of both lists.
        boolean isApplied = false;
        if (appliedIdList != null) {
            for (String applyId : appliedIdList
            ) {
                if (sealInfo.getId().equals(applyId)) {
                    isApplied = true;
                    break;
                }
            }
        }
        sealHolder.setSealData(position, sealInfo, isApplied);
    }

    public class SearchSealHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sealName)
        TextView mSealName;
        @BindView(R.id.make_seal_time)
        TextView mMakeSealTime;
        @BindView(R.id.applySeal)
        LinearLayout mApplySeal;
        @BindView(R.id.sealImg)
        ImageView mSealImg;
        @BindView(R.id.tv_apply_state)
        TextView tv_apply_state;

        public SearchSealHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void setSealData(int position, FirmSealInfo sealInfo, boolean applied) {
            // An empty name or date clears that text; an empty seal id leaves the image as it was
            // last bound.
            if (!TextUtils.isEmpty(sealInfo.getName())) {
                mSealName.setText(sealInfo.getName());
            } else {
                mSealName.setText("");
            }
            if (!TextUtils.isEmpty(sealInfo.getCreationDate())) {
                mMakeSealTime.setText(sealInfo.getCreationDate());
            } else {
                mMakeSealTime.setText("");
            }
            // The seal image comes from sealSaveID via Utils.getImageUrl, with no placeholder;
            // without an id, the empty-seal image is set instead.
            if (!TextUtils.isEmpty(sealInfo.getSealSaveID())) {
                GlideUtil.getInstance().displayImage(mContext, mSealImg, Utils.getImageUrl(sealInfo.getSealSaveID()));
            } else {
                mSealImg.setImageResource(R.mipmap.seal_empty);
            }

            // applied comes from the adapter's id match, so calling setAppliedIdList again is what
            // flips this label and color.
            tv_apply_state.setText(applied ? "已申请" : "申请");
            tv_apply_state.setTextColor(mContext.getResources().getColor(applied ? R.color.colorGray_50 : R.color.colorMain));
            mApplySeal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // applied is fixed when the row is bound, so the guard changes only after
                        // a rebind, which setAppliedIdList triggers through its redraw.
                        if (!applied) {
                            mListener.onApplySeal(position, sealInfo);
                        }
                    }
                }
            });
        }
    }
}
