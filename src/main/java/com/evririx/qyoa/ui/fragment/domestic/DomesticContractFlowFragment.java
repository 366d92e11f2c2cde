/*
 * Shows contracts by status in a tab strip linked to a pager, and lets the user search by title,
 * start a new contract, or follow a one-time guide. The tab and pager listeners keep the two in
 * step, and both call judgeContractStatus, which records the chosen title and maps it to the
 * status filter used by search. A search action sends that filter and the typed text to
 * ContractModel, then swaps the pager for a result list. showView swaps back and clears the search
 * text, which happens on back press, tab change, clearing the box or the fragment becoming
 * visible. The fragment registers with EventBus in initView and unregisters in onDestroy, and the
 * guide is built when a GetNewbieBean.Data event arrives.
 */
package com.evririx.qyoa.ui.fragment.domestic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.GetNewbieBean;
import com.evririx.qyoa.bean.info.ContractComboInfo;
import com.evririx.qyoa.bean.info.ContractFlowInfo;
import com.evririx.qyoa.bean.info.ContractListInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.ContractModel;
import com.evririx.qyoa.model.NewbieGuideModel;
import com.evririx.qyoa.model.QueryComboModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.domestic.contract.DomesticSponsorContractActivity;
import com.evririx.qyoa.ui.adapter.FlowPandectAdapter;
import com.evririx.qyoa.ui.fragment.firm.contract.flow.FlowListFragment;
import com.evririx.qyoa.util.ContractIntentUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.widget.dialog.ContractStatusPopWindow;
import com.evririx.qyoa.widget.viewpage.FragmentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 国内合同页面
 */
public class DomesticContractFlowFragment extends BaseBinderFragment implements ContractStatusPopWindow.OnContractStatusClickListener, RecyclerItemClickListener.OnItemClickListener {
    private static final String TAG = "DomesticTwoFragment";
    private List<ContractFlowInfo> mContractList;
    private ContractModel mContractModel;
    private FlowPandectAdapter mContractAdapter;
    /**
     * Pager pages in tab order: index i shows the list for mFlowTab[i], so the add order in
     * createFragment must match this array.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles, where the index is both the tab position and the page index; judgeContractStatus
     * switches on these exact strings, so a renamed title needs a matching case there.
     */
    private static String[] mFlowTab = {"全部文件", "待我审签", "待他人审签", "已完成", "抄送给我", "已失效", "待作废", "待作废审批"};
    /**
     * Each page is a FlowListFragment built with the same status string that judgeContractStatus
     * assigns for its title.
     */
    private FlowListFragment mFlowFragment, mStayMeFragment, mStayOthersSignFragment, mCompleteFragment,
            mCopyMeFragment, mPastDueFragment, mRefuseSignFragment, mCancellationFragment;
    @BindView(R.id.sponsorContract)
    TextView mSponsorContract;
    @BindView(R.id.layout_tabs)
    View mLayoutTabs;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.moreContractStatus)
    LinearLayout mMoreContractStatus;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.searchRecycler)
    RecyclerView mSearchRecycler;
    @BindView(R.id.searchContract)
    EditText mSearchContract;
    private ContractStatusPopWindow mPopupWindow;
    private FragmentAdapter mFragmentAdapter;
    /**
     * Status filter sent as "statusList" with a search; it is empty while the first tab is
     * selected.
     */
    private String mSearchStatus = "";
    /**
     * mSelectName starts at the first tab's title so the status popup marks it before any tab
     * change.
     */
    private String mSearchName, mSelectName = "全部文件";
    private Context mContext;
    /**
     * Created when the fragment is constructed; showView uses it to defer clearing the search box.
     */
    private Handler mHandler = new Handler();
    /**
     * Set by initNewbieGuide and nulled once shown, so each built guide is shown at most once.
     */
    private Controller newbieController;

    @Override
    protected void initView(View rootView) {
        mContext = getContext();
        // Tabs and pages are built before any listener can call judgeContractStatus or getTabAt.
        createTab();
        Drawable drawable = getResources().getDrawable(R.mipmap.search_iv);
        // setCompoundDrawables draws with the bounds already on the drawable, so the 40x40 px
        // bounds must be set first or the icon has no size.
        drawable.setBounds(0, 0, 40, 40);
        mSearchContract.setCompoundDrawables(drawable, null, null, null);
        mSearchContract.addTextChangedListener(mTextWatcher);
        mSearchContract.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search; it is consumed by returning
                // true even when the box is empty and nothing runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchName = mSearchContract.getText().toString();
                    if (!TextUtils.isEmpty(mSearchName)) {
                        // The adapter and list must exist before the request, because onSuccess in
                        // getContractList writes into both.
                        initContractAdapter();
                        getContractList();
                    }
                    return true;
                }
                return false;
            }
        });
        // Matched by the unregister in onDestroy; without it onChangedGuide never receives events.
        EventBus.getDefault().register(this);
    }

    /** 改变引导页 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangedGuide(GetNewbieBean.Data data) {
        // A module value of 1 for "domesticDocument" skips the guide; a missing entry or any other
        // value continues.
        Integer integer = data.getModules().get("domesticDocument");
        if (integer != null && integer == 1) return;
        // Only identity type 1 builds and shows the guide.
        if (data.getIdentityType() == 1) {
            initNewbieGuide();
            showNewbie();
        }
    }

    /**
     * 初始化新手指引
     */
    private void initNewbieGuide() {
        // 5 dp corner radius for both highlighted areas.
        int radius = Utils.dp2pxs(mContext, 5);
        newbieController = NewbieGuide.with(this)
                .setLabel("domesticDocument")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mLayoutTabs, HighLight.Shape.ROUND_RECTANGLE, radius, 0, new RelativeGuide(R.layout.view_newbie_domestic_document_1, Gravity.BOTTOM)))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mSponsorContract, HighLight.Shape.ROUND_RECTANGLE, radius, 0,
                                new RelativeGuide(R.layout.view_newbie_domestic_document_2, Gravity.BOTTOM) {
                                    @Override
                                    protected void offsetMargin(MarginInfo marginInfo, ViewGroup highLight, View viewTarget) {
                                        super.offsetMargin(marginInfo, highLight, viewTarget);
                                        // Moves the second guide layout 230 dp left of where
                                        // RelativeGuide would place it below the start button.
                                        marginInfo.leftMargin -= Utils.dp2pxs(mContext, 230);
                                    }
                                }))
                .build();
    }

    /** 展示引导页 */
    private void showNewbie() {
        // While hidden the guide stays built; onHiddenChanged calls this again, so it appears once
        // the fragment is visible.
        if (newbieController != null && !isHidden()) {
            newbieController.show();
            // Cleared so later calls, such as each onHiddenChanged, do not show it again.
            newbieController = null;
            // 更新新手指引记录
            NewbieGuideModel.updateGuide(mContext, "domesticDocument", null);
        }
    }

    @OnClick({R.id.sponsorContract, R.id.moreContractStatus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.moreContractStatus:
                showPop(mMoreContractStatus);
                break;
            case R.id.sponsorContract:
                // Checks local verification status before any request; only status 1 goes on to
                // the package query.
                if (SpUserUtil.getAuthenStatus() != 1) {
                    ToastUtil.showWarnToast(mContext, "为了保证合同签署有效性,请先完成个人实名认证后再进行签署!");
                } else {
                    new QueryComboModel().queryContractCombo(mContext, new HttpListener<List<ContractComboInfo>>() {
                        @Override
                        public void onSuccess(int code, RespBean<List<ContractComboInfo>> respBean) {
                            super.onSuccess(code, respBean);
                            // 10000 is the success code this request is checked against; any other
                            // code shows the server message.
                            if (respBean.getCode() != 10000) {
                                ToastUtil.showFailToast(mContext, respBean.getMsg());
                            } else {
                                // Verification is checked again after the response, with different
                                // wording, before the package checks.
                                if (SpUserUtil.getAuthenStatus() != 1) {
                                    ToastUtil.showCenterToast(mContext, "为保证合同签署有效性,请先完成个人实名认证后再进行发起合同!");
                                    return;
                                }
                                // A null or empty package list means none was bought.
                                if (respBean.getData() == null || respBean.getData().size() == 0) {
                                    ToastUtil.showCenterToast(mContext, "请先购买合同套餐，再来发起合同");
                                } else {
                                    // Only the first package is examined; checks run in order:
                                    // missing, zero remaining contracts, zero remaining days, and
                                    // only if all pass does the start screen open.
                                    ContractComboInfo comboInfo = respBean.getData().get(0);
                                    if (comboInfo == null) {
                                        ToastUtil.showCenterToast(mContext, "请先购买合同套餐");
                                        return;
                                    }
                                    if (comboInfo.getMealResidueNum() == 0) {
                                        ToastUtil.showCenterToast(mContext, "请先购买合同套餐");
                                        return;
                                    }
                                    if (comboInfo.getMealDayNum() == 0) {
                                        ToastUtil.showCenterToast(mContext, "合同套餐到期，请重新购买");
                                        return;
                                    }
                                    IntentUtils.switchActivity(mContext, DomesticSponsorContractActivity.class, null);
                                }
                            }
                        }

                        @Override
                        public void onError(int code, RespBean respBean) {
                            super.onError(code, respBean);
                            ToastUtil.showFailToast(mContext, respBean.getMsg());
                        }

                        @Override
                        public void onFinished(int code) {
                            super.onFinished(code);
                            // Runs after success or error, so the progress dialog is dismissed
                            // whatever the outcome.
                            dismissProgressDialog();
                        }
                    });
                }
                break;
        }
    }


    private void createTab() {
        for (int i = 0; i < mFlowTab.length; i++) {
            // Tab positions equal array indices only because no title is empty; skipping one would
            // shift later tabs against mFlowTab and the pages.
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
                // Moving the pager fires onPageSelected, which selects this tab again; TabLayout
                // reports that as a reselect, so the two listeners do not loop.
                mViewPager.setCurrentItem(position);
                judgeContractStatus(mFlowTab[position]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab p1) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab p1) {
            }
        });
        // Pages are created after tabs because onPageSelected calls getTabAt.
        createFragment();
    }

    private View makeTabView(String name) {
        // Inflated without a parent, so the layout's root layout parameters are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_text_icon, null);
        TextView text = view.findViewById(R.id.textview);
        text.setText(name);
        return view;
    }

    private void showPop(View view) {
        // Created once and reused; later calls only show it again.
        if (mPopupWindow == null) {
            mPopupWindow = new ContractStatusPopWindow(mContext);
            mPopupWindow.setOnContractStatusClickListener(this);
        }
        mPopupWindow.onShowPop(view);
        // Data is set after showing: all titles plus mSelectName so the popup marks the current
        // status.
        setData();
    }

    private void setData() {
        mPopupWindow.setData(mFlowTab, mSelectName);
    }

    @Override
    public void onContractStatusClick(int pos) {
        // pos indexes mFlowTab, so it is both the page and the tab position.
        mViewPager.setCurrentItem(pos);
        mTabLayout.getTabAt(pos).select();
        mPopupWindow.onDismissPop();
    }

    private void createFragment() {
        mFlowFragment = new FlowListFragment("");
        mCancellationFragment = new FlowListFragment("approval_abandon");
        mCopyMeFragment = new FlowListFragment("copy_of_me");
        mPastDueFragment = new FlowListFragment("overdue,refuse,recall,abandon");
        mRefuseSignFragment = new FlowListFragment("to_abandon");
        mStayMeFragment = new FlowListFragment("wait_for_me");
        mStayOthersSignFragment = new FlowListFragment("wait_for_other");
        mCompleteFragment = new FlowListFragment("completed");
        // The add order follows mFlowTab: all, wait for me, wait for others, completed, copied to
        // me, invalid, to void, void approval.
        mFragments.add(mFlowFragment);
        mFragments.add(mStayMeFragment);
        mFragments.add(mStayOthersSignFragment);
        mFragments.add(mCompleteFragment);
        mFragments.add(mCopyMeFragment);
        mFragments.add(mPastDueFragment);
        mFragments.add(mRefuseSignFragment);
        mFragments.add(mCancellationFragment);
        // Uses the child fragment manager, so the pages belong to this fragment.
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping selects the matching tab and updates the search filter.
                mTabLayout.getTabAt(position).select();
                judgeContractStatus(mFlowTab[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setCurrentItem(0);
    }

    /**
     * 切换fragment
     */
    public void exchangeFragment(int index) {
        // Returns without effect when called before the views are bound.
        if (mViewPager == null) return;
        mViewPager.setCurrentItem(index);
        mTabLayout.getTabAt(index).select();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initContractAdapter() {
        // Builds everything once; the divider and touch listener are added only then, so repeated
        // searches do not stack dividers.
        if (mContractList == null || mContractAdapter == null) {
            mContractList = new ArrayList<>();
            mContractAdapter = new FlowPandectAdapter(mContext);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mSearchRecycler.setLayoutManager(linearLayoutManager);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_10));
            mSearchRecycler.addItemDecoration(itemDecoration);
            mSearchRecycler.setAdapter(mContractAdapter);
            mSearchRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
        }
    }

    /**
     * Restores the pager view when the search box is emptied.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: the user clears "abc", so mSearchName is "" and showView runs; its posted
            // runnable sees empty text and does not call setText again, which ends the cycle.
            mSearchName = mSearchContract.getText().toString();
            if (TextUtils.isEmpty(mSearchName)) {
                showView();
            }
        }
    };

    private void judgeContractStatus(String name) {
        // Kept for the status popup's current-selection mark.
        mSelectName = name;
        // Any tab or page change leaves search mode first.
        showView();
        switch (name) {
            case "全部文件":
                mSearchStatus = "";
                break;
            case "草稿箱":
                mSearchStatus = "drafts";
                break;
            case "待我审签":
                mSearchStatus = "wait_for_me";
                break;
            case "待他人审签":
                mSearchStatus = "wait_for_other";
                break;
            case "已完成":
                mSearchStatus = "completed";
                break;
            case "待作废":
                mSearchStatus = "to_abandon";
                break;
            case "待作废审批":
                mSearchStatus = "approval_abandon";
                break;
            case "已失效":
                mSearchStatus = "overdue,refuse,recall,abandon";
                break;
            case "抄送给我":
                mSearchStatus = "copy_of_me";
                break;
            // An unknown title leaves the previous filter in place.
            default:
                break;
        }
    }

    private void getContractList() {
        // Dismissed in onFinished after success or error.
        showProgressDialog("正在加载...");
        if (mContractModel == null)
            mContractModel = new ContractModel();
        Map<String, Object> parmMap = new HashMap<>();
        // Always the first page of 20 results; no further pages are requested.
        parmMap.put("pageNum", 1);
        parmMap.put("pageSize", 20);
        // The "已失效" filter is one comma-separated string covering four statuses.
        parmMap.put("statusList", mSearchStatus);
        parmMap.put("theme", mSearchName);
        mContractModel.getContractList(mContext, parmMap, new HttpListener<ContractListInfo>() {
            @Override
            public void onSuccess(int code, RespBean<ContractListInfo> respBean) {
                super.onSuccess(code, respBean);
                // On a non-success code the pager stays visible and the previous results are kept.
                if (respBean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, respBean.getMsg());
                } else {
                    // Search mode begins only when a successful response arrives.
                    mSearchRecycler.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.GONE);
                    // An empty result still clears the list so earlier results are not shown.
                    if (respBean.getData().getList() == null || respBean.getData().getList().size() == 0) {
                        ToastUtil.showCenterToast(mContext, "未搜索到任何合同");
                        mContractList.clear();
                        mContractAdapter.setFlowPandectData(mContractList);
                    } else {
                        mContractList.clear();
                        mContractList.addAll(respBean.getData().getList());
                        mContractAdapter.setFlowPandectData(mContractList);
                    }
                }
            }

            @Override
            public void onError(int code, RespBean respBean) {
                super.onError(code, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int code) {
                super.onFinished(code);
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes mContractList, the same list the adapter was given.
        if (mContractList == null || mContractList.size() == 0) return;
        String contractId = mContractList.get(position).getContractId();
        // Every search result opens the detail screen with the same "pastDueContract" tag.
        ContractIntentUtils.switchContractDetail(mContext, contractId, "pastDueContract");
    }

    /** 监听返回键 */
    public boolean setKeyDown(int keyCode, KeyEvent event) {
        // Returns false when the back key was used to leave search mode, and true otherwise.
        if (keyCode == KeyEvent.KEYCODE_BACK && mSearchRecycler.isShown()) {
            showView();
            return false;
        }
        return true;
    }

    private void showView() {
        // mContractAdapter is non-null whenever mContractList is, since initContractAdapter
        // creates both together.
        if (mContractList != null) mContractAdapter.notifyDataSetChanged();
        // Posted so the text is cleared after the current call returns; calling setText directly
        // inside afterTextChanged would re-enter the watcher mid-callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mSearchName)) {
                    mSearchContract.setText("");
                    mSearchName = "";
                }
            }
        });
        // The result list and pager swap visibility; mSearchRecycler.isShown() is what the
        // back-key handlers test.
        mSearchRecycler.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible the fragment resets to the pager, sets a white status bar and takes
        // back-key focus again.
        if (!hidden) {
            showView();
            hideStatusBar(getResources().getColor(R.color.colorWhite));
            setStatusBarColor(mContext, true);
            // 返回键监听
            onKeyListener();
        }
        // Called when hiding too, but showNewbie does nothing while hidden.
        showNewbie();
    }

    /** 监听返回键 */
    private void onKeyListener() {
        // The root view only receives key events while it is focusable and focused.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((view, keyCode, keyEvent) -> {
            // Only key-down is handled; the matching key-up falls through and returns false.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK && mSearchRecycler.isShown()) {
                    showView();
                    return true;
                }
            }
            return false;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_domestic_document;
    }
}
