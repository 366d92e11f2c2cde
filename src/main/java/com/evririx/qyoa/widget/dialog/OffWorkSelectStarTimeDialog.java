/*
 * Shows a bottom dialog with four preset start-time options and a cancel row. Tapping an option
 * closes the dialog and reports three things under the key "offWorkStarTime": the option's
 * displayed text and a fixed minute count of 0, 15, 30 or 60. The label comes from the layout
 * while the minutes are fixed here, so the two must be kept in step.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.listener.OnSelectTopSpeedTimeListener;

public class OffWorkSelectStarTimeDialog extends BaseDialog {

    @BindView(R.id.offWorkTimeOne)
    TextView mOffWorkTimeOne;
    @BindView(R.id.offWorkTimeTwo)
    TextView mOffWorkTimeTwo;
    @BindView(R.id.offWorkTimeThree)
    TextView mOffWorkTimeThree;
    @BindView(R.id.offWorkTimeFour)
    TextView mOffWorkTimeFour;
    @BindView(R.id.cancel)
    TextView mCancel;

    private Context mContext;
    /**
     * Optional; while it is null, picking an option only closes the dialog.
     */
    private OnSelectTopSpeedTimeListener mListener;

    public void setOnSelectTopSpeedTimeListener(OnSelectTopSpeedTimeListener listener) {
        mListener = listener;
    }

    public OffWorkSelectStarTimeDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Nothing to set up, because every view used is bound and wired by annotation.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_off_work_select_star_time;
    }

    @Override
    protected int getPadding() {
        return 0;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }


    /**
     * One handler serves all five views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.offWorkTimeOne, R.id.offWorkTimeTwo, R.id.offWorkTimeThree, R.id.offWorkTimeFour, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.offWorkTimeOne:
                // Option one reports 0 minutes; the following options report 15, 30 and 60, and
                // each sends its label text unchanged.
                setListener(mOffWorkTimeOne.getText().toString(), 0);
                break;
            case R.id.offWorkTimeTwo:
                setListener(mOffWorkTimeTwo.getText().toString(), 15);
                break;
            case R.id.offWorkTimeThree:
                setListener(mOffWorkTimeThree.getText().toString(), 30);
                break;
            case R.id.offWorkTimeFour:
                setListener(mOffWorkTimeFour.getText().toString(), 60);
                break;
            // There is no break after dismiss, so cancel falls into default, which only exits the
            // switch.
            case R.id.cancel:
                dismiss();
            default:
                break;
        }
    }

    /**
     * The dialog closes before the listener runs; the label text was already read by the caller.
     */
    private void setListener(String time, int minutes) {
        dismiss();
        if (mListener != null) {
            mListener.onSelectTopSpeedTime("offWorkStarTime", time, minutes);
        }
    }
}
