/*
 * Bottom sheet dialog for choosing a work end time from four preset rows. BaseDialog supplies the
 * layout, gravity and padding through the overridden hooks, and the generated binder fills the
 * TextView fields and routes clicks to onClick. A row click closes the dialog and sends the row's
 * label and its minute value to the listener under the key "goWorkEndTime".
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

public class GoWorkSelectEndTimeDialog extends BaseDialog {

    /**
     * Filled by GoWorkSelectEndTimeDialog_ViewBinding; the fields are package-private so the
     * binder can assign them.
     */
    @BindView(R.id.goWorkTimeOne)
    TextView mGoWorkTimeOne;
    @BindView(R.id.goWorkTimeTwo)
    TextView mGoWorkTimeTwo;
    @BindView(R.id.goWorkTimeThree)
    TextView mGoWorkTimeThree;
    @BindView(R.id.goWorkTimeFour)
    TextView mGoWorkTimeFour;
    @BindView(R.id.cancel)
    TextView mCancel;

    private OnSelectTopSpeedTimeListener mListener;
    private Context mContext;

    public void setOnSelectTopSpeedTimeListener(OnSelectTopSpeedTimeListener listener) {
        mListener = listener;
    }

    public GoWorkSelectEndTimeDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_go_work_select_end_time;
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
     * Rows map to fixed values: One gives 0, Two 15, Three 30, Four 60. Each row's label text goes
     * with its value, for example Three gives its own text and 30.
     */
    @OnClick({R.id.goWorkTimeOne, R.id.goWorkTimeTwo, R.id.goWorkTimeThree, R.id.goWorkTimeFour, R.id.cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goWorkTimeOne:
                setListener(mGoWorkTimeOne.getText().toString(), 0);
                break;
            case R.id.goWorkTimeTwo:
                setListener(mGoWorkTimeTwo.getText().toString(), 15);
                break;
            case R.id.goWorkTimeThree:
                setListener(mGoWorkTimeThree.getText().toString(), 30);
                break;
            case R.id.goWorkTimeFour:
                setListener(mGoWorkTimeFour.getText().toString(), 60);
                break;
            case R.id.cancel:
                // Cancel only closes the dialog; the listener is not called.
                dismiss();
                break;
            default:
                break;
        }
    }

    private void setListener(String hint, int time) {
        // The dialog is dismissed before the listener runs, so the listener may open another
        // dialog.
        dismiss();
        if (mListener != null) {
            // The first argument tells a listener shared with other pickers that this value came
            // from the end-time dialog.
            mListener.onSelectTopSpeedTime("goWorkEndTime", hint, time);
        }
    }
}
