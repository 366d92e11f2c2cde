/*
 * Browses the organization tree one department at a time. The top list shows the current
 * department's sub-departments, the lower list shows its members page by page, and a horizontal
 * path shows every department entered from the top down. Each way of moving (tapping a
 * sub-department, tapping a path entry, the back button or goBack) first updates mDeptNameList,
 * the title and mDeptId, then calls commonHttp, which reloads both lists for that id. The first
 * load uses an empty id, and its response supplies the top node that becomes the root of the path.
 * Load-more appends further member pages, and a "deleteMember" broadcast reloads the members of
 * the current department from the start.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.PageBean;
import com.evririx.qyoa.bean.info.DeptChildBean;
import com.evririx.qyoa.bean.info.DeptMemberBean;
import com.evririx.qyoa.bean.info.PersonBookBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnAdapterViewListener;
import com.evririx.qyoa.model.AddressBookModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.DeptNameAdapter;
import com.evririx.qyoa.ui.adapter.FirmMemberAdapter;
import com.evririx.qyoa.ui.adapter.FirmTissueAdapter;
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
 * Serves as the load-more listener for the member list, the item-click listener for the
 * sub-department list and the click listener for the path adapter.
 */
public class FirmTissueActivity extends BaseBinderActivity implements OnLoadMoreListener,
        RecyclerItemClickListener.OnItemClickListener, OnAdapterViewListener {

    private static final String TAG = "FirmTissueActivity";
    @BindView(R.id.tissueRecycler)
    RecyclerView mTissueRecycler;
    @BindView(R.id.deptUserRecycler)
    RecyclerView mMemberRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.deptNameRecycler)
    RecyclerView mDeptNameRecycler;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.goBack)
    LinearLayout mGoBack;


    /**
     * The model is created in initHttp from initView, and every request in this class goes through
     * it.
     */
    private AddressBookModel mBookModel;

    private FirmTissueAdapter mTissueAdapter;
    private FirmMemberAdapter mMemberAdapter;

    /**
     * Points at the children list of the node last returned by getFirmTissue, so positions from
     * onItemClick index into the current level's sub-departments.
     */
    private List<DeptChildBean> mTissueList;
    private List<PersonBookBean> mMemberList;

    /**
     * Holds the page index, the page size and the refresh flag. commonHttp and the broadcast reset
     * it, and onLoadMore advances it.
     */
    private PageBean mPageBean;

    private Context mContext;
    /**
     * Empty means the top level has not been left yet. getFirmTissue uses that to decide whether
     * to seed the path with the returned node. After returning to the root through the path, this
     * holds the root's id rather than "", so the root is not added again.
     */
    private String mDeptId = "";
    private boolean mIsDept = true;


    private DeptNameAdapter mDeptNameAdapter;
    //用来保存从上顶-》下的部门
    private List<DeptChildBean> mDeptNameList;

    @Override
    public void initView() {
        // Shows the default title until the first response supplies the top department's label.
        initTitleBar(false, true, false, "公司名称");
        mContext = this;
        initHttp();
        // Pulling up at the end of the member list calls onLoadMore below.
        mRefreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    public void initData() {
        initTissueAdapter();
        initMemberAdapter();
        initDeptNameAdapter();
        // Registered here and removed in onDestroy, so deletions reported while this screen exists
        // reload its member list.
        BroadcastManager.getInstance().addListener(mListener);

        // An empty id asks for the top of the tree.
        commonHttp("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //初始化适配器

    private void initTissueAdapter() {
        mTissueList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mTissueRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext,
                LinearLayoutManager.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_1));
        mTissueRecycler.addItemDecoration(decoration);
        mTissueAdapter = new FirmTissueAdapter(mContext);
        mTissueRecycler.setAdapter(mTissueAdapter);
        // Taps on this list are routed to this activity's onItemClick.
        mTissueRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    private void initMemberAdapter() {
        mMemberList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMemberRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext,
                LinearLayoutManager.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_1));
        mMemberRecycler.addItemDecoration(decoration);
        mMemberAdapter = new FirmMemberAdapter(mContext);
        // The placeholder stays on until a page comes back empty, which switches it off.
        mMemberAdapter.setPlaceHolder(true);
        mMemberRecycler.setAdapter(mMemberAdapter);
        mMemberRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new
                RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mMemberList == null || mMemberList.size() == 0) {
                    return;
                }
                // Sets the same action string that mListener reacts to, before the member detail
                // screen opens.
                ActionBroadcastUtils.getInstance().setAction("deleteMember");
                PersonBookBean bookBean = mMemberList.get(position);
                Map map = new HashMap<>();
                map.put("intentUserInfo", bookBean);
                IntentUtils.switchActivity(mContext, FirmMemberDetailActivity.class, map);

            }
        }));
    }

    private void initDeptNameAdapter() {
        mDeptNameList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDeptNameRecycler.setLayoutManager(layoutManager);
        mDeptNameAdapter = new DeptNameAdapter(mContext);
        mDeptNameAdapter.setOnAdapterViewListener(this);
        mDeptNameRecycler.setAdapter(mDeptNameAdapter);
    }


    private void initHttp() {
        mPageBean = new PageBean();
        mBookModel = new AddressBookModel();
    }

    /**
     * 获取层级下级部门
     */

    private void getFirmTissue(String deptId) {
        // The first element of the returned list is treated as the requested department, and its
        // children are the sub-departments to show.
        mBookModel.getFirmTissue(mContext, 0, deptId, new HttpListener<List<DeptChildBean>>
                () {
            @Override
            public void onError(int requestCode, RespBean tipBean) {
                super.onError(requestCode, tipBean);
                dismissProgressDialog();
                ToastUtil.showCenterToast(mContext, tipBean.getMsg());
            }

            @Override
            public void onSuccess(int requestCode, RespBean<List<DeptChildBean>> listRespBean) {
                super.onSuccess(requestCode, listRespBean);
                // A response whose code is not Common.RESPONSE_CODE leaves both the list and the
                // path unchanged.
                if (listRespBean.getCode() != Common.RESPONSE_CODE) {
                    return;
                }
                if (listRespBean.getData() == null || listRespBean.getData().size() == 0) {
                    return;
                }
                if (listRespBean.getData() == null || listRespBean.getData().size() == 0) {
                    mTitle.setText("公司名称");
                    dismissProgressDialog();
                    return;
                }

                DeptChildBean childBean = listRespBean.getData().get(0);

                // Only the first load adds to the path here. Deeper levels are pushed by
                // onItemClick before the request is sent.
                if (TextUtils.isEmpty(mDeptId)) {
                    mTitle.setText(childBean.getLabel());
                    //默认保存公司的部门id和公司名称
                    mDeptNameList.add(childBean);
                    mDeptNameAdapter.setDeptChildren(mDeptNameList);
                }

                // The list is then replaced by the server's children list, and the adapter is
                // given that same list instance.
                mTissueList.clear();
                if (childBean.getChildren() != null) {
                    mTissueRecycler.setVisibility(View.VISIBLE);
                    mTissueList = childBean.getChildren();
                    mTissueAdapter.setDeptData(mTissueList);
                } else {
                    // A department with no children hides the sub-department list, and only
                    // members remain visible.
                    mTissueRecycler.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 获取层级下级成员
     */

    private void getFirmMember(String deptId) {
        Map<String, Object> map = new HashMap<>();
        map.put("deptId", deptId);
        map.put("pageNum", mPageBean.getPageIndex());
        map.put("pageSize", mPageBean.getPageSize());

        // Page number and size come from mPageBean, so callers must set refresh mode and the page
        // index before calling.
        mBookModel.getDeptUser(mContext, deptId, mPageBean.getPageIndex(), mPageBean.getPageSize
                (), new HttpListener<DeptMemberBean>() {
            @Override
            public void onSuccess(int requestCode, RespBean<DeptMemberBean> deptMemberBeanRespBean) {
                super.onSuccess(requestCode, deptMemberBeanRespBean);
                // Stops the load-more indicator before any early return, so it also stops when the
                // code is not OK or the list is null.
                mRefreshLayout.finishLoadMore();
                if (deptMemberBeanRespBean.getCode() != Common.RESPONSE_CODE) {
                    return;
                }
                if (deptMemberBeanRespBean.getData().getList() == null) {
                    return;
                }
                // An empty page hides the placeholder. The end-of-list toast appears only when the
                // page number is not 1, so a department with no members shows no toast.
                if (deptMemberBeanRespBean.getData().getList().size() == 0) {
                    mMemberAdapter.setPlaceHolder(false);
                    mMemberAdapter.notifyDataSetChanged();
                    if (deptMemberBeanRespBean.getData().getPageNum() != 1) {
                        ToastUtil.showCenterToast(mContext, "已经加载到底了...");
                    }
                }

                // In refresh mode, earlier members are dropped before appending. commonHttp has
                // already cleared the list, but the broadcast path relies on this step.
                if (mPageBean.isRefresh()) {
                    mMemberList.clear();
                    mMemberAdapter.notifyDataSetChanged();
                }
                int insertPosition = mMemberList.size();
                mMemberList.addAll(deptMemberBeanRespBean.getData().getList());
                mMemberAdapter.setMemberData(mMemberList);
                mMemberAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int requestCode, RespBean<String> tipBean) {
                super.onError(requestCode, tipBean);
                // A failed load-more calls minus to offset the plus made in onLoadMore, so the
                // next pull requests the same page again.
                if (!mPageBean.isRefresh()) mPageBean.minus();
                ToastUtil.showFailToast(mContext, tipBean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                // The progress dialog is closed here on every member request. The sub-department
                // request closes it only on error.
                dismissProgressDialog();
            }
        });


    }

    /**
     * 刷新调用的方法
     */

    private void commonHttp(String deptId) {
        // Starts both requests together. The member list is cleared and paging reset to refresh
        // mode before the member request, so the first page replaces old content.
        showProgressDialog("正在加载...");
        getFirmTissue(deptId);
        mMemberList.clear();
        mPageBean.clear();
        mPageBean.setRefresh(true);
        getFirmMember(deptId);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Switches to appending mode and moves to the next page, for the department currently
        // shown.
        mPageBean.setRefresh(false);
        mPageBean.plus();
        getFirmMember(mDeptId);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (mTissueList == null || mTissueList.size() == 0) {
            return;
        }
        // The position comes from the touch listener and is taken as an index into the current
        // sub-department list.
        DeptChildBean childBean = mTissueList.get(position);
        // A department without sub-departments opens its member list.
        if (childBean.getChildren() == null || childBean.getChildren().isEmpty()) {
            Map<String, Object> map = new HashMap<>();
            map.put("intentDeptId", childBean.getId());
            IntentUtils.switchActivity(mContext, FirmMemberActivity.class, map);
            return;
        }
        // The node is pushed onto the path and mDeptId is updated before commonHttp, so later
        // load-more and broadcast reloads use the new department.
        mTitle.setText(childBean.getLabel());
        mDeptNameList.add(mTissueList.get(position));
        mDeptNameAdapter.setDeptChildren(mDeptNameList);
        mDeptId = mTissueList.get(position).getId();
        commonHttp(mDeptId);

    }

    /**
     * 点击部门路径中的某一级，移除其后的所有层级并重新加载该级
     */

    @Override
    public void onAdapterView(int position, Object content) {
        // Example: with path [company, A, B, C] and a tap at position 1, index 2 is removed twice,
        // leaving [company, A].
        while (position + 1 < mDeptNameList.size()) {
            mDeptNameList.remove(position + 1);
        }
        mDeptNameAdapter.setDeptChildren(mDeptNameList);
        mTitle.setText(mDeptNameList.get(position).getLabel());
        mDeptId = mDeptNameList.get(position).getId();
        commonHttp(mDeptId);
    }

    @OnClick({R.id.searchMember, R.id.goBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchMember:
                IntentUtils.switchActivity(mContext, FirmSearchMemberActivity.class, null);
                break;
            case R.id.goBack:
                goBackUpLevel();
                break;
        }
    }

    private void goBackUpLevel() {
        // At the root, or with an empty path, the screen closes instead of moving up.
        if (mDeptNameList.size() <= 1) {
            finish();
        } else {
            // Drops the current level, then reloads the department that is now last in the path.
            mDeptNameList.remove(mDeptNameList.size() - 1);
            DeptChildBean childBean = mDeptNameList.get(mDeptNameList.size() - 1);
            mTitle.setText(childBean.getLabel());
            mDeptId = childBean.getId();
            commonHttp(mDeptId);
        }
    }

    //监听物理返回键，未到顶级时返回上一级部门
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken over only below the root. At the root, the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mDeptNameList.size() > 1) {
            goBackUpLevel();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initData.
        BroadcastManager.getInstance().removeListener(mListener);
    }


    //监听广播事件，删除成员后刷新成员列表
    private BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String action, Object object) {
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // Maps the action string to a code first. Any action other than "deleteMember" leaves
            // -1 and does nothing.
            int doAction = -1;
            switch (action) {
                case "deleteMember":
                    doAction = 0;
                    break;
            }
            switch (doAction) {
                case 0:
                    // Reloads only the members of the current department from the first page. The
                    // sub-department list and the path are kept.
                    mPageBean.clear();
                    mPageBean.setRefresh(true);
                    getFirmMember(mDeptId);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen, holding the view ids bound above.
        return R.layout.activity_firm_tissue;
    }
}
