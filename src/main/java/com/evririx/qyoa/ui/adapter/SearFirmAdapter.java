/*
 * Lists firms returned by a search in a RecyclerView through the project's BaseAdapter hooks. Each
 * row shows the logo, name and address from a FirmInfo, an icon chosen by the authentication
 * status, and an add button. A tap on that button reports the row's position and FirmInfo to the
 * listener set through setOnAddFirmListener. Setting that listener also sets the empty-state text
 * and image that the base adapter uses.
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
import com.evririx.qyoa.listener.OnAddFirmListener;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SearFirmAdapter extends BaseAdapter {
    private Context mContext;
    private List<FirmInfo> mList = new ArrayList<>();
    /**
     * Optional; it is read at click time, so a listener set after binding still receives taps.
     */
    private OnAddFirmListener mListener;

    public SearFirmAdapter(Context context) {
        mContext = context;
    }

    /**
     * The empty-state text and image are configured only here, so they stay unset if no listener
     * is ever attached.
     */
    public void setOnAddFirmListener(OnAddFirmListener listener){
        mListener = listener;
        // The fixed string and the not_have_firm image are what the base adapter shows when the
        // list is empty.
        setEmptyContent("轻模式，云办公");
        setEmptyImage(R.mipmap.not_have_firm);
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FirmHolder(getView(viewGroup, R.layout.search_firm_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FirmHolder holder = (FirmHolder) viewHolder;
        holder.setData(i, mList.get(i));
    }

    /**
     * Replaces the list by reference and redraws every row.
     */
    public void setData(List<FirmInfo> list){
        mList = list;
        notifyDataSetChanged();
    }

    class FirmHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.firmLogo)
        ImageView mFirmLogo;
        @BindView(R.id.firmName)
        TextView mFirmName;
        @BindView(R.id.firmAddress)
        TextView mFirmAddress;
        @BindView(R.id.firmAttestation)
        ImageView mFirmAttestation;
        @BindView(R.id.addFirm)
        TextView mAddFirm;

        public FirmHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(int position, FirmInfo info) {
            // Logo, name and address are each written when non-empty, and cleared otherwise.
            if (!TextUtils.isEmpty(info.getImgUrl())) {
                // No fallback image is passed in this call, unlike the company_default used below
                // when the URL is empty.
                GlideUtil.getInstance().displayImage(mContext, mFirmLogo, Utils.getImageUrl(info.getImgUrl()));
            } else {
                mFirmLogo.setImageResource(R.mipmap.company_default);
            }
            if (!TextUtils.isEmpty(info.getCompanyName())) {
                mFirmName.setText(info.getCompanyName());
            } else {
                mFirmName.setText("");
            }
            if (!TextUtils.isEmpty(info.getUserAddr())) {
                mFirmAddress.setText(info.getUserAddr());
            } else {
                mFirmAddress.setText("");
            }
            // Only a status of exactly 1 shows the authenticated icon; any other value, including
            // 0 or a negative one, shows the unauthenticated icon.
            if (info.getAuthenStatus() == 1){
                mFirmAttestation.setImageResource(R.mipmap.attestation_iv);
            }else {
                mFirmAttestation.setImageResource(R.mipmap.not_attestation_iv);
            }
            // A new listener is attached on every bind and replaces the one from the row's last
            // bind. It captures the position and the FirmInfo as they were at bind time.
            mAddFirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null){
                        mListener.onAddFirm(position, info);
                    }
                }
            });
        }
    }
}
