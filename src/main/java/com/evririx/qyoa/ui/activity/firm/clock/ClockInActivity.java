/*
 * Hosts the attendance screen as four fragments (clock in, my applications, statistics and group
 * settings) stacked in one container and switched by a bottom navigation bar. initView styles the
 * bar, creates and adds all four fragments with only the first shown, then installs the selection
 * listener that hides the current fragment and shows the chosen one. mFirmFragmentTag holds the
 * index in mFirmFragments of the visible fragment. The statistics fragment also gets a visit
 * counter, a first look at key events and a destroyWeb call when the activity is destroyed.
 */
package com.evririx.qyoa.ui.activity.firm.clock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.ui.fragment.firm.clock.ClockApplyFragment;
import com.evririx.qyoa.ui.fragment.firm.clock.ClockFragment;
import com.evririx.qyoa.ui.fragment.firm.clock.ClockSettingFragment;
import com.evririx.qyoa.ui.fragment.firm.clock.ClockStatisticsFragment;
import com.evririx.qyoa.util.time_utils.ClockTimeUtils;
import com.evririx.qyoa.widget.BottomNavigationTabView;

public class ClockInActivity extends BaseBinderActivity {

    private static final String TAG = "ClockInActivity";

    @BindView(R.id.bottom_Tag)
    ConstraintLayout mBottomTag;
    @BindView(R.id.mainView)
    FrameLayout mMainView;
    @BindView(R.id.bottom_view)
    BottomNavigationTabView mBottomView;

    private FragmentManager mFragmentManager; // fragment管理器
    private ClockFragment mClockFragment; // 打卡
    private ClockApplyFragment mClockApplyFragment;  // 我的申请
    private ClockStatisticsFragment mClockStatisticsFragment; // 统计
    private ClockSettingFragment mClockSettingFragment; //考勤组设置
    private Fragment[] mFirmFragments; // 底下数组
    /**
     * Index into mFirmFragments of the fragment currently shown: 0 clock, 1 applications, 2
     * statistics, 3 settings, matching the four tab ids.
     */
    public int mFirmFragmentTag = 0; // 标志位
    public Context mContext;
    /**
     * Counts switches into the statistics tab; reset to 0 at the end of initView.
     */
    private int mClickCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clock_in;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        initTitleBar(false, false, false, "");
        mContext = this;
        // 设置底部导航
        settingFirmBottomTab();
        initFirmFragment();
        // 初始化点击事件
        initFirmBottomView();
        mClickCount = 0; //初始化
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 设置底部导航
     */
    private void settingFirmBottomTab() {
        // 图标使用原本的颜色
        mBottomView.setItemIconTintList(null);
        // 是否显示底部导航栏下方文字
        mBottomView.setTextVisibility(true);
        // 关闭底部导航栏点击上移的动画
        mBottomView.enableAnimation(false);
        // 底部导航栏选中时字体不变大
        mBottomView.enableShiftingMode(false);
    }

    /**
     * 初始化fragment
     */
    private void initFirmFragment() {
        // Fragments are created only if null, so a repeat call reuses the same instances; the
        // array is rebuilt each time to hold them.
        createFirmFragment();
        if (mFragmentManager == null)
            mFragmentManager = getSupportFragmentManager();
        // All four are added up front and three are hidden, so later switches only toggle
        // visibility and each fragment keeps its state. commitAllowingStateLoss lets the commit
        // run even after state was saved, at the cost that the change may be lost on restore.
        mFragmentManager.beginTransaction()
                .add(R.id.mainView, mClockFragment, "mClockFragment")
                .add(R.id.mainView, mClockApplyFragment, "mClockApplyFragment")
                .add(R.id.mainView, mClockStatisticsFragment, "mClockStatisticsFragment")
                .add(R.id.mainView, mClockSettingFragment, "mClockSettingFragment")
                .show(mClockFragment)
                .hide(mClockApplyFragment)
                .hide(mClockStatisticsFragment)
                .hide(mClockSettingFragment)
                .commitAllowingStateLoss();  //防止fragment的commit异常
    }

    /**
     * 创建四个Fragment
     */
    private void createFirmFragment() {
        if (mClockFragment == null) {
            mClockFragment = new ClockFragment();
        }
        if (mClockApplyFragment == null) {
            mClockApplyFragment = new ClockApplyFragment();
        }
        if (mClockStatisticsFragment == null) {
            mClockStatisticsFragment = new ClockStatisticsFragment();
        }
        if (mClockSettingFragment == null) {
            mClockSettingFragment = new ClockSettingFragment();
        }
        // Array order defines the indices used by mFirmFragmentTag and switchFirmFragment.
        mFirmFragments = new Fragment[]{mClockFragment, mClockApplyFragment, mClockStatisticsFragment, mClockSettingFragment};
    }

    /**
     * 底部TabLayout点击事件
     */
    private void initFirmBottomView() {
        //禁用动画效果
        disableShiftMode(mBottomView);
        // Each branch switches only when the tapped tab differs from the current one, then records
        // the new index. Returning true lets the bar mark the item selected, while false for an
        // unknown id leaves the selection unchanged.
        mBottomView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    //打卡
                    case R.id.item_tab1:
                        if (mFirmFragmentTag != 0) {
                            switchFirmFragment(mFirmFragmentTag, 0);
                            mFirmFragmentTag = 0;
                        }
                        return true;
                    //我的申请
                    case R.id.item_tab2:
                        if (mFirmFragmentTag != 1) {
                            switchFirmFragment(mFirmFragmentTag, 1);
                            mFirmFragmentTag = 1;
                        }
                        return true;
                    //统计
                    case R.id.item_tab3:
                        if (mFirmFragmentTag != 2) {
                            // The counter rises only when entering statistics from another tab:
                            // the first visit passes 1, the next visit after leaving passes 2, and
                            // reselecting statistics passes nothing.
                            mClickCount++;
                            mClockStatisticsFragment.setTag(mClickCount); //添加参数
                            switchFirmFragment(mFirmFragmentTag, 2);
                            mFirmFragmentTag = 2;
                        }
                        return true;
                    //考勤组设置
                    case R.id.item_tab4:
                        if (mFirmFragmentTag != 3) {
                            switchFirmFragment(mFirmFragmentTag, 3);
                            mFirmFragmentTag = 3;
                        }
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * 切换fragment
     */
    private void switchFirmFragment(int lastFragment, int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //隐藏当前的fragment
        //判断fragment是否被添加到Activity中
        if (!mFirmFragments[index].isAdded()) {
            // Adds the target only if it is not attached yet; otherwise showing it is enough.
            transaction.add(R.id.mainFirmView, mFirmFragments[index]);
        }
        // Shows the new index and hides the previous one in a single commit; the callers never
        // pass the same value for both.
        transaction.show(mFirmFragments[index])
                .hide(mFirmFragments[lastFragment])
                .commitAllowingStateLoss();  //防止fragment的commit异常
    }

    /**
     * bottom禁用动画效果
     */
    @SuppressLint("RestrictedApi")
    public void disableShiftMode(BottomNavigationTabView view) {
        // Treats the navigation view's first child as its menu view. Each item has shifting mode
        // turned off, and its checked state is reapplied from its menu data so the display matches
        // the selection.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
            itemView.setShifting(false);
            itemView.setChecked(itemView.getItemData().isChecked());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The ClockTimeUtils timer is stopped after the default back handling has run.
        ClockTimeUtils.getInstance().stopTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mClockStatisticsFragment != null) {
            // Calls destroyWeb on the statistics fragment only if it was created.
            mClockStatisticsFragment.destroyWeb();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to the statistics fragment first; when it returns false, the activity
        // reports the event unhandled and skips its default key handling.
        if (mClockStatisticsFragment != null) {
            if (!mClockStatisticsFragment.setOnKeyDown(keyCode, event)) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
