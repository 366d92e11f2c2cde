/*
 * Runs the clock-in screen: it shows today's attendance slots, lets the user clock in or out, and
 * keeps a displayed current time that is sent with each clock request. Each location fix from the
 * AMap client goes to the adapter, and the first fix also triggers the initial attendance query.
 * Tapping a slot stores its ReqClockBean, the direction and the action type in fields. A remark
 * dialog may be shown before the request is posted. Device-binding failures open binding or
 * replacement dialogs, and those retry the same clock request from the stored fields. A TimerUtils
 * timer, paused when the fragment is hidden or the app is in the background, closes the activity
 * when it fires.
 */
package com.evririx.qyoa.ui.fragment.firm.clock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.info.AttendanceEntity;
import com.evririx.qyoa.bean.info.ClockBean;
import com.evririx.qyoa.bean.info.ClockInfo;
import com.evririx.qyoa.bean.info.DeviceInfo;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.ReqClockBean;
import com.evririx.qyoa.common.ClockCommon;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnCommonDialogListener;
import com.evririx.qyoa.listener.OnDialogOperationListener;
import com.evririx.qyoa.model.ClockModel;
import com.evririx.qyoa.model.DeviceModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.firm.clock.ClockInActivity;
import com.evririx.qyoa.ui.activity.firm.clock.ClockRuleActivity;
import com.evririx.qyoa.ui.adapter.ClockViewAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.ActivityUtility;
import com.evririx.qyoa.util.DeviceIdUtil;
import com.evririx.qyoa.util.EquipmentUtil;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.LoginUtils;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;
import com.evririx.qyoa.util.manger.BroadMessageListener;
import com.evririx.qyoa.util.manger.BroadcastManager;
import com.evririx.qyoa.util.time_utils.ClockTimeUtils;
import com.evririx.qyoa.util.time_utils.TimeToolListener;
import com.evririx.qyoa.util.time_utils.TimerUtils;
import com.evririx.qyoa.widget.dialog.BandingDeviceDialog;
import com.evririx.qyoa.widget.dialog.BeLateRemarkDialog;
import com.evririx.qyoa.widget.dialog.CommonDialog;
import com.evririx.qyoa.widget.dialog.DeviceListDialog;
import com.evririx.qyoa.widget.dialog.LeaveEarlyRemarkDialog;
import com.evririx.qyoa.widget.dialog.OutWorkerRemarkDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClockFragment extends BaseBinderFragment implements ClockViewAdapter.OnItemClockListener,
        View.OnClickListener, OnDialogOperationListener, BandingDeviceDialog.OnBandingDeviceListener, DeviceListDialog.OnUpdateDeviceListener, TimerUtils.OnTimerListener {
    @BindView(R.id.clockRecycler)
    RecyclerView mClockRecycler;
    @BindView(R.id.userName)
    TextView mUserName;
    @BindView(R.id.userHead)
    ImageView mUserHead;
    @BindView(R.id.clockDepart)
    TextView mClockDepart;
    @BindView(R.id.clockRule)
    TextView mClockRule;
    @BindView(R.id.currentTime)
    TextView mCurrentTime;
    @BindView(R.id.deleteClock)
    TextView deleteClock;
    private BandingDeviceDialog mBandingDeviceDialog;
    private ClockViewAdapter mClockAdapter;
    private List<DeviceInfo> mDeviceList;
    private boolean mIsHidden;
    private ClockModel mClockModel;
    private Context mContext;
    private ReqClockBean mClockBean;
    private CommonDialog mCommonDialog;
    private BeLateRemarkDialog mBeLateRemarkDialog;
    @BindView(R.id.back)
    RelativeLayout mGoBack;
    private LeaveEarlyRemarkDialog mLeaveEarlyRemarkDialog;
    private String mClockType;
    private DeviceListDialog mDeviceListDialog;
    private DeviceModel mDeviceModel;
    private LoginInfo mLoginInfo;
    private List<ClockInfo> mClockList;
    private AttendanceEntity mAttendanceEntity;
    public AMapLocationClient mLocationClient = null; //声明AMapLocationClient类对象
    private AMapLocationClientOption mOption;
    /**
     * Besides the success callback in queryClock, disErrorData also increments this. After the
     * first query answers, later location fixes only push the cached mClockList back into the
     * adapter. If the query itself fails through onError, the count stays 1, so the next fix
     * queries again.
     */
    private int mCount = 1;//请求次数，为 1 时定位回调会查询打卡数据
    /**
     * Remark typed into a remark dialog. It is stored so that disDevice can resend the same remark
     * after a device is bound or replaced.
     */
    private String mClockRemark = "";
    /**
     * Direction of the pending clock request: true for going to work, false for leaving. disDevice
     * reads it to choose between goWorkClock and offWorkClock when it retries.
     */
    private boolean mIsGoWork = true;
    private OutWorkerRemarkDialog mOutWorkerRemarkDialog;
    private static final String TAG = "ClockFragment";
    @BindView(R.id.title)
    TextView mTitle;
    private TimerUtils mTimerUtils;
    /**
     * Fed by the continuous location updates set up in initLocation. Every fix is handed to the
     * adapter before the list is queried or redrawn, so the adapter always has a position.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            LogUtils.e("ClockFragment onLocationChanged " + aMapLocation.toString());
            mClockAdapter.setAMapLocation(aMapLocation);

            if (mCount == 1) {
                queryClock();
            } else {
                // Nothing is redrawn until a query has filled the list. The progress dialog is
                // also left up on this path.
                if (mClockList == null || mClockList.size() == 0) {
                    return;
                }
                mClockAdapter.setClockData(mClockList);
            }
            // On the first fix the dialog is dismissed here, and queryClock's onFinished dismisses
            // it again.
            dismissProgressDialog();
        }
    };
    /**
     * Receives time events from the shared ClockTimeUtils singleton. It is registered in initView
     * and removed in onDetach.
     */
    TimeToolListener mTimeToolListener = new TimeToolListener() {
        @Override
        public void onIsBeLate(String time) {
            super.onIsBeLate(time);
            LogUtils.e("ClockFragment " + time);
            // Redraws the list once for each slot whose go-work or off-work time matches the
            // reported time of day. For example, time "09:00" against a go-work time of "09:00:00"
            // matches, so the adapter is refreshed and the row can change state. This reads
            // getGoWork() and getOffWork() on every entry.
            for (ClockInfo clockInfo : mClockList) {
                if (isSameTimeOfDay(time, clockInfo.getGoWork().getFrequencyTime()) || isSameTimeOfDay(time, clockInfo.getOffWork().getFrequencyTime())) {
                    // Posted through mHandler so that setClockData runs on the handler's thread,
                    // not on the thread delivering the time event.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mClockAdapter.setClockData(mClockList);
                        }
                    });
                }
            }
        }

        @Override
        public void onGetSuccessTime(long currentTime) {
            super.onGetSuccessTime(currentTime);
            // This text is also the clock date that goWorkClock and offWorkClock send, so the
            // request carries the time last shown here.
            mCurrentTime.setText(ClockTimeUtils.getInstance().getCurrentDate(currentTime));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clock;
    }

    /**
     * Setup order matters. The adapter must exist before location updates start, because every fix
     * calls mClockAdapter. The timer, time listener and broadcast listener are registered last,
     * and onDetach removes each of them.
     */
    @Override
    protected void initView(View view) {
        mContext = getContext();
        mTitle.setText("打卡");
        // Sends a delete request on a fresh ClockModel and only toasts the server message; the
        // shown list is not refreshed afterwards.
        deleteClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ClockModel().deleteClock(mContext, new HttpListener<Object>() {
                    @Override
                    public void onSuccess(int requestCode, RespBean<Object> respBean) {
                        super.onSuccess(requestCode, respBean);
                        ToastUtil.showSuccessToast(mContext, respBean.getMsg());
                    }
                });
            }
        });
        mGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtility.getInstance().finishActivity(ClockInActivity.class);
            }
        });
        showProgressDialog("正在加载...");
        initClockAdapter();
        initLocation();
        mClockRule.setOnClickListener(this);
        initHttp();
        // Reads the login profile stored under "userInfo". It is dereferenced at once, so it must
        // already be stored when this screen opens. The alias name wins over the user name, and
        // the name view is left as-is when both are empty.
        mLoginInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
        if (!TextUtils.isEmpty(mLoginInfo.getAliasName())) {
            mUserName.setText(mLoginInfo.getAliasName());
        } else if (!TextUtils.isEmpty(mLoginInfo.getUserName())) {
            mUserName.setText(mLoginInfo.getUserName());
        }
        if (!TextUtils.isEmpty(mLoginInfo.getImgUrl())) {
            GlideUtil.getInstance().displayImage(mContext, mUserHead, Utils.getImageUrl(mLoginInfo.getImgUrl()), R.mipmap.defualt_head);
        }
        // Starts the shared time source before the listener is added; its onGetSuccessTime updates
        // mCurrentTime.
        ClockTimeUtils.getInstance().initTime();
        ClockTimeUtils.getInstance().addListener(mTimeToolListener);
        initDeviceListDialog();
        BroadcastManager.getInstance().addListener(mListener);
        initTimer();
    }

    private void initClockAdapter() {
        // Starts as an empty list so that the location and time callbacks can iterate it before
        // the first query returns.
        mClockList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mClockRecycler.setLayoutManager(layoutManager);
        mClockAdapter = new ClockViewAdapter(mContext);
        // With the placeholder on, the adapter shows its placeholder state until queryClock turns
        // it off for an empty result.
        mClockAdapter.setPlaceHolder(true);
        mClockRecycler.setAdapter(mClockAdapter);
        mClockAdapter.setOnItemClockListener(this);
    }

    /**
     * Fetches today's attendance slots with no query parameters. On success the whole list is
     * replaced and mAttendanceEntity is taken from the first entry. A null data field leaves the
     * screen unchanged, and an empty list turns the placeholder off. onFinished always dismisses
     * the progress dialog, whether the request succeeded or failed.
     */
    private void queryClock() {
        mClockModel.queryClockIn(mContext, null, new HttpListener<List<ClockInfo>>() {
            @Override
            public void onSuccess(int requestCode, RespBean<List<ClockInfo>> respBean) {
                super.onSuccess(requestCode, respBean);
                // Counted before the response code is checked, so even a rejected query stops
                // later location fixes from querying again.
                mCount++;
                if (respBean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showCenterToast(mContext, respBean.getMsg());
                    return;
                }
                if (respBean.getData() == null) {
                    return;
                }
                if (respBean.getData().size() == 0) {
                    mClockAdapter.setPlaceHolder(false);
                    mClockAdapter.notifyDataSetChanged();
                } else {
                    // Only the first slot's attendance entity is used for the department label,
                    // the rule screen and the update-clock branches in onItemClock.
                    mAttendanceEntity = respBean.getData().get(0).getAttendanceEntity();
                    if (mAttendanceEntity == null) {
                        mClockDepart.setText("无考勤组");
                    } else {
                        String attendanceDepartmentBuild =
                                (TextUtils.isEmpty(mAttendanceEntity.getRuleName()) ? "" : mAttendanceEntity.getRuleName());
                        mClockDepart.setText(attendanceDepartmentBuild);
                    }
                    // The old list is emptied and the adapter notified before the reference is
                    // swapped to the new response list.
                    mClockList.clear();
                    mClockAdapter.notifyDataSetChanged();
                    mClockList = respBean.getData();
                    mClockAdapter.setClockData(mClockList);
                }
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Dispatches a row action from the adapter. Every branch except againLocationClick first
     * records the direction in mIsGoWork, and the clock branches also record mClockType, which
     * hintText later reads. Plain clock actions post at once with no remark. Late, early and
     * out-work actions open a remark dialog whose confirm posts the request.
     */
    @Override
    public void onItemClock(String action, int position, Object data) {
        if (!isClickable()) {
            return;
        }
        // The cast assumes the adapter passes a ReqClockBean for every action, including
        // againLocationClick.
        mClockBean = (ReqClockBean) data;
        switch (action) {
            case "goWorkClockClick":
                mClockType = "goWorkClockClick";
                mClockRemark = "";
                mIsGoWork = true;
                goWorkClock("");
                break;
            case "againLocationClick":
                // Restarting the client forces a new fix. That fix only redraws the list unless no
                // query has answered yet.
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
                break;
            case "goWorkUpdateClock":
                mIsGoWork = true;
                // Without an attendance group there are no rules to explain, so the update is
                // posted straight away with no remark.
                if (mAttendanceEntity == null) {
                    mClockType = "goWorkUpdateClock";
                    goWorkClock("");
                    return;
                }
                // An out-work slot that has not been clocked yet is also updated directly; every
                // other update asks for a remark first.
                if (mClockBean.isOutWork() && !mClockBean.isClock()) {
                    mClockType = "goWorkUpdateClock";
                    goWorkClock("");
                    return;
                }
                initBeLateDialog("更新上班打卡备注", "更新打卡 ");
                mBeLateRemarkDialog.setJudge(mClockBean.isOutWork(), mClockBean.getIsRemark());
                mClockType = "goWorkUpdateClock";
                break;
            case "beLateClockClick":
                mIsGoWork = true;
                initBeLateDialog("迟到打卡备注", "迟到打卡");
                mBeLateRemarkDialog.setJudge(mClockBean.isOutWork(), mClockBean.getIsRemark());
                mClockType = "beLateClockClick";
                break;
            case "goWorkOutWorkClock":
                mIsGoWork = true;
                initBeLateDialog("外勤打卡备注", "外勤打卡");
                mBeLateRemarkDialog.setJudge(mClockBean.isOutWork(), mClockBean.getIsRemark());
                mClockType = "goWorkOutWorkClock";
                break;

            case "offWorkClockClick":
                mIsGoWork = false;
                // The remark is cleared so that a later disDevice retry for this plain clock does
                // not resend an older remark.
                mClockRemark = "";
                offWorkClock("");
                mClockType = "offWorkClockClick";
                break;
            case "offWorkOutWorkClock":
                mIsGoWork = false;
                showLeaveEarlyDialog("外勤打卡备注", "外勤打卡");
                mLeaveEarlyRemarkDialog.setJudge(mClockBean.isOutWork(), mClockBean.getIsRemark());
                mClockType = "offWorkOutWorkClock";
                break;
            case "leaveEarlyClockClick":
                mIsGoWork = false;
                showLeaveEarlyDialog("早退打卡备注", "早退打卡");
                mLeaveEarlyRemarkDialog.setJudge(mClockBean.isOutWork(), mClockBean.getIsRemark());
                mClockType = "leaveEarlyClockClick";
                break;
            case "offWorkUpdateClock":
                mIsGoWork = false;
                mClockType = "offWorkUpdateClock";
                // Decision order for an off-work update: with no attendance group, post directly.
                // A non-out-work slot gets the remark dialog. At the third check the slot is known
                // to be out-work, so an unclocked one is posted directly. Anything left, which is
                // an out-work slot already clocked, gets the remark dialog.
                if (mAttendanceEntity == null) {
                    offWorkClock("");
                    return;
                }
                if (!mClockBean.isOutWork()) {
                    showLeaveEarlyDialog("外勤打卡备注", "更新打卡");
                    mLeaveEarlyRemarkDialog.setJudge(mClockBean.isOutWork(), mClockBean.getIsRemark());
                    return;
                }
                if (mClockBean.isOutWork() && !mClockBean.isClock()) {
                    offWorkClock("");
                    return;
                }
                showLeaveEarlyDialog("早退打卡备注", "更新打卡");
                mLeaveEarlyRemarkDialog.setJudge(mClockBean.isOutWork(), mClockBean.getIsRemark());
                break;

        }
    }

    /**
     * Maps the last recorded action type to its success message. An unmatched type gives an empty
     * string, and a null mClockType would make the switch throw.
     */
    private String hintText() {
        String hint = "";
        switch (mClockType) {
            case "goWorkClockClick":
                hint = "上班打卡成功";
                break;
            case "goWorkUpdateClock":
                hint = "已将上班打卡时间更新至当前最新时间";
                break;
            case "beLateClockClick":
                hint = "上班迟到打卡成功";
                break;
            case "goWorkOutWorkClock":
                hint = "上班外勤打卡成功";
                break;
            case "offWorkClockClick":
                hint = "下班打卡成功";
                break;
            case "offWorkOutWorkClock":
                hint = "下班外勤打卡成功";
                break;
            case "leaveEarlyClockClick":
                hint = "下班早退打卡成功";
                break;
            case "offWorkUpdateClock":
                hint = "已将下班打卡时间更新至当前最新时间";
                break;
        }
        return hint;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clockRule) {
            if (mAttendanceEntity == null) {
                ToastUtil.showCenterToast(mContext, "您无考勤组,所以无法查看考勤规则");
                return;
            }
            // The timer is stopped while the rule screen is open. The "refreshTimeAction" tag set
            // next is the same tag that mListener handles by restarting the timer.
            mTimerUtils.stopTime();
            ActionBroadcastUtils.getInstance().setAction("refreshTimeAction");
            Map map = new HashMap<>();
            map.put("intentClockRule", mAttendanceEntity);
            IntentUtils.switchActivity(mContext, ClockRuleActivity.class, map);
        }
    }

    /**
     * Creates both models and loads the user's bound devices. The device list is what disClockData
     * and disErrorData offer when the server reports a device that is not the usual one.
     */
    private void initHttp() {
        mClockModel = new ClockModel();
        mDeviceModel = new DeviceModel();
        mDeviceModel.queryBandingDevice(mContext, new HttpListener<List<DeviceInfo>>() {
            @Override
            public void onSuccess(int requestCode, RespBean<List<DeviceInfo>> respBean) {
                super.onSuccess(requestCode, respBean);
                // An empty list is set first so that a rejected response still leaves a non-null
                // list. A successful response with null data sets it back to null, which the
                // device-error paths check for.
                if (mDeviceList == null) {
                    mDeviceList = new ArrayList<>();
                }
                if (respBean.getCode() != Common.RESPONSE_CODE) {
                    return;
                }
                mDeviceList = respBean.getData();
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }
        });
    }

    //处理 绑定设备的数据
    private void disDevice(RespBean respBean) {
        //设备错误
        if (respBean.getCode() != Common.RESPONSE_CODE) {
            dismissProgressDialog();
            ToastUtil.showCenterToast(mContext, respBean.getMsg());
            return;
        }
        if (mIsGoWork) {
            goWorkClock(mClockRemark);
        } else {
            offWorkClock(mClockRemark);
        }
    }

    //定位设置
    private void initLocation() {
        // A second progress message replaces the "loading" one shown just before in initView.
        showProgressDialog("正在定位...");
        // Continuous updates every 10000 ms with address lookup and a 20000 ms network timeout.
        // Each result reaches mLocationListener.
        mLocationClient = new AMapLocationClient(mContext);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //声明AMapLocationClientOption对象
        mOption = new AMapLocationClientOption();
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置高精度定位模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//设置低功耗定位模式
        //设置是否只定位一次
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(true);
        //设置发送定位请求的时间间隔
        mOption.setInterval(10000);
        //设置是否返回地址信息
        mOption.setNeedAddress(true);
        mOption.setHttpTimeOut(20000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mOption);
        // Stopping before starting makes the call a restart even if the client were already
        // running.
        mLocationClient.stopLocation();//停止定位
        mLocationClient.startLocation();//开始定位

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the location client, the timer and both shared listeners. Without this the
        // ClockTimeUtils and BroadcastManager singletons would keep calling into a detached
        // fragment.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();//销毁定位客户端
        }
        mTimerUtils.stopTime();
        ClockTimeUtils.getInstance().removeListener(mTimeToolListener);
        BroadcastManager.getInstance().removeListener(mListener);
    }

    //上班签到
    private void goWorkClock(String remark) {
        showProgressDialog("正在处理...");
        if (mClockBean == null) {
            dismissProgressDialog();
            return;
        }
        if (!TextUtils.isEmpty(remark)) {
            mClockBean.setRemarks(remark);
        }
        mClockBean.setClockDate(mCurrentTime.getText().toString());
        String json = new Gson().toJson(mClockBean);
        mClockModel.goWorkClock(mContext, json, new HttpListener<ClockBean>() {
            @Override
            public void onSuccess(int requestCode, RespBean<ClockBean> respBean) {
                super.onSuccess(requestCode, respBean);
                disClockData(respBean);
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                disErrorData(respBean);
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }

    //下班签到
    private void offWorkClock(String remark) {
        showProgressDialog("正在处理...");
        if (mClockBean == null) {
            dismissProgressDialog();
            return;
        }
        if (!TextUtils.isEmpty(remark)) {
            mClockBean.setRemarks(remark);
        }
        mClockBean.setClockDate(mCurrentTime.getText().toString());
        String json = new Gson().toJson(mClockBean);
        mClockModel.offWorkClock(mContext, json, new HttpListener<ClockBean>() {
            @Override
            public void onSuccess(int requestCode, RespBean<ClockBean> respBean) {
                super.onSuccess(requestCode, respBean);
                disClockData(respBean);
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                disErrorData(respBean);
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }

        });
    }

    //错误返回
    private void disErrorData(RespBean respBean) {
        // Raising the counter here means a failed clock request also stops later location fixes
        // from triggering a query.
        mCount++;
        dismissProgressDialog();
        if (respBean.getCode() == Common.NOT_BINDING_DEVICE) {//手机设备异常
            initBandingDeviceDialog("是否使用当前手机作为常用考勤设备并打卡？");
            return;
        }
        if (respBean.getCode() == Common.NOT_COMMON_DEVICE) {//显示已绑定设备列表以更换
            dismissProgressDialog();
            if (mDeviceList == null) {
                return;
            }
            mDeviceListDialog.showDeviceDialog(mDeviceList);
            return;
        }
        if (respBean.getCode() == Common.NOT_BANDING_DEVICE_ID) {
            showGoWorkUpdate(respBean.getMsg());
            return;
        }
        if (respBean.getCode() == ClockCommon.RESP_CODE) {
            showProgressDialog("正在加载...");
            queryClock();
        }
        ToastUtil.showCenterToast(mContext, respBean.getMsg());
    }

    /**
     * Handles a clock response that arrived through onSuccess, checking the device codes first.
     * Only Common.RESPONSE_CODE counts as a successful clock; it shows the hintText message and
     * reloads the list. Any other code shows the server message.
     */
    private void disClockData(RespBean<ClockBean> respBean) {
        if (respBean.getCode() == Common.NOT_BINDING_DEVICE) {//手机设备异常
            initBandingDeviceDialog("是否使用当前手机作为常用考勤设备并打卡？");
            return;
        }
        if (respBean.getCode() == Common.NOT_COMMON_DEVICE) {//显示已绑定设备列表以更换
            dismissProgressDialog();
            if (mDeviceList == null) {
                return;
            }
            mDeviceListDialog.showDeviceDialog(mDeviceList);
            return;
        }
        if (respBean.getCode() == Common.NOT_BANDING_DEVICE_ID) {
            showGoWorkUpdate(respBean.getMsg());
            return;
        }
        // Unlike the error path, this case returns, so the message is toasted only once, before
        // the reload.
        if (respBean.getCode() == ClockCommon.RESP_CODE) {
            ToastUtil.showCenterToast(mContext, respBean.getMsg());
            showProgressDialog("正在加载...");
            queryClock();
            return;
        }
        if (respBean.getCode() != Common.RESPONSE_CODE) {
            ToastUtil.showCenterToast(mContext, respBean.getMsg());
            dismissProgressDialog();
            return;
        }
        ToastUtil.showCenterToast(mContext, hintText());
        // The reload is what moves the tapped row into its clocked state.
        queryClock();
    }


    //上班备注
    private void initBeLateDialog(String remark, String hint) {
        // The dialog is created once and reused. Its confirm goes to this fragment's
        // onDialogOperation, which always posts a go-to-work clock.
        if (mBeLateRemarkDialog == null) {
            mBeLateRemarkDialog = new BeLateRemarkDialog(mContext);
            mBeLateRemarkDialog.setOnDialogOperationListener(this);
        }
        mBeLateRemarkDialog.showHintDialog(remark, hint);
    }

    @Override
    public void onDialogOperation(Object data) {
        mBeLateRemarkDialog.dismiss();
        String beLateRemark = (String) data;
        mClockRemark = beLateRemark;
        goWorkClock(mClockRemark);
    }

    //提示框，确认后退出登录
    private void showGoWorkUpdate(String msg) {
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog(mContext);
            mCommonDialog.setOnCommonDialogListener(new OnCommonDialogListener() {
                @Override
                public void onCommonDialog() {
                    mCommonDialog.dismiss();
                    LoginUtils.loginOut(mContext);
                }
            });
        }
        mCommonDialog.showDialog(msg);
    }

    //下班备注
    private void showLeaveEarlyDialog(String remark, String hint) {
        // Built once, like the go-to-work dialog, but with its own listener whose confirm always
        // posts an off-work clock.
        if (mLeaveEarlyRemarkDialog == null) {
            mLeaveEarlyRemarkDialog = new LeaveEarlyRemarkDialog(mContext);
            mLeaveEarlyRemarkDialog.setOnDialogOperationListener(new OnDialogOperationListener() {
                @Override
                public void onDialogOperation(Object data) {
                    mLeaveEarlyRemarkDialog.dismiss();
                    String clockRemark = (String) data;
                    mClockRemark = clockRemark;
                    offWorkClock(mClockRemark);
                }
            });
        }
        mLeaveEarlyRemarkDialog.showHintDialog(remark, hint);
    }


    /**
     * True only when both times are the same time of day. "HH:mm" input
     * (length 5 or less) gets ":00" appended, so "09:00" against "09:00:00" is true and "09:00"
     * against "09:01" is false. Empty or unparseable input gives false.
     */
    private boolean isSameTimeOfDay(String currentTime, String levelTime) {
        // Both strings are parsed with the same pattern, so both land on the same epoch day and
        // the difference reflects only the time of day.
        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        if (TextUtils.isEmpty(currentTime)) {
            return false;
        }
        if (currentTime.length() <= 5) {
            currentTime = currentTime + ":00";
        }
        boolean flag = false;

        if (TextUtils.isEmpty(levelTime)) {
            return false;
        }
        if (levelTime.length() <= 5) {
            levelTime = levelTime + ":00";
        }
        try {
            Date time1 = dateFormat.parse(currentTime);

            Date time2 = dateFormat.parse(levelTime);

            long diff = time2.getTime() - time1.getTime();
            if (diff == 0) {
                flag = true;
            } else {
                flag = false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    //绑定设备  异常时调用
    private void initBandingDeviceDialog(String equipmentName) {
        if (mBandingDeviceDialog == null) {
            mBandingDeviceDialog = new BandingDeviceDialog(mContext);
            mBandingDeviceDialog.setOnBandingDeviceListener(this);
        }
        mBandingDeviceDialog.showBandingDevice(equipmentName);
    }

    //绑定
    @Override
    public void onBandingDevice() {
        // Identifies this phone by the id from DeviceIdUtil, the type "android" and a name made of
        // manufacturer plus model. disDevice then retries the pending clock if the server accepts.
        showProgressDialog("正在处理...");
        Map map = new HashMap<>();
        map.put("equipmentNum", DeviceIdUtil.getDeviceID(mContext));
        map.put("equipmentType", "android");
        map.put("equipmentName", EquipmentUtil.getDeviceManufacturer() + " " + EquipmentUtil.getSystemModel());
        mDeviceModel.bandingDevice(mContext, map, new HttpListener<Integer>() {
            @Override
            public void onSuccess(int requestCode, RespBean<Integer> respBean) {
                super.onSuccess(requestCode, respBean);
                disDevice(respBean);
            }

            // A transport failure here only toasts; the pending clock is not retried.
            @Override
            public void onError(int requestCode, RespBean bean) {
                super.onError(requestCode, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }

    private void initDeviceListDialog() {
        mDeviceListDialog = new DeviceListDialog(mContext);
        mDeviceListDialog.setOnUpdateDeviceListener(this);
    }

    //更换
    @Override
    public void onUpdateDevice(int position, Object data) {
        showProgressDialog("正在处理...");
        DeviceInfo deviceInfo = (DeviceInfo) data;
        Map map = new HashMap<>();
        map.put("equipmentNum", DeviceIdUtil.getDeviceID(mContext));
        map.put("equipmentType", "android");
        map.put("equipmentName", EquipmentUtil.getDeviceManufacturer() + " " + EquipmentUtil.getSystemModel());
        map.put("id", deviceInfo.getId());
        mDeviceModel.updateDevice(mContext, map, new HttpListener<Object>() {
            @Override
            public void onSuccess(int requestCode, RespBean<Object> respBean) {
                super.onSuccess(requestCode, respBean);
                disDevice(respBean);
            }

            @Override
            public void onError(int requestCode, RespBean bean) {
                super.onError(requestCode, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }

        });
    }

    /**
     * Reacts to app-wide tags. "topSpeedClock" reloads the list, and "refreshTimeAction" restarts
     * the timer after returning from the rule screen. Foreground and background switches resume or
     * pause the timer, the time source and the list, but only while this fragment is visible, per
     * mIsHidden.
     */
    private BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String tag, Object object) {
            super.onMessage(tag, object);
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            switch (tag) {
                case "topSpeedClock":
                    showProgressDialog("正在加载...");
                    queryClock();
                    break;
                case "refreshTimeAction"://开始 倒计时
                    startTime();
                    break;
                case "exchangeFrontDesk":
                    LogUtils.e(TAG + "  切换到前台");
                    if (!mIsHidden) {
                        startTime();
                        ClockTimeUtils.getInstance().initTime();
                        queryClock();
                    }
                    break;
                case "exchangeBackground":
                    LogUtils.e(TAG + "  切换到后台");
                    if (!mIsHidden) {
                        stopTime();
                        ClockTimeUtils.getInstance().stopTime();
                    }
                    break;
            }
        }
    };

    public void stopTime() {
        mTimerUtils.stopTime();
    }

    public void startTime() {
        mTimerUtils.startTime(1000);
    }

    /**
     * Pauses the timer while hidden and restarts it when shown. mIsHidden also gates the
     * foreground and background handling in mListener.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e(TAG + "  显示隐藏 " + hidden);
        mIsHidden = hidden;
        if (!hidden) {
            startTime();
        } else {
            stopTime();
        }

    }

    /**
     * The timer is configured with a duration of 600 and started with 1000. When it reports
     * through onTimerListener, the handler closes the clock-in activity.
     */
    private void initTimer() {
        mTimerUtils = new TimerUtils(mContext);
        mTimerUtils.setOnTimerListener(this);
        mTimerUtils.setDurationTime(600);
        mTimerUtils.startTime(1000);
    }

    @Override
    public void onTimerListener() {
        // The close is routed through mHandler so that the activity is finished from the handler's
        // thread, whatever thread the timer reports on.
        Message message = new Message();
        message.what = Common.CLOSE_CLOCK_ACTIVITY;
        mHandler.sendMessage(message);
    }

    //页面停留超时后关闭打卡页面
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Stops the timer before finishing ClockInActivity so that the close cannot be
            // triggered again.
            if (msg.what == Common.CLOSE_CLOCK_ACTIVITY) {
                mTimerUtils.stopTime();
                ToastUtil.showCenterToast(mContext, "由于已在当前页面停留超过10分钟，请重新进入打卡页面");
                ActivityUtility.getInstance().finishActivity(ClockInActivity.class);
            }
        }
    };
}
