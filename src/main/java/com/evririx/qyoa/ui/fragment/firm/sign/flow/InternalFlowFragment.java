/*
 * Hosts four flow lists in a ViewPager that is kept in step with a TabLayout and a status popup,
 * plus a search box whose results cover the pager for a while. Tab position, tab name, type code
 * and child fragment share one order: positions 0 to 3 map to types "3", "2", "1" and "4".
 * Changing the tab or the page runs judgeFlowStatus, which records the current type in mFlowStatus
 * for searches and clears any search being shown. A search sends one request for the first 20
 * matches of that type and shows them in a separate list; clearing the box, changing tab or
 * pressing back restores the pager. A broadcast listener registered in initView and removed in
 * onDestroy refreshes child lists when an action message arrives.
 */
package com.evririx.qyoa.ui.fragment.firm.sign.flow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.RespInternalExamineBean;
import com.evririx.qyoa.bean.info.InternalExamineBean;
import com.evririx.qyoa.bean.info.SetWebFlowParams;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.ExamineOperationModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.ExamineAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.IntentExamineUtils;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.manger.BroadMessageListener;
import com.evririx.qyoa.util.manger.BroadcastManager;
import com.evririx.qyoa.widget.dialog.ContractStatusPopWindow;
import com.evririx.qyoa.widget.viewpage.FragmentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InternalFlowFragment extends BaseBinderFragment implements ContractStatusPopWindow.OnContractStatusClickListener, View.OnClickListener {


    private static final String TAG = InternalFlowFragment.class.getSimpleName();
    /**
     * Tab labels in tab, page and popup order; index i also selects the type code in
     * judgeFlowStatus.
     */
    private static String[] mFlowTab = {"已发起", "待处理", "已处理", "抄送给我"};

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.moreContractStatus)
    LinearLayout mMoreContractStatus;
    @BindView(R.id.searchFlow)
    EditText mSearchFlow;
    @BindView(R.id.not_have_data)
    LinearLayout mNotHaveData;
    @BindView(R.id.searchRecycler)
    RecyclerView mSearchRecycler;

    private Context mContext;

    FragmentAdapter mFragmentAdapter;

    private ContractStatusPopWindow mPopupWindow;
    private ExamineOperationModel mOperationModel;
    private ExamineAdapter mExamineAdapter;
    List<Fragment> mFragments = new ArrayList<>();
    /**
     * Holds search results only; each successful search reply replaces it, and hiding the search
     * clears it.
     */
    private List<InternalExamineBean> mExamineList;

    /**
     * Type code of the selected tab, sent with each search; "3" matches tab 0, which is selected
     * at start.
     */
    private String mFlowStatus = "3";
    /**
     * Text of the last submitted search; an empty value means there is no search box text left to
     * reset.
     */
    private String mSearchName = "";

    private FlowListFragment mSponsorFragment;
    private FlowListFragment mWaitFragment;
    private FlowListFragment mDisFragment;
    private FlowListFragment mCopyMeFragment;

    /**
     * Label of the selected tab, passed to the popup so it can mark the current entry.
     */
    private String mSelectName = "已发起";

    BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String action, Object message) {
            super.onMessage(action, message);
            // Reacts only when the stored user identity type is 2. The action name is mapped to a
            // code: "disNormalFlow", "sponsorFlow" and "copyMeFlow" each refresh their own list,
            // while "waitFlow" and "homeFlow" refresh all four; an unknown name stays at -1 and
            // does nothing.
            if (SpUserUtil.getUserIdentityTyp() == 2) {
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                int actionType = -1;
                switch (action) {
                    case "copyMeFlow":
                        actionType = 2;
                        break;
                    case "homeFlow":
                        actionType = 4;
                        break;
                    case "waitFlow":
                        actionType = 3;
                        break;
                    case "sponsorFlow":
                        actionType = 1;
                        break;
                    case "disNormalFlow":
                        actionType = 0;
                        break;
                }
                switch (actionType) {
                    case 0:
                        mDisFragment.setRefreshData();
                        break;
                    case 1:
                        mSponsorFragment.setRefreshData();
                        break;
                    case 2:
                        mCopyMeFragment.setRefreshData();
                        break;
                    case 3:
                    case 4:
                        setRefreshData();
                        break;
                }
            }
        }
    };
    /**
     * Main-thread handler used to defer the search box reset in hindSearchResult.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_internal_flow;
    }

    @Override
    protected void initView(View view) {
        mContext = getContext();
        mMoreContractStatus.setOnClickListener(this);
        // Registered here and removed again in onDestroy.
        BroadcastManager.getInstance().addListener(mListener);
        internalExamineAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchRecycler.setLayoutManager(layoutManager);
        // setCompoundDrawables draws the drawable inside its own bounds, so the bounds are set
        // first to a 40 by 40 pixel box.
        Drawable leftDrawable = getResources().getDrawable(R.mipmap.search_iv);
        leftDrawable.setBounds(0, 0, 40, 40);
        mSearchFlow.setCompoundDrawables(leftDrawable, null, null, null);
        mSearchFlow.addTextChangedListener(mTextWatcher);
        mSearchFlow.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed, and an empty box gets
                // a prompt instead of a request. initHttp must run first because queryInternal
                // uses the model without a null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchName = mSearchFlow.getText().toString();
                    if (!TextUtils.isEmpty(mSearchName)) {
                        initHttp();
                        queryInternal();
                    } else {
                        ToastUtil.showCenterToast(mContext, "请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
        createTab();
    }

    private void createTab() {
        // Tabs are added in mFlowTab order, which must match the order in which createFragment
        // adds the fragments.
        for (int i = 0; i < mFlowTab.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mFlowTab[i]));
        }
        // Selecting a tab moves the pager, and a page change selects the tab, so one change can
        // run judgeFlowStatus more than once; each run sets the same values for the same position.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                mViewPager.setCurrentItem(position);
                judgeFlowStatus(position);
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

    private void createFragment() {
        // The constructor codes follow the position-to-type mapping in judgeFlowStatus.
        mSponsorFragment = new FlowListFragment("3");
        mWaitFragment = new FlowListFragment("2");
        mDisFragment = new FlowListFragment("1");
        mCopyMeFragment = new FlowListFragment("4");
        mFragments.add(mSponsorFragment);
        mFragments.add(mWaitFragment);
        mFragments.add(mDisFragment);
        mFragments.add(mCopyMeFragment);
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.getTabAt(position).select();
                judgeFlowStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts on the first tab, which matches the initial mFlowStatus and mSelectName.
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.moreContractStatus) {
            showPop(mMoreContractStatus);
        }
    }

    private void showPop(View view) {
        // The popup is built once and reused; its list is filled after it is shown, together with
        // the current tab name.
        if (mPopupWindow == null) {
            mPopupWindow = new ContractStatusPopWindow(mContext);
            mPopupWindow.setOnContractStatusClickListener(this);
        }
        mPopupWindow.onShowPop(view);
        setData();
    }

    private void setData() {
        mPopupWindow.setData(mFlowTab, mSelectName);
    }

    @Override
    public void onContractStatusClick(int index) {
        // index is a tab position from the popup, so it moves both the pager and the tab, just as
        // a tab tap does.
        mViewPager.setCurrentItem(index);
        mTabLayout.getTabAt(index).select();
        mPopupWindow.onDismissPop();
    }

    /**
     * 刷新数据
     */
    public void setRefreshData() {
        // Each child is checked because these fields stay null until createFragment runs; each
        // child in turn does nothing until its own view is set up.
        if (mSponsorFragment != null) {
            mSponsorFragment.setRefreshData();
        }
        if (mWaitFragment != null) {
            mWaitFragment.setRefreshData();
        }
        if (mDisFragment != null) {
            mDisFragment.setRefreshData();
        }
        if (mCopyMeFragment != null) {
            mCopyMeFragment.setRefreshData();
        }
    }

    /**
     * 判断当前状态
     *
     * @param position 当前tab位置
     */
    private void judgeFlowStatus(int position) {
        // Any visible search result is hidden first, so a tab change always shows the pager.
        // position must be 0 to 3, the mFlowTab range. Example: position 1 sets mSelectName to
        // "待处理" and mFlowStatus to "2".
        hindSearchResult();
        mSelectName = mFlowTab[position];
        switch (position) {
            //已发起
            case 0:
                mFlowStatus = "3";
                break;
            // 待处理
            case 1:
                mFlowStatus = "2";
                break;
            //已处理
            case 2:
                mFlowStatus = "1";
                break;
            //抄送
            case 3:
                mFlowStatus = "4";
                break;
        }
    }

    /**
     * 搜索结果列表的adapter
     */
    private void internalExamineAdapter() {
        // This list is not given to the adapter; the adapter first receives data when a search
        // reply replaces mExamineList in queryInternal.
        mExamineList = new ArrayList<>();
        mExamineAdapter = new ExamineAdapter(mContext);
        mSearchRecycler.setAdapter(mExamineAdapter);
        mSearchRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mExamineList == null || mExamineList.size() == 0) {
                    return;
                }
                // Every tap on a search result records "copyMeFlow", whatever tab is active; the
                // open mode still follows mFlowStatus, and is "approv" only for type "2".
                ActionBroadcastUtils.getInstance().setAction("copyMeFlow");
                InternalExamineBean examineBean = mExamineList.get(position);
                SetWebFlowParams params = new SetWebFlowParams();
                params.setDataId(examineBean.getDataId());
                params.setFormId(examineBean.getFormId());
                params.setProcessDefinitionId(examineBean.getProcessDefinitionId());
                params.setProcessInstanceId(examineBean.getProcessInstanceId());
                params.setTaskDefinitionKey(examineBean.getTaskDefinitionKey());
                params.setTaskId(examineBean.getTaskId());
                if (mFlowStatus.equals("2")) {
                    IntentExamineUtils.approveExamine(mContext, params, "approv");
                } else {
                    IntentExamineUtils.approveExamine(mContext, params, "view");
                }
            }
        }));
    }

    private void initHttp() {
        // Creates the model on the first search and keeps it afterwards.
        if (mOperationModel == null) {
            mOperationModel = new ExamineOperationModel();
        }
    }

    private void queryInternal() {
        // Always asks for page "1" with 20 rows, sent as strings, filtered by the current type and
        // the submitted text.
        showProgressDialog("正在加载...");
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "20");
        params.put("type", mFlowStatus);
        params.put("formName", mSearchName);
        mOperationModel.queryInternalExamine(mContext, params, new HttpListener<RespInternalExamineBean.Data>() {
            @Override
            public void onSuccess(int requestCode, RespBean<RespInternalExamineBean.Data> response) {
                super.onSuccess(requestCode, response);
                // A non-success code returns without a message, and onFinished still closes the
                // progress dialog.
                if (response.getCode() != Common.RESPONSE_CODE) {
                    return;
                }

                // The search view is shown first; on an empty list, showNotDataView then hides the
                // recycler too, leaving only the no-data view in place of the hidden pager.
                showSearchView();
                if (response.getData().getList() != null && response.getData().getList().size() != 0) {
                    // The reply's list becomes mExamineList and is passed to the adapter, so
                    // clicks and later clears act on the same list the adapter shows.
                    mExamineList = response.getData().getList();
                    mExamineAdapter.setData(mExamineList);
                } else {
                    showNotDataView();
                }
            }

            @Override
            public void onError(int requestCode, RespBean<String> response) {
                super.onError(requestCode, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // Closes the dialog opened at the start of the search, whether the reply succeeded
                // or failed.
                dismissProgressDialog();
            }
        });
    }

    // 搜索数据监听
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Emptying the box, whether by hand or by the reset in hindSearchResult, hides the
            // search results.
            if (TextUtils.isEmpty(mSearchFlow.getText().toString())) {
                hindSearchResult();
            }
        }
    };

    /**
     * 隐藏搜索结果
     */
    public void hindSearchResult() {
        mNotHaveData.setVisibility(View.GONE);
        mSearchRecycler.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        // Clearing the list in place empties the list the adapter holds, so notifyDataSetChanged
        // removes the rows.
        if (mExamineList != null) {
            mExamineList.clear();
            mExamineAdapter.notifyDataSetChanged();
        }
        // The box reset is posted so that setText does not run inside the text-watcher call that
        // may have led here. The setText call fires afterTextChanged, which calls this method
        // again and posts once more, but by then mSearchName is empty, so the second pass stops.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mSearchName)) {
                    mSearchFlow.setText("");
                    mSearchName = "";
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the search is cleared and the back-key handler
        // is installed; this does not happen on the first display.
        if (!hidden) {
            hindSearchResult();
            onKeyListener();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mListener != null) {
            BroadcastManager.getInstance().removeListener(mListener);
        }
    }

    private void onKeyListener() {
        // The root view must be focusable and focused to receive key events. Back is consumed only
        // while search results are shown, returning to the pager; otherwise the key passes on.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && mSearchRecycler.isShown()) {
                hindSearchResult();
                return true;
            }
            return false;
        });
    }

    /**
     * 显示搜索数据
     */
    private void showSearchView() {
        mNotHaveData.setVisibility(View.GONE);
        mSearchRecycler.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
    }

    /**
     * 显示无数据布局
     */
    private void showNotDataView() {
        // Leaves the pager as it is; on the search path, showSearchView has already hidden it.
        mNotHaveData.setVisibility(View.VISIBLE);
        mSearchRecycler.setVisibility(View.GONE);
    }
}
