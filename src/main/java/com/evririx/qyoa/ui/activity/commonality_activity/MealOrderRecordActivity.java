/*
 * Shows meal-order records in three tabs (all, completed, not completed), each backed by its own
 * fragment in a ViewPager. initData calls createTab, which adds the tabs and then calls
 * initViewPager. Two listeners keep the tab and the page in step: choosing a tab moves the pager,
 * and swiping selects the matching tab. Both directions link by position, so the tab order must
 * match the fragment list order.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.ui.fragment.meal_order.AllMealOrderFragment;
import com.evririx.qyoa.ui.fragment.meal_order.MealOrderCompleteFragment;
import com.evririx.qyoa.ui.fragment.meal_order.MealOrderUndoneFragment;
import com.evririx.qyoa.widget.viewpage.MyFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 购买套餐订单记录
 */
public class MealOrderRecordActivity extends BaseBinderActivity {
    private static final String TAG = MealOrderRecordActivity.class.getCanonicalName();

    private Context mContext;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Each fragment is held both here and in mFragments; the adapter receives only the list.
     */
    private AllMealOrderFragment mAllOrderFragment;
    private MealOrderCompleteFragment mCompleteFragment;
    private MealOrderUndoneFragment mUndoneFragment;
    MyFragmentAdapter mFragmentAdapter;
    List<Fragment> mFragments;

    @Override
    public void initView() {
        initTitleBar(true, true, false, "订单列表");
        mContext = this;
    }

    @Override
    public void initData() {
        createTab();
    }

    private void createTab() {
        // Tab positions 0 to 2 must line up with the fragment indices added in initViewPager; for
        // example, tapping "已完成" gives position 1, which shows mCompleteFragment.
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("已完成"));
        mTabLayout.addTab(mTabLayout.newTab().setText("未完成"));
        // Registered after the tabs exist, so the automatic selection of the first added tab never
        // reaches the pager before it has an adapter.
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
        initViewPager();
    }

    private void initViewPager() {
        mFragments = new ArrayList<>();
        mFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        mAllOrderFragment = new AllMealOrderFragment();
        mFragments.add(mAllOrderFragment);
        mCompleteFragment = new MealOrderCompleteFragment();
        mFragments.add(mCompleteFragment);
        mUndoneFragment = new MealOrderUndoneFragment();
        mFragments.add(mUndoneFragment);

        // The list is handed over before setAdapter, so the pager sees all three pages from its
        // first layout.
        mFragmentAdapter.setFragments(mFragments);
        mViewPager.setAdapter(mFragmentAdapter);

        // Swiping selects the tab, which re-enters onTabSelected and requests the page already
        // shown, closing the loop without moving again.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Non-null for every page position because exactly three tabs were added, one per
                // fragment.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_meal_order_record;
    }
}
