/*
 * Lists firms as rows showing a logo, name, account and certification badge, built on
 * BaseAdapter's custom count, create and bind hooks. setData replaces the list and refreshes all
 * rows, and each bind copies one FirmInfo into its holder's views.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.info.FirmInfo;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ExchangeFirmAdapter extends BaseAdapter {

    private Context mContext;
    private LoginInfo mLoginInfo;
    private List<FirmInfo> mList = new ArrayList<>();
    private boolean mIsExchange = false;

    public ExchangeFirmAdapter(Context context) {
        this.mContext = context;
        // The empty-state text and image are handed to BaseAdapter, and the logged-in user's info
        // is read once from SpConfigsUtil under the key "userInfo".
        setEmptyContent("轻模式，云办公");
        setEmptyImage(R.mipmap.firm_logo);
        mLoginInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
    }

    public void setIsExchange(boolean isExchange) {
        this.mIsExchange = isExchange;
    }

    @Override
    public int getCusItemCount() {
        // The row count is the list size; the list starts empty, so the count is 0 before setData.
        return mList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(@NonNull
                                                                 ViewGroup parent, int viewType) {
        // Every view type gets the same firm row layout, inflated by BaseAdapter's getView.
        return new FirmHolder(getView(parent, R.layout.exchange_identity_firm_adapterr));
    }

    @Override
    public void onCusBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FirmHolder) holder).setData(position, mList.get(position));
    }

    public void setData(List<FirmInfo> list) {
        // The caller's list object is kept as it is, and notifyDataSetChanged rebinds every row.
        this.mList = list;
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
        @BindView(R.id.presentIdentity)
        TextView mPresentIdentity;
        @BindView(R.id.exchangeView)
        LinearLayout mExchangeView;

        public FirmHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position, FirmInfo info) {
            // With no image URL, Glide is not called and the default logo is shown.
            if (!TextUtils.isEmpty(info.getImgUrl())) {
                GlideUtil.getInstance().displayImage(mContext, mFirmLogo, Utils.getImageUrl(info.getImgUrl()), R.mipmap.company_default);
            } else {
                mFirmLogo.setImageResource(R.mipmap.company_default);
            }
            // An empty company name clears the text, so a recycled row does not keep a previous
            // firm's name.
            if (!TextUtils.isEmpty(info.getCompanyName())) {
                mFirmName.setText(info.getCompanyName());
            } else {
                mFirmName.setText("");
            }
            if (!TextUtils.isEmpty(info.getAuthenPhone())) {
                // When a phone exists, the account line is tinted gray and prefixed with a label;
                // otherwise only the text is cleared.
                mFirmAddress.setTextColor(mContext.getResources().getColor(R.color.colorGray_c7));
                mFirmAddress.setText("账号:" + info.getAuthenPhone());
            } else {
                mFirmAddress.setText("");
            }
            // Status 1, 3 and 0 each select their own badge, and any other value picks
            // approve_error; for example, status 2 shows approve_error.
            mFirmAttestation.setImageResource(info.getAuthenStatus() == 1 ? R.mipmap.attestation_iv :
                    info.getAuthenStatus() == 3 ? R.mipmap.approve_medium :
                            (info.getAuthenStatus() == 0 ? R.mipmap.not_attestation_iv : R.mipmap.approve_error));
        }
    }
}
