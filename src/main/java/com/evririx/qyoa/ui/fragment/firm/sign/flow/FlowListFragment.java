/*
 * Shows one category of approval flows as a paged, pull-to-refresh list and opens the detail of a
 * tapped flow. The category code given to the constructor is sent as "type" in every query, and it
 * also picks the broadcast action and view mode used on a tap. Refresh and load-more both go
 * through queryInternal, which moves the shared mPageBean, requests a page and appends the
 * returned rows to mExamineList, the same list the adapter holds. initView must run before any
 * query, because it creates the model and the adapter that queryInternal and setRefreshData check
 * for.
 */
package com.evririx.qyoa.ui.fragment.firm.sign.flow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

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
import com.evririx.qyoa.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowListFragment extends BaseBinderFragment implements OnRefreshListener, OnLoadMoreListener, RecyclerItemClickListener.OnItemClickListener {

    private static final String TAG = "AlreadySponsorFragment";

    /**
     * Set from getContext() in initView and used for the adapter, toasts and requests.
     */
    private Context mContext;
    @BindView(R.id.process_recycler)
    RecyclerView mProcessRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.not_have_data)
    LinearLayout mNotHaveData;

    private ExamineAdapter mExamineAdapter;
    /**
     * Paging cursor shared by all requests; its refresh flag is set before each request and tells
     * the reply handler whether to drop the old rows.
     */
    private final PageBean mPageBean = new PageBean();
    private ExamineOperationModel mOperationModel;
    // 列表数据
    private final List<InternalExamineBean> mExamineList = new ArrayList<>();
    /**
     * Kept as a field so onResume can scroll back to the top.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Main-thread handler used only to delay the automatic refresh in onResume.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // 流程查询类型
    private final String type;

    /**
     * type is one of "1" to "4"; InternalFlowFragment creates one instance per tab with these
     * codes.
     */
    public FlowListFragment(String type) {
        this.type = type;
    }

    @Override
    protected void initView(View view) {
        mContext = getContext();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        initExamineAdapter();

        mOperationModel = new ExamineOperationModel();
    }

    /**
     * Wires the list once: the adapter is given mExamineList itself, so later appends only need
     * notifyDataSetChanged, and taps reach onItemClick through the touch listener.
     */
    private void initExamineAdapter() {
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mProcessRecycler.setLayoutManager(layoutManager);
        mExamineAdapter = new ExamineAdapter(mContext);
        mExamineAdapter.setData(mExamineList);
        mProcessRecycler.setAdapter(mExamineAdapter);
        mProcessRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen scrolls to the top and, 300 ms later on the main thread,
        // starts the layout's auto refresh, which calls onRefresh and reloads the first page.
        layoutManager.scrollToPosition(0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh();
            }
        }, 300);

    }

    /**
     * Pull-down reloads from the first page, and pull-up asks for the next page.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        queryInternal(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        queryInternal(false);
    }

    private void queryInternal(final boolean isRefresh) {
        // Guards against calls made before initView has created the model.
        if (mOperationModel == null) {
            return;
        }

        // A refresh resets the paging and marks the request as a refresh; a load-more steps the
        // page forward first, so pageNum below already names the new page.
        if (isRefresh) {
            mPageBean.clear();
            mPageBean.setRefresh(true);
        } else {
            mPageBean.plus();
            mPageBean.setRefresh(false);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", mPageBean.getPageIndex());
        params.put("pageSize", mPageBean.getPageSize());
        params.put("type", type);

        mOperationModel.queryInternalExamine(mContext, params, new HttpListener<RespInternalExamineBean.Data>() {
            @Override
            public void onSuccess(int requestCode, RespBean<RespInternalExamineBean.Data> response) {
                super.onSuccess(requestCode, response);
                // The reply handler reads the refresh flag from mPageBean rather than the
                // isRefresh argument. On a refresh the old rows are dropped before the code is
                // checked, so a non-success reply to a refresh leaves the backing list empty.
                if (mPageBean.isRefresh()) {
                    mExamineList.clear();
                }
                // A non-success code shows the server message and leaves the views as they are.
                if (response.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showCenterToast(mContext, response.getMsg());
                    return;
                }

                List<InternalExamineBean> backResult = response.getData().getList();
                if (backResult == null || backResult.isEmpty()) {
                    // An empty page while the total is above 0 is the end of the data, and the
                    // loaded rows stay. With total 0 the empty-data view replaces the list.
                    if (response.getData().getTotal() > 0) {
                        ToastUtil.showCenterToast(mContext, "已经加载到底了...");
                        return;
                    }

                    showNotDataView();
                    return;
                }
                // Rows arrived: hide the empty view, show the list and append, so a second page of
                // 10 rows after a first page of 20 gives 30 rows.
                mNotHaveData.setVisibility(View.GONE);
                mProcessRecycler.setVisibility(View.VISIBLE);
                mExamineList.addAll(backResult);
                mExamineAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int requestCode, RespBean<String> response) {
                super.onError(requestCode, response);
                // Only a load-more moved the page forward, so only a load-more steps back with
                // minus(), and the next pull-up asks for the same page again.
                if (!isRefresh) mPageBean.minus();
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // Both spinners are stopped on every finish, whether a refresh or a load-more
                // started the request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps are ignored during a refresh, when the list may have been cleared under the
        // adapter, and also when the list is empty.
        if (mRefreshLayout.isRefreshing()) {
            return;
        }
        if (mExamineList.size() == 0) {
            return;
        }

        String action = null;
        String viewType = "view";
        // Maps the type code to the action name that the parent's broadcast listener switches on.
        // Only the pending tab, "2", opens in "approv" mode, and the rest open in "view". An
        // unknown code leaves action null and the mode "view".
        switch (type) {
            // 已发起
            case "3":
                action = "homeFlow";
                break;
            // 待处理
            case "2":
                action = "waitFlow";
                viewType = "approv";
                break;
            // 已处理
            case "1":
                action = "disNormalFlow";
                break;
            // 抄送
            case "4":
                action = "copyMeFlow";
                break;
        }

        // The action is recorded before the detail opens, and the detail receives the six ids
        // copied from the tapped row.
        ActionBroadcastUtils.getInstance().setAction(action);
        InternalExamineBean examineBean = mExamineList.get(position);
        SetWebFlowParams params = new SetWebFlowParams();
        params.setDataId(examineBean.getDataId());
        params.setFormId(examineBean.getFormId());
        params.setProcessDefinitionId(examineBean.getProcessDefinitionId());
        params.setProcessInstanceId(examineBean.getProcessInstanceId());
        params.setTaskDefinitionKey(examineBean.getTaskDefinitionKey());
        params.setTaskId(examineBean.getTaskId());
        IntentExamineUtils.approveExamine(mContext, params, viewType);
    }

    /**
     * 外层刷新数据
     */
    public void setRefreshData() {
        // mExamineAdapter stays null until initView runs, so an early call from the parent does
        // nothing instead of touching views that are not bound.
        if (mExamineAdapter == null) {
            return;
        }
        queryInternal(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flow_pandect;
    }

    /**
     * 显示无数据布局
     */
    private void showNotDataView() {
        // Shows the empty-data view in place of the list; the next non-empty reply reverses this.
        mNotHaveData.setVisibility(View.VISIBLE);
        mProcessRecycler.setVisibility(View.GONE);
    }
}
