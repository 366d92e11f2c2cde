/*
 * Builds the clock-in settings screen, a tab strip over a ViewPager whose pages depend on whether
 * the current user is an admin. initView builds the tabs through createTab, which then calls
 * createFragment to fill the pager, and afterwards sets the title and wires the back button. Two
 * listeners keep the strip and the pager in step: picking a tab moves the pager, and swiping
 * selects the tab. Admins get the admin page and the personal page with the strip shown; other
 * users get only the personal page, and the strip is hidden.
 */
package com.evririx.qyoa.ui.fragment.firm.clock;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.ui.activity.firm.clock.ClockInActivity;
import com.evririx.qyoa.util.ActivityUtility;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.widget.viewpage.MyFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description：设置页面
 */
public class ClockSettingFragment extends BaseBinderFragment {

    private static final String TAG = "ClockSettingFragment";

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Tab titles in display order. Both are added as tabs whatever the admin flag; an empty entry
     * would be skipped.
     */
    private static String[] mFlowTab = {"考勤打卡设置", "我的设置"};
    MyFragmentAdapter mFragmentAdapter;            //viewPage 适配器
    List<Fragment> mFragments;
    @BindView(R.id.back)
    RelativeLayout mGoBack;
    @BindView(R.id.title)
    TextView mTitle;

    private ClockSettingAdminFragment mAdminFragment;
    private ClockSettingMyFragment mMyFragment;
    /**
     * Read once when the fragment is constructed, so a change to the admin flag only shows in a
     * newly created fragment.
     */
    private boolean mIsAdmin = SpUserUtil.IsAdmin();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clock_setting;
    }

    @Override
    protected void initView(View view) {
        createTab();
        mTitle.setText("设置");

        mGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the whole hosting clock-in activity rather than popping this
                // fragment.
                ActivityUtility.getInstance().finishActivity(ClockInActivity.class);
            }
        });
    }


    private void createTab() {
        for (int i = 0; i < mFlowTab.length; i++) {
            if (!TextUtils.isEmpty(mFlowTab[i])) {
                TabLayout.Tab tab = mTabLayout.newTab();
                tab.setCustomView(makeTabView(mFlowTab[i]));
                mTabLayout.addTab(tab);
            }
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A non-admin has only one page, so the strip is hidden instead of having its tabs
        // removed.
        if (mIsAdmin) {
            mTabLayout.setVisibility(View.VISIBLE);
        } else {
            mTabLayout.setVisibility(View.GONE);
        }
        createFragment();
    }


    private void createFragment() {
        mFragments = new ArrayList<>();                             // 页面
        mFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager());

        // Page order must match the tab titles: for an admin, index 0 is the admin page and index
        // 1 the personal page.
        if (mIsAdmin) {
            mAdminFragment = new ClockSettingAdminFragment();       // 设置页面
            mFragments.add(mAdminFragment);
        }
        mMyFragment = new ClockSettingMyFragment();
        mFragments.add(mMyFragment);


        mFragmentAdapter.setFragments(mFragments);                  // 数据
        mViewPager.setAdapter(mFragmentAdapter);                    // 数据
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in step on a swipe. Selecting the tab fires onTabSelected, which
                // sets the same pager item again.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
    }

    /**
     * Inflates the custom tab layout without a parent and puts the tab name into its text view.
     */
    private View makeTabView(String tabName) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_text_icon, null);
        TextView textView = view.findViewById(R.id.textview);
        textView.setText(tabName);

        return view;
    }
}
