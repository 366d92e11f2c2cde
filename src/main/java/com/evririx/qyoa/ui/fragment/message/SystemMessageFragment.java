/*
 * Shows the current user's system-type messages in a paged list with pull-to-refresh, and marks a
 * message as read when it is tapped. initView builds the adapter and then runs the first query.
 * Refresh and load-more both go through queryMessage. It either resets the shared page counter and
 * row list or moves to the next page, then appends each returned page to mMessageList. A tap reads
 * from that same list, sends a read-status update for rows not in status 2, and passes the row to
 * ReadMessageUtils. refreshUI lets outside code redraw every loaded row.
 */
package com.evririx.qyoa.ui.fragment.message;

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
import com.evririx.qyoa.bean.abandon.MessageListInfo;
import com.evririx.qyoa.bean.info.MessageDateBean;
import com.evririx.qyoa.bean.info.ReqMessageEntityBean;
import com.evririx.qyoa.bean.info.ReqMessagePageBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.MessageModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.MessageAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 系统消息
 */

public class SystemMessageFragment extends BaseBinderFragment implements OnRefreshListener, OnLoadMoreListener, RecyclerItemClickListener.OnItemClickListener {

    private static final String TAG = "SystemMessageFragment";

    /**
     * 消息列表
     */
    @BindView(R.id.process_recycler)
    RecyclerView mMessageRecycler;

    /**
     * 刷新布局
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * 列表适配器
     */
    private MessageAdapter mMessageAdapter;

    /**
     * Page counter shared by every query: refresh clears it, load-more advances it, and it is
     * stepped back when a load-more request fails.
     */
    private PageBean mPageBean;
    private MessageModel mMessageModel;
    /**
     * Rows from every page loaded since the last refresh, in arrival order; the adapter is given
     * this whole list and item clicks index into it.
     */
    private List<MessageListInfo> mMessageList;

    private MessageListInfo mMessageListInfo;
    /**
     * Position of the last tapped row; updateReadMessage copies it into its callback.
     */
    private int mPosition = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flow_pandect;
    }

    @Override
    protected void initView(View view) {
        // The list and adapter must exist before initHttp, because the first queryMessage(true)
        // clears mMessageList and notifies the adapter.
        initMessageAdapter();
        initHttp();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * 初始化 消息列表适配器
     */
    private void initMessageAdapter() {
        mMessageList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMessageRecycler.setLayoutManager(layoutManager);
        mMessageAdapter = new MessageAdapter(mContext);
        mMessageRecycler.setAdapter(mMessageAdapter);
        // The placeholder stays on until a query returns an empty page.
        mMessageAdapter.setPlaceHolder(true);
        mMessageRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext,this));
    }

    private void initHttp() {
        mPageBean = new PageBean();
        mMessageModel = new MessageModel();
        queryMessage(true);
    }

    /**
     * 查询系统消息
     */
    private void queryMessage(final boolean isClear) {
        //查询条件
        ReqMessageEntityBean entityBean = new ReqMessageEntityBean();
        entityBean.setAcceptUserId(SpUserUtil.getUserId());
        entityBean.setType("system");
        Map<String ,Object> allMap = new HashMap<>();
        allMap.put("entity",entityBean);

        //分页查询
        if (isClear){
            // A refresh drops all rows and resets paging before it sends the request, so the list
            // stays empty while the request is in flight.
            mPageBean.clear();
            mMessageList.clear();
            mMessageAdapter.notifyDataSetChanged();
        }else {
            // Load-more advances the page before sending, so the request carries the new index.
            mPageBean.plus();
        }
        ReqMessagePageBean pageBean = new ReqMessagePageBean();
        pageBean.setPageNum(mPageBean.getPageIndex()+"");
        pageBean.setPageSize(mPageBean.getPageSize()+"");
        allMap.put("pageBean",pageBean);


        mMessageModel.queryMessage(mContext, allMap, new HttpListener<MessageDateBean>() {
            @Override
            public void onSuccess(int requestTypeId, RespBean<MessageDateBean> result) {
                super.onSuccess(requestTypeId, result);
                // A non-success code shows the server's message and leaves the rows as they are.
                if (result.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, result.getMsg());
                    return;
                }
                if (result.getData() == null) {
                    return;
                }
                // A null page keeps the current rows. An empty one shows the empty state, or says
                // the end was reached.
                if (result.getData().getList() == null) {
                    return;
                }
                if (result.getData().getList().size() == 0) {
                    mMessageAdapter.setPlaceHolder(false);
                    mMessageAdapter.notifyDataSetChanged();
                    // An empty page with a non-zero total means earlier pages held rows, so the
                    // end-of-list toast appears only then. A total of zero means there are no
                    // messages at all.
                    if (result.getData().getTotal() != 0) {
                        ToastUtil.showCenterToast(mContext,"已经加载到底了...");
                    }
                    return;
                }
                mMessageList.addAll(result.getData().getList());
                // The adapter receives the whole accumulated list, not just the new page.
                mMessageAdapter.setMessageAdapter(mMessageList);
            }

            @Override
            public void onError(int requestTypeId, RespBean<String> result) {
                super.onError(requestTypeId, result);
                // Undoes the plus() of a failed load-more, so the next attempt asks for the same
                // page; a refresh has no step to undo.
                if (!isClear) mPageBean.minus();
                ToastUtil.showFailToast(mContext, result.getMsg());
            }

            @Override
            public void onFinished(int requestTypeId) {
                super.onFinished(requestTypeId);
                // Both indicators stop whichever gesture started the query, after success or
                // error.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        queryMessage(true);
    }

    /**
     * 上拉加载监听
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        queryMessage(false);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores taps that come before any row has loaded or after a refresh has emptied the
        // list.
        if (mMessageList == null || mMessageList.size() == 0){
            return;
        }
        mPosition = position;
        mMessageListInfo = mMessageList.get(position);
        // Rows in status 2 send no read update, but every tapped row is still passed to
        // ReadMessageUtils.
        if (mMessageListInfo.getStatus() != 2){
            updateReadMessage(mMessageListInfo);
        }
        // Runs at once, without waiting for the read-status response.
        ReadMessageUtils.getInstance().readMessage(position, mMessageListInfo);
    }


    /**
     * 已读
     */
    private void updateReadMessage(MessageListInfo bean) {
        // Captured now, so a later tap that changes mPosition cannot send this response to a
        // different row.
        final int position = mPosition;
        List<String> idList = new ArrayList<>();
        idList.add(bean.getId());
        Map<String ,Object> allMap = new HashMap<>();
        allMap.put("idList",idList);
        mMessageModel.updateReadStatus(mContext, allMap, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestTypeId, RespBean<String> result) {
                super.onSuccess(requestTypeId, result);
                mMessageAdapter.updateItem(position);
                // The row update and the broadcast happen only on success; on error the row is
                // left as it was.
                ActionBroadcastUtils.getInstance().sendBroad();
            }

            @Override
            public void onError(int requestTypeId, RespBean<String> result) {
                super.onError(requestTypeId, result);
                ToastUtil.showFailToast(mContext, result.getMsg());
            }
        });
    }

    /**
     * 刷新当前列表状态
     */
    public void refreshUI() {
        if (mMessageList == null) {
            return;
        }
        // Passes each loaded index to updateItem, the same call made after a single read update;
        // an empty list does nothing.
        for (int i = 0; i < mMessageList.size(); i++) {
            mMessageAdapter.updateItem(i);
        }
    }
}
