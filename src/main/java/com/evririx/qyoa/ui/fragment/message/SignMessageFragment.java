/*
 * Shows a paged, pull-to-refresh list of the current user's "audit_sign" messages and opens a
 * tapped one through the shared ReadMessageUtils. initView builds the list and adapter before the
 * first query, because queryMessage clears and refills that list and hands it to the adapter.
 * Refresh resets the page and the list, while load more moves to the next page and appends,
 * stepping back if the request fails. Tapping a message that is not in status 2 also sends a read
 * update, which on success redraws that row and sends a broadcast.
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

public class SignMessageFragment extends BaseBinderFragment implements OnRefreshListener, OnLoadMoreListener,
        RecyclerItemClickListener.OnItemClickListener {

    private static final String TAG = "SignMessageFragment";

    @BindView(R.id.process_recycler)
    RecyclerView mMessageRecycler;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private MessageAdapter     mMessageAdapter;
    private MessageModel       mMessageModel;
    private MessageListInfo    mMessageListInfo;
    /**
     * One list shared with the adapter; each non-empty page is appended here and handed to the
     * adapter again.
     */
    private List<MessageListInfo>   mMessageList;
    /**
     * Paging state: cleared on refresh, advanced on load more, stepped back when a load more
     * fails.
     */
    private PageBean           mPageBean;
    /**
     * Position of the last tapped item, copied by updateReadMessage for its callback.
     */
    private int     mPosition      = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flow_pandect;
    }

    @Override
    protected void initView(View rootView) {
        // The list and adapter must exist before initHttp, because the first query clears them at
        // once.
        initMessageAdapter();
        initHttp();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initMessageAdapter() {
        mMessageList      = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMessageRecycler.setLayoutManager(layoutManager);
        mMessageAdapter = new MessageAdapter(mContext);
        mMessageRecycler.setAdapter(mMessageAdapter);
        mMessageRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    private void initHttp() {
        mPageBean = new PageBean();
        mMessageModel = new MessageModel();
        queryMessage(true);
    }

    /**
     * A flag of true reloads from the first page; false asks for the next page and appends to the
     * list.
     */
    private void queryMessage(final boolean flag) {
        ReqMessageEntityBean reqMessageEntity = new ReqMessageEntityBean();
        reqMessageEntity.setAcceptUserId(SpUserUtil.getUserId());
        reqMessageEntity.setType("audit_sign");
        Map<String, Object> map = new HashMap<>();
        map.put("entity", reqMessageEntity);
        // On refresh the list is emptied before the request, so the old rows disappear even if the
        // request fails.
        if (flag) {
            mPageBean.clear();
            mMessageList.clear();
            mMessageAdapter.setMessageAdapter(mMessageList);
        } else {
            mPageBean.plus();
        }
        ReqMessagePageBean reqMessagePage = new ReqMessagePageBean();
        reqMessagePage.setPageNum(String.valueOf(mPageBean.getPageIndex()));
        reqMessagePage.setPageSize(String.valueOf(mPageBean.getPageSize()));
        map.put("pageBean", reqMessagePage);
        mMessageModel.queryMessage(mContext, map, new HttpListener<MessageDateBean>() {
            @Override
            public void onSuccess(int what, RespBean<MessageDateBean> entity) {
                super.onSuccess(what, entity);
                if (entity.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, entity.getMsg());
                    return;
                }
                // A missing page leaves the list and adapter untouched, so the earlier rows stay
                // shown.
                if (entity.getData() == null) {
                    return;
                }
                if (entity.getData().getList() == null) {
                    return;
                }
                List<MessageListInfo> list = entity.getData().getList();
                // An empty page with a non-zero total shows the end-of-list toast, while an empty
                // result with a total of zero stays silent.
                if (entity.getData().getList().size() == 0) {
                    if (entity.getData().getTotal() != 0) {
                        ToastUtil.showCenterToast(mContext, "已经加载到底了...");
                    }
                    return;
                }
                mMessageList.addAll(list);
                mMessageAdapter.setMessageAdapter(mMessageList);
            }

            @Override
            public void onError(int what, RespBean<String> entity) {
                super.onError(what, entity);
                // Steps the page back so the next load more asks for the same page again.
                if (!flag) mPageBean.minus();
                ToastUtil.showFailToast(mContext, entity.getMsg());
            }

            @Override
            public void onFinished(int what) {
                super.onFinished(what);
                // Both indicators are stopped after any outcome, so neither the refresh spinner
                // nor the load-more spinner keeps running.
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

    @Override
    public void onItemClick(View view, int position) {
        // Taps are ignored while the list is empty.
        if (mMessageList == null || mMessageList.size() == 0) {
            return;
        }
        mPosition = position;
        mMessageListInfo = mMessageList.get(position);
        // Any status other than 2 sends a read update; the message opens either way, without
        // waiting for that update.
        if (mMessageListInfo.getStatus() != 2) {
            updateReadMessage(mMessageListInfo);
        }
        ReadMessageUtils.getInstance().readMessage(position, mMessageListInfo);
    }

    /**
     * 跟新已读状态
     */
    private void updateReadMessage(MessageListInfo messageListInfo) {
        List<String> idList = new ArrayList<>();
        // The request takes a list of ids; here it holds just the tapped message's id.
        idList.add(messageListInfo.getId());
        Map<String, Object> map = new HashMap<>();
        map.put("idList", idList);
        // Copied into a final local because a later tap can change mPosition before this callback
        // runs.
        final int position = mPosition;
        mMessageModel.updateReadStatus(mContext, map, new HttpListener<String>() {
            @Override
            public void onSuccess(int what, RespBean<String> entity) {
                super.onSuccess(what, entity);
                // Refreshes the row at the position that was clicked when this request was sent.
                mMessageAdapter.updateItem(position);
                ActionBroadcastUtils.getInstance().sendBroad();
            }

            @Override
            public void onError(int what, RespBean<String> entity) {
                super.onError(what, entity);
                ToastUtil.showFailToast(mContext, entity.getMsg());
            }
        });
    }

    /**
     * 更新UI
     */
    public void refreshUI() {
        // Redraws every row by index; does nothing before initView has created the list.
        if (mMessageList == null) {
            return;
        }
        for (int i = 0; i < mMessageList.size(); i++) {
            mMessageAdapter.updateItem(i);
        }
    }
}
