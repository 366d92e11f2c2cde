/*
 * Hosts the contract screen: a two-tab bar switches between FirmContractFragment and
 * ContractFlowFragment, which are added as child fragments to one container and shown or hidden
 * rather than replaced. initView adds the children, builds the tabs and registers for EventBus. A
 * GetNewbieBean.Data event then decides whether to build a three-page newbie guide, which borrows
 * two pages from the contract fragment and highlights the second tab. The guide is shown once,
 * only while this fragment is visible, either right after the event or at the next visibility
 * change, and is then reported through NewbieGuideModel.
 */
package com.evririx.qyoa.ui.fragment.firm.contract;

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
import com.evririx.qyoa.model.NewbieGuideModel;
import com.evririx.qyoa.ui.fragment.firm.contract.flow.ContractFlowFragment;
import com.evririx.qyoa.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirmContractPlatformFragment extends BaseBinderFragment {
    @BindView(R.id.contractTab)
    TabLayout mMySeal;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Order in mFragments must match tab order: index 0 is this fragment, index 1 the flow
     * fragment.
     */
    FirmContractFragment mContractFragment;
    ContractFlowFragment mContractFlowFragment;
    private FragmentManager mFragmentManager;
    private Fragment[] mFragments;
    /**
     * Non-null only between building the guide and showing it; showNewbie clears it so the guide
     * appears once.
     */
    private Controller newbieController;

    public FirmContractPlatformFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_firm_contract_platform;
    }

    @Override
    protected void initView(View view) {
        initDomesticFragment();
        setTabView();
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its views exist.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread because handling it builds and shows views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangedGuide(GetNewbieBean.Data bean) {
        //查询是否已新手引导过
        Integer firmOperation = bean.getModules().get("firmContract");
        // A stored value of 1 means the guide was already seen; a missing or other value, with
        // identity type 2, triggers it.
        if (firmOperation == null || firmOperation != 1) {
            if (bean.getIdentityType() == 2) {
                initNewbieGuide();
                showNewbie();
            }
        }
    }

    private void initNewbieGuide() {
        // Index 1 is the process overview tab, which exists because setTabView runs in initView
        // before EventBus registration.
        TabLayout.TabView tabView = mMySeal.getTabAt(1).view;
        int paddingDP = Utils.dp2px(mContext, 5);
        // Labelled firmContract, the same key read from modules and passed to updateGuide.
        newbieController = NewbieGuide.with(this)
                .setLabel("firmContract")
                .addGuidePage(mContractFragment.getGuidePage1())
                .addGuidePage(mContractFragment.getGuidePage2())
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(tabView, HighLight.Shape.ROUND_RECTANGLE, paddingDP, 0, new RelativeGuide(R.layout.view_newbie_firm_contract_3, Gravity.BOTTOM) {
                            @Override
                            protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
                                super.offsetMargin(marginInfo, viewGroup, view);
                                // Shifts the third page's layout 160 dp left of where
                                // RelativeGuide would put it below the tab.
                                marginInfo.leftMargin -= Utils.dp2px(mContext, 160);
                            }
                        }))
                .build();
    }

    private void showNewbie() {
        // If the fragment is hidden, the built controller is kept so onHiddenChanged can show it
        // once the fragment becomes visible.
        if (newbieController != null && !isHidden()) {
            newbieController.show();
            newbieController = null;
            // Reports the firmContract guide through NewbieGuideModel right after showing it.
            NewbieGuideModel.updateGuide(mContext, "firmContract", null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        showNewbie();
        // On becoming visible, the status bar is set back to white.
        if (!hidden) {
            //显示
            hideStatusBar(mContext.getResources().getColor(R.color.colorWhite));
            setStatusBarColor(mContext, true);
        }
    }

    private void initDomesticFragment() {
        createDomesticFragment();
        if (mFragmentManager == null) {
            mFragmentManager = getChildFragmentManager();
        }
        // Both children share one container; the flow fragment starts hidden so the first tab's
        // content shows.
        mFragmentManager.beginTransaction().add(R.id.mainDomesticView, mContractFragment, "mContractFragment")
                .add(R.id.mainDomesticView, mContractFlowFragment, "mOverviewFragment").show(mContractFragment).
                hide(mContractFlowFragment).commit();
    }

    private void createDomesticFragment() {
        if (mContractFragment == null) {
            mContractFragment = new FirmContractFragment();
        }
        if (mContractFlowFragment == null) {
            mContractFlowFragment = new ContractFlowFragment();
        }
        // Rebuilt on each call but reuses any existing instances.
        mFragments = new Fragment[]{mContractFragment, mContractFlowFragment};
    }

    private void switchDomesticFragment(int position) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (position == i) {
                transaction.show(mFragments[i]);
            } else {
                transaction.hide(mFragments[i]);
            }
        }
        // Allows the commit even after state has been saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    private void setTabView() {
        //标题
        mMySeal.addTab(mMySeal.newTab().setText(getResources().getString(R.string.contract_platform)));
        mMySeal.addTab(mMySeal.newTab().setText(getResources().getString(R.string.process_overview)));
        //设置tab切换监听
        mMySeal.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tab position indexes mFragments directly.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
