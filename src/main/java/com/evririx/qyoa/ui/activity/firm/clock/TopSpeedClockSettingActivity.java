/*
 * Lets the user switch quick clock-in on or off separately for the go-work and off-work sides, and
 * edit each side's time window. On load it first fetches the user's attendance records. Only when
 * at least one exists does it keep the first record's attendance entity and fetch both settings as
 * JSON strings, using defaults when a value is empty. Each switch writes its state into its
 * TopSpeedSettingInfo and saves it, and a successful save fetches both settings again. The flags
 * mIsQueryGoWorkSetting and mIsQueryOffWorkSetting tell a switch change made by that fetch apart
 * from a user toggle, so fetched state is not saved straight back. Tapping a window label opens an
 * editor for result, and the returned object replaces the current one.
 */
package com.evririx.qyoa.ui.activity.firm.clock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.AttendanceEntity;
import com.evririx.qyoa.bean.info.ClockInfo;
import com.evririx.qyoa.bean.info.TopSpeedSettingInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.ClockModel;
import com.evririx.qyoa.model.WorkTopSpeedSettingModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.WorkSelectTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//极速打卡设置
public class TopSpeedClockSettingActivity extends BaseBinderActivity {
    private static final String TAG = TopSpeedClockSettingActivity.class.getSimpleName();
    private Context mContext;
    private ClockModel mClockModel;
    /**
     * Set only from the first record returned by queryClockIn. It stays null when the user has no
     * records, and both switch listeners check it before anything else.
     */
    private AttendanceEntity mAttendanceEntity;

    @BindView(R.id.goWorkSwitch)
    Switch mGoWorkSwitch;
    @BindView(R.id.goWorkView)
    View mGoWorkView;
    @BindView(R.id.goWorkTopSpeedText)
    TextView mGoWorkTopSpeedText;
    @BindView(R.id.goWorkTopSpeed)
    LinearLayout mGoWorkTopSpeed;

    @BindView(R.id.offWorkSwitch)
    Switch mOffWorkSwitch;
    @BindView(R.id.offWorkView)
    View mOffWorkView;
    @BindView(R.id.offWorkTopSpeedText)
    TextView mOffWorkTopSpeedText;
    @BindView(R.id.offWorkTopSpeed)
    LinearLayout mOffWorkTopSpeed;

    /**
     * Null until queryClockSetting answers. Replaced on each re-query and by the editor's result,
     * and serialized whole by the save methods.
     */
    private TopSpeedSettingInfo mGoWorkSettingInfo,mOffWorkSettingInfo;

    private WorkTopSpeedSettingModel mWorkTopSpeedSettingModel;
    /**
     * Set just before queryClockSetting checks the go-work switch, so the listener knows the
     * change came from fetched data and skips saving. The listener clears it after 1000 ms, or at
     * once when the switch goes off.
     */
    private boolean mIsQueryGoWorkSetting =false ;
    /**
     * Off-work counterpart of mIsQueryGoWorkSetting; the listener clears it after 500 ms.
     */
    private boolean mIsQueryOffWorkSetting=false ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_top_speed_clock_setting;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "极速打卡");
        mContext = this;
    }

    @Override
    public void initData() {
        // Listeners are attached before any request, so the setChecked calls that
        // queryClockSetting makes later already pass through them.
        setSwitchListener();
        mClockModel = new ClockModel();
        showProgressDialog("正在加载...");
        mClockModel.queryClockIn(mContext, null, new HttpListener<List<ClockInfo>>() {
            @Override
            public void onSuccess(int id, RespBean<List<ClockInfo>> response) {
                super.onSuccess(id, response);
                // A non-success code shows the server message and stops. An empty or null list
                // means no attendance group: nothing further is requested and mAttendanceEntity
                // stays null.
                if (response.getCode() == Common.RESPONSE_CODE) {
                    if (response.getData() == null || response.getData().size() == 0) {
                        ToastUtil.showCenterToast(mContext, "你还未加入任何考勤组,请先加入考勤组再来设置极速打卡");
                        dismissProgressDialog();
                    } else {
                        // With several records only the first one's attendance entity is kept.
                        // initHttp then fetches the quick clock-in settings.
                        mAttendanceEntity = response.getData().get(0).getAttendanceEntity();
                        initHttp();
                    }
                }else {
                    ToastUtil.showFailToast(mContext,response.getMsg());
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(int id, RespBean<String> response) {
                super.onError(id, response);
                ToastUtil.showFailToast(mContext,response.getMsg());
            }

            @Override
            public void onFinished(int id) {
                super.onFinished(id);
                dismissProgressDialog();
            }
        });
    }

    private void setSwitchListener() {
        mGoWorkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without an attendance entity the switch is forced back off. setChecked(false)
                // inside the listener re-enters it with isChecked false and reaches this branch
                // again. Because the state no longer changes, the second setChecked calls no
                // listener, so the recursion stops after one step.
                if (mAttendanceEntity == null) {
                    ToastUtil.showCenterToast(mContext, "你还未加入任何考勤组,请先加入考勤组再来设置极速打卡");
                    mGoWorkSwitch.setChecked(false);
                    mIsQueryGoWorkSetting =false ;
                    return;
                }
                // Settings have not been fetched yet, so the toggle is refused the same way and
                // nothing is saved without a settings object.
                if (mGoWorkSettingInfo == null) {
                    mGoWorkSwitch.setChecked(false);
                    mIsQueryGoWorkSetting =false ;
                    return;
                }

                // The switch state is copied into the object's open flag, which is what gets
                // saved. Turning off also clears the query flag, so a switch-off always goes on to
                // save.
                if (isChecked){
                    mGoWorkTopSpeed.setVisibility(View.VISIBLE);
                    mGoWorkView.setVisibility(View.VISIBLE);
                    mGoWorkSettingInfo.setOpen(true);
                }else {
                    mGoWorkTopSpeed.setVisibility(View.GONE);
                    mGoWorkView.setVisibility(View.GONE);
                    mGoWorkSettingInfo.setOpen(false);
                    mIsQueryGoWorkSetting = false;
                }
                // A change made by queryClockSetting is not saved back; the flag is cleared after
                // 1000 ms on a Handler for this thread's looper instead. A user toggle reaches
                // saveGoWorkSetting, whose success re-queries and so sets the flag again before
                // the switch is re-checked.
                if (mIsQueryGoWorkSetting) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIsQueryGoWorkSetting =false;
                        }
                    },1000);
                } else {
                    saveGoWorkSetting();
                }

            }
        });

        // Same steps as the go-work listener, applied to the off-work switch, views and
        // mOffWorkSettingInfo, except the query flag is cleared after 500 ms.
        mOffWorkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mAttendanceEntity == null) {
                    ToastUtil.showCenterToast(mContext, "你还未加入任何考勤组,请先加入考勤组再来设置极速打卡");
                    mOffWorkSwitch.setChecked(false);
                    mIsQueryOffWorkSetting =false ;
                    return;
                }
                if (mOffWorkSettingInfo == null) {
                    mOffWorkSwitch.setChecked(false);
                    mIsQueryOffWorkSetting =false ;
                    return;
                }

                if (isChecked){
                    mOffWorkTopSpeed.setVisibility(View.VISIBLE);
                    mOffWorkView.setVisibility(View.VISIBLE);
                    mOffWorkSettingInfo.setOpen(true);
                }else {
                    mOffWorkTopSpeed.setVisibility(View.GONE);
                    mOffWorkView.setVisibility(View.GONE);
                    mOffWorkSettingInfo.setOpen(false);
                    mIsQueryOffWorkSetting=false ;
                }
                if (mIsQueryOffWorkSetting) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIsQueryOffWorkSetting =false;
                        }
                    },500);
                }else {
                    saveOffWorkSetting();
                }
            }
        });

    }

    /**
     * Each label opens its editor for result, passing the current settings object marked open
     * under the same key onActivityResult later reads back. The open flag is set even while the
     * switch is off.
     */
    @OnClick({R.id.goWorkTopSpeedText, R.id.offWorkTopSpeedText})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goWorkTopSpeedText:
                Map<String,Object> goWorkMap=new HashMap<>();
                mGoWorkSettingInfo.setOpen(true);
                goWorkMap.put("goWorkSetting",mGoWorkSettingInfo);
                IntentUtils.switchActivityForResult((Activity) mContext, GoWorkSettingActivity.class, Common.GO_WORK_SETTING_CODE,goWorkMap);
                break;
            case R.id.offWorkTopSpeedText:
                Map<String,Object> offWorkMap=new HashMap<>();
                mOffWorkSettingInfo.setOpen(true) ;
                offWorkMap.put("offWorkSetting",mOffWorkSettingInfo) ;
                IntentUtils.switchActivityForResult((Activity) mContext, OffWorkSettingActivity.class, Common.OFF_WORK_SETTING_CODE,offWorkMap);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits leave the current settings and labels as they were.
        if (resultCode!= Activity.RESULT_OK){
            return;
        }
        switch (requestCode){
            case Common.GO_WORK_SETTING_CODE:
                if (data==null){
                    return;
                }
                // The editor saved the object before returning it, so it only replaces the
                // current one and refreshes the label.
                mGoWorkSettingInfo=(TopSpeedSettingInfo) data.getSerializableExtra("goWorkSetting");
                // The label is the before-text and the after-text joined by a comma, built from
                // the two minute values. The switch is not changed here.
                String GoWorkText = WorkSelectTimeUtils.getGoWorkBefereTime(mGoWorkSettingInfo.getBefere_minutes()) +","+WorkSelectTimeUtils.getGoWorkEndTime(mGoWorkSettingInfo.getAfter_minutes());
                mGoWorkTopSpeedText.setText(GoWorkText);
                break;
            case Common.OFF_WORK_SETTING_CODE:
                if (data==null){
                    return;
                }
                mOffWorkSettingInfo=(TopSpeedSettingInfo) data.getSerializableExtra("offWorkSetting");
                String OffWorkText = WorkSelectTimeUtils.getOffWorkBefereTime(mOffWorkSettingInfo.getBefere_minutes())+","+WorkSelectTimeUtils.getOffWorkEndTime(mOffWorkSettingInfo.getAfter_minutes());
                mOffWorkTopSpeedText.setText(OffWorkText);
                break;
        }
    }

    private void initHttp(){
        // The model is created only after an attendance entity exists. The switch listeners reach
        // the save methods only once queryClockSetting has filled the settings objects, and that
        // needs this model.
        mWorkTopSpeedSettingModel=new WorkTopSpeedSettingModel();
        queryClockSetting();
    }

    //查询考勤设置
    private void queryClockSetting(){
        // Both keys go in one request as a JSON array, e.g.
        // ["quick_clocking_in_at_work","quick_clocking_in_off_work"]. The answer maps each key to
        // its setting serialized as a JSON string.
        List<String> list=new ArrayList<>();
        list.add("quick_clocking_in_at_work");
        list.add("quick_clocking_in_off_work");
        String json = new Gson().toJson(list);

        mWorkTopSpeedSettingModel.queryTopSpeedSetting(mContext, json, new HttpListener<Map<String, String>>() {
            @Override
            public void onSuccess(int id, RespBean<Map<String, String>> response) {
                super.onSuccess(id, response);
                // A non-success code leaves both settings objects and both switches as they were.
                if (response.getCode()!=Common.RESPONSE_CODE){
                    dismissProgressDialog() ;
                    return;
                }
                String goWorkWtringValue = response.getData().get("quick_clocking_in_at_work");
                // No stored value gives a closed setting with 60 minutes before and 60 after.
                // setChecked(false) calls the listener only if the switch was on, and that path
                // then saves this closed default.
                if (TextUtils.isEmpty(goWorkWtringValue)){
                    mGoWorkSettingInfo =new TopSpeedSettingInfo();
                    mGoWorkSettingInfo.setBefere_minutes(60) ;
                    mGoWorkSettingInfo.setAfter_minutes(60) ;
                    mGoWorkSwitch.setChecked(false);
                }else {
                    mGoWorkSettingInfo=JSONObject.parseObject(goWorkWtringValue,TopSpeedSettingInfo.class) ;
                    // The flag must be set before setChecked(true) so the listener skips saving
                    // the value just read. If the switch is already on, setChecked calls no
                    // listener, and the flag stays set.
                    if (mGoWorkSettingInfo.isOpen()){
                        mIsQueryGoWorkSetting=true ;
                        String goWorkSettingText=WorkSelectTimeUtils.getGoWorkBefereTime(mGoWorkSettingInfo.getBefere_minutes())+","+WorkSelectTimeUtils.getGoWorkEndTime(mGoWorkSettingInfo.getAfter_minutes());
                        mGoWorkTopSpeedText.setText(goWorkSettingText);
                        mGoWorkSwitch.setChecked(true);
                    }else {
                        mGoWorkSwitch.setChecked(false);
                    }

                }

                String offWorkWtringValue = response.getData().get("quick_clocking_in_off_work");
                // The off-work default is 0 minutes before and 60 after, closed.
                if (TextUtils.isEmpty(offWorkWtringValue)){
                    mOffWorkSettingInfo = new TopSpeedSettingInfo();
                    mOffWorkSettingInfo.setBefere_minutes(0) ;
                    mOffWorkSettingInfo.setAfter_minutes(60);

                    mOffWorkSwitch.setChecked(false);
                }else {
                    mOffWorkSettingInfo = JSONObject.parseObject(offWorkWtringValue, TopSpeedSettingInfo.class);
                    if (mOffWorkSettingInfo.isOpen()){
                        mIsQueryOffWorkSetting=true ;
                        String offWorkSettingText=WorkSelectTimeUtils.getOffWorkBefereTime(mOffWorkSettingInfo.getBefere_minutes())+","+WorkSelectTimeUtils.getOffWorkEndTime(mOffWorkSettingInfo.getAfter_minutes());
                        mOffWorkTopSpeedText.setText(offWorkSettingText);
                        mOffWorkSwitch.setChecked(true);
                    }else {
                        mOffWorkSwitch.setChecked(false);
                    }
                }
            }

            @Override
            public void onError(int id, RespBean response) {
                super.onError(id, response);
                ToastUtil.showFailToast(mContext,response.getMsg());
            }

            @Override
            public void onFinished(int id) {
                super.onFinished(id);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Sends the whole go-work object as a JSON string under settingValue, so the open flag set by
     * the listener or the editor is part of the saved value. On success it re-queries both
     * settings so that switches and labels show what the server now holds.
     */
    private void saveGoWorkSetting(){
        showProgressDialog("正在保存...") ;
        String goWorkJson = new Gson().toJson(mGoWorkSettingInfo);
        Map<String,Object> map=new HashMap<>();
        map.put("settingValue",goWorkJson);
        mWorkTopSpeedSettingModel.saveGoWorkTopSpeedSetting(mContext, map, new HttpListener<String>() {
            @Override
            public void onSuccess(int id, RespBean<String> response) {
                super.onSuccess(id, response);
                if (response.getCode()!=Common.RESPONSE_CODE){
                    dismissProgressDialog() ;
                    // Turning a checked switch off here re-enters its listener, which sets open to
                    // false and saves once more. If the switch is already off, nothing further
                    // happens.
                    mGoWorkSwitch.setChecked(false);
                    return;
                }
                queryClockSetting();
            }

            @Override
            public void onError(int id, RespBean response) {
                super.onError(id, response);
                ToastUtil.showFailToast(mContext,response.getMsg());
            }

            @Override
            public void onFinished(int id) {
                super.onFinished(id);
                dismissProgressDialog();
            }
        });
    }
    /**
     * Off-work counterpart of saveGoWorkSetting, using mOffWorkSettingInfo and the off-work
     * switch.
     */
    private void saveOffWorkSetting(){
        showProgressDialog("正在保存...") ;
        String offWorkJson = new Gson().toJson(mOffWorkSettingInfo);
        Map<String,Object> map=new HashMap<>();
        map.put("settingValue",offWorkJson);
        mWorkTopSpeedSettingModel.saveOffWorkTopSpeedSetting(mContext, map, new HttpListener<String>() {
            @Override
            public void onSuccess(int id, RespBean<String> response) {
                super.onSuccess(id, response);
                if (response.getCode()!=Common.RESPONSE_CODE){
                    dismissProgressDialog() ;
                    mOffWorkSwitch.setChecked(false);
                    return;
                }
                queryClockSetting();
            }

            @Override
            public void onError(int id, RespBean<String> response) {
                super.onError(id, response);
                ToastUtil.showFailToast(mContext,response.getMsg());
            }

            @Override
            public void onFinished(int id) {
                super.onFinished(id);
                dismissProgressDialog();
            }
        });
    }
}
