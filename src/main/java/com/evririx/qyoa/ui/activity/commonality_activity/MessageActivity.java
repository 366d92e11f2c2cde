package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.ui.fragment.message.AllMessageFragment;
import com.evririx.qyoa.ui.fragment.message.ExamineMessageFragment;
import com.evririx.qyoa.ui.fragment.message.OtherMessageFragment;
import com.evririx.qyoa.ui.fragment.message.ReadMessageUtils;
import com.evririx.qyoa.ui.fragment.message.SignMessageFragment;
import com.evririx.qyoa.ui.fragment.message.SystemMessageFragment;
import com.evririx.qyoa.widget.viewpage.MyFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知: one tab per message category. The "entrance" extra ("homeEntrance" or "mineEntrance")
 * tells an identity switch started from a message which main tab to return to.
 */
public class MessageActivity extends BaseBinderActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private Context mContext;
    private String mEntrance;
    private MyFragmentAdapter mFragmentAdapter;
    private List<Fragment> mFragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "消息通知");
        mContext = this;
        mEntrance = getIntent().getStringExtra("entrance");
    }

    @Override
    public void initData() {
        createTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The message fragments route taps through the ReadMessageUtils singleton, which keeps one
        // context. Another screen may have taken it since, so it is pointed back here whenever
        // this screen is in front.
        ReadMessageUtils readMessageUtils = ReadMessageUtils.getInstance();
        readMessageUtils.initReadMessage(this);
        readMessageUtils.setEntrance(mEntrance);
    }

    /**
     * Tab i shows page i, so the titles follow the fragment order of initViewPager.
     */
    private void createTab() {
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        mTabLayout.addTab(mTabLayout.newTab().setText("审批"));
        mTabLayout.addTab(mTabLayout.newTab().setText("签署"));
        mTabLayout.addTab(mTabLayout.newTab().setText("系统"));
        mTabLayout.addTab(mTabLayout.newTab().setText("其他"));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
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
        mFragments.add(new AllMessageFragment());
        ExamineMessageFragment examineMessageFragment = new ExamineMessageFragment();
        examineMessageFragment.setEntrance(mEntrance);
        mFragments.add(examineMessageFragment);
        mFragments.add(new SignMessageFragment());
        mFragments.add(new SystemMessageFragment());
        mFragments.add(new OtherMessageFragment());

        mFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        mFragmentAdapter.setFragments(mFragments);
        // Every page stays alive, so a page keeps its list and paging when the user comes back.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
