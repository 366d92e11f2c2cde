/*
 * Lists devices as name chips with a single-choice selection and reports each change to a
 * listener. setDeviceData replaces the list, and DeviceHolder.setData styles each chip by its
 * DeviceInfo select flag and sends taps to judgeSelect. judgeSelect toggles the tapped device,
 * unselects the device at the previously tapped position, redraws both rows and remembers the new
 * position. It then passes the listener either the selected device or null when the tap cleared
 * it.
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
import com.evririx.qyoa.bean.info.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends BaseAdapter {
    public interface OnSelectDeviceListener {
        void onSelectDevice(int position, Object data);
    }

    private List<DeviceInfo> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Holds the device chosen by the latest tap, or null when that tap unselected it. This is the
     * object sent to the listener.
     */
    private DeviceInfo mSelectDeviceInfo;
    private OnSelectDeviceListener mListener;
    /**
     * Index of the last tapped row. It starts at 0, so the first tap on any other row unselects
     * row 0.
     */
    private int mSelectPosition;

    public DeviceListAdapter(Context context) {
        mContext = context;
    }

    public void setDeviceData(List<DeviceInfo> data) {
        mList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceHolder(getView(parent, R.layout.device_list_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceHolder deviceHolder = (DeviceHolder) holder;
        deviceHolder.setData(position, mList.get(position));
    }

    class DeviceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.deviceName)
        TextView mDeviceName;

        public DeviceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final int position, final DeviceInfo info) {
            if (!TextUtils.isEmpty(info.getEquipmentName())) {
                mDeviceName.setText(info.getEquipmentName());
            } else {
                mDeviceName.setText("");
            }
            if (info.isSelect()) {
                mDeviceName.setBackgroundResource(R.drawable.bg_radius_main_5);
                mDeviceName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            } else {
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

    private void judgeSelect(int position, DeviceInfo deviceInfo) {
        DeviceInfo device;
        if (deviceInfo.isSelect()) {
            deviceInfo.setSelect(false);
            mSelectDeviceInfo = null;
        } else {
            deviceInfo.setSelect(true);
            mSelectDeviceInfo = deviceInfo;
        }
        mList.set(position, deviceInfo);
        notifyItemChanged(position);
        // single choice: clear the previously selected item
        if (mSelectPosition != -1) {
            // The earlier row is cleared only when it differs from the tapped one. Tapping row 3
            // and then row 1 unselects 3 and selects 1, while tapping row 1 twice just toggles it
            // off.
            if (mSelectPosition != position) {
                device = mList.get(mSelectPosition);
                device.setSelect(false);
                mList.set(mSelectPosition, device);
                notifyItemChanged(mSelectPosition);
            }
        }
        mSelectPosition = position;
        // The listener hears about every tap and receives the tapped position even when the
        // selected device is now null.
        if (null != mListener) {
            mListener.onSelectDevice(position, mSelectDeviceInfo);
        }
    }

    public void setOnSelectDeviceListener(OnSelectDeviceListener listener) {
        mListener = listener;
    }
}
