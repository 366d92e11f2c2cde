/*
 * Lists the user's firms as text chips and lets one be chosen at a time. setFirmData loads the
 * list, and each row draws its chip filled or outlined from its isSelect flag. A tap calls
 * judgeSelect, which toggles that firm, unticks the one chosen before and reports the current
 * choice. mSelectPosition and mUserFirmInfo carry the choice between taps.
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
import com.evririx.qyoa.bean.info.UserFirmInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @explain 选择单位
 */
public class SelectFirmAdapter extends BaseAdapter {

    private List<UserFirmInfo> mList = new ArrayList<>();
    private Context mContext;
    private int mSelectPosition = -1;
    private OnSelectFirmListener mListener;
    /**
     * The chosen firm, or null after its chip is tapped again to clear it.
     */
    private UserFirmInfo mUserFirmInfo;

    public SelectFirmAdapter(Context context) {
        this.mContext = context;
    }

    public void setFirmData(List<UserFirmInfo> list) {
        this.mList = list;
        // Resets the remembered chip without touching isSelect flags in the new list.
        mSelectPosition = -1;

        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new FirmHolder(getView(parent, R.layout.device_list_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FirmHolder firmHolder = (FirmHolder) holder;
        firmHolder.setData(position, mList.get(position));
    }

    class FirmHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.deviceName)
        TextView mDeviceName;

        public FirmHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void setData(int position, UserFirmInfo info) {
            // Cleared when empty, so a recycled row does not keep an earlier firm's name.
            if (!TextUtils.isEmpty(info.getCompanyName()))
                mDeviceName.setText(info.getCompanyName());
            else
                mDeviceName.setText("");

            // A chosen firm gets a filled background with white text, others an outlined one with
            // gray text.
            if (info.isSelect()){
                mDeviceName.setBackgroundResource(R.drawable.bg_radius_main_5);
                mDeviceName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            }else{
                mDeviceName.setBackgroundResource(R.drawable.bg_stroke_gray_5);
                mDeviceName.setTextColor(mContext.getResources().getColor(R.color.colorGray_c7));
            }

            mDeviceName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    judgeSelect(position, info);
                }
            });
        }
    }

    /**
     * Toggles info, which must be the row at position, and unticks the chip remembered from the
     * last tap if it differs. With chip 0 chosen, tapping 3 reports (3, firm 3). Tapping 3 again
     * reports (3, null), since the position is passed even when nothing is chosen.
     */
    private void judgeSelect(int position, UserFirmInfo info) {
        if (info.isSelect()) {
            info.setSelect(false);
            mUserFirmInfo = null;
        } else {
            info.setSelect(true);
            mUserFirmInfo = info;

        }

        mList.set(position, info);
        notifyItemChanged(position);

        if (mSelectPosition != -1 && mSelectPosition != position) {
            UserFirmInfo userFirmInfo = mList.get(mSelectPosition);
            userFirmInfo.setSelect(false);

            mList.set(mSelectPosition, userFirmInfo);
            notifyItemChanged(mSelectPosition);
        }
        // Kept even after an untick; the next tap elsewhere then sets this chip to false again,
        // which leaves it clear.
        mSelectPosition = position;

        if (mListener != null)
            mListener.onSelectFirm(position, mUserFirmInfo);
    }

    public interface OnSelectFirmListener {

        void onSelectFirm(int position, Object object);
    }

    public void setOnSelectFirmListener(OnSelectFirmListener listener) {
        this.mListener = listener;
    }
}
