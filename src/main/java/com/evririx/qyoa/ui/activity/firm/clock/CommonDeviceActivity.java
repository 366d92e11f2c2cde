/*
 * Loads a list of DeviceInfo records from the server through DeviceModel.queryBandingDevice and
 * shows them in a vertical RecyclerView backed by CommonDeviceAdapter. initData builds the adapter
 * before it starts the request, so the callbacks always have an adapter to update. A progress
 * dialog opens before the request and is closed in onFinished. A success response replaces
 * mDeviceList and hands it to the adapter. An empty result first turns off the adapter's
 * placeholder flag, and an error shows the server message as a toast.
 */
package com.evririx.qyoa.ui.activity.firm.clock;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.DeviceInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.DeviceModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.CommonDeviceAdapter;
import com.evririx.qyoa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用设备界面
 */
public class CommonDeviceActivity extends BaseBinderActivity {
    private static final String TAG = CommonDeviceActivity.class.getSimpleName();

    @BindView(R.id.deviceRecycler)
    RecyclerView mDeviceRecycler;

    private Context mContext;
    private CommonDeviceAdapter mDeviceAdapter;

    private DeviceModel mDeviceModel;
    private List<DeviceInfo> mDeviceList;


    @Override
    public void initView() {
        initTitleBar(true,true,false,"常用设备");
        // initDeviceAdapter and the HTTP callbacks all read mContext, so it must be assigned
        // before initData runs.
        mContext=this;
    }

    @Override
    public void initData() {
        // The adapter is attached first because the success callback calls setDeviceData and
        // notifyDataSetChanged on mDeviceAdapter.
        initDeviceAdapter();
        initHttp();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView field through CommonDeviceActivity_ViewBinding; mDeviceRecycler
        // stays null until this call, and initDeviceAdapter dereferences it.
        ButterKnife.bind(this);
    }


    /**
     * 初始化设备适配器
     */
    private void initDeviceAdapter() {
        mDeviceList=new ArrayList<>();
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        mDeviceRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration =new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // Replaces the divider's default drawable with the app's own, so every row gets the same
        // separator.
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_1));
        mDeviceRecycler.addItemDecoration(itemDecoration);

        mDeviceAdapter=new CommonDeviceAdapter(mContext);
        // The adapter starts with the placeholder flag on; it is switched off only when the server
        // returns an empty list.
        mDeviceAdapter.setPlaceHolder(true);
        mDeviceRecycler.setAdapter(mDeviceAdapter);
    }

    /**
     * 初始化请求
     */
    private void initHttp() {
        mDeviceModel=new DeviceModel();
        // This dialog is dismissed in onFinished, which runs after both the success path and the
        // error path.
        showProgressDialog("正在查询...");

        mDeviceModel.queryBandingDevice(mContext, new HttpListener<List<DeviceInfo>>() {
            @Override
            public void onSuccess(int requestCode, RespBean<List<DeviceInfo>> objectRespBean) {
                super.onSuccess(requestCode, objectRespBean);
                // A non-success code returns without a toast, so the adapter keeps its initial
                // empty state and its placeholder flag.
                if (objectRespBean.getCode()!= Common.RESPONSE_CODE){
                    return;
                }
                mDeviceList=objectRespBean.getData();
                // For an empty list the placeholder flag is turned off and the view refreshed, and
                // then the same empty list is still passed to setDeviceData.
                if (mDeviceList.size()==0){
                    mDeviceAdapter.setPlaceHolder(false);
                    mDeviceAdapter.notifyDataSetChanged();
                }
                mDeviceAdapter.setDeviceData(mDeviceList);
            }

            @Override
            public void onError(int requestCode, RespBean<String> errorRespBean) {
                super.onError(requestCode, errorRespBean);
                ToastUtil.showFailToast(mContext,errorRespBean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }
}
