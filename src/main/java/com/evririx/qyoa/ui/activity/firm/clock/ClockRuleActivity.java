/*
 * Shows the signed-in user and the attendance rules of the AttendanceEntity passed in the
 * launching intent, as a list of titled rule groups. initData first sets up the RecyclerView and
 * ClockRuleAdapter, then reads the intent and the stored user info. It builds up to three groups:
 * working hours per shift, make-up clock rules and allowed clock locations, each added only when
 * its source data is non-null. With no entity, an empty-state text replaces the list. When the
 * activity is destroyed, it sends a broadcast through ActionBroadcastUtils.
 */
package com.evririx.qyoa.ui.activity.firm.clock;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.ClockRuleBean;
import com.evririx.qyoa.bean.info.AttendanceEntity;
import com.evririx.qyoa.bean.info.ClockRuleEntity;
import com.evririx.qyoa.bean.info.FrequencyRuleEntity;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.ReplaceClockRuleEntity;
import com.evririx.qyoa.ui.adapter.ClockRuleAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.ClockStatusUtils;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ClockRuleActivity extends BaseBinderActivity {

    private static final String TAG = "ClockRuleActivity";

    @BindView(R.id.userHead)
    ImageView mUserHead;
    @BindView(R.id.userName)
    TextView mUserName;
    @BindView(R.id.clockDepart)
    TextView mClockDepart;
    @BindView(R.id.ruleRecycler)
    RecyclerView mRuleRecycler;
    @BindView(R.id.notHaveClockRule)
    TextView mNotHaveClockRule;

    private LoginInfo mLoginInfo; // 个人信息
    private Context mContext; // 上下文
    private ClockRuleAdapter mRuleAdapter; // 规则
    /**
     * Group beans in display order: hours first, then the make-up rule, then locations.
     */
    private List<ClockRuleBean> mRuleList; //  规则集合
    private AttendanceEntity mAttendanceEntity; // 考勤实体类

    @Override
    public int getLayoutId() {
        return R.layout.activity_clock_rule;
    }

    @Override
    public void initData() {
        // 初始化规则适配器
        initRuleAdapter();
        // 获取意图数据
        getIntentData();
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "考勤规则");
        mContext = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 初始化Adapter
     */
    private void initRuleAdapter() {
        mRuleList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRuleRecycler.setLayoutManager(manager);
        // 初始化divider
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_10));
        mRuleRecycler.addItemDecoration(itemDecoration);
        // 实例化Adapter
        mRuleAdapter = new ClockRuleAdapter(mContext);
        // 针对于数据为空的View
        mRuleAdapter.setPlaceHolder(true);
        // 加载数据
        mRuleRecycler.setAdapter(mRuleAdapter);
    }

    /**
     * 获取意图数据
     */
    private void getIntentData() {
        // 获取意图数据
        mAttendanceEntity = (AttendanceEntity) getIntent().getSerializableExtra("intentClockRule");
        //获取个人信息
        mLoginInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
        // 判断图片地址
        if (!TextUtils.isEmpty(mLoginInfo.getImgUrl())) {
            // The avatar loads only for a non-empty image path, which goes through
            // Utils.getImageUrl first.
            GlideUtil.getInstance().displayImage(mContext, mUserHead, Utils.getImageUrl(mLoginInfo.getImgUrl()),
                    R.mipmap.defualt_head);
        }
        // 判断昵称
        if (!TextUtils.isEmpty(mLoginInfo.getAliasName())) {
            // The display name prefers the alias, then the user name, then an empty string.
            mUserName.setText(mLoginInfo.getAliasName());
        } else {
            mUserName.setText(TextUtils.isEmpty(mLoginInfo.getUserName()) ? "" : mLoginInfo.getUserName());
        }
        // 判断考勤信息
        if (mAttendanceEntity == null) {
            // Without an entity the list is hidden and the method returns before building rules,
            // so setRuleData is never called and the adapter keeps its placeholder flag on.
            mNotHaveClockRule.setVisibility(View.VISIBLE);
            mRuleRecycler.setVisibility(View.GONE);
            // 没有考勤信息时不再解析规则
            return;
        } else {
            mNotHaveClockRule.setVisibility(View.GONE);
            mRuleRecycler.setVisibility(View.VISIBLE);
        }
        // 设置考勤组名称
        mClockDepart.setText(TextUtils.isEmpty(mAttendanceEntity.getRuleName()) ? "无考勤组" : mAttendanceEntity.getRuleName());
        // Map keys are numeric strings. They are parsed, sorted and rotated so the smallest key
        // moves to the end: keys "0" to "6" become the order 1,2,3,4,5,6,0.
        List<Integer> unSortedList = new ArrayList<Integer>();
        Map<String, String> classes = mAttendanceEntity.getWorkingDay(); // 根据星期记录班次
        // 遍历上面集合classes,把键设置到 unSortedList[]中
        for (String key : classes.keySet()) {
            // Keys must be integer strings; any other key makes parseInt throw
            // NumberFormatException.
            unSortedList.add(Integer.parseInt(key));
        }
        // 对星期进行排序
        Collections.sort(unSortedList);
        // 把数组第一个删掉
        unSortedList.remove(0);
        // 在数组最后添加0
        unSortedList.add(0);
        // Collects each distinct shift value once, in the rotated day order. For keys 0,1,2,3 with
        // values "0","A","A","B", the rotated keys 1,2,3,0 give the list ["A","B","0"].
        List<String> workingDayList = new ArrayList<>();
        // 遍历数组,主要作用：把数组和map对应的值添加到一个集合里面
        for (int i = 0; i < unSortedList.size(); i++) {
            if (!workingDayList.contains(classes.get("" + unSortedList.get(i)))) {
                workingDayList.add(classes.get("" + unSortedList.get(i)));
            }
        }
        // 判断班次是否为空,不是空的话就遍历
        if (mAttendanceEntity.getFrequencyRuleEntityMap() != null) {
            // 如果不是空,那么继续创建集合
            List<String> frequencyRuleList = new ArrayList<>();
            // 遍历上面的数组workingDayList
            for (int i = 0; i < workingDayList.size(); i++) {
                // For a working shift the line reads 周 plus the day labels from
                // ClockStatusUtils.getClockRule joined with "、", the last label followed by a
                // space, then the shift name and the go-to-work and off-work times. With three
                // days that is 周d1、d2、d3 followed by the name and times.
                String weekDay = "周";
                // The shift value is the key into the frequency rule map, so each listed shift
                // needs an entry there.
                FrequencyRuleEntity frequencyRuleEntity = mAttendanceEntity.getFrequencyRuleEntityMap().get(workingDayList.get(i));
                // 如果班次不是"0"
                if (!workingDayList.get(i).equals("0")) {
                    // 遍历工作日
                    for (int j = 0; j < frequencyRuleEntity.getWorkDays().size(); j++) {
                        // 判断工作日的下标是否等于数组减一
                        if (j == frequencyRuleEntity.getWorkDays().size() - 1) {
                            // 转化成周几格式
                            weekDay += ClockStatusUtils.getClockRule(frequencyRuleEntity.getWorkDays().get(j)) + " ";
                        } else {
                            weekDay += ClockStatusUtils.getClockRule(frequencyRuleEntity.getWorkDays().get(j)) + "、";
                        }
                    }
                    // 把得到的具体时间添加到一个集合中
                    frequencyRuleList.add(weekDay + frequencyRuleEntity.getFrequencyName() + " " + frequencyRuleEntity.getFrequencyClockGoWork()
                            + " - " + frequencyRuleEntity.getFrequencyClockOffWork());
                    // The break line is added only when both its start and its end are non-empty.
                    if (!TextUtils.isEmpty(frequencyRuleEntity.getBreakPeriodStart()) && !TextUtils.isEmpty(frequencyRuleEntity.getBreakPeriodEnd())) {
                        frequencyRuleList.add("休息时间：" + frequencyRuleEntity.getBreakPeriodStart() + " - " + frequencyRuleEntity.getBreakPeriodEnd());
                    }
                } else if (workingDayList.get(i).equals("0")) {
                    // Shift "0" is the rest entry: its days are listed the same way, but the last
                    // label is followed by 休息 and no times are added.
                    for (int j = 0; j < frequencyRuleEntity.getWorkDays().size(); j++) {
                        if (j == frequencyRuleEntity.getWorkDays().size() - 1) {
                            weekDay += ClockStatusUtils.getClockRule(frequencyRuleEntity.getWorkDays().get(j)) + "休息";
                        } else {
                            weekDay += ClockStatusUtils.getClockRule(frequencyRuleEntity.getWorkDays().get(j)) + "、";
                        }
                    }
                    frequencyRuleList.add(weekDay);
                }
            }
            // 开始创建Bean实例
            ClockRuleBean clockRuleBean = new ClockRuleBean();
            clockRuleBean.setTitle("考勤时间");
            clockRuleBean.setRuleList(frequencyRuleList);
            clockRuleBean.setOpen(true);
            mRuleList.add(clockRuleBean); // 添加
        }
        ReplaceClockRuleEntity replaceClockRuleEntity = mAttendanceEntity.getReplaceClockRuleEntity();
        // 补卡规则
        if (replaceClockRuleEntity != null) {
            // The text combines the monthly limit getReplaceNum with the look-back window in days
            // getReplaceTime; 3 and 7 give "每个月最多可补卡3次,可补过去7天内的缺卡".
            String replaceClockRule = "每个月最多可补卡" + replaceClockRuleEntity.getReplaceNum() + "次,可补过去"
                    + replaceClockRuleEntity.getReplaceTime() + "天内的缺卡";
            ClockRuleBean replaceClockBean = new ClockRuleBean();
            replaceClockBean.setTitle("补卡规则");
            List<String> replaceClockList = new ArrayList<>();
            replaceClockList.add(replaceClockRule);
            replaceClockBean.setRuleList(replaceClockList);
            replaceClockBean.setOpen(true);
            // 所有的Bean添加到该集合内
            mRuleList.add(replaceClockBean);
        }
        List<ClockRuleEntity> clockRuleEntity = mAttendanceEntity.getClockRuleEntity();
        // 考勤范围
        if (clockRuleEntity != null) {
            List<String> clockNames = new ArrayList<>(); // 集合
            // 遍历赋值
            for (ClockRuleEntity ruleEntity : clockRuleEntity) {
                // Null entries are skipped, so the location list may hold fewer names than
                // clockRuleEntity has entries.
                if (ruleEntity != null) {
                    clockNames.add(ruleEntity.getClockName());
                }
            }
            // 实例化
            ClockRuleBean clockRuleBean = new ClockRuleBean();
            clockRuleBean.setTitle("考勤范围");
            clockRuleBean.setRule("");
            clockRuleBean.setRuleList(clockNames);
            // Only this group sets the location flag; its single rule text is empty and the names
            // go in the list.
            clockRuleBean.setLocation(true);
            clockRuleBean.setOpen(true);
            mRuleList.add(clockRuleBean);
        }
        // The list is empty only when all three sources are null; the placeholder is then turned
        // off before the empty data is handed over.
        if (mRuleList.size() == 0) {
            // 关闭占位视图,更新状态
            mRuleAdapter.setPlaceHolder(false);
            mRuleAdapter.notifyDataSetChanged();
        }
        // setRuleData runs in every case that gets past the early return.
        mRuleAdapter.setRuleData(mRuleList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the ActionBroadcastUtils broadcast each time this screen is destroyed.
        ActionBroadcastUtils.getInstance().sendBroad();
    }
}
