/*
 * Edits the clock-in (上班) quick punch settings held in a TopSpeedSettingInfo. The settings come
 * from the "goWorkSetting" intent extra, or from defaults of open with 60 minutes before and 60
 * minutes after. The two time fields open lazily created picker dialogs, which report back through
 * onSelectTopSpeedTime. That callback writes both the label and the matching minutes field of
 * mSettingInfo. Submit sends mSettingInfo as a Gson JSON string under "settingValue" through
 * WorkTopSpeedSettingModel. On success the edited object goes back to the caller under the same
 * extra key with RESULT_OK, and the screen finishes.
 */
package com.evririx.qyoa.ui.activity.firm.clock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.TopSpeedSettingInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnSelectTopSpeedTimeListener;
import com.evririx.qyoa.model.WorkTopSpeedSettingModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.WorkSelectTimeUtils;
import com.evririx.qyoa.widget.dialog.GoWorkSelectEndTimeDialog;
import com.evririx.qyoa.widget.dialog.GoWorkSelectStarTimeDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 上班极速打卡设置界面
 */
public class GoWorkSettingActivity extends BaseBinderActivity implements OnSelectTopSpeedTimeListener {


    private static final String TAG = GoWorkSettingActivity.class.getSimpleName();
    @BindView(R.id.goWorkStarTime)
    TextView mGoWorkStarTime;
    @BindView(R.id.goWorkEndTime)
    TextView mGoWorkEndTime;
    @BindView(R.id.submit)
    TextView mSubmit;

    private Context mContext;
    private  TopSpeedSettingInfo mSettingInfo;
    private GoWorkSelectStarTimeDialog mStarTimeDialog;
    private GoWorkSelectEndTimeDialog mEndTimeDialog;

    private WorkTopSpeedSettingModel mSettingModel;
    private String mHint = "";

    @Override
    public void initView() {
        initTitleBar(true,true,false,"上班极速打卡设置");
        mContext = this;
        // The same key is used for the result intent, so a caller can pass the returned object
        // straight back in on the next launch.
        mSettingInfo=(TopSpeedSettingInfo)getIntent().getSerializableExtra("goWorkSetting");

        // With no extra, defaults are created but the two labels are not set here, so they keep
        // whatever text the layout gives them.
        if(mSettingInfo==null){
            mSettingInfo=new TopSpeedSettingInfo();
            mSettingInfo.setOpen(true);
            mSettingInfo.setBefere_minutes(60);
            mSettingInfo.setAfter_minutes(60);
        }else {
            // Converts the stored minute offsets back into display text, so the labels match the
            // values that will be submitted.
            mGoWorkStarTime.setText(WorkSelectTimeUtils.getGoWorkBefereTime(mSettingInfo.getBefere_minutes()));
            mGoWorkEndTime.setText(WorkSelectTimeUtils.getGoWorkEndTime(mSettingInfo.getAfter_minutes()));
        }
    }

    @Override
    public void initData() {
        // initHttp only creates the model, but saveGoWorkSetting dereferences mSettingModel, so
        // this must run before the submit button can be used.
        initHttp();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_go_work_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all three views; the binding class wires each of them to it through a
     * debouncing listener.
     */
    @OnClick({R.id.goWorkStarTime, R.id.goWorkEndTime, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goWorkStarTime:
                showStarTimeDialog();
                break;
            case R.id.goWorkEndTime:
                showEndTimeDialog();
                break;
            case R.id.submit:
                saveGoWorkSetting();
                break;
            default:
                break;
        }
    }

    /*
     * 显示开始时间选择弹窗
     */
    private void showStarTimeDialog() {
        // The dialog is created on first use and then reused, so the listener is registered only
        // once per dialog instance.
        if (mStarTimeDialog == null) {
            mStarTimeDialog = new GoWorkSelectStarTimeDialog(mContext);
            mStarTimeDialog.setOnSelectTopSpeedTimeListener(this);
        }
        mStarTimeDialog.show();
    }

    /*
     * 显示结束时间选择弹窗
     */
    private void showEndTimeDialog() {
        if (mEndTimeDialog == null) {
            mEndTimeDialog = new GoWorkSelectEndTimeDialog(mContext);
            mEndTimeDialog.setOnSelectTopSpeedTimeListener(this);
        }
        mEndTimeDialog.show();
    }

    @Override
    public void onSelectTopSpeedTime(String type, String time,int minutes) {
        // The type string must match exactly what the dialogs pass, and any other value is
        // ignored. For example, ("goWorkStarTime", text, 30) sets the start label to that text and
        // before-minutes to 30.
        switch (type) {
            case "goWorkStarTime":
                mGoWorkStarTime.setText(time);
                mSettingInfo.setBefere_minutes(minutes);
                break;
            case "goWorkEndTime":
                mGoWorkEndTime.setText(time);
                mSettingInfo.setAfter_minutes(minutes);
                break;
            default:
                break;
        }
    }

    private void initHttp() {
        mSettingModel=new WorkTopSpeedSettingModel();
    }

    private void saveGoWorkSetting() {
        showProgressDialog("正在保存...");
        // The whole mSettingInfo, including the open flag, is sent as a single JSON string value
        // rather than as separate form fields.
        Gson gson=new Gson();

        String settingValue=gson.toJson(mSettingInfo);
        Map<String,Object> map=new HashMap<>();
        map.put("settingValue",settingValue);
        mSettingModel.saveGoWorkTopSpeedSetting(mContext, map, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestCode, RespBean<String> objectRespBean) {
                super.onSuccess(requestCode, objectRespBean);
                // A rejected save shows the server message and keeps the screen open with the
                // edits intact, so the user can retry.
                if (objectRespBean.getCode()!= Common.RESPONSE_CODE){
                    ToastUtil.showFailToast(mContext,objectRespBean.getMsg());
                    return;
                }
                Intent intent=new Intent();
                // The result carries the locally edited object, not data read back from the
                // server.
                intent.putExtra("goWorkSetting",mSettingInfo);
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onError(int requestCode, RespBean<String> errorRespBean) {
                super.onError(requestCode, errorRespBean);
                ToastUtil.showFailToast(mContext,errorRespBean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // Runs after both success and error, so the progress dialog shown at the start of
                // saving is always dismissed.
                dismissProgressDialog();
            }
        });
    }

}
