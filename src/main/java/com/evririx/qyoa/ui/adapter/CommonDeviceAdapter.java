/*
 * Lists bound devices in a RecyclerView and lets the user pick one by tapping its name. The tap
 * runs judgeSelect, which toggles that device, unselects the device chosen before, redraws the
 * affected rows and reports the current choice to an OnSelectDeviceListener.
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

public class CommonDeviceAdapter extends BaseAdapter {

    private List<DeviceInfo> mList = new ArrayList();
    private Context mContext;
    /**
     * Index of the row last tapped; as an int field it reads 0 until the first tap.
     */
    private int mSelectPosition;
    /**
     * The device currently chosen, or null after the chosen device is tapped again.
     */
    private DeviceInfo mSelectDeviceInfo;
    private OnSelectDeviceListener mListener;

    public CommonDeviceAdapter(Context context) {
        this.mContext = context;
        setEmptyContent("当前无绑定设备,可通过打卡进行绑定");
    }

    public void setDeviceData(List<DeviceInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceHolder(getView(parent, R.layout.common_device_item));
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DeviceHolder) holder).setData(position, mList.get(position));
    }

    class DeviceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.deviceName)
        TextView mDeviceName;

        public DeviceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(int position, DeviceInfo info) {
            if (!TextUtils.isEmpty(info.getEquipmentName())) {
                mDeviceName.setText(info.getEquipmentName());
            } else {
                mDeviceName.setText("");
            }

            // Only the name view takes taps, and the listener captures this bind's position and
            // device.
            mDeviceName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    judgeSelect(position, info);
                }
            });
        }

    }

    /**
     * Example: with row 0 chosen, tapping row 3 selects it, clears row 0, stores 3 and reports (3,
     * device). Tapping row 3 again unselects it and reports (3, null).
     */
    private void judgeSelect(int position, DeviceInfo info) {

        //选中当前点击的
        if (info.isSelect()) {
            info.setSelect(false);
            mSelectDeviceInfo = null;
        } else {
            info.setSelect(true);
            mSelectDeviceInfo = info;
        }
        mList.set(position, info);
        notifyItemChanged(position);

        //取消上次选中的
        if (mSelectPosition != -1 && mSelectPosition != position) {
            DeviceInfo info1 = mList.get(mSelectPosition);
            info1.setSelect(false);
            mList.set(mSelectPosition, info1);
            notifyItemChanged(mSelectPosition);
        }
        mSelectPosition = position;

        // Runs on every tap, deselection included, so a listener must accept a null info.
        if (mListener != null) {
            mListener.onSelectDevice(position, mSelectDeviceInfo);
        }

    }

    public void setOnSelectDeviceListener(OnSelectDeviceListener listener) {
        this.mListener = listener;
    }

    public interface OnSelectDeviceListener {

        void onSelectDevice(int position, Object info);

    }
}
