/*
 * Shows a bottom-anchored dialog with three tabs: seal, signature and apply-seal. All three share
 * one FrameLayout, and selecting a tab swaps which panel that frame holds. The dialog registers
 * itself as the listener of each panel and passes the select-seal, select-seal-type and
 * add-sign-time callbacks on to the external listeners set through its setters. A callback is
 * dropped when its listener is unset. The panels only exist after initView, so list setters called
 * earlier are ignored, and setShow assumes initView has already run.
 */
package com.evririx.qyoa.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseDialog;
import com.evririx.qyoa.bean.info.PersonSignInfo;
import com.evririx.qyoa.bean.net.contract.FirmSealInfo;
import com.evririx.qyoa.listener.OnAddSignTimeListener;
import com.evririx.qyoa.listener.OnSelectSealListener;
import com.evririx.qyoa.listener.OnSelectSealTypeListener;
import com.evririx.qyoa.widget.firm.FirmApplySealView;
import com.evririx.qyoa.widget.firm.FirmMySealView;
import com.evririx.qyoa.widget.firm.FirmMySignView;

import java.util.List;

public class MySealDialog extends BaseDialog implements OnSelectSealListener,
        OnSelectSealTypeListener, OnAddSignTimeListener {

    /**
     * Kept only so initView can build the three panels with it.
     */
    private Context mContext;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.signFrameLayout)
    FrameLayout mSignFrameLayout;
    @BindView(R.id.close_dialog)
    LinearLayout mCloseDialog;

    public MySealDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Each panel is created once in initView and reused on every tab switch; at most one is
     * attached to the frame at a time.
     */
    private FirmMySealView mSealView;
    private FirmApplySealView mApplySealView;
    private FirmMySignView mSignView;

    /**
     * Any of these may stay null, in which case the matching callback is silently dropped.
     */
    private OnSelectSealListener mListener;
    private OnSelectSealTypeListener mSelectSealTypeListener;
    private OnAddSignTimeListener mSignTimeListener;

    public void setOnSelectSealTypeListener(OnSelectSealTypeListener selectSealTypeListener) {
        mSelectSealTypeListener = selectSealTypeListener;
    }

    public void setOnSelectSealListener(OnSelectSealListener listener) {
        mListener = listener;
    }

    public void setOnAddSignTimeListener(OnAddSignTimeListener signTimeListener) {
        mSignTimeListener = signTimeListener;
    }

    /**
     * The list goes straight to the panel and is not stored here, so a list set before initView is
     * lost rather than applied later.
     */
    public void setFirmSealList(List<FirmSealInfo> list) {
        if (mSealView != null) {
            mSealView.setSealList(list);
        }
    }

    public void setFirmPersonSignList(List<PersonSignInfo> list) {
        if (mSignView != null) {
            mSignView.setSignList(list);
        }
    }

    public void setApplySeal(List<FirmSealInfo> list) {
        if (mApplySealView != null) {
            mApplySealView.setFirmAllSeal(list);
        }
    }

    /**
     * Pushed into the seal or signature panel only when selectTab shows that panel, so changing it
     * does not update a panel already on screen until its tab is selected again.
     */
    private String mCurrentTime = "";

    public void setCurrentTime(String currentTime) {
        mCurrentTime = currentTime;
    }

    @Override
    protected void initView() {
        // The seal panel is attached here directly so it is visible before any tab selection runs;
        // only this panel reports seal-type selections.
        mSealView = new FirmMySealView(mContext);
        mSealView.setOnSelectSealTypeListener(this);
        mSealView.setOnSelectSealListener(this);
        mSealView.setOnAddSignTimeListener(this);
        mSignFrameLayout.addView(mSealView);
        mApplySealView = new FirmApplySealView(mContext);
        mApplySealView.setOnSelectSealListener(this);
        mApplySealView.setOnAddSignTimeListener(this);
        mSignView = new FirmMySignView(mContext);
        mSignView.setOnSelectSealListener(this);
        mSignView.setOnAddSignTimeListener(this);
        // Runs after the panels exist, because the tab listener it installs calls selectTab, which
        // uses all three panels.
        addTab();
    }

    /**
     * The apply-seal tab follows isShowSeal, not a flag of its own. For example, setShow(true,
     * false, true) hides tabs 0 and 2 and selects 1; any other pair of flags selects 0.
     */
    public void setShow(boolean isShowType, boolean isShowSeal, boolean isShowSign) {
        mSealView.setShowSealType(isShowType);
        mApplySealView.setShowSealType(isShowType);
        // Tab indices match the order tabs are added in addTab: 0 seal, 1 signature, 2 apply-seal.
        mTabLayout.getTabAt(0).view.setVisibility(isShowSeal ? View.VISIBLE : View.GONE);
        mTabLayout.getTabAt(1).view.setVisibility(isShowSign ? View.VISIBLE : View.GONE);
        mTabLayout.getTabAt(2).view.setVisibility(isShowSeal ? View.VISIBLE : View.GONE);
        // Open the signature tab only when the seal tabs are hidden
        int selectPosition = 0;
        if (!isShowSeal && isShowSign) {
            selectPosition = 1;
        }
        // Runs even if the tab is already selected, so the panel is re-attached and receives the
        // current time again.
        selectTab(selectPosition);
    }

    private void selectTab(int position) {
        // Clears the selected state of every tab view before the new selection is applied.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            mTabLayout.getTabAt(i).view.setSelected(false);
        }
        // If the tab was not selected, select() fires onTabSelected, which re-enters selectTab
        // with the same position. The steps below then remove the panel attached by that inner
        // call and add it again, so exactly one panel remains.
        mTabLayout.getTabAt(position).select();
        // Required before adding, since a panel that still has this frame as its parent cannot be
        // added a second time.
        mSignFrameLayout.removeAllViews();
        switch (position) {
            case 0:
                mSealView.setCurrentTime(mCurrentTime);
                mSignFrameLayout.addView(mSealView);
                break;
            case 1:
                mSignView.setCurrentTime(mCurrentTime);
                mSignFrameLayout.addView(mSignView);
                break;
            case 2:
                // Unlike the other two panels, the apply-seal panel is not given the current time.
                mSignFrameLayout.addView(mApplySealView);
                break;
            // Only positions 0 to 2 exist, so this branch would leave the frame empty.
            default:
                break;
        }
    }

    private void addTab() {
        // The order of these three tabs fixes the indices used by setShow and selectTab.
        TabLayout.Tab tab = mTabLayout.newTab().setText("我的签章");
        mTabLayout.addTab(tab);
        tab = mTabLayout.newTab().setText("我的签名");
        mTabLayout.addTab(tab);
        tab = mTabLayout.newTab().setText("申请用印");
        mTabLayout.addTab(tab);
        // Registered after the tabs are added, so the automatic selection of the first added tab
        // does not call selectTab; the seal panel attached in initView covers that first state.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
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
     * These BaseDialog hooks give the dialog no padding, anchor it to the bottom and supply its
     * layout.
     */
    @Override
    protected int getPadding() {
        return 0;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_my_seal;
    }

    @OnClick(R.id.close_dialog)
    public void onClick() {
        dismiss();
    }

    /**
     * Every panel that reports a seal pick comes through here, and type and info are passed on
     * unchanged.
     */
    @Override
    public void onSelectSeal(String type, Object info) {
        if (mListener != null) {
            mListener.onSelectSeal(type, info);
        }
    }

    /**
     * Only the seal panel registers for this callback.
     */
    @Override
    public void onSelectSealType(String type, int position) {
        if (mSelectSealTypeListener != null) {
            mSelectSealTypeListener.onSelectSealType(type, position);
        }
    }

    /**
     * All three panels register for this callback, so the type argument is what tells them apart.
     */
    @Override
    public void onAddSignTime(String type) {
        if (mSignTimeListener != null) {
            mSignTimeListener.onAddSignTime(type);
        }
    }
}
