/*
 * Hosts five child pages (ClockHomeFragment, FirmInternalSignFragment,
 * FirmContractPlatformFragment, FirmAddressBookFragment, FirmMineFragment) in one frame and
 * switches among them from a bottom navigation bar, showing the chosen child and hiding the
 * previous one. initView styles the bar, adds every child hidden in one transaction, shows the
 * start page and installs the bar listener. It then registers a broadcast listener and starts
 * TopSpeedClockTimeUtils timing with this fragment as its callback. The public static
 * mFirmFragmentTag holds the shown index, and the bar listener passes it as the page to hide. A
 * homeFlow broadcast opens the second tab at inner page 1; onDetach unregisters the listener and
 * stops the clock utilities.
 */
package com.evririx.qyoa.ui.activity.main_identity;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.ui.fragment.firm.FirmAddressBookFragment;
import com.evririx.qyoa.ui.fragment.firm.FirmMineFragment;
import com.evririx.qyoa.ui.fragment.firm.clock.ClockHomeFragment;
import com.evririx.qyoa.ui.fragment.firm.contract.FirmContractPlatformFragment;
import com.evririx.qyoa.ui.fragment.firm.sign.FirmInternalSignFragment;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.manger.BroadMessageListener;
import com.evririx.qyoa.util.manger.BroadcastManager;
import com.evririx.qyoa.util.time_utils.TopSpeedClockTimeUtils;
import com.evririx.qyoa.util.top_speed_clock.TopSpeedClockTool;
import com.evririx.qyoa.widget.BottomNavigationTabView;

/**
 * 描述: 企业身份 顶层fragment（管理多个fragment的 Frame）
 */
public class FirmIdentityFragment extends BaseBinderFragment implements TopSpeedClockTimeUtils.OnGetTimeSuccessListener {

    @BindView(R.id.mainFirmView)
    FrameLayout mMainFirmView;

    //片元管理类
    private FragmentManager mFragmentManager;

    //创建fragment
    private ClockHomeFragment mClockHomeFragment;
    private FirmInternalSignFragment mFirmInternalSignFragment;
    private FirmContractPlatformFragment mFirmContractPlatformFragment;
    private FirmAddressBookFragment mAddressBookFragment;
    private FirmMineFragment mMineFragment;


    //fragment 组
    private Fragment[] mFirmFragments;

    @BindView(R.id.firm_bottom_view)
    BottomNavigationTabView mFirmBottomView;

    //记录当前展示的fragment
    public static int mFirmFragmentTag = 0;

    //是否默认展示“我的”页
    private boolean mIsMine;

    @BindView(R.id.bottom_Tag)
    ConstraintLayout mBottomTag;

    /**
     * When isMine is true, startup shows the fifth tab ("mine") instead of the first.
     */
    public FirmIdentityFragment(boolean isMine) {
        mIsMine = isMine;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.identity_firm_view;
    }

    /**
     * The clock is set up last, after the pages and listeners; its callback onGetTimeSuccess only
     * calls TopSpeedClockTool, which initSpeedClock initialises.
     */
    @Override
    protected void initView(View v) {
        settingFirmBottomTab();
        initFirmFragment();
        initFirmBottomView();
        BroadcastManager.getInstance().addListener(mListener);
        initSpeedClock();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Teardown mirrors initView: the broadcast listener is removed, timing is stopped and
        // TopSpeedClockTool is released via onDestroyAll.
        BroadcastManager.getInstance().removeListener(mListener);
        TopSpeedClockTimeUtils.getInstance().stopTime();
        TopSpeedClockTool.getInstance().onDestroyAll();
    }


    /**
     * initSetting -- BottomView
     */
    private void settingFirmBottomTab() {
        // A null tint list shows icon drawables in their own colours rather than tinting them by
        // checked state.
        mFirmBottomView.setItemIconTintList(null);
        mFirmBottomView.setTextVisibility(true);
        mFirmBottomView.enableAnimation(false);
        mFirmBottomView.enableShiftingMode(false);

    }

    /**
     * initSetting --initFirmBottomView
     */
    private void initFirmBottomView() {
        disableShiftMode(mFirmBottomView);

        mFirmBottomView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each case switches only when its index differs from mFirmFragmentTag. Example:
                // with tag 4, tapping tab 2 hides child 4, shows child 1 and sets the tag to 1.
                // Every listed id returns true, so the bar marks it selected.
                switch (item.getItemId()) {
                    //条状切换至首页fragment
                    case R.id.item_tab1:
                        if (mFirmFragmentTag != 0) {
                            switchFirmFragment(mFirmFragmentTag, 0);
                            mFirmFragmentTag = 0;
                        }
                        return true;
                    case R.id.item_tab2:
                        if (mFirmFragmentTag != 1) {
                            switchFirmFragment(mFirmFragmentTag, 1);
                            mFirmFragmentTag = 1;
                        }
                        return true;
                    case R.id.item_tab3:
                        if (mFirmFragmentTag != 2) {
                            switchFirmFragment(mFirmFragmentTag, 2);
                            mFirmFragmentTag = 2;
                        }
                        return true;
                    case R.id.item_tab4:
                        if (mFirmFragmentTag != 3) {
                            switchFirmFragment(mFirmFragmentTag, 3);
                            mFirmFragmentTag = 3;
                        }
                        return true;
                    case R.id.item_tab5:
                        if (mFirmFragmentTag != 4) {
                            switchFirmFragment(mFirmFragmentTag, 4);
                            mFirmFragmentTag = 4;
                        }
                        return true;
                }
                // Ids outside the five tabs return false and are not shown as selected.
                return false;
            }
        });
    }

    /**
     * initSetting --initFragment
     */
    private void initFirmFragment() {
        //实例化
        createFirmFragment();
        if (mFragmentManager == null) {
            mFragmentManager = getChildFragmentManager();
        }

        // All five children are added hidden in one transaction, so a later switch just flips
        // visibility and each page keeps its state.
        FragmentTransaction transation = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFirmFragments) {
            transation.add(R.id.mainFirmView, fragment)
                    .hide(fragment);
        }
        //默认展示 首页片元，mIsMine 时展示“我的”片元
        if (mIsMine) {
            // With mIsMine the start index is 4 (FirmMineFragment), else 0. The same index is
            // checked in the menu below, so menu order has to match mFirmFragments.
            transation.show(mMineFragment).commit();
            mFirmFragmentTag = 4;
        } else {
            transation.show(mClockHomeFragment).commit();
            mFirmFragmentTag = 0;
        }
        mFirmBottomView.getMenu().getItem(mFirmFragmentTag).setChecked(true);

    }

    /**
     * initSetting --createFragment
     */
    private void createFirmFragment() {

        // Existing instances are kept on repeated calls; only null fields get a new child, then
        // the array is rebuilt in tab order.
        if (mClockHomeFragment == null) {
            mClockHomeFragment = new ClockHomeFragment();
        }
        if (mFirmInternalSignFragment == null) {
            mFirmInternalSignFragment = new FirmInternalSignFragment();
        }
        if (mFirmContractPlatformFragment == null) {
            mFirmContractPlatformFragment = new FirmContractPlatformFragment();
        }
        if (mAddressBookFragment == null) {
            mAddressBookFragment = new FirmAddressBookFragment();
        }
        if (mMineFragment == null) {
            mMineFragment = new FirmMineFragment();
        }
        // Array index equals bottom menu position, from 0 for ClockHomeFragment to 4 for
        // FirmMineFragment.
        mFirmFragments = new Fragment[]{mClockHomeFragment, mFirmInternalSignFragment, mFirmContractPlatformFragment, mAddressBookFragment, mMineFragment};
    }

    /**
     * initSetting --switchFirmFragment
     */
    private void switchFirmFragment(int lastShow, int position) {

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        //如果未添加 先添加至 Fragment 栈
        if (!mFirmFragments[position].isAdded()){
            transaction.add(R.id.mainFirmView,mFirmFragments[position]);
        }
        // commitAllowingStateLoss avoids IllegalStateException when a switch happens after the
        // host has saved its state.
        transaction.show(mFirmFragments[position])
                .hide(mFirmFragments[lastShow])
                .commitAllowingStateLoss();
    }

    /**
     * 禁用底部导航的位移模式
     */
    public void disableShiftMode(BottomNavigationTabView navigationView) {
        // The casts require the bar's first child to be a BottomNavigationMenuView holding
        // BottomNavigationItemView children. setShifting(false) turns off shifting on each item,
        // and re-setting its checked flag keeps the start item drawn as selected.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        // loop through children
        for (int i = 0; i < menuView.getChildCount(); i++) {
            final BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
            item.setShifting(false);
            item.setChecked(item.getItemData().isChecked()); //fixes the default selected item
        }

    }


    /**
     * 广播消息监听
     */
    private BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String tag, Object data) {
            super.onMessage(tag, data);
            // Empty or null tags return early; only the homeFlow tag has an action, and other tags
            // fall through the switch with none.
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            switch (tag) {
                //企业 任务跳转至内部签署
                case "homeFlow":
                    //条状
                    LogUtils.e(" 接收成功");
                    // exchangeInternalSignFlow selects the second bar item, hides child 0 and
                    // shows child 1, then asks FirmInternalSignFragment to show its inner fragment
                    // 1; the payload data is not read.
                    exchangeInternalSignFlow();
                    break;
            }
        }
    };

    /**
     * 内部签署 页 条状
     */
    private void exchangeInternalSignFlow() {
        //底部导航栏 切换至
        mFirmBottomView.setSelectedItemId(R.id.item_tab2);
        //条状
        switchFirmFragment(0, 1);
        //Fragment 切换至内部片元 1
        mFirmInternalSignFragment.exchangeFragment(1);
    }

    /**
     * 初始化 TopSpeedClockTimeUtils 计时与 TopSpeedClockTool
     */
    private void initSpeedClock() {
        // stopTime is called before initTime, matching the call in onDetach, and then this
        // fragment is set as the time callback.
        TopSpeedClockTimeUtils.getInstance().stopTime();
        //初始化时间
        TopSpeedClockTimeUtils.getInstance().initTime();
        //设置 回调监听
        TopSpeedClockTimeUtils.getInstance().setOnGetTimeSuccessListener(this);
        // TopSpeedClockTool is initialised with mContext here, and it is the object
        // onGetTimeSuccess later asks for getDate.
        TopSpeedClockTool.getInstance().initTool(mContext);
    }


    /**
     * 回调函数 中的具体实现
     */
    @Override
    public void onGetTimeSuccess(long time) {
        // The reported time value is ignored; each successful time callback just triggers
        // TopSpeedClockTool.getDate.
        TopSpeedClockTool.getInstance().getDate();
    }


}
