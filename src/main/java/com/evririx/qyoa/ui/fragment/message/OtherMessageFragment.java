/*
 * Shows a paged, pull-to-refresh list of the user's "else"-type messages and marks tapped ones as
 * read. initView sets up the RecyclerView, adapter and list, then initHttp creates the paging
 * state and requests the first page before the refresh and load-more listeners are registered.
 * Every load goes through queryMessage, which moves mPageBean, sends the request, and then
 * replaces or extends mMessageList and hands it to the adapter. A tap stores its position in
 * mPosition; updateReadMessage copies that value so a successful read update redraws that row and
 * sends a broadcast.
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

public class OtherMessageFragment extends BaseBinderFragment implements OnRefreshListener, OnLoadMoreListener, RecyclerItemClickListener.OnItemClickListener  {
    private static final String TAG = "OtherMessageFragment";
    @BindView(R.id.process_recycler)
    RecyclerView mMessageRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private int mPosition = 0;

    private MessageAdapter mMessageAdapter;
    private MessageListInfo mMessageListInfo;
    /**
     * Shared by paging and taps; it is cleared only when a refresh response with a list arrives
     * and is appended on each non-empty page.
     */
    private List<MessageListInfo> mMessageList;
    private MessageModel mMessageModel;
    /**
     * Paging cursor that persists between requests; it is reset on refresh, advanced on load-more,
     * and stepped back when a load-more fails.
     */
    private PageBean mPageBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flow_pandect;
    }

    @Override
    protected void initView(View view) {
        // The list and adapter have to exist first, because the response to the request sent by
        // initHttp writes into both.
        initMessageAdapter();
        initHttp();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * 初始化数据列表
     */
    private void initMessageAdapter() {
        mMessageList = new ArrayList<>();
        //布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mMessageRecycler.setLayoutManager(layoutManager);
        mMessageAdapter = new MessageAdapter(mContext);
        mMessageRecycler.setAdapter(mMessageAdapter);
        // The placeholder flag stays on until some page comes back empty.
        mMessageAdapter.setPlaceHolder(true);
        mMessageRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    /**
     * 初始化网络变量
     */
    private void initHttp(){
        mPageBean = new PageBean();
        mMessageModel = new MessageModel();
        // The first page is requested as a refresh, before any pull gesture can trigger one.
        queryMessage(true);
    }

    /**
     * 请求其他通知
     */
    private void queryMessage(final boolean isRefresh){
        ReqMessageEntityBean receiver = new ReqMessageEntityBean();
        receiver.setAcceptUserId(SpUserUtil.getUserId());
        // Same request shape as the approval list, differing only in the "else" type.
        receiver.setType("else");

        Map<String, Object> params = new HashMap<>();
        params.put("entity", receiver);

        // Refresh resets paging and empties the list once the first page arrives. Load more
        // advances the page index and keeps earlier items so the new page is appended.
        if (isRefresh) {
            mPageBean.clear();
        }else {
            mPageBean.plus();
        }

        ReqMessagePageBean pageBean = new ReqMessagePageBean();
        pageBean.setPageNum("" + mPageBean.getPageIndex());
        pageBean.setPageSize("" + mPageBean.getPageSize());
        params.put("pageBean", pageBean);

        mMessageModel.queryMessage(mContext, params, new HttpListener<MessageDateBean>() {
            @Override
            public void onSuccess(int requestId, RespBean<MessageDateBean> bean) {
                super.onSuccess(requestId, bean);
                // A non-success code shows the server message and leaves the list and adapter
                // untouched.
                if (bean.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext,bean.getMsg());
                    return;
                }

                if (bean.getData() == null) {
                    return;
                }

                if (bean.getData().getList() == null) {
                    return;
                }

                // The old items are dropped only once a refresh has returned a list, so failed
                // refreshes keep them visible.
                if (isRefresh) {
                    mMessageList.clear();
                }

                // The end-of-list toast needs a non-zero total: an empty page after load-more with
                // total 40 shows it, while total 0 shows only the emptied list.
                if (bean.getData().getList().size() == 0) {
                    mMessageAdapter.setPlaceHolder(false);
                    mMessageAdapter.notifyDataSetChanged();
                    if (bean.getData().getTotal() != 0){
                        ToastUtil.showCenterToast(mContext,"已经加载到底了...");
                    }
                } else {
                    mMessageList.addAll(bean.getData().getList());
                    mMessageAdapter.setMessageAdapter(mMessageList);
                }
            }

            @Override
            public void onError(int requestId, RespBean<String> bean) {
                super.onError(requestId, bean);
                // Undoes the load-more advance so a retry requests the same page again.
                if (!isRefresh) mPageBean.minus();
                ToastUtil.showFailToast(mContext,bean.getMsg());
            }

            @Override
            public void onFinished(int requestId) {
                super.onFinished(requestId);
                // Stops both indicators, since the same callback handles refresh and load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        queryMessage(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        queryMessage(false);
    }

    /**
     * 点击事件
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // Ignores taps while the list is still empty.
        if(mMessageList == null || mMessageList.size() == 0) {
            return;
        }
        // Kept for the read-status request, which captures it when the request is sent.
        mPosition = position;
        mMessageListInfo = mMessageList.get(position);

        // A status of 2 skips the read-status request, but ReadMessageUtils still receives the
        // item.
        if(mMessageListInfo.getStatus() != 2){
            updateReadMessage(mMessageListInfo);
        }

        ReadMessageUtils.getInstance().readMessage(position,mMessageListInfo);
    }

    /**
     * 设置为已读
     * @param info
     */
    private void updateReadMessage(MessageListInfo info){
        List<String> ids = new ArrayList<>();
        ids.add(info.getId());

        Map<String, Object> params = new HashMap<>();
        params.put("idList", ids);
        // Copied into a final local because an anonymous listener may capture only final or
        // effectively final locals; reading the field inside onSuccess would pick up a later tap
        // instead.
        final int position = mPosition;
        mMessageModel.updateReadStatus(mContext, params, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestId, RespBean<String> bean) {
                super.onSuccess(requestId, bean);
                // Redraws only that row; the list contents are not changed here.
                mMessageAdapter.updateItem(position);

                //发送已读最新通知
                ActionBroadcastUtils.getInstance().sendBroad();
            }

            @Override
            public void onError(int requestId, RespBean<String> bean) {
                super.onError(requestId, bean);
                ToastUtil.showFailToast(mContext,bean.getMsg());
            }
        });
    }

    /**
     * Redraws every current row through updateItem; it returns early if initView has not created
     * the list yet.
     */
    public void refreshUI(){
        if (mMessageList == null) {
            return;
        }
        for (int i = 0; i < mMessageList.size(); i++){
            mMessageAdapter.updateItem(i);
        }
    }
}
