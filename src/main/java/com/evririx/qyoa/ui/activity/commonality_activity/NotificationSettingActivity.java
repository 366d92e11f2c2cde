/*
 * Lists the station-letter notification templates as rows with their own switches under a master
 * switch, and sends every change to the server. initData builds the adapter and model, then
 * fetches the switch data and keeps only the station-letter list from its third entry; isHaveOpen
 * then sets the master switch from the rows. A row tap goes through onSwitchClick and a master
 * toggle goes through the listener set in initNotificationAdapter; both call updateSwitch with
 * different maps. The master listener, its reply and isHaveOpen share the flags mIsAllSetting,
 * mIsOpenSetting and mIsLoading. Row state 1 means on and 2 means off.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.NotificationContentBean;
import com.evririx.qyoa.bean.info.NotificationDataBean;
import com.evririx.qyoa.bean.info.NotificationTypeBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.NotificationModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.NotificationSettingAdapter;
import com.evririx.qyoa.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 通知设置
 */
public class NotificationSettingActivity extends BaseBinderActivity implements NotificationSettingAdapter.OnSwitchClickListener {

    private static final String TAG = "NotificationSettingActivity";
    private Context mContext;
    private List<NotificationContentBean> mNotificationList;
    private NotificationSettingAdapter mNotificationAdapter;
    private NotificationModel mNotificationModel;
    /**
     * Set true by a master toggle and reset by any row tap. The master reply rewrites the rows
     * only while this is still true, so a row tap before that reply stops the bulk update.
     */
    private boolean mIsAllSetting = false;
    /**
     * The master state that was requested; setAllOpenOrClose reads it to choose 1 or 2 for every
     * row.
     */
    private boolean mIsOpenSetting = false;
    /**
     * True while the loaded state is put on the master switch, which is not a change to send.
     */
    private boolean mIsLoading = false;

    @BindView(R.id.allSettingSwitch)
    Switch mAllSettingSwitch;

    @BindView(R.id.notificationRecycler)
    RecyclerView mNotificationRecycler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "通知设置");
        mContext = this;
    }

    @Override
    public void initData() {
        // The dialog is dismissed in the query's onFinished. The adapter is built first so the
        // reply has a list and an adapter to fill.
        showProgressDialog("正在加载...");
        initNotificationAdapter();
        initHttp();

        // No parameters are sent; the reply holds several entries and only the third is used here.
        mNotificationModel.queryTemplateSwitch(mContext, null, new HttpListener<List<NotificationDataBean>>() {
            @Override
            public void onSuccess(int requestId, RespBean<List<NotificationDataBean>> resp) {
                super.onSuccess(requestId, resp);
                switch (resp.getCode()) {
                    case Common.RESPONSE_CODE:
                        // A null result, or one without the third (station letter) entry, leaves
                        // the list empty and the master switch unchanged.
                        if (resp.getData() == null || resp.getData().size() < 3) return;

                        // Each null or empty check below returns before isHaveOpen, so the master
                        // switch keeps its layout state whenever no rows were loaded.
                        NotificationDataBean dataBean = resp.getData().get(2);
                        if (dataBean == null) return;

                        NotificationTypeBean stationBean = dataBean.getStationLetter();
                        if (stationBean == null) return;

                        if (stationBean.getData() == null || stationBean.getData().size() == 0) return;
                        mNotificationList.addAll(stationBean.getData());
                        mNotificationAdapter.setNotificationData(mNotificationList);
                        isHaveOpen();
                        break;

                    default:
                        ToastUtil.showFailToast(mContext, resp.getMsg());
                        break;
                }
            }

            @Override
            public void onError(int requestId, RespBean resp) {
                super.onError(requestId, resp);
                ToastUtil.showFailToast(mContext, resp.getMsg());
            }

            @Override
            public void onFinished(int requestId) {
                super.onFinished(requestId);
                dismissProgressDialog();
            }
        });
    }

    private void initNotificationAdapter() {
        mNotificationList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mNotificationRecycler.setLayoutManager(linearLayoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, RecyclerView.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_1));
        mNotificationRecycler.addItemDecoration(itemDecoration);

        mNotificationAdapter = new NotificationSettingAdapter(mContext);
        mNotificationRecycler.setAdapter(mNotificationAdapter);

        mNotificationAdapter.setOnSwitchClickListener(this);

        mAllSettingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes made by isHaveOpen are skipped here, so only a user toggle sends a
                // request.
                if (mIsLoading) return;
                mIsAllSetting = true;
                mIsOpenSetting = isChecked;
                Map<String, Object> maps = new HashMap<>();
                if (!isChecked) {
                    // 关闭
                    maps.put("partStatus", "0");
                } else {
                    // 打开
                    maps.put("partStatus", "2");
                }
                maps.put("messageType", "stationLetter");
                mNotificationModel.updateSwitch(mContext, maps, new HttpListener<String>() {
                    @Override
                    public void onSuccess(int requestId, RespBean<String> resp) {
                        super.onSuccess(requestId, resp);
                        switch (resp.getCode()) {
                            case Common.RESPONSE_CODE:
                                // A row tap during this request clears mIsAllSetting, which keeps
                                // that row's own result from being overwritten.
                                if (!mIsAllSetting) return;
                                setAllOpenOrClose();
                                break;
                        }
                    }

                    @Override
                    public void onError(int requestId, RespBean<String> resp) {
                        super.onError(requestId, resp);
                        // The master switch goes back to what the rows hold.
                        isHaveOpen();
                        ToastUtil.showFailToast(mContext, resp.getMsg());
                    }
                });
            }
        });
    }

    private void initHttp() {
        mNotificationModel = new NotificationModel();
    }

    @Override
    public void onSwitchClick(int position, NotificationContentBean contentBean) {
        mIsAllSetting = false;

        Map<String, Object> maps = new HashMap<>();
        // 当前为打开时请求关闭，否则请求打开
        if (contentBean.getChecked() == 1) {
            maps.put("singleStatus", false);
        } else {
            maps.put("singleStatus", true);
        }
        // The template id tells the server which row changed; the position is only used to redraw
        // the row on failure.
        maps.put("messageTemplateId", contentBean.getId());
        mNotificationModel.updateSwitch(mContext, maps, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestId, RespBean<String> resp) {
                super.onSuccess(requestId, resp);
                // Flips the stored state to match the request, 1 to 2 or 2 to 1, so the next tap
                // asks for the opposite.
                contentBean.setChecked(contentBean.getChecked() == 1 ? 2 : 1);
            }

            @Override
            public void onError(int requestId, RespBean<String> resp) {
                super.onError(requestId, resp);
                // The row's switch, flipped by the tap, is redrawn from the unchanged state.
                mNotificationAdapter.notifyItemChanged(position);
                ToastUtil.showFailToast(mContext, resp.getMsg());
            }
        });
    }

    // 判断是否有打开的
    private void isHaveOpen() {
        // An empty list leaves this false and turns the master switch off; rows [2, 1, 2] turn it
        // on, stopping at the second row.
        boolean isHaveChecked = false;
        for (NotificationContentBean contentBean : mNotificationList) {
            if (contentBean.getChecked() == 1) {
                isHaveChecked = true;
                break;
            }
        }
        // mIsLoading brackets setChecked so the master listener returns early and sends no request
        // for this sync.
        mIsLoading = true;
        mAllSettingSwitch.setChecked(isHaveChecked);
        mIsLoading = false;
    }

    private void setAllOpenOrClose() {
        // Applies the requested master state to every loaded row and redraws each one; the rows
        // are not re-read from the server.
        for (int i = 0; i < mNotificationList.size(); i++) {
            NotificationContentBean contentBean = mNotificationList.get(i);
            if (mIsOpenSetting) {
                // 打开
                contentBean.setChecked(1);
            } else {
                // 关闭
                contentBean.setChecked(2);
            }
            mNotificationAdapter.notifyItemChanged(i);
        }
    }
}
