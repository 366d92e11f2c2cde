/*
 * Shows the members of one department in a paged list with pull-to-refresh and load-more, and
 * opens a member's detail screen on tap. initData reads the department id from the intent, builds
 * the paging object, request model and adapter, then asks for the first page. onRefresh,
 * onLoadMore and the broadcast listener all lead into queryMember. queryMember and its callback
 * share mPageBean and mMemberList: the page index moves before the request and moves back if a
 * load-more fails. The listener is registered in initData and removed in onDestroy, and a
 * "deleteMember" message reloads the list from the first page.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.evririx.qyoa.bean.info.DeptMemberBean;
import com.evririx.qyoa.bean.info.PersonBookBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.AddressBookModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.FirmMemberAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.manger.BroadMessageListener;
import com.evririx.qyoa.util.manger.BroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述:	企业成员列表
 */
public class FirmMemberActivity extends BaseBinderActivity implements RecyclerItemClickListener.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "FirmMemberActivity";

    @BindView(R.id.memberRecycler)
    RecyclerView mMemberRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private Context mContext;
    private List<PersonBookBean> mMemberList;
    private FirmMemberAdapter mMemberAdapter;
    private AddressBookModel mBookModel;
    private PageBean mPageBean;
    /**
     * Read once from the "intentDeptId" extra and sent with every page request; a missing extra
     * leaves it null.
     */
    private String mDeptId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_member;
    }

    @Override
    public void initView() {
        initTitleBar(true,true,false,"成员列表");
        mContext = this;
    }

    @Override
    public void initData() {
        mDeptId = getIntent().getStringExtra("intentDeptId");
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        initHttp();//初始化网络请求类
        // Must also run before queryMember, whose answer clears mMemberList and writes into
        // mMemberAdapter.
        initMemberAdapter();//初始化成员适配器
        queryMember(true);//查询成员列表
        BroadcastManager.getInstance().addListener(mListener);//注册广播监听器
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 功能描述： 初始化成员适配器
     */
    private void initMemberAdapter() {
        mMemberList = new ArrayList<>();//创建 成员列表
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);//这里用线性显示
        mMemberRecycler.setLayoutManager(manager);//item显示样式
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.divider_wide_bg_1);
        dividerItemDecoration.setDrawable(drawable);
        mMemberRecycler.addItemDecoration(dividerItemDecoration);
        mMemberAdapter = new FirmMemberAdapter(mContext);
        // The placeholder stays on until an answer with an empty list turns it off.
        mMemberAdapter.setPlaceHolder(true);
        mMemberRecycler.setAdapter(mMemberAdapter);
        // Taps are delivered to onItemClick with the tapped position, which indexes straight into
        // mMemberList.
        mMemberRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    /**
     * 功能描述： 初始化网络请求类
     */
    private void initHttp() {
        mPageBean = new PageBean();//初始化 分页对象
        mBookModel = new AddressBookModel();//初始化网络请求类
    }

    /**
     * 功能描述： 查询部门成员列表
     */
    private void queryMember(final boolean isRefresh) {
        showProgressDialog("正在加载...");
        // A refresh clears the paging state, so paging restarts at the first page; the list is
        // cleared when its answer comes. Load-more advances one page instead.
        if (isRefresh) {
            mPageBean.setRefresh(true);
            mPageBean.clear();
        } else {
            mPageBean.plus();//下一页
            mPageBean.setRefresh(false);
        }
        mBookModel.getDeptUser(mContext, mDeptId, mPageBean.getPageIndex(), mPageBean.getPageSize(), new HttpListener<DeptMemberBean>() {
            @Override
            public void onSuccess(int requestCode, RespBean<DeptMemberBean> resp) {
                super.onSuccess(requestCode, resp);
                // The flag read here is the one written by the latest queryMember call, and it
                // decides whether the refresh header or the load-more footer is closed.
                if (mPageBean.isRefresh()) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                // Codes other than Common.RESPONSE_CODE only close the header or footer; the list
                // and the page index stay as they are.
                switch (resp.getCode()) {
                    case Common.RESPONSE_CODE:
                        // A null payload returns before the clear below, so a refresh that gets no
                        // data keeps showing the old rows.
                        if (resp.getData() == null) {
                            return;
                        }
                        if (isRefresh) {
                            mMemberList.clear();//清空分页数据
                        }
                        // For an empty page the placeholder is turned off. Past the first page
                        // (index above 1) a toast says the end was reached and nothing is
                        // appended. On the first page the code falls through and hands the now
                        // empty list to the adapter, so refreshing an empty department shows no
                        // rows.
                        if (resp.getData().getList().size() == 0) {
                            mMemberAdapter.setPlaceHolder(false);
                            mMemberAdapter.notifyDataSetChanged();
                            if (mPageBean.getPageIndex() > 1) {
                                ToastUtil.showCenterToast(mContext,"已经加载到底了...");//吐司
                                return;
                            }
                        }
                        int position = mMemberList.size();//获取当前 数据的大小
                        // Appends rather than replaces, so after two pages of 10 the adapter holds
                        // 20 rows in request order.
                        mMemberList.addAll(resp.getData().getList());
                        mMemberAdapter.setMemberData(mMemberList);
                        mMemberAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onError(int requestCode, RespBean<String> resp) {
                super.onError(requestCode, resp);
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                // Undoes the plus() made before this request, so the next load-more asks for the
                // same page again: a failed page 3 drops the index back to 2, and the retry asks
                // for 3.
                if (!isRefresh) mPageBean.minus();
                ToastUtil.showFailToast(mContext, resp.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 功能描述： 点击了item
     * 参    数： view：点击的视图
     * 参    数： position：点击的位置
     */
    @Override
    public void onItemClick(View view, int position) {
        // Ignores taps that arrive before the first page or after an empty answer.
        if (mMemberList == null || mMemberList.size() == 0) {
            return;
        }
        // Sets the shared action to "deleteMember", the string mListener reacts to, before the
        // detail screen opens.
        ActionBroadcastUtils.getInstance().setAction("deleteMember");
        Map<String,Object> map = new HashMap<>();
        // The member is passed under "intentUserInfo", the key FirmMemberDetailActivity reads.
        map.put("intentUserInfo",mMemberList.get(position));//传递用户信息
        IntentUtils.switchActivity(mContext,FirmMemberDetailActivity.class,map);
    }

    /**
     * 功能描述：下拉刷新成员列表
     * 参    数：RefreshLayout：刷新视图
     */
    @Override
    public void onRefresh(RefreshLayout RefreshLayout) {
        queryMember(true);//查询成员列表
    }

    /**
     * 功能描述：加载更多成员列表
     * 参    数：RefreshLayout：刷新视图
     */
    @Override
    public void onLoadMore(RefreshLayout RefreshLayout) {
        queryMember(false);//查询成员列表
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener here stops broadcasts from calling queryMember on a destroyed
        // activity.
        BroadcastManager.getInstance().removeListener(mListener);//注销广播监听器
    }

    /**
     * 功能描述： 监听广播
     * 参    数： action：传递刷新广播
     * 参    数： data：传递的数据
     */
    BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String action, Object data) {
            super.onMessage(action, data);
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "deleteMember":
                    // Reloads from page one, so a removed member disappears and paging starts
                    // over.
                    queryMember(true);
                    break;
            }
        }
    };
}
