/*
 * Shows the contract flow overview: a tab bar over a ViewPager of eight FlowListFragment pages,
 * each filtered by one status, plus a search box whose results replace the pager in a separate
 * RecyclerView. Tabs, pager pages and the popup status picker all work by positions in mFlowTab,
 * and judgeContractStatus works by its titles, so these must stay in the same order. Changing tab
 * or page stores the title and its status code in mSelectName and mSearchStatus, and leaves search
 * mode through showView. A search sends the typed theme with the current status code to
 * ContractModel; clearing the box or pressing back returns to the pager.
 */
package com.evririx.qyoa.ui.fragment.firm.contract.flow;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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

import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.info.ContractFlowInfo;
import com.evririx.qyoa.bean.info.ContractListInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.ContractModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.FlowPandectAdapter;
import com.evririx.qyoa.util.ContractIntentUtils;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.ContractStatusPopWindow;
import com.evririx.qyoa.widget.viewpage.FragmentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业-流程总览页面
 */
public class ContractFlowFragment extends BaseBinderFragment implements View.OnClickListener,
        ContractStatusPopWindow.OnContractStatusClickListener,
        RecyclerItemClickListener.OnItemClickListener {
    private static final String TAG = "FirmProcessOverviewFragment";
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.contractViewPager)
    ViewPager mViewPager;
    @BindView(R.id.moreContractStatus)
    LinearLayout mMoreContractStatus;
    @BindView(R.id.showPopLocation)
    View mShowPopLocation;
    @BindView(R.id.searchRecycler)
    RecyclerView mSearchRecycler;
    @BindView(R.id.searchContract)
    EditText mSearchContract;
    private FragmentAdapter mFragmentAdapter;//适配器
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles, in the order of the tabs, of the pages added in createFragment and of the popup
     * rows; judgeContractStatus switches on these exact strings, so a renamed title needs its case
     * renamed too.
     */
    private static String[] mFlowTab = {"全部文件", "待我审签", "待他人审签", "已完成", "抄送给我", "已失效", "待作废", "待作废审批"};//流程总览菜单
    private ContractStatusPopWindow mPopupWindow;
    private FlowListFragment mFlowFragment;
    private FlowListFragment mStayMeFragment;
    private FlowListFragment mStayOthersSignFragment;
    private FlowListFragment mCompleteFragment;
    private FlowListFragment mCopyMeFragment;
    private FlowListFragment mPastDueFragment;
    private FlowListFragment mRefuseSignFragment;
    private FlowListFragment mCancellationFragment;
    private FlowPandectAdapter mContractAdapter;
    private ContractModel mContractModel;
    /**
     * Search results shown in mSearchRecycler; null until the first search, when
     * initContractAdapter creates it together with mContractAdapter.
     */
    private List<ContractFlowInfo> mContractList;
    private String mSearchName;
    /**
     * Status filter used by search, set from the selected tab: empty for all files, a single code,
     * or several codes joined by commas.
     */
    private String mSearchStatus = "";
    /**
     * Title of the selected tab, handed to the status popup; it starts at the first title so that
     * it matches page 0.
     */
    private String mSelectName = "全部文件";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_firm_process_overview;
    }

    @Override
    protected void initView(View binderView) {
        // createTab also builds the pages, so the tabs and the fragments both exist before any
        // listener can fire.
        createTab();
        setViewListener();
    }

    private void setViewListener() {
        mMoreContractStatus.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.mipmap.search_iv);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to 40 by
        // 40 pixels; without them the icon would not show.
        drawable.setBounds(0, 0, 40, 40);
        mSearchContract.setCompoundDrawables(drawable, null, null, null);
        mSearchContract.addTextChangedListener(mTextWatcher);
        mSearchContract.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a query; with an empty box the action is
                // still consumed, but no request is sent.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchName = mSearchContract.getText().toString();
                    if (!TextUtils.isEmpty(mSearchName)) {
                        // The adapter is set up before the request, because the success callback
                        // writes into mContractList and mContractAdapter.
                        initContractAdapter();
                        getContractList();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void createFragment() {
        // Each page gets the code that judgeContractStatus gives the title at the same index. The
        // adds below follow mFlowTab order rather than the creation order here; for example, index
        // 5 is the expired page with four codes joined by commas.
        mFlowFragment = new FlowListFragment("");
        mCancellationFragment = new FlowListFragment("approval_abandon");
        mCopyMeFragment = new FlowListFragment("copy_of_me");
        mPastDueFragment = new FlowListFragment("overdue,refuse,recall,abandon");
        mRefuseSignFragment = new FlowListFragment("to_abandon");
        mStayMeFragment = new FlowListFragment("wait_for_me");
        mStayOthersSignFragment = new FlowListFragment("wait_for_other");
        mCompleteFragment = new FlowListFragment("completed");
        mFragments.add(mFlowFragment);
        mFragments.add(mStayMeFragment);
        mFragments.add(mStayOthersSignFragment);
        mFragments.add(mCompleteFragment);
        mFragments.add(mCopyMeFragment);
        mFragments.add(mPastDueFragment);
        mFragments.add(mRefuseSignFragment);
        mFragments.add(mCancellationFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step with swipes; selecting a tab that is already selected
                // only reaches the empty onTabReselected, so the two listeners do not loop.
                mTabLayout.getTabAt(position).select();
                mViewPager.setCurrentItem(position);
                judgeContractStatus(mFlowTab[position]);
            }

        });
        mViewPager.setCurrentItem(0);
    }

    /**
     * 创建Tab栏目
     */
    private void createTab() {
        for (int i = 0; i < mFlowTab.length; i++) {
            // A blank title would get no tab, which would shift the later tab positions away from
            // the mFlowTab and page indexes that the listeners use.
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
                // Moving the pager to a new position also fires onPageSelected, which runs
                // judgeContractStatus again for the same title.
                mViewPager.setCurrentItem(position);
                judgeContractStatus(mFlowTab[position]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        createFragment();
    }


    /**
     * 绘制Tab标题
     *
     * @param contentStr 标签名字
     * @return 标签视图
     */
    private View makeTabView(String contentStr) {
        View views = LayoutInflater.from(getContext()).inflate(R.layout.tab_text_icon, null);
        TextView title = views.findViewById(R.id.textview);
        title.setText(contentStr);
        return views;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.moreContractStatus:
                showPop(mShowPopLocation);
                break;
            default:
                break;
        }
    }

    /**
     * 显示合同状态弹窗
     *
     * @param ref 弹窗定位视图
     */
    private void showPop(View ref) {
        // The popup is built once and reused; its listener sends row clicks back to
        // onContractStatusClick.
        if (mPopupWindow == null) {
            mPopupWindow = new ContractStatusPopWindow(mContext);
            mPopupWindow.setOnContractStatusClickListener(this);
        }
        mPopupWindow.onShowPop(ref);
        // Data is set after the popup is shown: all titles, plus mSelectName, the title last
        // chosen by tab or swipe.
        setData();
    }

    /**
     * @description 设置合同状态数据
     */
    private void setData() {
        mPopupWindow.setData(mFlowTab, mSelectName);
    }

    @Override
    public void onContractStatusClick(int position) {
        // Position is an index into mFlowTab; moving the pager fires onPageSelected, which records
        // the new status and leaves search mode.
        mViewPager.setCurrentItem(position);
        mTabLayout.getTabAt(position).select();
        mPopupWindow.onDismissPop();
    }

    private void judgeContractStatus(String contractTitle) {
        mSelectName = contractTitle;
        // Any tab change first leaves search mode, which clears the results and the search box.
        showView();
        switch (contractTitle) {
            case "全部文件":
                mSearchStatus = "";
                break;
            case "待作废":
                mSearchStatus = "to_abandon";
                break;
            case "待他人审签":
                mSearchStatus = "wait_for_other";
                break;
            case "已失效":
                mSearchStatus = "overdue,refuse,recall,abandon";
                break;
            case "已完成":
                mSearchStatus = "completed";
                break;
            case "草稿箱":
                mSearchStatus = "drafts";
                break;
            case "抄送给我":
                mSearchStatus = "copy_of_me";
                break;
            case "待我审签":
                mSearchStatus = "wait_for_me";
                break;
            case "待作废审批":
                mSearchStatus = "approval_abandon";
                break;
        }
    }

    private void initContractAdapter() {
        // Runs once, because calling addItemDecoration or addOnItemTouchListener again on the same
        // RecyclerView would stack dividers and click handlers.
        if (mContractList == null || mContractAdapter == null) {
            mContractList = new ArrayList<>();
            mContractAdapter = new FlowPandectAdapter(mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mSearchRecycler.setLayoutManager(layoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_10));
            mSearchRecycler.addItemDecoration(dividerItemDecoration);
            mSearchRecycler.setAdapter(mContractAdapter);
            mSearchRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
        }
    }

    /**
     * 获取合同列表信息
     */
    private void getContractList() {
        showProgressDialog("正在加载...");
        if (mContractModel == null) {
            mContractModel = new ContractModel();
        }
        Map<String, Object> params = new HashMap<>();
        // Search always asks for the first 20 matches and has no paging.
        params.put("pageNum", 1);
        params.put("pageSize", 20);
        if (!TextUtils.isEmpty(mSearchStatus)) {
            // Example: the expired tab gives "overdue,refuse,recall,abandon", which is sent as
            // statusList; "completed" has no comma and is sent as contractStatus; the all-files
            // tab sends neither.
            if (mSearchStatus.contains(",")) {
                params.put("statusList", mSearchStatus);
            } else {
                params.put("contractStatus", mSearchStatus);
            }
        }
        // The theme parameter carries the typed search text.
        params.put("theme", mSearchName);
        mContractModel.getContractList(mContext, params, new HttpListener<ContractListInfo>() {
            @Override
            public void onSuccess(int requestId, RespBean<ContractListInfo> response) {
                super.onSuccess(requestId, response);
                if (response.getCode() == Common.RESPONSE_CODE) {
                    // Results replace the pager only when the server answers with
                    // Common.RESPONSE_CODE; any other code leaves the pager showing and toasts the
                    // message.
                    mSearchRecycler.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.GONE);
                    // A null or empty page clears the earlier results, so a search with no match
                    // shows an empty list instead of the previous results.
                    if (response.getData().getList() == null || response.getData().getList().size() == 0) {
                        mContractList.clear();
                        mContractAdapter.setFlowPandectData(mContractList);
                        return;
                    }
                    mContractList.clear();
                    mContractList.addAll(response.getData().getList());
                    mContractAdapter.setFlowPandectData(mContractList);
                } else {
                    ToastUtil.showFailToast(mContext, response.getMsg());
                }
            }

            @Override
            public void onError(int requestId, RespBean<String> response) {
                super.onError(requestId, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int requestId) {
                super.onFinished(requestId);
                // Closes the progress dialog opened at the start of getContractList, after either
                // success or error.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Guards against a tap arriving when no search results are loaded.
        if (mContractList == null || mContractList.size() == 0) {
            return;
        }
        // Opens the detail screen for the tapped result's contract id, passing the fixed tag
        // "pastDueContract".
        ContractIntentUtils.switchContractDetail(mContext, mContractList.get(position).getContractId(), "pastDueContract");
    }


    /**
     * 搜索框内容监听
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Typing alone never searches; only emptying the box acts, and it returns from the
            // results to the pager.
            mSearchName = mSearchContract.getText().toString();
            if (TextUtils.isEmpty(mSearchName)) {
                showView();
            }
        }
    };

    private void showView() {
        if (mContractList != null) {
            mContractList.clear();
            // mContractAdapter exists whenever mContractList does, because initContractAdapter
            // creates both together.
            mContractAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(mSearchName)) {
            // setText fires afterTextChanged, which calls showView once more; that nested call
            // finds the name already empty, so it does not recurse again.
            mSearchContract.setText("");
            mSearchName = "";
        }
        mSearchRecycler.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When this fragment becomes visible again, it returns to the pager and re-installs the
        // back key handler.
        if (!hidden) {
            showView();
            onKeyListener();
        }
    }

    private void onKeyListener() {
        // The root view must hold focus to receive key events, so it is made focusable and focused
        // before the listener is set.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                // Back first closes the search results; when the pager is already showing, the
                // event is not consumed and passes on to the host.
                if (mSearchRecycler.isShown()) {
                    showView();
                    return true;
                } else {
                    return false;
                }

            } else {
                return false;
            }
        });
    }
}
