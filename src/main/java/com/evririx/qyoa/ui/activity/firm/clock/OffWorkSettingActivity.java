/*
 * Edits the clock-out (下班) quick punch settings held in a TopSpeedSettingInfo, following the same
 * flow as the clock-in settings screen. It uses the "offWorkSetting" extra key and defaults of
 * open with 0 minutes before and 240 minutes after. Unlike that screen, it reads the extra in
 * initData rather than initView. The picker dialogs report back through onSelectTopSpeedTime,
 * which updates a label and the matching minutes field. Submit saves the Gson JSON through
 * saveOffWorkTopSpeedSetting, and on success it returns the edited object with RESULT_OK and
 * finishes.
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
import com.evririx.qyoa.widget.dialog.OffWorkSelectEndTimeIDialog;
import com.evririx.qyoa.widget.dialog.OffWorkSelectStarTimeDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 下班极速打卡设置界面
 */
public class OffWorkSettingActivity extends BaseBinderActivity implements OnSelectTopSpeedTimeListener {

    private static final String TAG = OffWorkSettingActivity.class.getSimpleName();
    @BindView(R.id.offWorkStarTime)
    TextView mOffWorkStarTime;
    @BindView(R.id.offWorkEndTime)
    TextView mOffWorkEndTime;
    @BindView(R.id.submit)
    TextView mSubmit;


    private Context mContext;
    private TopSpeedSettingInfo mSettingInfo;
    private OffWorkSelectStarTimeDialog mStarTimeDialog;
    private OffWorkSelectEndTimeIDialog mEndTimeDialog;
    private WorkTopSpeedSettingModel mSettingModel;

    @Override
    public void initView() {
        initTitleBar(true, true, false, "下班极速打卡设置");
        // Both picker dialogs and the HTTP callbacks use mContext, so it must be set before
        // initData and before any click.
        mContext = this;
    }

    @Override
    public void initData() {

        // Read here rather than in initView, so the labels it sets below need the ButterKnife
        // fields to be already bound when initData runs.
        mSettingInfo = (TopSpeedSettingInfo) getIntent().getSerializableExtra("offWorkSetting");
        // Without an extra, defaults of 0 before and 240 after are used, and the labels are left
        // with their layout text.
        if (mSettingInfo == null) {
            mSettingInfo = new TopSpeedSettingInfo();
            mSettingInfo.setOpen(true);
            mSettingInfo.setBefere_minutes(0);
            mSettingInfo.setAfter_minutes(240);
        } else {
            // Converts the stored minute offsets into display text with the clock-out formatters,
            // which are separate from the clock-in ones.
            mOffWorkStarTime.setText(WorkSelectTimeUtils.getOffWorkBefereTime(mSettingInfo.getBefere_minutes()));
            mOffWorkEndTime.setText(WorkSelectTimeUtils.getOffWorkEndTime(mSettingInfo.getAfter_minutes()));

        }
        // Creates the model that saveOffWorkSetting needs; a submit before this would dereference
        // a null mSettingModel.
        initHttp();


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_off_work_setting;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all three views; the binding class attaches it to each view through a
     * debouncing listener.
     */
    @OnClick({R.id.offWorkStarTime, R.id.offWorkEndTime, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.offWorkStarTime:
                showSelectStarTimeDialog();
                break;
            case R.id.offWorkEndTime:
                showSelectEndTimeDialog();
                break;
            case R.id.submit:
                saveOffWorkSetting();
                break;
            default:
                break;
        }
    }

    /*
     * 显示开始时间选择弹窗
     */
    private void showSelectStarTimeDialog() {
        // The dialog is built once and then reused, so its listener registration happens only on
        // first use.
        if (mStarTimeDialog == null) {
            mStarTimeDialog = new OffWorkSelectStarTimeDialog(mContext);
            mStarTimeDialog.setOnSelectTopSpeedTimeListener(this);
        }
        mStarTimeDialog.show();
    }

    /*
     * 显示结束时间选择弹窗
     */
    private void showSelectEndTimeDialog() {
        if (mEndTimeDialog == null) {
            mEndTimeDialog = new OffWorkSelectEndTimeIDialog(mContext);
            mEndTimeDialog.setOnSelectTopSpeedTimeListener(this);
        }
        mEndTimeDialog.show();
    }

    @Override
    public void onSelectTopSpeedTime(String type, String time, int minutes) {
        // The type string must match the dialog's value exactly, and unknown types do nothing. For
        // example, ("offWorkEndTime", text, 120) sets the end label and after-minutes to 120.
        switch (type) {
            case "offWorkStarTime":
                mOffWorkStarTime.setText(time);
                mSettingInfo.setBefere_minutes(minutes);
                break;
            case "offWorkEndTime":
                mOffWorkEndTime.setText(time);
                mSettingInfo.setAfter_minutes(minutes);
                break;
            default:
                break;
        }
    }

    private void initHttp() {
        mSettingModel = new WorkTopSpeedSettingModel();
    }


    private void saveOffWorkSetting() {
        showProgressDialog("正在保存...");
        Gson gson = new Gson();
        // The whole settings object, including the open flag, travels as one JSON string under
        // "settingValue".
        String settingValue = gson.toJson(mSettingInfo);
        Map<String, Object> map = new HashMap<>();
        map.put("settingValue", settingValue);
        mSettingModel.saveOffWorkTopSpeedSetting(mContext, map, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestCode, RespBean<String> objectRespBean) {
                super.onSuccess(requestCode, objectRespBean);
                // On a rejected save the server message is shown and the screen stays open with
                // its edits, so the user can resubmit.
                if (objectRespBean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, objectRespBean.getMsg());
                    return;
                }
                Intent intent = new Intent();
                // The caller receives the locally edited object under the same key it used to pass
                // the settings in.
                intent.putExtra("offWorkSetting", mSettingInfo);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int requestCode, RespBean<String> errorRespBean) {
                super.onError(requestCode, errorRespBean);
                ToastUtil.showFailToast(mContext, errorRespBean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // Runs after both success and error, so the dialog shown at the start of saving is
                // always closed.
                dismissProgressDialog();
            }
        });
    }

}
