/*
 * Department picker that returns one chosen department to its caller. Each request fetches a
 * level: the returned top nodes are marked selectable, and the first node's children are listed
 * after them as entries to open. Tapping a selectable entry toggles a single selection kept in
 * mSelectChildBean. Tapping any other entry moves one level down and records it in mPathList.
 * upOneLevel moves back one level. The title-bar confirm button returns the selection as
 * "intentSelectInfo" with RESULT_OK, or warns if nothing is selected.
 */
package com.evririx.qyoa.ui.activity.firm.address_book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.DeptChildBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.AddressBookModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.SelectDeptAdapter;
import com.evririx.qyoa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectDeptActivity extends BaseBinderActivity implements
        SelectDeptAdapter.OnSelectDepartListener {

    private static final String TAG = "SelectDeptActivity";

    @BindView(R.id.selectDepartRecycler)
    RecyclerView mDepartRecycler;
    @BindView(R.id.upOneLevel)
    TextView mUpOneLevel;

    private AddressBookModel mBooModel;
    private SelectDeptAdapter mDeptAdapter;
    private List<DeptChildBean> mDeptList;

    /**
     * mSelectChildBean is the one selected department. mChildBean is the entry tapped last, and
     * upOneLevel does nothing until some entry has been tapped.
     */
    private DeptChildBean mSelectChildBean;
    private DeptChildBean mChildBean;
    /**
     * Departments entered, from the top down. Its size tracks mDownIndex, which counts levels
     * below the company level.
     */
    private final List<DeptChildBean> mPathList = new ArrayList<>();
    private Context mContext;

    //记录向下进入了几级
    private int mDownIndex = 0;

    @Override
    public void initView() {
        initTitleBar(true, true, true, false, "选择部门",
                "完成", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSelectChildBean == null) {
                            ToastUtil.showWarnToast(mContext, "请选择部门");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("intentSelectInfo", mSelectChildBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
        mContext = this;
    }

    @Override
    public void initData() {
        initHttp();
        initDeptAdapter();
        getCompanyDepart("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initHttp() {
        mBooModel = new AddressBookModel();
    }

    private void initDeptAdapter() {
        mDeptList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mDepartRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext,
                LinearLayoutManager.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_1));
        mDepartRecycler.addItemDecoration(decoration);
        mDeptAdapter = new SelectDeptAdapter(mContext);
        mDeptAdapter.setPlaceHolder(true);
        mDepartRecycler.setAdapter(mDeptAdapter);
        mDeptAdapter.setOnSelectDepartListener(this);
    }

    /**
     * 发送网络请求获取指定部门及其下级部门
     */

    private void getCompanyDepart(String deptId) {
        showProgressDialog("正在加载...");
        mBooModel.getFirmTissue(mContext, 0, deptId, new HttpListener<List<DeptChildBean>>() {
            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(int requestCode, RespBean<List<DeptChildBean>> listRespBean) {
                super.onSuccess(requestCode, listRespBean);
                if (listRespBean.getCode() != Common.RESPONSE_CODE) {
                    return;
                }
                // An empty result hides the placeholder and leaves the list empty.
                if (listRespBean.getData() == null || listRespBean.getData().size() == 0) {
                    mDeptAdapter.setPlaceHolder(false);
                    mDeptAdapter.notifyDataSetChanged();
                    return;
                }
                DeptChildBean childBean = listRespBean.getData().get(0);
                // Only the returned nodes become selectable. Their children, appended after them,
                // stay unselectable and act as drill-down entries. Example: a response with one
                // node X that has children Y and Z lists X (selectable), then Y and Z.
                for (DeptChildBean children : listRespBean.getData()) {
                    children.setCanSelect(true);
                    mDeptList.add(children);
                }
                if (childBean.getChildren() != null) {
                    mDeptList.addAll(childBean.getChildren());
                }
                mDeptAdapter.setDeptData(mDeptList);
            }

            @Override
            public void onError(int requestCode, RespBean<String> tipBean) {
                super.onError(requestCode, tipBean);
                ToastUtil.showFailToast(mContext, tipBean.getMsg());
            }
        });
    }

    /**
     * Adapter中对应的item点击事件回调，用于记录当前选择的值
     */

    @Override
    public void onSelectDepart(int position, Object content) {
        mChildBean = mDeptList.get(position);
        // Unselectable entries open a level: the depth grows by one and the entry is pushed before
        // its id is queried.
        if (!mChildBean.isCanSelect()) {
            mDownIndex++;
            mPathList.add(mChildBean);
            queryDept(mChildBean.getId());
        } else {
            // Tapping the selected entry again clears the selection.
            if (mChildBean.isSelect()) {
                mChildBean.setSelect(false);
                mSelectChildBean = null;
            } else {
                if (mSelectChildBean != null) {
                    mSelectChildBean.setSelect(false);
                    // The old selection may belong to a level that has since been reloaded. In
                    // that case indexOf gives -1, and only its flag is cleared without an item
                    // refresh.
                    int oldPosition = mDeptList.indexOf(mSelectChildBean);
                    if (oldPosition >= 0) {
                        mDeptAdapter.refreshItem(oldPosition, mSelectChildBean);
                    }
                }
                mChildBean.setSelect(true);
                mSelectChildBean = mChildBean;
            }
            mDeptList.set(position, mChildBean);
            mDeptAdapter.refreshItem(position, mChildBean);
        }
    }

    /**
     * 上一级
     */
    @OnClick(R.id.upOneLevel)
    public void onClick() {
        if (mChildBean != null) {
            // Example: at depth 0, the decrement gives -1, which is reset to 0 with a toast, and
            // the path is left as it is.
            mDownIndex--;
            if (mDownIndex < 0) {
                mDownIndex = 0;
                ToastUtil.showCenterToast(mContext, "已经到公司级别部门，无法返回");
                return;
            }
            mPathList.remove(mPathList.size() - 1);
            // Depth 0 reloads the company level with an empty id. Deeper levels reload the
            // department entered before the current one.
            if (mDownIndex == 0) {
                queryDept("");
            } else {
                queryDept(mPathList.get(mPathList.size() - 1).getId());
            }
        }
    }

    private void queryDept(String deptId) {
        // Clears the list and shows it empty before the request, so results from the new level do
        // not append to the old one.
        mDeptList.clear();
        mDeptAdapter.setDeptData(mDeptList);
        getCompanyDepart(deptId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_depart;
    }
}
