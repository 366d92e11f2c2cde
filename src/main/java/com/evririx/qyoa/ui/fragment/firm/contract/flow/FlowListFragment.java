/*
 * Lists contracts for one status filter, fixed at construction, with pull-to-refresh and load-more
 * from SmartRefreshLayout. Both gestures call getContractList, which moves the shared PageBean and
 * requests that page from ContractModel; the success callback clears mFlowList only on a refresh,
 * then appends the page. onResume scrolls to the top and starts an automatic refresh 300 ms later,
 * and an "allContract" broadcast reloads the first page. The broadcast listener is registered in
 * initView and removed in onDestroy, and any pending delayed refresh is dropped in onDetach.
 */
package com.evririx.qyoa.ui.fragment.firm.contract.flow;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.PageBean;
import com.evririx.qyoa.bean.info.ContractFlowInfo;
import com.evririx.qyoa.bean.info.ContractListInfo;
import com.evririx.qyoa.model.ContractModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.FlowPandectAdapter;
import com.evririx.qyoa.util.ContractIntentUtils;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.manger.BroadMessageListener;
import com.evririx.qyoa.util.manger.BroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业-流程总览按状态分类的合同列表
 */
public class FlowListFragment extends BaseBinderFragment implements OnRefreshListener,
        OnLoadMoreListener, RecyclerItemClickListener.OnItemClickListener {
    @BindView(R.id.process_recycler)
    RecyclerView mProcessRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private final List<ContractFlowInfo> mFlowList = new ArrayList<>();
    private final PageBean mPageBean = new PageBean();
    private ContractModel mModel;
    /**
     * Status code sent with every request: empty for all contracts, a single code, or several
     * codes joined by commas.
     */
    private final String mContractStatus;
    private LinearLayoutManager layoutManager;
    private FlowPandectAdapter mFlowAdapter;
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());

    public FlowListFragment(String status) {
        mContractStatus = status;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flow_pandect;
    }

    @Override
    protected void initView(View binderView) {
        BroadcastManager.getInstance().addListener(mListener);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        initFlowAdapter();
        mModel = new ContractModel();
    }

    private void initFlowAdapter() {
        layoutManager = new LinearLayoutManager(mContext);
        mProcessRecycler.setLayoutManager(layoutManager);
        mFlowAdapter = new FlowPandectAdapter(mContext);
        // Later loads change mFlowList in place and then call notifyDataSetChanged, without
        // calling setFlowPandectData again.
        mFlowAdapter.setFlowPandectData(mFlowList);
        mProcessRecycler.setAdapter(mFlowAdapter);
        mProcessRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        layoutManager.scrollToPosition(0);
        // autoRefresh runs on the main looper 300 ms later and triggers onRefresh, which loads
        // page one.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh();
            }
        }, 300);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getContractList(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getContractList(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps are ignored while a refresh is running, because its success callback clears and
        // refills the list.
        if (mRefreshLayout.isRefreshing()) {
            return;
        }
        if (mFlowList.size() == 0) {
            return;
        }
        ContractIntentUtils.switchContractDetail(mContext, mFlowList.get(position).getContractId());
    }

    /**
     * 获取数据
     */
    private void getContractList(final boolean isLoadMore) {
        if (isLoadMore) {
            // Load-more advances the page before the request, and onError steps it back so the
            // failed page is requested again next time; a refresh resets to the first page.
            mPageBean.plus();
            mPageBean.setRefresh(false);
        } else {
            mPageBean.clear();
            mPageBean.setRefresh(true);
        }
        mModel.getContractList(mContext, mPageBean.getPageIndex(), mPageBean.getPageSize(), mContractStatus, new HttpListener<ContractListInfo>() {
            @Override
            public void onSuccess(int requestId, RespBean<ContractListInfo> response) {
                super.onSuccess(requestId, response);
                // The refresh flag is read when the response arrives, so it reflects whichever
                // request last set it.
                if (mPageBean.isRefresh()) {
                    mFlowList.clear();
                    mFlowAdapter.notifyDataSetChanged();
                }
                List<ContractFlowInfo> flowList = response.getData().getList();
                // A total of 0 means an empty result rather than the end of the list. Example: if
                // page 3 returns no items with a total of 45, the end-of-list toast shows; with a
                // total of 0, nothing is added and no toast shows.
                if ((flowList != null && !flowList.isEmpty()) || response.getData().getTotal() == 0) {
                    if (flowList != null) {
                        mFlowList.addAll(flowList);
                        mFlowAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showCenterToast(mContext, "已经加载到底了...");
                }
            }

            @Override
            public void onError(int requestId, RespBean<String> response) {
                super.onError(requestId, response);
                if (isLoadMore) mPageBean.minus();
                ToastUtil.showCenterToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int requestId) {
                super.onFinished(requestId);
                // Both indicators are finished because the same callback serves both refresh and
                // load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the delayed autoRefresh so that it cannot run after the fragment is detached.
        refreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addListener call in initView.
        BroadcastManager.getInstance().removeListener(mListener);
    }

    BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String event, Object object) {
            super.onMessage(event, object);
            if (TextUtils.isEmpty(event)) {
                return;
            }
            // Only the "allContract" event reloads; each page whose view was created listens, so
            // every one of them reloads its own status.
            if ("allContract".equals(event)) {
                getContractList(false);
            }
        }
    };
}
