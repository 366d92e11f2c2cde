/*
 * Centered dialog that lets the user pick one device from a list and confirm it, reporting the
 * chosen index and DeviceInfo to an OnUpdateDeviceListener. The adapter reports each change of
 * selection through onSelectDevice, which stores or clears the current choice. Submit checks that
 * choice and either shows a toast or dismisses the dialog and notifies the listener.
 * showDeviceDialog shows the dialog and then supplies the list.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.bean.info.DeviceInfo;
import com.evririx.qyoa.ui.adapter.DeviceListAdapter;
import com.evririx.qyoa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceListDialog extends BaseDialog implements DeviceListAdapter.OnSelectDeviceListener {
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.submit)
    TextView mSubmit;
    @BindView(R.id.deviceRecycler)
    RecyclerView mDeviceRecycler;


    private Context mContext;
    private List<DeviceInfo> mDeviceList;
    private DeviceInfo mSelectDeviceInfo;
    private DeviceListAdapter mDeviceAdapter;
    private OnUpdateDeviceListener mListener;
    /**
     * A value of -1 means nothing is selected; it pairs with mSelectDeviceInfo, and both are reset
     * together when the adapter reports a null selection.
     */
    private int mSelectPosition = -1;

    public DeviceListDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_device_list;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getPadding() {
        return 120;
    }

    @Override
    protected void initView() {
        initDeviceAdapter();
    }

    @OnClick({R.id.cancel, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                this.dismiss();
                break;
            case R.id.submit:
                // With no selection the dialog stays open, and a centered toast asks the user to
                // choose the device to replace.
                if (mSelectDeviceInfo == null) {
                    ToastUtil.showCenterToast(mContext, "请选择要替换的常用设备");
                    return;
                }
                // Dismisses before the callback, so the listener runs after the dialog has been
                // closed.
                this.dismiss();
                if (mListener != null){
                    mListener.onUpdateDevice(mSelectPosition, mSelectDeviceInfo);
                }
                break;
        }
    }

    private void initDeviceAdapter() {
        mDeviceList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mDeviceRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.divider_wide_bg_white_10);
        dividerItemDecoration.setDrawable(drawable);
        mDeviceRecycler.addItemDecoration(dividerItemDecoration); //添加分割线
        mDeviceAdapter = new DeviceListAdapter(mContext);
        mDeviceRecycler.setAdapter(mDeviceAdapter);
        // Selection changes come back through onSelectDevice; the dialog never reads the adapter's
        // selection state directly.
        mDeviceAdapter.setOnSelectDeviceListener(this);
    }

    public void showDeviceDialog(List<DeviceInfo> deviceList) {
        this.show();
        this.mDeviceList = deviceList;
        mDeviceAdapter.setDeviceData(deviceList);
    }

    @Override
    public void onSelectDevice(int position, Object object) {
        // A null object means the adapter cleared the selection, so submit refuses again until a
        // new device is picked.
        if (object == null){
            mSelectPosition = -1;
            mSelectDeviceInfo = null;
            return;
        }
        mSelectPosition = position;
        mSelectDeviceInfo = (DeviceInfo) object;
    }

    public void setOnUpdateDeviceListener(OnUpdateDeviceListener listener){
        mListener = listener;
    }

    public interface OnUpdateDeviceListener{
        void onUpdateDevice(int position, Object object);
    }
}
