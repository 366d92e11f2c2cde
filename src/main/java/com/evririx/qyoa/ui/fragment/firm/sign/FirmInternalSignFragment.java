/*
 * Hosts two child fragments in one container and switches between them with a two-tab TabLayout,
 * and shows a two-page newbie guide once several conditions are met. initView adds both children
 * (sign shown, flow hidden), builds the tabs whose selection drives switchDomesticFragment, and
 * registers on EventBus. A GetNewbieBean.Data event builds the guide controller, and an
 * AllUseRefreshEvent posted by InternalSignFragment after its list loads sets allUseRefresh and
 * unregisters. showNewbie runs from both events and from onHiddenChanged, and shows the guide only
 * when the controller exists, both this fragment and the sign child are visible, and the flag is
 * set.
 */
package com.evririx.qyoa.ui.fragment.firm.sign;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.GetNewbieBean;
import com.evririx.qyoa.event.AllUseRefreshEvent;
import com.evririx.qyoa.model.NewbieGuideModel;
import com.evririx.qyoa.ui.fragment.firm.sign.flow.InternalFlowFragment;
import com.evririx.qyoa.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirmInternalSignFragment extends BaseBinderFragment {

    /**
     * Tab order must match mFragments, because a tab's position is used directly as the child
     * index: tab 0 is the sign child and tab 1 is the flow child.
     */
    private String[] mTabTitle = new String[]{"内部审签", "数据查看"};

    private Context mContext;
    @BindView(R.id.contractTab)
    TabLayout mContractTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Always {mSignFragment, mFlowFragment}, built in createDomesticFragment.
     */
    private Fragment mFragments[];
    private FragmentManager mFragmentManager;
    private InternalSignFragment mSignFragment;
    private InternalFlowFragment mFlowFragment;
    @BindView(R.id.newbie_sign)
    View mNewbieSign;
    /**
     * Becomes true after the sign child's first non-empty list load and is never reset.
     */
    private boolean allUseRefresh;

    /**
     * Non-null only between initNewbieGuide and the first successful show, so each built guide is
     * shown at most once.
     */
    private Controller newbieController;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_firm_internal_sign;
    }

    @Override
    protected void initView(View view) {
        mContext = getContext();
        initDomesticFragment();
        setTabView();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangedGuide(GetNewbieBean.Data data) {
        Integer firmInternalSign = data.getModules().get("firmInternalSign");
        if ((firmInternalSign == null || firmInternalSign != 1) && data.getIdentityType() == 2) {
            initNewbieGuide();
            showNewbie();
        }
    }

    private void initNewbieGuide() {
        int round = Utils.dp2pxs(mContext, 5);
        // Anchors the second page on tab 1, which exists only because initView runs setTabView
        // before registering for events.
        TabLayout.TabView tabView = mContractTab.getTabAt(1).view;

        newbieController = NewbieGuide.with(this)//设置新手引导在哪个活动页面显示
                .setLabel("firmInternalSign")//设置引导层标示
                .addGuidePage(GuidePage.newInstance()//添加一页引导页
                        .addHighLight(mNewbieSign, HighLight.Shape.ROUND_RECTANGLE, round, 0, new RelativeGuide(R.layout.view_newbie_firm_internalsign_1, Gravity.BOTTOM)))//添加高亮的view
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(tabView, HighLight.Shape.ROUND_RECTANGLE, round, 0, new RelativeGuide(R.layout.view_newbie_firm_internalsign_2, Gravity.BOTTOM) {
                            @Override
                            protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
                                super.offsetMargin(marginInfo, viewGroup, view);
                                // Shifts the tip by -170+60 = -110 dp from the margin the
                                // superclass computed.
                                marginInfo.leftMargin += Utils.dip2px(mContext, -170+60);
                            }
                        }))
                .build();
    }

    private void showNewbie() {
        if (newbieController != null) {
            // Any failed condition leaves the controller in place, so a later event or an unhide
            // can try again.
            if (isHidden() || mSignFragment.isHidden() || !allUseRefresh) {
                return;
            }
            newbieController.show();
            newbieController = null;
            // Records the guide under the same label used in setLabel, with the controller already
            // cleared.
            NewbieGuideModel.updateGuide(mContext, "firmInternalSign", null);
        }
    }

    private void initDomesticFragment() {
        createDomesticFragment();
        if (mFragmentManager == null) {
            mFragmentManager = getChildFragmentManager();
        }
        // Both children share R.id.internalFragment and are layered by show and hide rather than
        // replaced, so each keeps its state across tab switches.
        mFragmentManager
                .beginTransaction()
                .add(R.id.internalFragment, mSignFragment, "mSignFragment")
                .add(R.id.internalFragment, mFlowFragment, "mFlowFragment")
                .show(mSignFragment)
                .hide(mFlowFragment)
                .commit();
    }

    private void createDomesticFragment() {
        if (mSignFragment == null) {
            mSignFragment = new InternalSignFragment();
        }
        if (mFlowFragment == null) {
            mFlowFragment = new InternalFlowFragment();
        }
        // Existing instances are reused, so calling this again does not create duplicate children.
        mFragments = new Fragment[]{mSignFragment, mFlowFragment};
    }

    private void switchDomesticFragment(int index) {
        FragmentTransaction beginTransaction = mFragmentManager.beginTransaction();
        // Adds the child only if it is missing; normally both were already added by
        // initDomesticFragment.
        if (!mFragments[index].isAdded()) {
            beginTransaction.add(R.id.internalFragment, mFragments[index]);
        }
        for (int i = 0; i < mFragments.length; i++) {
            if (index == i) {
                beginTransaction.show(mFragments[i]);
            } else {
                beginTransaction.hide(mFragments[i]);
            }
        }
        // Allows the commit after state is saved, so a tab change late in the lifecycle does not
        // throw, though the change may be lost.
        beginTransaction.commitAllowingStateLoss();
    }


    private void setTabView() {
        mContractTab.addTab(mContractTab.newTab().setText(mTabTitle[0]));
        mContractTab.addTab(mContractTab.newTab().setText(mTabTitle[1]));
        // Registered after both tabs are added, so adding the tabs does not trigger a switch.
        mContractTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switchDomesticFragment(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Forwards the refresh to whichever children exist, and is safe to call before initView.
     */
    public void setRefreshData() {
        if (mSignFragment != null) {
            mSignFragment.setRefreshData();
        }
        if (mFlowFragment != null) {
            mFlowFragment.setRefreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void allUseRefresh(AllUseRefreshEvent event) {
        // Unregisters first, so later GetNewbieBean events are no longer delivered to this
        // fragment.
        EventBus.getDefault().unregister(this);
        allUseRefresh = true;
        showNewbie();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mFlowFragment != null) {
                mFlowFragment.hindSearchResult();
            }
            if (!hidden) {
                hideStatusBar(mContext.getResources().getColor(R.color.colorWhite));
                setStatusBarColor(mContext, true);
            }
        }
        // Runs on both show and hide; the isHidden check inside returns early in the hidden case.
        showNewbie();
    }

    @Override
    public void onDestroyView() {
        // Guarded because allUseRefresh may already have unregistered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    public void exchangeFragment(int index) {
        if (mContractTab != null) {
            // index must be 0 or 1, or getTabAt returns null. Selecting the tab fires the
            // listener, which switches the child fragment.
            mContractTab.getTabAt(index).select();
        }
    }
}
