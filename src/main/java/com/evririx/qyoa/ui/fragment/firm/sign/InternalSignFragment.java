/*
 * Loads a grouped list of resources from UseOperationModel into a vertical list and opens an
 * examine flow when an entry is tapped. initView sets up the adapter, creates the model and starts
 * the first query; pull-to-refresh and the parent's setRefreshData set mIsRefresh and query again.
 * A non-empty successful result replaces the rows in refresh mode (or is appended on the first
 * load), drops groups that have no resources, and posts AllUseRefreshEvent, which the parent uses
 * to gate its newbie guide. A separate five-column grid queried with the label "checking-in" works
 * the same way for default entries.
 */
package com.evririx.qyoa.ui.fragment.firm.sign;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.info.ResourcesInfo;
import com.evririx.qyoa.bean.info.UseInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.event.AllUseRefreshEvent;
import com.evririx.qyoa.model.UseOperationModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.AllUseAdapter;
import com.evririx.qyoa.ui.adapter.DefaultUseAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.IntentExamineUtils;
import com.evririx.qyoa.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InternalSignFragment extends BaseBinderFragment implements AllUseAdapter.OnAddUseListener, OnRefreshListener {
    private static final String TAG = "InternalSignFragment";

    private Context mContext;

    @BindView(R.id.DefaultUseRecycler)
    RecyclerView mDefaultUseRecycler;
    @BindView(R.id.allUseRecycler)
    RecyclerView mAllUseRecycler;
    private List<ResourcesInfo> mDefaultUseList;
    private List<UseInfo> mAllUseList;
    private DefaultUseAdapter mDefaultUseAdapter;
    private AllUseAdapter mAllUseApter;
    private UseOperationModel mOperationModel;

    /**
     * True while a refresh request is in flight: onSuccess then clears old rows before adding, and
     * onFinished stops the refresh animation.
     */
    private boolean mIsRefresh = false;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_internal_sign;
    }

    @Override
    protected void initView(View view) {
        mContext = getContext();
        initAllUseAdapter();
        initHttpUtils();
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void initDefaultUseAdapter() {
        mDefaultUseList = new ArrayList<>();
        // Five columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        mDefaultUseRecycler.setLayoutManager(gridLayoutManager);
        mDefaultUseAdapter = new DefaultUseAdapter(mContext);
        //设置删除类型
        mDefaultUseAdapter.setDeleteType(1);
        mDefaultUseRecycler.setAdapter(mDefaultUseAdapter);
        mDefaultUseAdapter.setUseData(mDefaultUseList);
        mDefaultUseAdapter.setOnItemClickListener(new DefaultUseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String action, int position, Object data) {
                ResourcesInfo resourcesInfo = mDefaultUseList.get(position);
                // Only the "openUse" action is handled; any other action string is ignored.
                switch (action) {
                    case "openUse":
                        // The shared action is set to "homeFlow" before starting the examine flow.
                        ActionBroadcastUtils.getInstance().setAction("homeFlow");
                        IntentExamineUtils.sponsorExamine(mContext, resourcesInfo.getResourceId(), resourcesInfo.getResourceName(), "");
                        break;
                }
            }
        });
    }

    private void initAllUseAdapter() {
        mAllUseList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_gray_10));
        mAllUseRecycler.addItemDecoration(itemDecoration);
        mAllUseRecycler.setLayoutManager(linearLayoutManager);
        mAllUseApter = new AllUseAdapter(mContext);
        mAllUseRecycler.setAdapter(mAllUseApter);
        // The placeholder stays on until a successful empty result turns it off.
        mAllUseApter.setPlaceHolder(true);
        mAllUseApter.setOnAddUseListener(this);
    }

    private void initHttpUtils() {
        mOperationModel = new UseOperationModel();
        queryAllUseTree();
    }

    private void queryAllUseTree() {
        mOperationModel.queryAllUseTree(mContext, new HttpListener<List<UseInfo>>() {
            @Override
            public void onSuccess(int index, RespBean<List<UseInfo>> object) {
                super.onSuccess(index, object);
                // A non-success code or null data leaves the current rows unchanged; onFinished
                // still resets the refresh state.
                if (object.getCode() != Common.RESPONSE_CODE) {
                    return;
                }
                if (object.getData() == null) {
                    return;
                }
                // An empty result clears the rows and returns before the event is posted, so the
                // parent's guide gate stays closed.
                if (object.getData().size() == 0) {
                    mAllUseList.clear();
                    mAllUseApter.setPlaceHolder(false);
                    mAllUseApter.notifyDataSetChanged();
                    return;
                }

                // Clearing in refresh mode keeps rows from being duplicated. On the first load the
                // list is already empty, so appending is enough.
                if (mIsRefresh) {
                    mRefreshLayout.finishRefresh();
                    mAllUseList.clear();
                    mAllUseApter.notifyDataSetChanged();

                    mIsRefresh = false;
                }

                mAllUseList.addAll(object.getData());
                //这里剔除一下内部数据为空的
                for (int i = 0; i < mAllUseList.size(); i++) {
                    UseInfo useInfo = mAllUseList.get(i);
                    if (useInfo.getResources() == null || useInfo.getResources().size() == 0) {
                        mAllUseList.remove(i);
                        // Stepping back rechecks the element that shifted into slot i. For
                        // example, with [A empty, B empty, C], A is removed at 0, B moves to 0 and
                        // is checked next, and C is kept.
                        i--;
                    }
                }
                mAllUseApter.setUseData(mAllUseList);

                // Posted on every non-empty success, including refreshes, though the parent stops
                // listening after the first.
                EventBus.getDefault().post(new AllUseRefreshEvent());
            }

            @Override
            public void onError(int index, RespBean respBean) {
                super.onError(index, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int index) {
                super.onFinished(index);
                dismissProgressDialog();
                // onSuccess can return early without clearing mIsRefresh; this is where the flag
                // and the refresh animation are reset in those cases.
                if (mIsRefresh) {
                    mRefreshLayout.finishRefresh();
                    mIsRefresh = false;
                }
            }
        });
    }

    private void queryDefaultUse() {
        Map<String, Object> map = new HashMap<>();
        map.put("label", "checking-in");
        mOperationModel.queryDefaultUse(mContext, map, new HttpListener<List<ResourcesInfo>>() {
            @Override
            public void onSuccess(int index, RespBean<List<ResourcesInfo>> object) {
                super.onSuccess(index, object);
                //默认不显示
                mDefaultUseRecycler.setVisibility(View.GONE);
                if (object.getCode() != Common.RESPONSE_CODE) {
                    return;
                }
                if (object.getData() == null) {
                    return;
                }
                // The grid stays hidden (set just above) for failed, null or empty results.
                if (object.getData().size() == 0) {
                    return;
                }
                //有数据时显示
                mDefaultUseRecycler.setVisibility(View.VISIBLE);
                // Replaces the field's list, and the click listener reads the field, so clicks
                // index into the new data.
                mDefaultUseList = object.getData();
                mDefaultUseAdapter.setUseData(mDefaultUseList);
            }

            @Override
            public void onError(int index, RespBean respBean) {
                super.onError(index, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int index) {
                super.onFinished(index);
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onAddUse(String type, int i, int j) {
        // i is the group index and j is the resource index within that group. Each group's
        // resources must hold ResourcesInfo objects, or the cast fails.
        Object data = mAllUseList.get(i).getResources().get(j);
        ResourcesInfo info = (ResourcesInfo) data;
        switch (type) {
            case "openUse":
                ActionBroadcastUtils.getInstance().setAction("homeFlow");
                IntentExamineUtils.sponsorExamine(mContext, info.getResourceId(), info.getResourceName(), "");
                break;
        }
    }

    public void setRefreshData() {
        // Returns without effect until initView has built the list and adapter, so the parent can
        // call this before the view exists.
        if (mAllUseList == null) {
            return;
        }
        if (mAllUseApter == null) {
            return;
        }
        mIsRefresh = true;
        queryAllUseTree();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mIsRefresh = true;
        queryAllUseTree();
    }

}
