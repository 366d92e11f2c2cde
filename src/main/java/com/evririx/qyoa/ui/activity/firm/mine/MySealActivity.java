/*
 * Runs a signature screen built from a two-tab TabLayout and a ViewPager. The pager always holds
 * the signature fragment and adds the seal fragment only for users whose identity type is 2; for
 * all other users the tab row is hidden. Selecting a tab moves the pager, and selecting a page
 * selects the matching tab, so the two stay in step. An OK result for Common.ADD_SIGN passes the
 * new signature to the signature fragment.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.PersonSignInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.ui.fragment.firm.MySealFragment;
import com.evririx.qyoa.ui.fragment.firm.MySignatureFragment;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.widget.viewpage.MyFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MySealActivity extends BaseBinderActivity {
    private static final String TAG = "MySealActivity";
    @BindView(R.id.mySeal)
    TabLayout mMySeal;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tagTab)
    RelativeLayout mTagTab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_seal;
    }

    private Context mContext;
    /**
     * Read from SpUserUtil in initView. It decides both whether the tab row shows and whether the
     * seal page exists.
     */
    private int mUserIdentityTyp = 0;

    @Override
    public void initView() {
        mContext = this;
        mUserIdentityTyp = SpUserUtil.getUserIdentityTyp();
        // Identity type 2 shows the tab row and takes its title from a string resource. Any other
        // type hides the row and uses a fixed title.
        if (mUserIdentityTyp == 2) {
            mTagTab.setVisibility(View.VISIBLE);
            initTitleBar(true, true, false, false, getResources().getString(R.string.my_sign));
        } else {
            mTagTab.setVisibility(View.GONE);
            initTitleBar(true, true, false, false, "我的签名");
        }

        setTabView();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void initData() {

    }

    private void setTabView() {
        // Both tabs are added for every user, even when the pager holds only one page. For those
        // users the row is hidden.
        mMySeal.addTab(mMySeal.newTab().setText("我的签名"));
        mMySeal.addTab(mMySeal.newTab().setText("我的印章"));
        mMySeal.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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


    List<Fragment> mFragments;
    MyFragmentAdapter mFragmentAdapter;
    MySignatureFragment mSignatureFragment;
    MySealFragment mSealFragment;

    /**
     * The order of mFragments is the page index: the signature fragment is page 0 and the seal
     * fragment, when present, is page 1, matching the tab order.
     */
    private void initViewPager() {
        mFragments = new ArrayList<>();
        mFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());

        mSignatureFragment = new MySignatureFragment();
        mFragments.add(mSignatureFragment);
        if (mUserIdentityTyp == 2) {
            mSealFragment = new MySealFragment();
            mFragments.add(mSealFragment);
        }

        mFragmentAdapter.setFragments(mFragments);

        mViewPager.setAdapter(mFragmentAdapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages never go past index 1 and both tabs always exist, so this lookup finds a
                // tab for every selectable page.
                mMySeal.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the fragment only ever receives a confirmed
        // new signature.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case Common.ADD_SIGN://签名添加成功
                // Relies on data carrying the "add_sign_success" extra. mSignatureFragment is
                // always created in initViewPager before any result can arrive.
                PersonSignInfo result = (PersonSignInfo) data.getSerializableExtra("add_sign_success");
                mSignatureFragment.addSignSuccess(result);
                break;
        }
    }
}
