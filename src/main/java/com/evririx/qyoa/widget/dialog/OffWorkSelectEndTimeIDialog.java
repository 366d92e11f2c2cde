/*
 * Shows a bottom dialog with four preset end-time options and a cancel row. Tapping an option
 * closes the dialog and reports three things under the key "offWorkEndTime": the option's
 * displayed text and a fixed minute count of 60, 120, 180 or 240. The label comes from the layout
 * while the minutes are fixed here, so changing either one means changing the other.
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

public class OffWorkSelectEndTimeIDialog extends BaseDialog {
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

    public OffWorkSelectEndTimeIDialog(@NonNull Context context) {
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
        return R.layout.dialog_off_work_select_end_time;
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
                // Minutes are hours times 60, so option one gives 60 and option four, below, gives
                // 240; the text sent is whatever the label shows.
                setListener(mOffWorkTimeOne.getText().toString(), 1 * 60);
                break;
            case R.id.offWorkTimeTwo:
                setListener(mOffWorkTimeTwo.getText().toString(), 2 * 60);
                break;
            case R.id.offWorkTimeThree:
                setListener(mOffWorkTimeThree.getText().toString(), 3 * 60);
                break;
            case R.id.offWorkTimeFour:
                setListener(mOffWorkTimeFour.getText().toString(), 4 * 60);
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
     * The dialog closes first and the listener runs afterward; the label text was already read by
     * the caller before dismissal.
     */
    private void setListener(String time, int minutes) {
        dismiss();
        if (mListener != null) {
            mListener.onSelectTopSpeedTime("offWorkEndTime", time, minutes);
        }
    }
}
