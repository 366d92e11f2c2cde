/*
 * Hosts four child pages (DomesticHomeFragment, DomesticContractFlowFragment,
 * DomesticAddressBookFragment, DomesticMineFragment) in one frame container and switches among
 * them from a bottom navigation bar, showing the chosen child and hiding the previous one.
 * initView styles the bar, creates the children and adds them hidden, shows the start page, then
 * installs the bar listener and registers a broadcast listener. The static mDomesticFragmentTag
 * holds the shown index, and the bar listener passes it as the page to hide, so it has to match
 * what is visible. A broadcast tagged exchangeDomesticContract moves to the second tab and tells
 * that page which inner fragment to show. onDetach unregisters that listener.
 */
package com.evririx.qyoa.ui.activity.main_identity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.ui.fragment.domestic.DomesticAddressBookFragment;
import com.evririx.qyoa.ui.fragment.domestic.DomesticContractFlowFragment;
import com.evririx.qyoa.ui.fragment.domestic.DomesticHomeFragment;
import com.evririx.qyoa.ui.fragment.domestic.DomesticMineFragment;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.manger.BroadMessageBean;
import com.evririx.qyoa.util.manger.BroadMessageListener;
import com.evririx.qyoa.util.manger.BroadcastManager;
import com.evririx.qyoa.widget.BottomNavigationTabView;

/**
 * 描述: 个人身份 顶层fragment（管理多个fragment的 Frame）
 */
public class DomesticIdentityFragment extends BaseBinderFragment {

    private static final String TAG = "DomesticIdentityView";


    @BindView(R.id.domesticView)
    FrameLayout mDomesticView;

    //片元管理类
    private FragmentManager mFragmentManager;

    private DomesticHomeFragment mDomesticOneFragment;
    private DomesticContractFlowFragment mDomesticTwoFragment;
    private DomesticAddressBookFragment mDomesticThreeFragment;
    private DomesticMineFragment mDomesticFourFragment;

    /**
     * Children are kept in tab order: index i belongs to the i-th bottom menu item, which both the
     * bar listener and the initial check mark rely on.
     */
    private Fragment[] mDomesticFragments;

    @BindView(R.id.domestic_bottom_view)
    BottomNavigationTabView mDomesticBottomView;

    //记录当前展示的fragment Tag
    private static int mDomesticFragmentTag = 0;

    /**
     * Chooses the start page: true shows DomesticMineFragment (index 3), false shows
     * DomesticHomeFragment (index 0).
     */
    private boolean mIsMine;


    @Override
    protected int getLayoutId() {
        return R.layout.identity_domestic_view;
    }

    @Override
    protected void initView(View v) {
        // Order matters: the bar is styled first, and the children must exist before the bar
        // listener can switch between them. The broadcast listener registered last uses both the
        // bar and the second child.
        settingDomesticBottomTab();
        initDomesticFragment();
        initDomesticBottomView();
        BroadcastManager.getInstance().addListener(mListener);
    }

    public DomesticIdentityFragment(boolean isMine) {
        mIsMine = isMine;
    }


    /**
     * initSetting -- BottomView
     */
    private void settingDomesticBottomTab() {
        mDomesticBottomView.setItemIconTintList(null);
        mDomesticBottomView.setTextVisibility(true);
        mDomesticBottomView.enableAnimation(false);
        mDomesticBottomView.enableShiftingMode(false);
    }


    /**
     * initSetting --initDomesticBottomView
     */
    private void initDomesticBottomView() {
        disableShiftMode(mDomesticBottomView);

        mDomesticBottomView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_tab1:
                        // Example: the shown index is 0 and tab 3 is tapped, so child 0 is hidden,
                        // child 2 is shown and the tag becomes 2. Tapping the same tab again skips
                        // the switch but still returns true.
                        if (mDomesticFragmentTag != 0) {
                            switchDomesticFragment(mDomesticFragmentTag, 0);
                            mDomesticFragmentTag = 0;
                        }
                        return true;
                    case R.id.item_tab2:
                        if (mDomesticFragmentTag != 1) {
                            switchDomesticFragment(mDomesticFragmentTag, 1);
                            mDomesticFragmentTag = 1;
                        }
                        return true;
                    case R.id.item_tab3:
                        if (mDomesticFragmentTag != 2) {
                            switchDomesticFragment(mDomesticFragmentTag, 2);
                            mDomesticFragmentTag = 2;
                        }
                        return true;
                    case R.id.item_tab4:
                        if (mDomesticFragmentTag != 3) {
                            switchDomesticFragment(mDomesticFragmentTag, 3);
                            mDomesticFragmentTag = 3;
                        }
                        return true;
                }
                // Unknown item ids return false, so the bar does not mark them as selected.
                return false;
            }
        });

    }

    /**
     * initSetting --initFragment
     */
    private void initDomesticFragment() {
        //创建
        createDomesticFragment();
        if (mFragmentManager == null) {
            mFragmentManager = getChildFragmentManager();
        }

        // One transaction adds every child to the container already hidden, so later switches only
        // toggle visibility and each child keeps its state.
        FragmentTransaction transation = mFragmentManager.beginTransaction();
        for (Fragment fragment : mDomesticFragments) {
            transation.add(R.id.domesticView, fragment)
                    .hide(fragment);
        }

        if (mIsMine) {
            transation.show(mDomesticFourFragment).commit();
            mDomesticFragmentTag = 3;
        } else {
            transation.show(mDomesticOneFragment).commit();
            mDomesticFragmentTag = 0;
        }
        // Checks the menu item at the same index as the shown child so the bar matches the start
        // page, e.g. index 3 when mIsMine is true.
        mDomesticBottomView.getMenu().getItem(mDomesticFragmentTag).setChecked(true);
    }

    /**
     * initSetting --createFragment
     */
    private void createDomesticFragment() {

        // Null checks keep existing children if this runs again; the array is rebuilt each time
        // from whatever instances the fields hold.
        if (mDomesticOneFragment == null) {
            mDomesticOneFragment = new DomesticHomeFragment();
        }
        if (mDomesticTwoFragment == null) {
            mDomesticTwoFragment = new DomesticContractFlowFragment();
        }
        if (mDomesticThreeFragment == null) {
            mDomesticThreeFragment = new DomesticAddressBookFragment();
        }
        if (mDomesticFourFragment == null) {
            mDomesticFourFragment = new DomesticMineFragment();
        }

        mDomesticFragments = new Fragment[]{mDomesticOneFragment, mDomesticTwoFragment, mDomesticThreeFragment, mDomesticFourFragment};
    }

    /**
     * initSetting --switchDomesticFragment
     */
    private void switchDomesticFragment(int lastShow, int position) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (!mDomesticFragments[position].isAdded()){
            // The child is added first when isAdded is false, since show and hide act on fragments
            // the manager already holds.
            transaction.add(R.id.domesticView,mDomesticFragments[position]);
        }
        // commitAllowingStateLoss lets a switch go through even after the host state is saved,
        // where commit would throw IllegalStateException.
        transaction.show(mDomesticFragments[position])
                .hide(mDomesticFragments[lastShow])
                .commitAllowingStateLoss();
    }


    /**
     * 禁用底部导航的位移模式
     */
    public void disableShiftMode(BottomNavigationTabView navigationView) {
        // Requires the widget's first child to be a BottomNavigationMenuView whose children are
        // BottomNavigationItemView; otherwise these casts throw ClassCastException.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        // loop through children
        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
            item.setShifting(false);
            // Reapplying each item's own checked flag after setShifting keeps the start item drawn
            // as selected.
            item.setChecked(item.getItemData().isChecked()); //fixes the default selected item
        }

    }

    /**
     * 跳转至第二个标签页，并切换其内部片元
     */
    private void exchangePersonFragment(int index) {
        //条状
        switchDomesticFragment(0, 1);
        //底部导航栏 切换至
        mDomesticBottomView.setSelectedItemId(R.id.item_tab2);
        //Fragment 切换至指定片元
        mDomesticTwoFragment.exchangeFragment(index);
    }

    /**
     * 广播消息监听
     */
    private BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String tag, Object data) {
            super.onMessage(tag, data);
            // Broadcasts are acted on only when the stored user identity type is 1; other values
            // and empty tags return without effect.
            int identity = SpUserUtil.getUserIdentityTyp();
            if (identity == 1) {
                if (TextUtils.isEmpty(tag)) {
                    return;
                }
                switch (tag) {
                    //个人 任务跳转
                    case "exchangeDomesticContract":
                        // Null data is skipped; a payload of another type makes this cast throw
                        // ClassCastException.
                        BroadMessageBean info = (BroadMessageBean) data;
                        if (info != null) {
                            // exchangePersonFragment hides child 0, shows child 1, selects the
                            // second bar item, then passes this index to
                            // DomesticContractFlowFragment.exchangeFragment.
                            exchangePersonFragment(info.getFragmentIndex());
                        }
                        break;
                }
            }
        }
    };

    /**
     * 父Fragment 传递至内部Fragment
     */
    public boolean setKeyDown(int keyCode, KeyEvent event){
        // Key events go to DomesticContractFlowFragment whatever tab is shown, and its boolean is
        // returned unchanged to the caller.
        return mDomesticTwoFragment.setKeyDown(keyCode, event);
    }

    /**
     * 生命周期:销毁fragment监听
     */
    @Override
    public void onDetach() {
        super.onDetach();
        removeAllView();
        // Unregistering stops BroadcastManager from delivering messages to this detached
        // fragment's listener.
        BroadcastManager.getInstance().removeListener(mListener);
    }

    private void removeAllView() {
        int size = mDomesticFragments.length;
        for (int i = 0; i < size; i++) {
            mFragmentManager.beginTransaction().remove(mDomesticFragments[i]);
        }
    }

}
