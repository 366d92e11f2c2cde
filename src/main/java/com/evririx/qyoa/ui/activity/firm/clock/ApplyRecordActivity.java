/*
 * Shows the user's submitted approval requests as a paged, pull-to-refresh list. Setting up the
 * adapter creates the request model and the page counter, then loads the first page. A pull-down
 * reloads from the start and a pull-up fetches the next page, both through queryExamineList, which
 * sends pageNum, pageSize and type 3 to ExamineOperationModel. Rows are appended to mRecordList
 * and handed to ExamineAdapter, and a tap opens the chosen record in view mode through
 * IntentExamineUtils.
 */
package com.evririx.qyoa.ui.activity.firm.clock;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.PageBean;
import com.evririx.qyoa.bean.RespInternalExamineBean;
import com.evririx.qyoa.bean.info.InternalExamineBean;
import com.evririx.qyoa.bean.info.SetWebFlowParams;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.ExamineOperationModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.ExamineAdapter;
import com.evririx.qyoa.util.IntentExamineUtils;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyRecordActivity extends BaseBinderActivity implements OnRefreshListener, OnLoadMoreListener, RecyclerItemClickListener.OnItemClickListener {

    private final static String TAG     = "ApplyRecordActivity";

    @BindView(R.id.recordRecycler)      RecyclerView           mRecordRecycler;
    @BindView(R.id.refreshLayout)       SmartRefreshLayout     mRefreshLayout;

    private Context                 mContext;
    private ExamineOperationModel   mOperationModel;
    private PageBean                mPageBean;
    private ExamineAdapter          mRecordAdapter;
    /**
     * All rows loaded so far, in page order; the list is cleared only when a refresh returns rows.
     */
    private List<InternalExamineBean>      mRecordList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_record;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false,"我申请的");
        mContext = this;
    }

    @Override
    public void initData() {
        // initRecordAdapter starts the first load itself, before the refresh and load-more
        // listeners are attached.
        initRecordAdapter();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initRecordAdapter() { //初始化适配器
        mRecordList = new ArrayList<>();
        LinearLayoutManager memberLayoutManager = new LinearLayoutManager(mContext);
        memberLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecordRecycler.setLayoutManager(memberLayoutManager);
        mRecordAdapter = new ExamineAdapter(mContext);
        mRecordRecycler.setAdapter(mRecordAdapter);
        mRecordRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
        // queryExamineList returns silently while the model or page counter is null, so initHttp
        // must run before it.
        initHttp();
        queryExamineList(true);
    }

    private void initHttp() {
        mOperationModel = new ExamineOperationModel();
        mPageBean = new PageBean();
    }

    /**
     * 查询我申请的审批列表
     */
    private void queryExamineList(boolean isRefresh) {
        if (mOperationModel == null) return;
        if (mPageBean == null) return;
        // A refresh resets the counter before its values are read. A load-more advances it first,
        // so the request asks for the following page.
        if (isRefresh) {
            mPageBean.clear();      //下拉刷新
            mPageBean.setRefresh(true);
        } else {
            mPageBean.plus();       //上拉加载
            mPageBean.setRefresh(false);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", mPageBean.getPageIndex());
        map.put("pageSize", mPageBean.getPageSize());
        map.put("type", "3");
        mOperationModel.queryInternalExamine(mContext, map, new HttpListener<RespInternalExamineBean.Data>() {
            @Override
            public void onSuccess(int taskId, RespBean<RespInternalExamineBean.Data> response) {
                super.onSuccess(taskId, response);
                // A non-success code shows the server message and leaves the list unchanged.
                if (response.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, response.getMsg());
                    return;
                }
                if (response.getData().getList() == null) return;
                // An empty page with a non-zero total shows the bottom-reached toast; with total 0
                // nothing is shown. In both cases the method returns before clearing, so a refresh
                // that returns no rows keeps the old rows on screen.
                if (response.getData().getList().size() == 0) {
                    if (response.getData().getTotal() != 0) {
                        ToastUtil.showCenterToast(mContext, "已经加载到底了...");
                    }
                    return;
                }
                // isRefresh is the parameter captured by this callback, so each response knows
                // which kind of request it answers.
                if (isRefresh) mRecordList.clear();
                mRecordList.addAll(response.getData().getList());
                mRecordAdapter.setData(mRecordList);
            }

            @Override
            public void onError(int taskId, RespBean<String> response) {
                super.onError(taskId, response);
                // A failed load-more calls minus to reverse the earlier plus, so the next pull-up
                // asks for the same page again.
                if (!isRefresh) mPageBean.minus();
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int taskId) {
                super.onFinished(taskId);
                // Both spinners are stopped on every finish, whichever gesture started the request
                // and whether it succeeded or failed.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        queryExamineList(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        queryExamineList(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores taps that arrive before any rows are loaded.
        if (mRecordList == null || mRecordList.size() == 0) return;
        InternalExamineBean recordBean = mRecordList.get(position);
        // Copies the record's six workflow ids into SetWebFlowParams and opens it with the "view"
        // action.
        SetWebFlowParams flowParams = new SetWebFlowParams();
        flowParams.setDataId(recordBean.getDataId());
        flowParams.setFormId(recordBean.getFormId());
        flowParams.setProcessDefinitionId(recordBean.getProcessDefinitionId());
        flowParams.setProcessInstanceId(recordBean.getProcessInstanceId());
        flowParams.setTaskDefinitionKey(recordBean.getTaskDefinitionKey());
        flowParams.setTaskId(recordBean.getTaskId());
        IntentExamineUtils.approveExamine(mContext, flowParams, "view");
    }
}
