/*
 * Bottom sheet dialog for choosing a work start time from three preset rows. BaseDialog takes the
 * layout, gravity and padding from the overridden hooks, and the generated binder fills the fields
 * and routes clicks to onClick. A row click records the choice, closes the dialog and passes the
 * row's label and minute value to the listener under the key "goWorkStarTime".
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.listener.OnSelectTopSpeedTimeListener;

public class GoWorkSelectStarTimeDialog extends BaseDialog {

    @BindView(R.id.goWorkTimeOne)
    TextView mGoWorkTimeOne;
    @BindView(R.id.goWorkTimeTwo)
    TextView mGoWorkTimeTwo;
    @BindView(R.id.goWorkTimeThree)
    TextView mGoWorkTimeThree;
    @BindView(R.id.cancel)
    TextView mCancel;

    private OnSelectTopSpeedTimeListener mListener;
    private Context mContext;
    /**
     * Hold the most recent choice and are not reset by Cancel, so they keep their values after the
     * dialog closes.
     */
    private int selectTime;
    private String selectHint;

    public void setOnSelectTopSpeedTimeListener(OnSelectTopSpeedTimeListener listener) {
        mListener = listener;
    }

    public GoWorkSelectStarTimeDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_go_work_select_star_time;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getPadding() {
        return 0;
    }

    /**
     * Values are not in row order: One gives 60, Two 120 and Three 30, so reordering rows in the
     * layout needs matching changes here.
     */
    @OnClick({R.id.goWorkTimeOne, R.id.goWorkTimeTwo, R.id.goWorkTimeThree, R.id.cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goWorkTimeOne:
                selectTime = 60;
                selectHint = mGoWorkTimeOne.getText().toString();
                setListener(selectHint, selectTime);
                break;
            case R.id.goWorkTimeTwo:
                selectTime = 120;
                selectHint = mGoWorkTimeTwo.getText().toString();
                setListener(selectHint, selectTime);
                break;
            case R.id.goWorkTimeThree:
                selectTime = 30;
                selectHint = mGoWorkTimeThree.getText().toString();
                setListener(selectHint, selectTime);
                break;
            case R.id.cancel:
                // Cancel leaves selectTime and selectHint as they were and does not call the
                // listener.
                dismiss();
                break;
            default:
                break;
        }
    }

    private void setListener(String hint, int time) {
        // Dismissed first, then the listener runs, so the dialog is already closing when the
        // caller handles the value.
        dismiss();
        if (mListener != null) {
            // The key tells a listener shared with the end-time dialog that this choice is a start
            // time.
            mListener.onSelectTopSpeedTime("goWorkStarTime", hint, time);
        }
    }
}
