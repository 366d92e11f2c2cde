/*
 * Decides on its own whether to submit a quick go-work or off-work clock. It combines the
 * bound-device list, the two quick-clock settings, today's attendance record, location fixes from
 * LocationTool and a current-time string pushed by TopSpeedClockTimeUtils. After initTool, getDate
 * subscribes to the time source and starts a chain of requests: devices, then settings, then
 * attendance. The attendance reply and every later location fix each run both checks, which read
 * the shared fields those steps fill. A passing check either posts a clock request and opens the
 * result screen, or opens the late-clock screen, and a per-direction counter lets each direction
 * fire only once.
 */
package com.evririx.qyoa.util.top_speed_clock;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.evririx.qyoa.bean.info.AttendanceEntity;
import com.evririx.qyoa.bean.info.ClockBean;
import com.evririx.qyoa.bean.info.ClockInfo;
import com.evririx.qyoa.bean.info.ClockRuleEntity;
import com.evririx.qyoa.bean.info.DeviceInfo;
import com.evririx.qyoa.bean.info.ReqClockBean;
import com.evririx.qyoa.bean.info.TopSpeedSettingInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.ClockModel;
import com.evririx.qyoa.model.DeviceModel;
import com.evririx.qyoa.model.WorkTopSpeedSettingModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.firm.clock.TopSpeedClockSuccessActivity;
import com.evririx.qyoa.ui.activity.firm.clock.TopSpeedLateClockActivity;
import com.evririx.qyoa.util.DeviceIdUtil;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.manger.BroadMessageBean;
import com.evririx.qyoa.util.manger.BroadcastManager;
import com.evririx.qyoa.util.time_utils.CompareTimeUtils;
import com.evririx.qyoa.util.time_utils.TimeToolListener;
import com.evririx.qyoa.util.time_utils.TopSpeedClockTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnLocationListener so that the LocationTool created in initData delivers its fixes to
 * onLocation.
 */
public class TopSpeedClockTool implements OnLocationListener {

    private static final String TAG = "TopSpeedClockTool";

    /**
     * Lazily created by getInstance and then shared, so every field below lives as long as the
     * process and keeps its state between screens.
     */
    private static TopSpeedClockTool mTopSpeedClockTool;

    //地球半径，单位：米
    private static final Integer EARTH_RADIUS = 6378137;

    //角度转换为弧度
    private static double RAD = Math.PI / 180;

    /**
     * Set only by initTool. Requests, toasts and activity launches all use it, so initTool must
     * run before any other public method.
     */
    private Context mContext;

    /**
     * 上班限制次数
     */
    private int mGoWorkPopupNum = 1;

    /**
     * 下班限制次数
     */
    private int mOffWorkPopupNum = 1;

    private ClockModel mClockModel;

    private DeviceModel mDeviceModel;

    private WorkTopSpeedSettingModel mSpeedSettingModel;

    private LocationTool mLocationTool;

    /**
     * Latest fix from onLocation. Both checks return while it is null, and goWorkClock,
     * offWorClock and judgePoint read its coordinates without a null check.
     */
    private AMapLocation mMapLocation;

    /**
     * 当前打卡类型
     */
    private String mClockType = "";

    /**
     * 当前打卡时间
     */
    private String mClockTime = "";

    /**
     * 当前设备 ID
     */
    private String mCurrentDeviceId;

    /**
     * 绑定设备 列表
     */
    private List<DeviceInfo> mDeviceList;

    /**
     * 上班设置
     */
    private TopSpeedSettingInfo mGoWorkSettingInfo;
    /**
     * 下班设置
     */
    private TopSpeedSettingInfo mOffWorkSettingInfo;

    /**
     * Attendance rules from the first element of the queryClockIn reply, checked by
     * isHaveAttendance before either clock check reads them.
     */
    private AttendanceEntity mAttendanceEntity;

    /**
     * Today's go-work and off-work records, whose user clock times show whether a clock was
     * already made.
     */
    private ClockInfo mClockInfo;

    /**
     * 当前时间
     */
    private String mCurrentTime;

    /**
     * Single optional receiver of each time tick; setOnTimerListener replaces any earlier one.
     */
    private OnTimerListener mTimerListener;

    /**
     * Deduplicated by addListener and emptied by removeListener(null).
     */
    private List<TopSpeedClockListener> mListenerList;

    /**
     * Creates the instance on first call only, without initialising it; initTool still has to be
     * called.
     */
    public static TopSpeedClockTool getInstance(){
        if (mTopSpeedClockTool == null){
            mTopSpeedClockTool = new TopSpeedClockTool();
        }
        return mTopSpeedClockTool;
    }

    /**
     * Builds the lists, the location tool and the models, and starts locating at once, before any
     * settings or attendance data exist.
     */
    public void initTool(Context mContext){
        this.mContext = mContext;
        initData();
        initHttp();
    }

    private void initData(){
        mDeviceList = new ArrayList<>();
        mListenerList = new ArrayList<>();
        mCurrentDeviceId = DeviceIdUtil.getDeviceID(mContext);

        mLocationTool = new LocationTool(mContext);
        mLocationTool.setOnLocationListener(this);
        // Default settings objects, so the isOpen calls in the checks work even if the settings
        // reply is empty or never arrives.
        mGoWorkSettingInfo = new TopSpeedSettingInfo();
        mOffWorkSettingInfo = new TopSpeedSettingInfo();
    }

    /**
     * The models must exist before getDate starts its requests; the location started here may
     * report before attendance data is loaded, and then the checks simply return.
     */
    private void initHttp(){
        mDeviceModel = new DeviceModel();
        mClockModel = new ClockModel();
        mSpeedSettingModel = new WorkTopSpeedSettingModel();

        starLocation();
    }

    /**
     * Subscribes to the time source first, so that mCurrentTime can be filled while the device,
     * settings and attendance requests run.
     */
    public void getDate() {
        //开始获取当前时间
        TopSpeedClockTimeUtils.getInstance().addListener(mTimeToolListener);

        getBandingDevice();
    }

    /**
     * 查询绑定设备
     */
    private void getBandingDevice(){
        // A reply whose code differs from Common.RESPONSE_CODE ends the chain silently, and no
        // later step runs.
        mDeviceModel.queryBandingDevice(mContext, new HttpListener<List<DeviceInfo>>() {
            @Override
            public void onSuccess(int requestCode, RespBean<List<DeviceInfo>> bean) {
                super.onSuccess(requestCode, bean);
                //查询失败
                if (bean.getCode() != Common.RESPONSE_CODE){
                    return;
                }
                // Each bound device whose equipment number equals this device's ID triggers one
                // settings query, so a duplicated entry would query twice.
                mDeviceList = bean.getData();
                //判断当前设备是否在绑定列表
                for (DeviceInfo deviceInfo: mDeviceList){
                    if (!TextUtils.isEmpty(deviceInfo.getEquipmentNum())){
                        if (deviceInfo.getEquipmentNum().equals(mCurrentDeviceId)){
                            //查询设置
                            queryClockSetting();
                        }
                    }
                }

            }
        });
    }

    /**
     * Sends the two setting keys as a JSON array and reads the reply map under the same keys.
     */
    private void queryClockSetting(){
        //设置要查询的数据配置
        List<String> list = new ArrayList<>();
        list.add("quick_clocking_in_at_work");
        list.add("quick_clocking_in_off_work");

        String dataStr = new Gson().toJson(list);
        mSpeedSettingModel.queryTopSpeedSetting(mContext, dataStr, new HttpListener<Map<String, String>>() {
            @Override
            public void onSuccess(int requestCode, RespBean<Map<String, String>> bean) {
                super.onSuccess(requestCode, bean);
                //查询失败
                if (bean.getCode() != Common.RESPONSE_CODE){
                    return;
                }
                String goWorkStr = bean.getData().get("quick_clocking_in_at_work");
                String offWorkStr = bean.getData().get("quick_clocking_in_off_work");

                // An empty value keeps the previous or default TopSpeedSettingInfo instead of
                // replacing it.
                if (!TextUtils.isEmpty(goWorkStr)){
                    mGoWorkSettingInfo = JSONObject.parseObject(goWorkStr,TopSpeedSettingInfo.class);
                }

                if (!TextUtils.isEmpty(offWorkStr)){
                    mOffWorkSettingInfo = JSONObject.parseObject(offWorkStr,TopSpeedSettingInfo.class);
                }

                // With neither setting returned there is nothing to enable, so attendance is not
                // queried.
                if (TextUtils.isEmpty(goWorkStr) && TextUtils.isEmpty(offWorkStr)){
                    return;
                }

                // Restarts locating so that a fresh fix follows the attendance data.
                starLocation();

                //获取考勤信息 开启定位获取后续操作
                mClockModel.queryClockIn(mContext, null, new HttpListener<List<ClockInfo>>() {
                    @Override
                    public void onSuccess(int requestCode, RespBean<List<ClockInfo>> bean) {
                        super.onSuccess(requestCode, bean);
                        if (bean.getCode() != Common.RESPONSE_CODE){
                            ToastUtil.showCenterToast(mContext,bean.getMsg());
                            return;
                        }
                        if (bean.getData() == null){
                            return;
                        }
                        if (bean.getData().size() == 0){
                            return;
                        }
                        // Only the first ClockInfo in the list is used; an empty or null list
                        // leaves the previous record in place.
                        mAttendanceEntity = bean.getData().get(0).getAttendanceEntity();
                        mClockInfo = bean.getData().get(0);
                        //判断是否有数据
                        if (isHaveAttendance()){
                            // Runs the checks here in case a fix arrived before the attendance
                            // reply; onLocation covers the opposite order.
                            goWorkTopSpeedClock();
                            offWorkTopSpeedClock();
                        }
                    }

                    @Override
                    public void onError(int requestCode, RespBean<String> bean) {
                        super.onError(requestCode, bean);
                        ToastUtil.showFailToast(mContext,bean.getMsg());
                    }
                });
            }

            @Override
            public void onError(int requestCode, RespBean<String> bean) {
                super.onError(requestCode, bean);
                ToastUtil.showFailToast(mContext,bean.getMsg());
            }
        });
    }

    /**
     * Stops locating and unsubscribes from time ticks; the singleton, its counters and its data
     * stay.
     */
    public void onDestroyAll(){
        if (mLocationTool != null){
            //销毁定位
            mLocationTool.onDestroyLocation();
        }

        //移除当前时间监听
        TopSpeedClockTimeUtils.getInstance().removeListener(mTimeToolListener);
    }

    private void starLocation(){
        mLocationTool.starLocation();
    }

    /**
     * Null listeners and listeners already in the list are ignored.
     */
    public void addListener(TopSpeedClockListener listener) {
        if (listener != null) {
            if (mListenerList.contains(listener)) {
                return;
            }
            mListenerList.add(listener);
        }
    }

    /**
     * 移除监听，传入 null 时清空全部监听
     *
     * @param listener
     */
    public void removeListener(TopSpeedClockListener listener) {
        if (listener == null) {
            mListenerList.clear();
        } else {
            mListenerList.remove(listener);
        }
    }

    /**
     * Stores each tick as mCurrentTime, which both checks need to be non-empty, and forwards it to
     * mTimerListener.
     */
    TimeToolListener mTimeToolListener = new TimeToolListener(){
        @Override
        public void onIsBeLate(String supplyTime) {
            super.onIsBeLate(supplyTime);
            LogUtils.e("TopSpeedClockTool  " + supplyTime);
            mCurrentTime = supplyTime;

            if (mTimerListener != null){
                mTimerListener.onIsBeLate(supplyTime);
            }
        }
    };

    /**
     * Broadcasts first, then opens the result screen with the clock type, the submitted time and
     * the server code, whatever that code is.
     */
    private void disClockResult(RespBean<ClockBean> bean){
        sendBroadMessage();
        Map<String,Object> iMap = new HashMap<>();
        iMap.put(TopSpeedCommon.CLOCK_TYPE, mClockType);
        iMap.put(TopSpeedCommon.CLOCK_TIME,mClockTime);
        iMap.put(TopSpeedCommon.CLOCK_CODE, bean.getCode());
        //跳转至打卡结果页面
        IntentUtils.switchActivity(mContext, TopSpeedClockSuccessActivity.class, iMap);
    }

    /**
     * Posts a message with action "topSpeedClock" under "broadcastAction", so that other screens
     * can react to a finished clock.
     */
    public void sendBroadMessage(){
        Map<String, Object> iMap = new HashMap<>();
        BroadMessageBean broadMessageBean = new BroadMessageBean();
        broadMessageBean.setAction("topSpeedClock");
        iMap.put("broadcastData", broadMessageBean);
        BroadcastManager.getInstance().setManager("broadcastAction", iMap);
    }

    /**
     * Each fix reruns both checks, so they are evaluated once per location update after attendance
     * data is loaded.
     */
    @Override
    public void onLocation(AMapLocation mapLocation) {
        LogUtils.e("TopSpeedClockTool  " + mapLocation.getAddress());

        mMapLocation = mapLocation;

        //判断是否有数据
        if (isHaveAttendance()){
            goWorkTopSpeedClock();
            offWorkTopSpeedClock();
        }
    }

    /**
     * 是否允许上班打卡
     */
    private void goWorkTopSpeedClock(){
        // Guards run in order: a fix, the direction enabled, inside a clock area, not already
        // clocked, and a known current time. Any failure ends the check without side effects.
        if (mMapLocation == null){
            return;
        }

        //判断上班是否开启
        if (!mGoWorkSettingInfo.isOpen()){
            return;
        }

        if (!judgeClock(mAttendanceEntity.getClockRuleEntity())){
            return;
        }

        //判断是否打过上班卡
        if (!TextUtils.isEmpty(mClockInfo.getGoWork().getUserClockTime())){
            return;
        }

        //判断 获取到当前时间
        if (TextUtils.isEmpty(mCurrentTime)){
            return;
        }

        // The window bounds come from getStarTime and getEndTime, applied to the scheduled go-work
        // time with the before and after minute offsets. The check continues only when isClock is
        // false for the start bound and true for the end bound.
        if (CompareTimeUtils.isClock(CompareTimeUtils.getStarTime(mAttendanceEntity.getFrequencyRuleEntity().getFrequencyClockGoWork(),
                mGoWorkSettingInfo.getBefere_minutes()),mCurrentTime)){
            return;
        }

        if (!CompareTimeUtils.isClock(CompareTimeUtils.getEndTime(mAttendanceEntity.getFrequencyRuleEntity().getFrequencyClockGoWork(),
                mGoWorkSettingInfo.getAfter_minutes()),mCurrentTime)){
            return;
        }

        // After the two guards above, the first clause is always true here, so isClock against the
        // scheduled frequency time alone decides between a normal clock and the late path below.
        if (!CompareTimeUtils.isClock(CompareTimeUtils.getStarTime(mAttendanceEntity.getFrequencyRuleEntity().getFrequencyClockGoWork(),
                mGoWorkSettingInfo.getBefere_minutes()),mCurrentTime) &&
                CompareTimeUtils.isClock(mClockInfo.getGoWork().getFrequencyTime(),mCurrentTime)){
            mClockType = TopSpeedCommon.GO_WORK_NORMAL_CLOCK;
            // The counter starts at 1 and is raised after the first trigger, and the late path
            // shares it, so once either path fires, neither fires again.
            if (mGoWorkPopupNum > 1) {
                return;
            }
            goWorkClock();
            mGoWorkPopupNum = mGoWorkPopupNum + 1;
            return;
        }else {
            if (CompareTimeUtils.isClock(CompareTimeUtils.getEndTime(mAttendanceEntity.getFrequencyRuleEntity().getFrequencyClockGoWork(),
                    mGoWorkSettingInfo.getAfter_minutes()),mCurrentTime)){
                //正常考勤范围内
            }else {
                return;
            }
        }

        //判断是否在考勤结束范围内
        if (!TextUtils.isEmpty(mClockInfo.getGoWork().getClockEndTime()) &&
                !CompareTimeUtils.isNormalClock(mClockInfo.getGoWork().getClockEndTime(),mCurrentTime)){
            return;
        }

        //正常考勤范围外
        if (CompareTimeUtils.isNormalClock(mClockInfo.getGoWork().getFrequencyTime(),mCurrentTime)){
            // Reaching the late path needs isNormalClock to be true for the clock end time, when
            // there is one, and false for the scheduled frequency time.
            return;
        }

        //在范围内没有打上班卡才能迟到打卡
        //继续经过其他条件判断 是否是迟到
        String companyId = SpUserUtil.getCompanyID();
        // The late prompt is skipped when the record stored under "userId,companyId" has a date,
        // before its first comma, that comPareDateBig ranks equal to today.
        String userId = SpUserUtil.getUserId();
        if (companyId == null){
            return;
        }
        // An empty stored value, for example after clearSaveClock, lets the late prompt through.
        String clockTagStr = SpUserUtil.getString(userId + "," + companyId, "");
        if (!TextUtils.isEmpty(clockTagStr)) {
            String clockDate = clockTagStr.split(",")[0];
            String curDate = TopSpeedClockTimeUtils.getInstance().getCurrentDate(TopSpeedClockTimeUtils.getInstance().getTime());
            if (CompareTimeUtils.comPareDateBig(clockDate, curDate) == 0){
                return;
            }
        }

        // The type is set before the counter check, so it changes even when the prompt is
        // suppressed.
        mClockType = TopSpeedCommon.GO_WORK_BE_LATE_CLOCK;
        if (mGoWorkPopupNum > 1) {
            return;
        }

        // No clock request is posted here; the late screen only receives the scheduled go-work
        // time.
        Map<String,Object> iMap = new HashMap<>();
        iMap.put(TopSpeedCommon.GO_WORK_CLOCK_TIME,mClockInfo.getGoWork().getFrequencyTime());
        //跳转至迟到打卡页面
        IntentUtils.switchActivity(mContext, TopSpeedLateClockActivity.class, iMap);
        mGoWorkPopupNum = mGoWorkPopupNum + 1;
    }

    /**
     * 是否允许下班打卡
     */
    private void offWorkTopSpeedClock(){
        // Uses the same guard order as goWorkTopSpeedClock, but against the off-work record and
        // setting.
        if (mMapLocation == null){
            return;
        }

        //判断下班是否开启
        if (!mOffWorkSettingInfo.isOpen()){
            return;
        }

        if (!judgeClock(mAttendanceEntity.getClockRuleEntity())){
            return;
        }

        //判断是否打过下班卡
        if (!TextUtils.isEmpty(mClockInfo.getOffWork().getUserClockTime())){
            return;
        }

        //判断 获取到当前时间
        if (TextUtils.isEmpty(mCurrentTime)){
            return;
        }

        // Prefers the record's clock end time and falls back to its frequency time; if both are
        // empty, the empty string is passed to getEndTime.
        String clockEndTime = "";

        if (!TextUtils.isEmpty(mClockInfo.getOffWork().getClockEndTime())){
            clockEndTime = mClockInfo.getOffWork().getClockEndTime();
        }else if (!TextUtils.isEmpty(mClockInfo.getOffWork().getFrequencyTime())){
            clockEndTime = mClockInfo.getOffWork().getFrequencyTime();
        }

        //正常考勤范围内
        if (CompareTimeUtils.isNormalClock(CompareTimeUtils.getEndTime(clockEndTime,
                mOffWorkSettingInfo.getBefere_minutes()),mCurrentTime)){
            return;
        }

        // Both bounds use getEndTime, with the before offset and then the after offset. The clock
        // fires only when isNormalClock is false for the first and true for the second.
        if (CompareTimeUtils.isNormalClock(CompareTimeUtils.getEndTime(clockEndTime,mOffWorkSettingInfo.getAfter_minutes()),
                mCurrentTime)){
            mClockType = TopSpeedCommon.OFF_WORK_CLOCK;
            // Same once-only counter as the go-work side, but separate from it.
            if (mOffWorkPopupNum > 1) {
                return;
            }
            offWorClock();
            mOffWorkPopupNum = mOffWorkPopupNum + 1;
        }
    }

    /**
     * Builds the request from the current time tick, weekday and last fix, and records the
     * submitted time for the result screen. On error only the base listener runs, with no toast.
     */
    public void offWorClock(){
        ReqClockBean reqClockBean = getClockBean(mCurrentTime,
                TopSpeedClockTimeUtils.getInstance().getCurrentWeek(),
                mMapLocation.getLongitude() + "",mMapLocation.getLatitude() + "",
                mMapLocation.getAddress());

        String dataStr = new Gson().toJson(reqClockBean);
        // Read back from the built request, so the result screen shows exactly the time that was
        // sent.
        mClockTime = reqClockBean.getPunchClockTime();
        mClockModel.offWorkClock(mContext, dataStr, new HttpListener<ClockBean>() {
            @Override
            public void onSuccess(int requestCode, RespBean<ClockBean> bean) {
                super.onSuccess(requestCode, bean);
                disClockResult(bean);
            }

            @Override
            public void onError(int requestCode, RespBean<String> bean) {
                super.onError(requestCode, bean);
            }
        });
    }

    /**
     * Same request as offWorClock, sent to the go-work endpoint; on error the server message is
     * shown as a toast.
     */
    public void goWorkClock(){
        ReqClockBean reqClockBean = getClockBean(mCurrentTime,
                TopSpeedClockTimeUtils.getInstance().getCurrentWeek(),
                mMapLocation.getLongitude() + "",mMapLocation.getLatitude() + "",
                mMapLocation.getAddress());

        String dataStr = new Gson().toJson(reqClockBean);
        mClockTime = reqClockBean.getPunchClockTime();
        mClockModel.goWorkClock(mContext, dataStr, new HttpListener<ClockBean>() {
            @Override
            public void onSuccess(int requestCode, RespBean<ClockBean> bean) {
                super.onSuccess(requestCode, bean);
                disClockResult(bean);
            }

            @Override
            public void onError(int requestCode, RespBean<String> bean) {
                super.onError(requestCode, bean);
                ToastUtil.showFailToast(mContext,bean.getMsg());
            }
        });
    }

    /**
     * 获取打卡实体bean
     * @param punchClockTime 打卡时间
     * @param week 今天星期几
     * @param lon 经度
     * @param lat 维度
     * @param clockAddress 考勤地址
     * @return
     */
    private ReqClockBean getClockBean(String punchClockTime,String week,
                                      String lon,String lat,String clockAddress){
        // Coordinates arrive as decimal strings made by concatenation, and clockDate is computed
        // here from the time utilities, not passed in.
        ReqClockBean reqClockBean = new ReqClockBean();
        reqClockBean.setPunchClockTime(punchClockTime);
        reqClockBean.setWeek(week);
        reqClockBean.setLat(lat);
        reqClockBean.setLng(lon);
        reqClockBean.setClockLocationName(clockAddress);
        // Location type is always "1", matching the coordinate rule type that judgeClock accepts.
        reqClockBean.setClockLocationType("1");
        reqClockBean.setClockDate(TopSpeedClockTimeUtils.getInstance().
                getCurrentDate(TopSpeedClockTimeUtils.getInstance().getTime()));
        return reqClockBean;
    }

    /**
     * 判断是否配置了上下班打卡规则
     */
    private boolean isHaveAttendance(){
        // True only with an attendance entity, at least one clock rule and a frequency rule, so
        // the checks can read them without null checks.
        if (mAttendanceEntity == null){
            return false;
        }
        //打卡规则是否配置
        if (mAttendanceEntity.getClockRuleEntity() == null || mAttendanceEntity.getClockRuleEntity().size() == 0){
            return false;
        }
        if (mAttendanceEntity.getFrequencyRuleEntity() == null){
            return false;
        }

        return true;
    }


    /**
     * 判定当前位置打卡范围
     * @param lat 纬度
     * @param lng 经度
     * @return true 在范围任意一个点范围
     */
    public boolean judgePoint(float lat,float lng,float range){
        // Haversine distance between the rule point and the last fix. Example: a rule 0.001° of
        // latitude from the fix, at the same longitude, gives a = 1.745e-5 rad, and
        // 2·asin(sin(a/2)) ≈ a, times 6378137 ≈ 111.32 m.
        double radLat1 = Double.valueOf(lat) * RAD;
        double radLat2 = mMapLocation.getLatitude() * RAD;
        double a = radLat1 - radLat2;
        double b = Double.valueOf(lng - mMapLocation.getLongitude()) * RAD;
        //根据经纬度计算两点之间的距离
        double distance = 2 * Math.asin(
                Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        distance = distance * EARTH_RADIUS;
        // Math.round returns a long and dividing by the int 10000 truncates, so 111.32 m becomes
        // 1113200 / 10000 = 111.
        distance = Math.round(distance*10000)/10000;
        // Strictly less than, so a point exactly at the range edge is outside.
        if (distance < range){
            return true;
        }
        return false;
    }

    /**
     * 判断当前位置是否在范围内
     * @param clockRuleEntities
     * @return
     */
    private boolean judgeClock(List<ClockRuleEntity> clockRuleEntities){
        // Returns true at the first coordinate rule whose point lies within its range; rules of
        // any other type are skipped.
        for (ClockRuleEntity entity : clockRuleEntities){
            // A null entry, or a coordinate rule with an empty lat or lng, returns false at once,
            // even if a later rule would have matched.
            if (entity == null){
                return false;
            }
            //1--经纬度打卡
            if (entity.getClockRuleType() == 1){
                if (TextUtils.isEmpty(entity.getLat())){
                    return false;
                }
                if (TextUtils.isEmpty(entity.getLng())){
                    return false;
                }
                // Float.parseFloat throws NumberFormatException for non-numeric coordinates, and
                // nothing here catches it.
                if (judgePoint(Float.parseFloat(entity.getLat()),
                        Float.parseFloat(entity.getLng()),entity.getClockRange())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 保存考勤日期和时间
     * @param clockTime
     */
    public void saveOperateClock(String clockTime){
        // Stores "date,time" under the given key; goWorkTopSpeedClock splits such a value at the
        // first comma and compares the date part with today.
        SpUserUtil.setString(clockTime,TopSpeedClockTimeUtils.getInstance().
                getCurrentDate(TopSpeedClockTimeUtils.getInstance().getTime()) + ","
                + TopSpeedClockTimeUtils.getInstance().getCurrentTime());
    }

    public void clearSaveClock(){
        String userId = SpUserUtil.getUserId();
        String companyID = SpUserUtil.getCompanyID();
        // Empties the "userId,companyId" record, so the late prompt is no longer skipped for
        // today.
        SpUserUtil.setString(userId + "," + companyID, "");
    }

    public void setOnTimerListener(OnTimerListener timerListener) {
        // Replaces any earlier listener; it then receives each tick forwarded by
        // mTimeToolListener.
        mTimerListener = timerListener;
    }
}
