/*
 * Shows a list of companies, each row with its name, logo, attestation icon and either an add or a
 * delete control. setFirmData replaces the list and redraws. The base adapter then asks for the
 * count, creates FirmHolder rows from the item layout and binds each position through
 * FirmHolder.setData. The mode string from setType decides which control is made visible. Taps on
 * that control pass the row's position and item to whichever listener is registered at the moment
 * of the tap.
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
import com.evririx.qyoa.bean.info.FirmInfo;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索企业Adapter
 */
public class SearchFirmAdapter extends BaseAdapter {


    private Context mContext;
    private List<FirmInfo> mList = new ArrayList<>();
    /**
     * Mode string: "search" shows the add control and "delete" shows the delete control; any other
     * value leaves both at their current visibility.
     */
    private String mType = "search";

    public SearchFirmAdapter(Context context) {
        mContext = context;
    }

    public void setFirmData(List<FirmInfo> data) {
        // The caller's list is kept by reference, so later edits to it show up on the next redraw.
        mList = data;
        notifyDataSetChanged();
    }

    /**
     * This setter does not redraw, so a new mode applies only to rows bound after the call.
     */
    public void setType(String type) {
        mType = type;
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        View v = getView(parent, R.layout.search_firm_adapter_item);
        return new FirmHolder(v);
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FirmHolder firmHolder = (FirmHolder) holder;
        firmHolder.setData(position, mList.get(position));
    }

    private OnAddFirmListener mListener;

    public void setOnAddFirmListener(OnAddFirmListener listener) {
        mListener = listener;
    }

    private OnDeleteFirmListener mDeleteFirmListener;

    public void setOnDeleteFirmListener(OnDeleteFirmListener deleteFirmListener) {
        mDeleteFirmListener = deleteFirmListener;
    }

    public interface OnDeleteFirmListener {

        void onDeleteFirm(int position, FirmInfo firmInfo);
    }

    public interface OnAddFirmListener {

        void onAddFirm(int position, FirmInfo firmInfo);
    }

    public class FirmHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.deleteFirm)
        LinearLayout mDeleteFirm;
        @BindView(R.id.firmLogo)
        ImageView mFirmLogo;
        @BindView(R.id.firmName)
        TextView mFirmName;
        @BindView(R.id.firmStatus)
        ImageView mFirmStatus;
        @BindView(R.id.addFirm)
        TextView mAddFirm;

        public FirmHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position, FirmInfo firmInfo) {
            // A null item leaves the row showing whatever was bound before, including its old
            // click listeners.
            if (firmInfo == null) {
                return;
            }
            // An empty name clears the view's previous text.
            if (!TextUtils.isEmpty(firmInfo.getCompanyName())) {
                mFirmName.setText(firmInfo.getCompanyName());
            } else {
                mFirmName.setText("");
            }
            if(mType.equals("search")){
                mAddFirm.setVisibility(View.VISIBLE);
            }else if(mType.equals("delete")){
                mDeleteFirm.setVisibility(View.VISIBLE);
            }

            // Logo source order is imgUrl, then companyImgUrl, then the default image. For
            // example, an item with only companyImgUrl set loads that URL with the default image
            // as placeholder.
            if (!TextUtils.isEmpty(firmInfo.getImgUrl())) {
                GlideUtil.getInstance().displayImage(mContext, mFirmLogo, Utils.getImageUrl(firmInfo.getImgUrl()), R.mipmap.company_default);
            } else {
                if (!TextUtils.isEmpty(firmInfo.getCompanyImgUrl())) {
                    GlideUtil.getInstance().displayImage(mContext, mFirmLogo, Utils.getImageUrl(firmInfo.getCompanyImgUrl()), R.mipmap.company_default);
                } else {
                    mFirmLogo.setImageResource(R.mipmap.company_default);
                }
            }
            // Only status 0 gets the not-attested icon; every other value, including unexpected
            // ones, shows the attestation icon.
            if (firmInfo.getAuthenStatus() == 0) {
                mFirmStatus.setImageResource(R.mipmap.not_attestation_iv);
            } else {
                mFirmStatus.setImageResource(R.mipmap.attestation_iv);
            }

            // Listeners are replaced on every bind and capture this bind's position, so a tap
            // reports the position the row had when last bound.
            mAddFirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAddFirm(position, firmInfo);
                    }
                }
            });

            mDeleteFirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(mDeleteFirmListener!=null){
                        mDeleteFirmListener.onDeleteFirm(position,firmInfo);
                    }

                }
            });
        }
    }
}
