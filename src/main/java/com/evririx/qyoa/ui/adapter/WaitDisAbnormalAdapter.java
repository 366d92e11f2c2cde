/*
 * Shows clock records in a RecyclerView, one row for each DummyClockInfo passed to
 * setAbnormalData. For each row, the go-work status decides whether the off-work or the go-work
 * side of the record is shown. The row then shows that side's status through ClockStatusUtils,
 * along with text made of a date, its weekday and a clock time. Tapping the row's mDisAbnormal
 * view passes the position and the record to the listener set with setOnDisAbnormalListener.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.info.DummyClockInfo;
import com.evririx.qyoa.util.ClockStatusUtils;
import com.evririx.qyoa.util.time_utils.ClockTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class WaitDisAbnormalAdapter extends BaseAdapter {

    private Context mContext;
    private List<DummyClockInfo> mList = new ArrayList<>();
    private OnDisAbnormalListener mListener;

    public WaitDisAbnormalAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list is kept by reference and must not be null, because getCusItemCount calls size on
     * it.
     */
    public void setAbnormalData(List<DummyClockInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = getView(parent, R.layout.wait_dis_abnormal_item);
        return new AbnormalHolder(view);
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AbnormalHolder) holder).setData(position, mList.get(position));
    }

    class AbnormalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.clockStatus)
        TextView mClockStatus;
        @BindView(R.id.clockTime)
        TextView mClockTime;
        @BindView(R.id.disAbnormal)
        TextView mDisAbnormal;

        public AbnormalHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final int position, DummyClockInfo abnormalClocksInfo) {
            // The click listener is replaced on every bind, so it carries this row's current
            // position and record. mListener is read when the click happens, so a listener set
            // later still applies.
            mDisAbnormal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onDisAbnormal(position,abnormalClocksInfo);
                }
            });

            // The time text is the replacement date plus its weekday, then the chosen clock time,
            // and each part is skipped when empty. Example: date D, weekday W and time T give "D W
            // T". With no date the result is " T" with a leading space, and with neither part it
            // stays empty.
            String clockDate = "";

            // 上班状态为 1 或 7 时显示下班打卡
            if (abnormalClocksInfo.getGoWorkClockStatus() == 1 || abnormalClocksInfo.getGoWorkClockStatus() == 7) {
                ClockStatusUtils.judgeClockStatus(mContext, mClockStatus, abnormalClocksInfo.getOffWorkClockStatus());
                if (!TextUtils.isEmpty(abnormalClocksInfo.getReplaceClockDate())) {
                    clockDate = abnormalClocksInfo.getReplaceClockDate() + " " + ClockTimeUtils.getWeek(abnormalClocksInfo.getReplaceClockDate()); // 星期
                }
                if (!TextUtils.isEmpty(abnormalClocksInfo.getOffWorkClock())) {
                    clockDate = clockDate + " " + abnormalClocksInfo.getOffWorkClock();
                }
                mClockTime.setText(clockDate);

            } else {
                // Any go-work status other than 1 and 7 lands here and shows the go-work status
                // and the go-work clock time.
                ClockStatusUtils.judgeClockStatus(mContext, mClockStatus, abnormalClocksInfo.getGoWorkClockStatus());
                if (!TextUtils.isEmpty(abnormalClocksInfo.getReplaceClockDate())) {
                    clockDate = abnormalClocksInfo.getReplaceClockDate() + " " + ClockTimeUtils.getWeek(abnormalClocksInfo.getReplaceClockDate()); // 星期
                }
                if (!TextUtils.isEmpty(abnormalClocksInfo.getGoWorkClock())) {
                    clockDate = clockDate + " " + abnormalClocksInfo.getGoWorkClock();
                }
                mClockTime.setText(clockDate);

            }
        }
    }

    //消除处理事件
    public interface OnDisAbnormalListener {
        void onDisAbnormal(int position, Object info);
    }

    public void setOnDisAbnormalListener(OnDisAbnormalListener listener) {
        mListener = listener;
    }

}
