/*
 * Shows one attendance row per ClockInfo, each with a go-work and an off-work punch panel. For
 * each panel it chooses a normal, late, early-leave or out-of-range punch button, a disabled
 * button, or the already-punched summary. The adapter keeps the row list and the latest
 * AMapLocation; setAMapLocation and setClockData both rebind every row, and
 * ClockViewHolder.setData reads them together with the row's attendance rules. Range checks go
 * through judgeClock and judgePoint, which measure the great-circle distance from the stored fix
 * to each location rule. Clicks become ReqClockBean requests or plain tags, which are passed with
 * the row position to the single OnItemClockListener when one is set.
 */
package com.evririx.qyoa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseAdapter;
import com.evririx.qyoa.bean.info.AttendanceEntity;
import com.evririx.qyoa.bean.info.ClockInfo;
import com.evririx.qyoa.bean.info.ClockRuleEntity;
import com.evririx.qyoa.bean.info.ReqClockBean;
import com.evririx.qyoa.bean.info.WorkInfo;
import com.evririx.qyoa.util.ClockStatusUtils;
import com.evririx.qyoa.util.time_utils.ClockTimeUtils;
import com.evririx.qyoa.util.time_utils.CompareTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClockViewAdapter extends BaseAdapter {
    /**
     * Starts empty, so the row count is zero before setClockData is called.
     */
    private List<ClockInfo> mList = new ArrayList<>();
    /**
     * Converts degrees to radians (pi / 180) for the trigonometry in judgePoint.
     */
    private static double RAD = 0.017453292519943295;
    /**
     * The radius is in metres. judgePoint scales the central angle by it, so distances and each
     * rule's clock range are compared in metres.
     */
    private static final Integer EARTH_RADIUS = 6378137;
    /**
     * Latest location fix, which stays null until setAMapLocation is called. setData checks it for
     * null before choosing a panel state, but most show methods, every click listener and
     * judgePoint read it without a check, so they rely on a fix being present.
     */
    private AMapLocation mAMapLocation;
    /**
     * The one receiver for every row click. setListenerData skips the call while this is null.
     */
    private OnItemClockListener mListener;
    private Context mContext;

    public ClockViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * Every row is rebound because range checks, the shown addresses and the chosen button all
     * depend on the fix.
     */
    public void setAMapLocation(AMapLocation mAMapLocation) {
        this.mAMapLocation = mAMapLocation;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself rather than a copy. getCusItemCount calls size() on it, so it
     * must not be null.
     */
    public void setClockData(List<ClockInfo> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCusItemCount() {
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCusCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, R.layout.may_clock_view_item);
        return new ClockViewHolder(view);
    }

    @Override
    public void onCusBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes the holder came from onCusCreateViewHolder, which returns a
        // ClockViewHolder.
        ClockViewHolder clockViewHolder = (ClockViewHolder) holder;
        clockViewHolder.setData(position, mList.get(position));
    }

    /**
     * This is a non-static inner class, so each holder reads the adapter's current mList, mContext
     * and mAMapLocation both when it binds and when its listeners run.
     */
    class ClockViewHolder extends RecyclerView.ViewHolder {
        //今日考勤---上班打卡View
        @BindView(R.id.goWorkTopView)
        View mGoWorkTopView;
        @BindView(R.id.goWorkStatusDot)
        View mGoWorkStatusDot;
        @BindView(R.id.goWorkBottomView)
        View mGoWorkBottomView;
        //今日考勤---下班打卡View
        @BindView(R.id.offWorkTopView)
        View mOffWorkTopView;
        @BindView(R.id.offWorkDot)
        View mOffWorkDot;
        @BindView(R.id.offWorkBottomView)
        View mOffWorkBottomView;

        /*
         * @ description 上班打卡布局
         */
        //规定上班打卡时间
        @BindView(R.id.goWorkStipulateTime)
        TextView mGoWorkStipulateTime;
        //上班打卡重新定位
        @BindView(R.id.goWorkAgainLocation)
        LinearLayout mGoWorkAgainLocation;
        //上班打卡当前时间
        @BindView(R.id.goWorkCurrentTime)
        TextView mGoWorkCurrentTime;
        //上班打卡地址
        @BindView(R.id.goWorkClockAddress)
        TextView mGoWorkClockAddress;
        @BindView(R.id.goWorkLocationAddress)
        TextView mGoWorkLocationAddress;
        //上班打卡区域范围
        @BindView(R.id.goWorkClockScope)
        TextView mGoWorkClockScope;
        //上班打卡按钮
        @BindView(R.id.goWorkClockView)
        FrameLayout mGoWorkClockView;
        //上班打卡时间
        @BindView(R.id.goWorkClockTime)
        TextView mGoWorkClockTime;
        //上班打卡状态
        @BindView(R.id.goWorkClockStatus)
        TextView mGoWorkClockStatus;
        //上班更新打卡状态
        @BindView(R.id.goWorkUpdateClock)
        TextView mGoWorkUpdateClock;
        @BindView(R.id.goWorkClockText)
        TextView mGoWorkClockText;
        //上班已经打卡时显示
        @BindView(R.id.goWorkAlreadyClock)
        LinearLayout mGoWorkAlreadyClock;

        /*
         * @ description 下班打卡布局
         */
        //规定下班打卡时间
        @BindView(R.id.offWorkStipulateTime)
        TextView mOffWorkStipulateTime;
        //下班打卡重新定位
        @BindView(R.id.offWorkAgainLocation)
        LinearLayout mOffWorkAgainLocation;
        //下班打卡当前时间
        @BindView(R.id.offWorkCurrentTime)
        TextView mOffWorkCurrentTime;
        //下班打卡当前地址
        @BindView(R.id.offWorCurrentAddress)
        TextView mOffWorCurrentAddress;
        //下班打卡区域范围
        @BindView(R.id.offWorkClockScope)
        TextView mOffWorkClockScope;
        //下班打卡按钮
        @BindView(R.id.offWorkClock)
        FrameLayout mOffWorkClock;
        //下班打卡时间
        @BindView(R.id.offWorkClockTime)
        TextView mOffWorkClockTime;
        //下班打卡状态
        @BindView(R.id.offWorkClockStatus)
        TextView mOffWorkClockStatus;
        //下班更新状态
        @BindView(R.id.offWorkUpdateClock)
        TextView mOffWorkUpdateClock;
        //下班打卡地址
        @BindView(R.id.offWorkClockAddress)
        TextView mOffWorkClockAddress;
        @BindView(R.id.offWorkClockText)
        TextView mOffWorkClockText;
        //下班打卡已经显示
        @BindView(R.id.offWorkAlreadyClock)
        LinearLayout mOffWorkAlreadyClock;
        @BindView(R.id.offClockView)
        LinearLayout mOffWorkView;
        /**
         * Tag that the go-work button's listener sends. Only the show methods that enable the
         * button set it, and the listener reads it at tap time, so it reflects the state last
         * drawn for this holder.
         */
        private String mGoWorkClockType = "";
        /**
         * Same role for the off-work button, set by the off-work show methods that enable it.
         */
        private String mOffWorkClockType = "";

        public ClockViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Resets the row's panels and installs listeners that capture this position and clockInfo.
         * It then walks the attendance rules and the fix to pick one show method per panel. Only
         * the show methods make buttons or summaries visible, so the reset has to happen before
         * the decision tree.
         */
        public void setData(int position, ClockInfo clockInfo) {
            // The first row gets a white top connector and the last row a white bottom connector,
            // so the coloured timeline ends at both ends of the list. A single row gets both white
            // connectors.
            if (position == 0) {
                mGoWorkTopView.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            } else {
                mGoWorkTopView.setBackgroundColor(mContext.getResources().getColor(R.color.colorMain));
            }
            if (position == (mList.size() - 1)) {
                mOffWorkBottomView.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            } else {
                mOffWorkBottomView.setBackgroundColor(mContext.getResources().getColor(R.color.colorMain));
            }
            // Holders are recycled, so views that a previous row may have shown are hidden, and
            // the off-work address is cleared, before this row's state is applied.
            mGoWorkAlreadyClock.setVisibility(View.GONE);
            mOffWorkAlreadyClock.setVisibility(View.GONE);
            mOffWorkClock.setVisibility(View.GONE);
            mOffWorkAgainLocation.setVisibility(View.GONE);
            mOffWorCurrentAddress.setText("");
            // The go-work dot starts focused and the off-work dot gray. showGoWorkAlreadyClockView
            // and showOffWorkTime swap them once the go-work punch is done.
            mGoWorkStatusDot.setBackgroundResource(R.drawable.dot_focused);
            mOffWorkDot.setBackgroundResource(R.drawable.dot_gray);
            // Both WorkInfo objects are dereferenced below without a check, so ClockInfo has to
            // supply both.
            WorkInfo goWorkInfo = clockInfo.getGoWork();
            WorkInfo offWorkInfo = clockInfo.getOffWork();
            // A relocate tap sends the same "againLocationClick" tag with null data from both
            // panels.
            mGoWorkAgainLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setListenerData("againLocationClick", position, null);
                }
            });
            // The listener is created now, but it reads mGoWorkClockType only when tapped, after
            // the decision tree below has set it.
            mGoWorkClockView.setOnClickListener(getGoWorkClickListener(clockInfo, position));
            // The go-work re-punch link appears only when clockStatus is 3 and one of two things
            // holds. Either the go-work end time is empty, or CompareTimeUtils.isClock(end time,
            // now) is true and no off-work punch exists yet. Every other case hides it.
            if (goWorkInfo.getClockStatus() == 3) {
                if (!TextUtils.isEmpty(goWorkInfo.getClockEndTime())) {
                    if (CompareTimeUtils.isClock(goWorkInfo.getClockEndTime(), ClockTimeUtils.getInstance().getCurrentTime())) {
                        if (TextUtils.isEmpty(offWorkInfo.getUserClockTime())) {
                            mGoWorkUpdateClock.setVisibility(View.VISIBLE);
                        } else {
                            mGoWorkUpdateClock.setVisibility(View.GONE);
                        }
                    } else {
                        mGoWorkUpdateClock.setVisibility(View.GONE);
                    }
                } else {
                    mGoWorkUpdateClock.setVisibility(View.VISIBLE);
                }
            } else {
                mGoWorkUpdateClock.setVisibility(View.GONE);
            }
            // Builds a go-work re-punch request from the current time, weekday and fix. With no
            // attendance or no clock rules, all flags are false and remarks are 0. Otherwise the
            // out-of-range flag comes from judgeClock, and the punch flag comes from isClock
            // against the rule's go-work time, which is false when that time or the frequency rule
            // is missing.
            mGoWorkUpdateClock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReqClockBean reqBean = getClockBean(ClockTimeUtils.getInstance().getCurrentTime(),
                            ClockTimeUtils.getInstance().getCurrentWeek(), mAMapLocation.getLongitude() + "",
                            mAMapLocation.getLatitude() + "", mAMapLocation.getAddress());
                    if (clockInfo.getAttendanceEntity() == null) {
                        reqBean.setOutWork(false);
                        reqBean.setIsRemark(0);
                        reqBean.setClock(false);
                    } else {
                        if (clockInfo.getAttendanceEntity().getClockRuleEntity() == null) {
                            reqBean.setOutWork(false);
                            reqBean.setIsRemark(0);
                            reqBean.setClock(false);
                        } else {
                            reqBean.setOutWork(judgeClock(clockInfo.getAttendanceEntity().getClockRuleEntity()));
                            if (clockInfo.getAttendanceEntity().getFrequencyRuleEntity() == null
                                    || TextUtils.isEmpty(clockInfo.getAttendanceEntity().getFrequencyRuleEntity().getFrequencyClockGoWork())) {
                                reqBean.setClock(false);
                            } else {
                                reqBean.setClock(CompareTimeUtils.isClock(clockInfo.getAttendanceEntity().getFrequencyRuleEntity().getFrequencyClockGoWork(), ClockTimeUtils.getInstance().getCurrentTime()));
                            }
                            reqBean.setIsRemark(clockInfo.getAttendanceEntity().getIsWriteRemarks());
                        }
                    }
                    // Sent with a fixed tag rather than mGoWorkClockType, so the receiver can tell
                    // a re-punch from a first punch.
                    setListenerData("goWorkUpdateClock", position, reqBean);
                }
            });
            mOffWorkAgainLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setListenerData("againLocationClick", position, null);
                }
            });
            mOffWorkClock.setOnClickListener(getOffWorkClickListener(clockInfo, position));
            // Builds the off-work version of the re-punch request. The emptiness check is on the
            // frequency rule's off-work time, but the comparison uses offWorkInfo's own frequency
            // time. This branch reads the frequency rule directly, so it expects one whenever
            // clock rules exist.
            mOffWorkUpdateClock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReqClockBean reqBean = getClockBean(ClockTimeUtils.getInstance().getCurrentTime(),
                            ClockTimeUtils.getInstance().getCurrentWeek(), mAMapLocation.getLongitude() + "",
                            mAMapLocation.getLatitude() + "", mAMapLocation.getAddress());
                    if (clockInfo.getAttendanceEntity() == null) {
                        reqBean.setOutWork(false);
                        reqBean.setIsRemark(0);
                        reqBean.setClock(false);
                    } else {
                        if (clockInfo.getAttendanceEntity().getClockRuleEntity() == null) {
                            reqBean.setOutWork(false);
                            reqBean.setClock(false);
                            reqBean.setIsRemark(0);
                        } else {
                            reqBean.setOutWork(judgeClock(clockInfo.getAttendanceEntity().getClockRuleEntity()));
                            if (TextUtils.isEmpty(clockInfo.getAttendanceEntity().getFrequencyRuleEntity().getFrequencyClockOffWork())) {
                                reqBean.setClock(false);
                            } else {
                                reqBean.setClock(CompareTimeUtils.isClock(offWorkInfo.getFrequencyTime(),
                                        ClockTimeUtils.getInstance().getCurrentTime()));
                            }
                            reqBean.setIsRemark(clockInfo.getAttendanceEntity().getIsWriteRemarks());
                        }
                    }
                    setListenerData("offWorkUpdateClock", position, reqBean);
                }
            });
            //设置规定的上下班打卡时间
            showGoWorkView(clockInfo);
            //是否已定位
            if (mAMapLocation == null) {
                // Without a fix no range can be measured, so the go-work button is shown enabled
                // with the "无考勤时间" status and an empty address.
                showGoWorkClockView("无考勤时间");
            } else {
                // If attendance, clock rules or the frequency rule is missing, range is not
                // checked. The go-work button is offered until a go-work punch exists, and then
                // the off-work button until that punch exists.
                if (clockInfo.getAttendanceEntity() == null || clockInfo.getAttendanceEntity().getClockRuleEntity() == null
                        || clockInfo.getAttendanceEntity().getFrequencyRuleEntity() == null) {
                    if (TextUtils.isEmpty(goWorkInfo.getUserClockTime())) {
                        showGoWorkTime();
                        showGoWorkClockView("无考勤时间");
                    } else {
                        showGoWorkAlreadyClockView(goWorkInfo, clockInfo);
                        if (TextUtils.isEmpty(offWorkInfo.getUserClockTime())) {
                            showOffWorkTime();
                            showOffWorkClockView();
                        } else {
                            showOffWorkAlreadyClockView(offWorkInfo, clockInfo);
                        }
                    }
                } else {
                    // With a frequency rule but no go-work time, only range matters. Being inside
                    // any location rule gives normal buttons. Being outside gives out-work buttons
                    // when isOutWork allows them, and disabled buttons otherwise.
                    if (TextUtils.isEmpty(clockInfo.getAttendanceEntity().getFrequencyRuleEntity().getFrequencyClockGoWork())) {//无排班上班时间
                        if (judgeClock(clockInfo.getAttendanceEntity().getClockRuleEntity())) {
                            if (TextUtils.isEmpty(goWorkInfo.getUserClockTime())) {//是否已经打过上班
                                showGoWorkTime();
                                showGoWorkClockView("在打卡范围内");
                            } else {
                                showGoWorkAlreadyClockView(goWorkInfo, clockInfo);
                                if (TextUtils.isEmpty(offWorkInfo.getUserClockTime())) {//是否已经打过下班
                                    showOffWorkTime();
                                    showOffWorkClockView();
                                } else {
                                    showOffWorkAlreadyClockView(offWorkInfo, clockInfo);
                                }
                            }
                        } else {//是否在范围内,不在范围内判断是否是外勤
                            if (TextUtils.isEmpty(goWorkInfo.getUserClockTime())) {//判断上班是否打卡
                                showGoWorkTime();
                                if (!isOutWork(clockInfo.getAttendanceEntity())) {//校验是否允许外勤打卡
                                    showGoWorkDoNotClockView();
                                } else {
                                    showGoWorkOutWorkView();
                                }
                            } else {
                                showGoWorkAlreadyClockView(goWorkInfo, clockInfo);
                                if (TextUtils.isEmpty(offWorkInfo.getUserClockTime())) {//上班已打卡判断下班是否打卡
                                    showOffWorkTime();
                                    if (!isOutWork(clockInfo.getAttendanceEntity())) {
                                        showOffWorkDoNotClockView();
                                    } else {
                                        showOffWorkOutWorkView();
                                    }
                                } else {
                                    showOffWorkAlreadyClockView(offWorkInfo, clockInfo);
                                }
                            }
                        }
                    } else {//有排班的上班时间是否满足范围值
                        // In range with a scheduled go-work time, the go-work end time and
                        // frequency time, each tested with isClock against now, choose between an
                        // on-time button, a late button and treating go-work as closed.
                        if (judgeClock(clockInfo.getAttendanceEntity().getClockRuleEntity())) {//判断上班是否在范围内
                            // When isClock(end time, now) is false, the else branch shows the
                            // go-work summary even when no punch is recorded, and only off-work is
                            // offered.
                            if (CompareTimeUtils.isClock(goWorkInfo.getClockEndTime(), ClockTimeUtils.getInstance().getCurrentTime())) {//当前时间是否在自定义上班时间范围内
                                // isClock(frequency time, now) being true gives the normal button;
                                // false gives the late button.
                                if (CompareTimeUtils.isClock(goWorkInfo.getFrequencyTime(), ClockTimeUtils.getInstance().getCurrentTime())) {
                                    if (TextUtils.isEmpty(goWorkInfo.getUserClockTime())) {//上班是否打过卡
                                        showGoWorkTime();
                                        showGoWorkClockView("在打卡范围内");
                                        // Runs after showGoWorkClockView has written the fix's
                                        // address, and replaces it with the name of the rule the
                                        // fix lies inside.
                                        mGoWorkLocationAddress.setText(getClockScope(clockInfo.getAttendanceEntity().getClockRuleEntity()));
                                    } else {//显示上班已经打卡并显示打卡时间和打卡状态
                                        showGoWorkAlreadyClockView(goWorkInfo, clockInfo);
                                        if (TextUtils.isEmpty(offWorkInfo.getUserClockTime())) {//显示下班打卡时间和范围
                                            showOffWorkTime();
                                            // The off-work button is normal once now is at or past
                                            // the scheduled off-work time, and early-leave before
                                            // it. For example, an off time of "18:00" with now at
                                            // "17:30:00" gives early-leave.
                                            if (isTimeBig(offWorkInfo.getFrequencyTime(), ClockTimeUtils.getInstance().getCurrentTime())) {//判断现在时间是否大于等于设置的下班时间
                                                showOffWorkClockView();
                                            } else {
                                                showOffWorkClockLeaveView();
                                            }
                                        } else {
                                            showOffWorkAlreadyClockView(offWorkInfo, clockInfo);
                                        }
                                        // Runs after the off-work show method has written the
                                        // fix's address, replacing it with the matching rule's
                                        // name.
                                        mOffWorCurrentAddress.setText(getClockScope(clockInfo.getAttendanceEntity().getClockRuleEntity()));
                                    }
                                } else {
                                    if (TextUtils.isEmpty(goWorkInfo.getUserClockTime())) {//是否未打卡
                                        showGoWorkTime();
                                        showGoWorkBeLateView();
                                        mGoWorkLocationAddress.setText(getClockScope(clockInfo.getAttendanceEntity().getClockRuleEntity()));

                                    } else {//显示上班已经打卡并显示打卡时间和打卡状态
                                        showGoWorkAlreadyClockView(goWorkInfo, clockInfo);
                                        // showOffWorkTime runs before it is known whether off-work
                                        // is already punched. For a punched off-work, the summary
                                        // view then hides the relocate link and button again.
                                        showOffWorkTime();
                                        //判断下班打卡
                                        if (TextUtils.isEmpty(offWorkInfo.getUserClockTime())) {
                                            if (isTimeBig(offWorkInfo.getFrequencyTime(), ClockTimeUtils.getInstance().getCurrentTime())) {
                                                showOffWorkClockView();
                                            } else {
                                                showOffWorkClockLeaveView();
                                            }
                                        } else {
                                            showOffWorkAlreadyClockView(offWorkInfo, clockInfo);
                                        }
                                        mOffWorCurrentAddress.setText(getClockScope(clockInfo.getAttendanceEntity().getClockRuleEntity()));
                                    }
                                }
                            } else {
                                // Go-work is treated as closed here, so its summary is shown
                                // whether or not a punch exists.
                                showGoWorkAlreadyClockView(goWorkInfo, clockInfo);
                                if (TextUtils.isEmpty(offWorkInfo.getUserClockTime())) {
                                    showOffWorkTime();
                                    if (isTimeBig(offWorkInfo.getFrequencyTime(), ClockTimeUtils.getInstance().getCurrentTime())) {
                                        showOffWorkClockView();
                                    } else {
                                        showOffWorkClockLeaveView();
                                    }
                                } else {
                                    showOffWorkAlreadyClockView(offWorkInfo, clockInfo);
                                }
                                mOffWorCurrentAddress.setText(getClockScope(clockInfo.getAttendanceEntity().getClockRuleEntity()));
                            }
                        } else {//不在范围内
                            // With no go-work end time, go-work stays open while either frequency
                            // time passes isClock and no go-work punch exists.
                            if (TextUtils.isEmpty(goWorkInfo.getClockEndTime())) {
                                if (CompareTimeUtils.isClock(goWorkInfo.getFrequencyTime(), ClockTimeUtils.getInstance().getCurrentTime())) {
                                    if (TextUtils.isEmpty(goWorkInfo.getUserClockTime())) {//上班是否打卡
                                        showGoWorkTime();
                                        if (!isOutWork(clockInfo.getAttendanceEntity())) {
                                            showGoWorkDoNotClockView();
                                        } else {
                                            showGoWorkOutWorkView();
                                        }
                                    } else {
                                        showGoWorkAlreadyClockView(goWorkInfo, clockInfo);
                                        if (TextUtils.isEmpty(offWorkInfo.getUserClockTime())) {
                                            showOffWorkTime();
                                            if (!isOutWork(clockInfo.getAttendanceEntity())) {
                                                showOffWorkDoNotClockView();
                                            } else {
                                                showOffWorkOutWorkView();
                                            }
                                        } else {
                                            showOffWorkAlreadyClockView(offWorkInfo, clockInfo);
                                        }
                                    }
                                } else if (CompareTimeUtils.isClock(offWorkInfo.getFrequencyTime(), ClockTimeUtils.getInstance().getCurrentTime())) {
                                    if (TextUtils.isEmpty(goWorkInfo.getUserClockTime())) {
                                        showGoWorkTime();
                                        if (!isOutWork(clockInfo.getAttendanceEntity())) {
                                            showGoWorkDoNotClockView();
                                        } else {
                                            showGoWorkOutWorkView();
                                        }
                                    } else {
                                        showGoWorkAlreadyClockView(goWorkInfo, clockInfo);
                                        if (TextUtils.isEmpty(offWorkInfo.getUserClockTime())) {
                                            showOffWorkTime();
                                            if (!isOutWork(clockInfo.getAttendanceEntity())) {
                                                showOffWorkDoNotClockView();
                                            } else {
                                                showOffWorkOutWorkView();
                                            }
                                        } else {
                                            showOffWorkAlreadyClockView(offWorkInfo, clockInfo);
                                        }
                                    }
                                } else {
                                    // When neither frequency time passes isClock, go-work is shown
                                    // as done regardless of a punch.
                                    showGoWorkAlreadyClockView(goWorkInfo, clockInfo);
                                    if (TextUtils.isEmpty(offWorkInfo.getUserClockTime())) {
                                        showOffWorkTime();
                                        if (!isOutWork(clockInfo.getAttendanceEntity())) {
                                            showOffWorkDoNotClockView();
                                        } else {
                                            showOffWorkOutWorkView();
                                        }
                                    } else {
                                        showOffWorkAlreadyClockView(offWorkInfo, clockInfo);
                                    }
                                }
                            } else {
                                if (CompareTimeUtils.isClock(goWorkInfo.getFrequencyTime(), ClockTimeUtils.getInstance().getCurrentTime())) {
                                    // With an end time set, an unpunched go-work stays open only
                                    // if isClock also holds for the end time. Otherwise go-work is
                                    // shown as done and off-work is offered.
                                    if (TextUtils.isEmpty(goWorkInfo.getUserClockTime())
                                            && CompareTimeUtils.isClock(goWorkInfo.getClockEndTime(), ClockTimeUtils.getInstance().getCurrentTime())) {
                                        showGoWorkTime();
                                        if (!isOutWork(clockInfo.getAttendanceEntity())) {
                                            showGoWorkDoNotClockView();
                                        } else {
                                            showGoWorkOutWorkView();
                                        }
                                    } else {
                                        showGoWorkAlreadyClockView(goWorkInfo, clockInfo);
                                        if (TextUtils.isEmpty(offWorkInfo.getUserClockTime())) {
                                            showOffWorkTime();
                                            if (!isOutWork(clockInfo.getAttendanceEntity())) {
                                                showOffWorkDoNotClockView();
                                            } else {
                                                showOffWorkOutWorkView();
                                            }
                                        } else {
                                            showOffWorkAlreadyClockView(offWorkInfo, clockInfo);
                                        }
                                    }
                                } else if (CompareTimeUtils.isClock(offWorkInfo.getFrequencyTime(), ClockTimeUtils.getInstance().getCurrentTime())) {//判断是否可以打卡
                                    if (TextUtils.isEmpty(goWorkInfo.getUserClockTime())) {
                                        showGoWorkTime();
                                        if (!isOutWork(clockInfo.getAttendanceEntity())) {
                                            showGoWorkDoNotClockView();
                                        } else {
                                            showGoWorkOutWorkView();
                                        }
                                    } else {
                                        showGoWorkAlreadyClockView(goWorkInfo, clockInfo);
                                        if (TextUtils.isEmpty(offWorkInfo.getUserClockTime())) {
                                            showOffWorkTime();
                                            if (!isOutWork(clockInfo.getAttendanceEntity())) {
                                                showOffWorkDoNotClockView();
                                            } else {
                                                showOffWorkOutWorkView();
                                            }
                                        } else {
                                            showOffWorkAlreadyClockView(offWorkInfo, clockInfo);
                                        }
                                    }
                                } else {
                                    showGoWorkAlreadyClockView(goWorkInfo, clockInfo);
                                    if (TextUtils.isEmpty(offWorkInfo.getUserClockTime())) {
                                        showOffWorkTime();
                                        if (!isOutWork(clockInfo.getAttendanceEntity())) {
                                            showOffWorkDoNotClockView();
                                        } else {
                                            showOffWorkOutWorkView();
                                        }
                                    } else {
                                        showOffWorkAlreadyClockView(offWorkInfo, clockInfo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Shows the current time and makes the go-work button and relocate link visible. The show
         * method that follows sets the button's look, so these calls come in pairs.
         */
        private void showGoWorkTime() {
            ClockTimeUtils.getInstance().setTimeText(mGoWorkCurrentTime);
            mGoWorkClockView.setVisibility(View.VISIBLE);
            mGoWorkAgainLocation.setVisibility(View.VISIBLE);
        }

        /**
         * Fills both stipulated-time labels. No attendance, no frequency rule or an empty rule id
         * gives "无考勤时间". An id of "0" gives "今日休息". Any other id gives the label, with its time
         * appended when one exists.
         */
        private void showGoWorkView(ClockInfo clockInfo) {
            if (clockInfo.getAttendanceEntity() == null) {
                mGoWorkStipulateTime.setText("无考勤时间");
                mOffWorkStipulateTime.setText("无考勤时间");
            } else {
                if (clockInfo.getAttendanceEntity().getFrequencyRuleEntity() == null) {
                    mGoWorkStipulateTime.setText("无考勤时间");
                    mOffWorkStipulateTime.setText("无考勤时间");
                } else {
                    if (TextUtils.isEmpty(clockInfo.getAttendanceEntity().getFrequencyRuleEntity().getId())) {
                        mGoWorkStipulateTime.setText("无考勤时间");
                        mOffWorkStipulateTime.setText("无考勤时间");
                    } else {
                        if (clockInfo.getAttendanceEntity().getFrequencyRuleEntity().getId().equals("0")) {
                            mGoWorkStipulateTime.setText("今日休息");
                            mOffWorkStipulateTime.setText("今日休息");
                        } else {
                            // For a go-work time of "09:00" the text is "上班时间 09:00"; an empty
                            // time leaves just "上班时间".
                            mGoWorkStipulateTime.setText(TextUtils.isEmpty(clockInfo.getAttendanceEntity().getFrequencyRuleEntity()
                                    .getFrequencyClockGoWork()) ? "上班时间" : "上班时间 " + clockInfo.getAttendanceEntity().getFrequencyRuleEntity()
                                    .getFrequencyClockGoWork());
                            mOffWorkStipulateTime.setText(TextUtils.isEmpty(clockInfo.getAttendanceEntity().getFrequencyRuleEntity()
                                    .getFrequencyClockOffWork()) ? "下班时间" : "下班时间 " + clockInfo.getAttendanceEntity().getFrequencyRuleEntity()
                                    .getFrequencyClockOffWork());
                        }
                    }
                }
            }
        }

        /*
         * @ description 上班可以打卡
         */
        private void showGoWorkClockView(String status) {
            // This is the only show method that tolerates a null fix, which is why setData uses it
            // when no location is known. The status argument becomes the range text.
            mGoWorkLocationAddress.setText(mAMapLocation == null ? "" : mAMapLocation.getAddress());
            mGoWorkClockView.setVisibility(View.VISIBLE);
            mGoWorkClockView.setEnabled(true);
            mGoWorkClockScope.setText(status);
            mGoWorkClockView.setBackgroundResource(R.drawable.bg_radius_main_5);
            mGoWorkClockText.setText("点击上班打卡");
            // This tag is what the go-work listener sends after this state is drawn.
            mGoWorkClockType = "goWorkClockClick";
        }

        private void showGoWorkOutWorkView() {
            // Shows the green out-work button; it reads the fix directly, so a location must be
            // set.
            mGoWorkLocationAddress.setText(mAMapLocation.getAddress());
            mGoWorkClockView.setVisibility(View.VISIBLE);
            mGoWorkClockView.setEnabled(true);
            mGoWorkClockScope.setText("不在打卡范围内");
            mGoWorkClockView.setBackgroundResource(R.drawable.bg_radius_green_5);
            mGoWorkClockText.setText("点击外勤打卡");
            mGoWorkClockType = "goWorkOutWorkClock";
        }

        private void showGoWorkDoNotClockView() {
            // Shows a disabled gray button. It leaves mGoWorkClockType unchanged, and a disabled
            // view receives no taps.
            mGoWorkLocationAddress.setText(mAMapLocation.getAddress());
            mGoWorkClockView.setVisibility(View.VISIBLE);
            mGoWorkClockView.setEnabled(false);
            mGoWorkClockScope.setText("不在打卡范围内");
            mGoWorkClockView.setBackgroundResource(R.drawable.bg_radius_gray_c7_5);
            mGoWorkClockText.setText("无法打卡");
        }

        //在打卡范围内迟到可以打卡
        private void showGoWorkBeLateView() {
            mGoWorkLocationAddress.setText(mAMapLocation.getAddress());
            mGoWorkClockView.setVisibility(View.VISIBLE);
            mGoWorkClockView.setEnabled(true);
            mGoWorkClockScope.setText("在打卡范围内");
            mGoWorkClockView.setBackgroundResource(R.drawable.bg_radius_orange_5);
            mGoWorkClockText.setText("点击迟到打卡");
            // The late button has its own tag, so the listener can tell a late punch from a normal
            // one.
            mGoWorkClockType = "beLateClockClick";
        }

        /*
         * @ description 上班已经打卡
         */
        private void showGoWorkAlreadyClockView(WorkInfo goWorkInfo, ClockInfo clockInfo) {
            // The summary shows the punch time and the status text from ClockStatusUtils, grays
            // the dot, and hides the button and relocate link.
            mGoWorkClockTime.setText(TextUtils.isEmpty(goWorkInfo.getUserClockTime()) ? "打卡时间" : ("打卡时间:" + goWorkInfo.getUserClockTime()));
            ClockStatusUtils.judgeClockStatus(mContext, mGoWorkClockStatus, goWorkInfo.getClockStatus());
            mGoWorkAlreadyClock.setVisibility(View.VISIBLE);
            mGoWorkAgainLocation.setVisibility(View.GONE);
            mGoWorkClockView.setVisibility(View.GONE);
            mGoWorkStatusDot.setBackgroundResource(R.drawable.dot_gray);
            // When the punch has no location name, the address falls back to the name of the rule
            // the current fix lies inside, or to empty when there are no rules. getClockScope
            // reads mAMapLocation, so this fallback needs a fix.
            mGoWorkClockAddress.setText(TextUtils.isEmpty(goWorkInfo.getClockLocationName()) ?
                    (clockInfo.getAttendanceEntity() == null || clockInfo.getAttendanceEntity().getClockRuleEntity() == null ? ""
                            : getClockScope(clockInfo.getAttendanceEntity().getClockRuleEntity())) : goWorkInfo.getClockLocationName());
        }

        /*
         * @ description 下班可以打卡
         */
        private void showOffWorkTime() {
            // Marks off-work as the active step with the current time, the relocate link and a
            // focused dot. The show method that follows sets the off-work button's look.
            ClockTimeUtils.getInstance().setTimeText(mOffWorkCurrentTime);
            mOffWorkAgainLocation.setVisibility(View.VISIBLE);
            mOffWorkDot.setBackgroundResource(R.drawable.dot_focused);
        }

        private void showOffWorkClockView() {
            // Shows the normal off-work button in the main colour with its tag; it needs a fix for
            // the address.
            mOffWorkClockType = "offWorkClockClick";
            mOffWorCurrentAddress.setText(mAMapLocation.getAddress());
            mOffWorkClock.setVisibility(View.VISIBLE);
            mOffWorkClock.setEnabled(true);
            mOffWorkClock.setBackgroundResource(R.drawable.bg_radius_main_5);
            mOffWorkClockText.setText("点击下班打卡");
            mOffWorkClockScope.setText("在打卡范围内");
        }

        private void showOffWorkOutWorkView() {
            // Shows the green off-work out-work button, with the tag the off-work listener will
            // send.
            mOffWorCurrentAddress.setText(mAMapLocation.getAddress());
            mOffWorkClock.setEnabled(true);
            mOffWorkClock.setVisibility(View.VISIBLE);
            mOffWorkClock.setBackgroundResource(R.drawable.bg_radius_green_5);
            mOffWorkClockText.setText("点击外勤打卡");
            mOffWorkClockType = "offWorkOutWorkClock";
            mOffWorkClockScope.setText("不在打卡范围内");
        }

        private void showOffWorkDoNotClockView() {
            // Shows a disabled gray button; like its go-work twin, it keeps the previous tag.
            mOffWorCurrentAddress.setText(mAMapLocation.getAddress());
            mOffWorkClock.setEnabled(false);
            mOffWorkClock.setVisibility(View.VISIBLE);
            mOffWorkClock.setBackgroundResource(R.drawable.bg_radius_gray_c7_5);
            mOffWorkClockText.setText("无法打卡");
            mOffWorkClockScope.setText("不在打卡范围内");
        }

        //早退打卡
        private void showOffWorkClockLeaveView() {
            // The early-leave button uses the same colour and in-range text as the normal one. It
            // is told apart only by its "leaveEarlyClockClick" tag and label.
            mOffWorkClock.setVisibility(View.VISIBLE);
            mOffWorCurrentAddress.setText(mAMapLocation.getAddress());
            mOffWorkClock.setEnabled(true);
            mOffWorkClock.setBackgroundResource(R.drawable.bg_radius_main_5);
            mOffWorkClockText.setText("点击早退打卡");
            mOffWorkClockType = "leaveEarlyClockClick";
            mOffWorkClockScope.setText("在打卡范围内");
        }


        /*
         * @ description 下班已经打卡
         */
        private void showOffWorkAlreadyClockView(WorkInfo offWorkInfo, ClockInfo clockInfo) {
            // Shows the off-work summary. Unlike the go-work summary, a missing location name
            // gives an empty address with no rule-name fallback.
            mOffWorkAlreadyClock.setVisibility(View.VISIBLE);
            mOffWorkAgainLocation.setVisibility(View.GONE);
            mOffWorkClock.setVisibility(View.GONE);
            ClockStatusUtils.judgeClockStatus(mContext, mOffWorkClockStatus, offWorkInfo.getClockStatus());
            mOffWorkClockTime.setText(TextUtils.isEmpty(offWorkInfo.getUserClockTime()) ? "打卡时间" : ("打卡时间:" + offWorkInfo.getUserClockTime()));
            mOffWorkClockAddress.setText(TextUtils.isEmpty(offWorkInfo.getClockLocationName()) ? "" : offWorkInfo.getClockLocationName());
        }

        /**
         * Builds the punch request from the time, weekday and fix, plus the out-of-range flag from
         * judgeClock and the remark setting. Without attendance or clock rules these are false and
         * 0. Unlike the re-punch path, it sets no punch flag.
         */
        private View.OnClickListener getGoWorkClickListener(ClockInfo clockInfo, int position) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReqClockBean reqBean = getClockBean(ClockTimeUtils.getInstance().getCurrentTime(),
                            ClockTimeUtils.getInstance().getCurrentWeek(), mAMapLocation.getLongitude() + "",
                            mAMapLocation.getLatitude() + "", mAMapLocation.getAddress());
                    if (clockInfo.getAttendanceEntity() == null) {
                        reqBean.setOutWork(false);
                        reqBean.setIsRemark(0);
                    } else {
                        if (clockInfo.getAttendanceEntity().getClockRuleEntity() == null) {
                            reqBean.setOutWork(false);
                            reqBean.setIsRemark(0);
                        } else {
                            reqBean.setOutWork(judgeClock(clockInfo.getAttendanceEntity().getClockRuleEntity()));
                            reqBean.setIsRemark(clockInfo.getAttendanceEntity().getIsWriteRemarks());
                        }
                    }
                    // The tag is read at tap time, so it is whatever the last show method set.
                    setListenerData(mGoWorkClockType, position, reqBean);
                }
            };
        }

        /**
         * Same request shape as the go-work listener, sent with mOffWorkClockType.
         */
        private View.OnClickListener getOffWorkClickListener(ClockInfo clockInfo, int position) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReqClockBean reqBean = getClockBean(ClockTimeUtils.getInstance().getCurrentTime(),
                            ClockTimeUtils.getInstance().getCurrentWeek(), mAMapLocation.getLongitude() + "",
                            mAMapLocation.getLatitude() + "", mAMapLocation.getAddress());
                    if (clockInfo.getAttendanceEntity() == null) {
                        reqBean.setOutWork(false);
                        reqBean.setIsRemark(0);
                    } else {
                        if (clockInfo.getAttendanceEntity().getClockRuleEntity() == null) {
                            reqBean.setOutWork(false);
                            reqBean.setIsRemark(0);
                        } else {
                            reqBean.setOutWork(judgeClock(clockInfo.getAttendanceEntity().getClockRuleEntity()));
                            reqBean.setIsRemark(clockInfo.getAttendanceEntity().getIsWriteRemarks());
                        }
                    }
                    setListenerData(mOffWorkClockType, position, reqBean);
                }
            };
        }
    }

    private void setListenerData(String tag, int position, Object data) {
        // Drops the event when no listener is registered.
        if (mListener != null) {
            mListener.onItemClock(tag, position, data);
        }
    }

    public void setOnItemClockListener(OnItemClockListener listener) {
        // Replaces any earlier listener; passing null stops delivery.
        mListener = listener;
    }

    /**
     * 判断是否在规定的时间是否可以打卡下班
     *
     * @param clockTime  -- 设定的操作时间时间
     * @param now_sj--当前的时间
     * @return true -可以打卡
     * false-不可以打卡
     */
    private boolean isTimeBig(String clockTime, String now_sj) {
        //设定时间的模板
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // An empty scheduled time counts as not yet reached, so the normal off-work button is
        // never chosen from it.
        if (TextUtils.isEmpty(clockTime)) {
            return false;
        }
        // Pads "HH:mm" to "HH:mm:ss" so both strings parse with one pattern. For example, "18:00"
        // becomes "18:00:00", and a now of "18:00:05" then compares as reached.
        if (clockTime.length() <= 5) {
            clockTime += ":00";
        }
        if (TextUtils.isEmpty(now_sj)) {
            return false;
        }
        if (now_sj.length() <= 5) {
            now_sj += ":00";
        }
        // Both strings parse onto the same day, so the millisecond comparison is by time of day
        // alone, and equal times count as reached.
        try {
            Date date_design_time = sdf.parse(clockTime);
            //将现在的时间转换为24小时的时间
            Date date_now = sdf.parse(now_sj);
            //比较时间先后
            return date_now.getTime() >= date_design_time.getTime();
        } catch (ParseException e) {
            // Text that cannot be parsed prints the trace and falls through to false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Computes the haversine distance in metres from the stored fix to (lat, lng), and returns
     * true only when it is strictly below range. It reads mAMapLocation, so a fix must be set.
     */
    public boolean judgePoint(float lat, float lng, float range) {
        double rsult;
        // 纬度
        double lat1 = RAD * Double.valueOf(lat);
        double lat2 = RAD * mAMapLocation.getLatitude();
        // 纬度之差
        double a = lat1 - lat2;
        // 经度之差
        double b = RAD * ((double) lng - mAMapLocation.getLongitude());
        // 计算两点距离的公式
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(b / 2), 2)));
        // 弧长乘地球半径, 返回单位: 米
        s = s * EARTH_RADIUS;
        // Math.round returns a long and the division by 10000 is integer division, so the distance
        // is cut to whole metres. For example, 123.45678 becomes round(1234567.8) = 1234568, which
        // divided by 10000 gives 123.
        rsult = Math.round(s * 10000) / 10000;
        return rsult < range;
    }

    /**
     * Returns the clock name of the first type-1 rule whose area holds the fix. The scan stops
     * with "" at a null rule, or at a type-1 rule with an empty lat or lng, even if a later rule
     * would match. Other rule types are skipped, and an empty list gives "".
     */
    private String getClockScope(List<ClockRuleEntity> list) {
        for (ClockRuleEntity rule : list) {
            if (rule == null) {
                return "";
            }
            if (rule.getClockRuleType() == 1) {
                if (TextUtils.isEmpty(rule.getLat())) {
                    return "";
                }
                if (TextUtils.isEmpty(rule.getLng())) {
                    return "";
                }
                // Float.parseFloat throws NumberFormatException for non-numeric coordinates, and
                // it is not caught here.
                if (judgePoint(Float.parseFloat(rule.getLat()),
                        Float.parseFloat(rule.getLng()), rule.getClockRange())) {
                    return rule.getClockName();
                }
            }
        }
        return "";
    }

    /*
     * @ description 判断是否在打卡范围内
     */
    private boolean judgeClock(List<ClockRuleEntity> list) {
        // Runs the same scan as getClockScope but returns whether a usable type-1 rule holds the
        // fix. A null rule or an empty coordinate gives false at once, and an empty list gives
        // false.
        for (ClockRuleEntity rule : list) {
            if (rule == null) {
                return false;
            }
            if (rule.getClockRuleType() == 1) {
                if (TextUtils.isEmpty(rule.getLat())) {
                    return false;
                }
                if (TextUtils.isEmpty(rule.getLng())) {
                    return false;
                }
                if (judgePoint(Float.parseFloat(rule.getLat()),
                        Float.parseFloat(rule.getLng()), rule.getClockRange())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Receives the tag, the row position and the data, which is a ReqClockBean for punch taps and
     * null for relocate taps.
     */
    public interface OnItemClockListener {
        void onItemClock(String tag, int position, Object obj);
    }

    /**
     * The longitude comes before the latitude here; every caller passes longitude and then
     * latitude as strings.
     */
    private ReqClockBean getClockBean(String punchClockTime, String week, String lng, String lat, String name) {
        ReqClockBean bean = new ReqClockBean();
        bean.setPunchClockTime(punchClockTime);
        bean.setWeek(week);
        bean.setLat(lat);
        bean.setLng(lng);
        bean.setClockLocationName(name);
        // Every request built here carries location type "1".
        bean.setClockLocationType(1 + "");
        return bean;
    }

    /**
     * Out-work is allowed only when getIsOuterFieId() equals 1; a null attendance counts as not
     * allowed.
     */
    private boolean isOutWork(AttendanceEntity attendanceEntity) {
        if (attendanceEntity == null) {
            return false;
        }
        return attendanceEntity.getIsOuterFieId() == 1;
    }
}
