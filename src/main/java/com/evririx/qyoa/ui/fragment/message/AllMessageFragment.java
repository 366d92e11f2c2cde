/*
 * Lists the current user's messages in pages, with pull-to-refresh and load-more. queryMessage
 * builds a request map holding the receiver entity and the page number and size. A refresh resets
 * paging and clears the local list; a load-more advances the page and rolls it back on error.
 * Tapping a row sends a read-status update when the status is not 2, then passes the message to
 * ReadMessageUtils. A successful update redraws the row and sends a broadcast. refreshUI lets
 * callers redraw every row.
 */
package com.evririx.qyoa.ui.fragment.message;

import android.view.View;

import androidx.annotation.NonNull;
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

public class AllMessageFragment extends BaseBinderFragment implements OnRefreshListener, OnLoadMoreListener, RecyclerItemClickListener.OnItemClickListener {

    private static final String TAG = "AllMessageFragment";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.process_recycler)
    RecyclerView mMessageRecycler;
    private MessageAdapter mMessageAdapter;
    private PageBean mPageBean;
    private List<MessageListInfo> mMessageList;
    private MessageModel mMessageModel;
    private MessageListInfo mMessageListInfo;
    private int mPosition = 0;

    @Override
    protected void initView(View view) {
        initMessageAdapter();
        initHttp();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mMessageListInfo = new MessageListInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flow_pandect;
    }

    private void initMessageAdapter() {
        mMessageList = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(RecyclerView.VERTICAL);
        mMessageRecycler.setLayoutManager(llm);
        mMessageAdapter = new MessageAdapter(mContext);
        mMessageRecycler.setAdapter(mMessageAdapter);

        // The placeholder flag starts true and is turned off only when a page comes back empty.
        mMessageAdapter.setPlaceHolder(true);
        mMessageRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    private void initHttp() {
        mPageBean = new PageBean();
        mMessageModel = new MessageModel();
        // The first load uses the refresh path, so it starts from a cleared PageBean and an empty
        // list.
        queryMessage(true);
    }

    private void queryMessage(final boolean isState) {
        ReqMessageEntityBean receiver = new ReqMessageEntityBean();
        receiver.setAcceptUserId(SpUserUtil.getUserId());
        Map<String, Object> map = new HashMap<>();
        map.put("entity", receiver);
        // The list is cleared here, before the request is sent, not when the response arrives. The
        // adapter is only told about it in onSuccess.
        if (isState) {
            mPageBean.clear();
            mMessageList.clear();
        } else {
            mPageBean.plus();
        }
        ReqMessagePageBean pageBean = new ReqMessagePageBean();
        // Page number and size go into the request as strings.
        pageBean.setPageNum(mPageBean.getPageIndex() + "");
        pageBean.setPageSize(mPageBean.getPageSize() + "");
        map.put("pageBean", pageBean);
        mMessageModel.queryMessage(mContext, map, new HttpListener<MessageDateBean>() {
            @Override
            public void onSuccess(int what, RespBean<MessageDateBean> response) {
                super.onSuccess(what, response);
                if (response.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, response.getMsg());
                    return;
                }
                if (response.getData() == null) return;
                // A missing page returns without touching the adapter, so the rows already shown
                // stay. An empty one shows the empty state, or says the end was reached.
                if (response.getData().getList() == null)
                    return;
                if (response.getData().getList().size() == 0) {
                    mMessageAdapter.setPlaceHolder(false);
                    mMessageAdapter.notifyDataSetChanged();
                    // A nonzero total with an empty page means the end was passed, so the end
                    // toast shows. A total of 0 leaves only the empty state.
                    if (response.getData().getTotal() != 0) {
                        ToastUtil.showCenterToast(mContext, "已经加载到底了...");
                    }
                    return;
                }
                // The list was already cleared in queryMessage for a refresh, so appending works
                // for both paths.
                mMessageList.addAll(response.getData().getList());
                mMessageAdapter.setMessageAdapter(mMessageList);
            }

            @Override
            public void onError(int what, RespBean<String> response) {
                super.onError(what, response);
                // Only the load-more path called plus, so only it calls minus.
                if (!isState) mPageBean.minus();
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int what) {
                super.onFinished(what);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        queryMessage(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        queryMessage(false);
    }

    /**
     * onItemClick
     *
     * @param itemView Item的视图
     * @param position Item的位置
     */
    @Override
    public void onItemClick(View itemView, int position) {
        // This guards taps that arrive before any message has loaded.
        if (mMessageList == null || mMessageList.size() == 0) return;
        /*
         * 1.判断当前消息是否已读，如果没有阅读更新已读状态
         * 2.消息进行跳转
         */
        mPosition = position;
        mMessageListInfo = mMessageList.get(position);
        // Only a status other than 2 triggers the server update. The readMessage call below runs
        // either way and does not wait for that update.
        if (mMessageListInfo.getStatus() != 2) {
            updateReadMessage(mMessageListInfo);
        }
        ReadMessageUtils.getInstance().readMessage(position, mMessageListInfo);
    }

    private void updateReadMessage(MessageListInfo listInfo) {
        List<String> idList = new ArrayList<>();
        // The request carries a one-element list holding this message's id.
        idList.add(listInfo.getId());
        Map<String, Object> map = new HashMap<>();
        map.put("idList", idList);
        mMessageModel.updateReadStatus(mContext, map, new HttpListener<String>() {
            @Override
            public void onSuccess(int what, RespBean<String> response) {
                super.onSuccess(what, response);
                // Finds the row of this message as it stands when this response arrives. The row
                // update and the broadcast happen only on success.
                int position = mMessageList.indexOf(listInfo);
                if (position >= 0) {
                    mMessageAdapter.updateItem(position);
                }
                ActionBroadcastUtils.getInstance().sendBroad();
            }

            @Override
            public void onError(int what, RespBean<String> response) {
                super.onError(what, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }
        });
    }

    public void refreshUI() {
        // The list is created in initView, so this returns early if it is called before the view
        // is set up.
        if (mMessageList == null)
            return;

        // Each row is redrawn through its own updateItem call, so 20 loaded messages mean 20
        // calls.
        for (int i = 0; i < mMessageList.size(); i++) {
            mMessageAdapter.updateItem(i);
        }
    }
}
