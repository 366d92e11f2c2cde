/*
 * Shows the user's common apps in a five-column grid and the full app catalogue as groups of child
 * resources in a vertical list, both loaded through UseOperationModel when data is initialised.
 * Tapping rightText toggles an edit mode. While it is on, the adapter callbacks onDeleteUse and
 * onAddUse change the grid at once and queue each change in mSelectDeleteList or mSelectAddList.
 * Turning it off sends the queued deletions and additions to the server and clears both queues,
 * and each successful save posts a "homeUse" message through BroadcastManager. Outside edit mode,
 * the same callbacks with the "openUse" action open the tapped app through IntentExamineUtils.
 */
package com.evririx.qyoa.ui.activity.firm.clock;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.ResourcesInfo;
import com.evririx.qyoa.bean.info.UseInfo;
import com.evririx.qyoa.bean.info.UsesInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.UseOperationModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.AllUseAdapter;
import com.evririx.qyoa.ui.adapter.CommonUseAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.IntentExamineUtils;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.manger.BroadMessageBean;
import com.evririx.qyoa.util.manger.BroadcastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both adapter listener interfaces, so each adapter reports taps back here with an
 * action string that the callbacks switch on.
 */
public class AllUseActivity extends BaseBinderActivity implements CommonUseAdapter.OnDeleteUseListener, AllUseAdapter.OnAddUseListener {

    /**
     * 全部应用类
     */

    private static final String TAG = "AllUseActivity";

    @BindView(R.id.back)                RelativeLayout         mBack;
    @BindView(R.id.title)               TextView               mTitle;
    @BindView(R.id.rightText)           TextView               mRightText;
    @BindView(R.id.DefaultUseRecycler)  RecyclerView           mDefaultUseRecycler;
    @BindView(R.id.allUseRecycler)      RecyclerView           mAllUseRecycler;
    @BindView(R.id.getData)             TextView               mGetData;

    private Context                 mContext;
    /**
     * Common apps shown in the grid. queryCommUse replaces this list with the server's, and
     * onDeleteUse and onAddUse edit it in place so the grid shows changes before they are saved.
     */
    private List<UsesInfo>          mCommonUseList;
    /**
     * Catalogue groups. After queryAllUse, every kept group has a non-empty resource list, which
     * editClick relies on when it walks each group's getResources().
     */
    private List<UseInfo>           mAllUseList;
    /**
     * Common apps removed during the current edit session; deleteUse sends them and editClick
     * clears the list when edit mode ends.
     */
    private List<UsesInfo>          mSelectDeleteList;
    /**
     * New common apps added during the current edit session; updateUse sends them and editClick
     * clears the list when edit mode ends.
     */
    private List<UsesInfo>          mSelectAddList;
    /**
     * True while edit mode is on; both openUse branches return early while it is set.
     */
    private boolean                 mIsEdit               = false;
    /**
     * Set only by a successful updateUse or deleteUse response and never reset; sendBroad checks
     * these flags before posting.
     */
    private boolean                 mIsAdd                = false;
    private boolean                 mIsDelete             = false;
    private AllUseAdapter           mAllUseAdapter;
    private CommonUseAdapter        mCommonUseAdapter;
    private UseOperationModel       mOperationModel;

    @Override
    public void initView() {
        initTitleBar(false, false, false, "");
        mTitle.setText("全部");
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("编辑");
        mRightText.setTextColor(getResources().getColor(R.color.colorMain));
        mContext = this;
    }

    @Override
    public void initData() {
        // Adapters and the lists behind them are created before the requests start, so the
        // response callbacks find them in place.
        initDefaultUseAdapter();
        initAllUseAdapter();
        initHttp();
        queryAllUse();              //全部应用
        queryCommUse();             //当前应用
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_use;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @OnClick({R.id.back, R.id.rightText})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:         //退出
                finish();
                break;
            case R.id.rightText:    //编辑
                editClick();
                break;
        }
    }

    /**
     * 初始化默认应用适配器
     */
    private void initDefaultUseAdapter() {
        mSelectDeleteList = new ArrayList<>();                                  //选中删除的勾选的item
        mSelectAddList = new ArrayList<>();                                     //选中添加的勾选的item
        mCommonUseList = new ArrayList<>();                                     //默认应用的数据
        GridLayoutManager useLayoutManager = new GridLayoutManager(mContext, 5);
        DividerItemDecoration itemDecor = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_white_10));
        mDefaultUseRecycler.addItemDecoration(itemDecor);
        mDefaultUseRecycler.setLayoutManager(useLayoutManager);
        mCommonUseAdapter = new CommonUseAdapter(mContext);
        mDefaultUseRecycler.setAdapter(mCommonUseAdapter);
        mCommonUseAdapter.setOnDeleteUseListener(this);
    }

    /**
     * 初始化所有应用适配器
     */
    private void initAllUseAdapter() {
        mAllUseList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mAllUseRecycler.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecor = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_gray_10));
        mAllUseRecycler.addItemDecoration(itemDecor);
        mAllUseAdapter = new AllUseAdapter(mContext);
        // queryAllUse turns this flag off when the server returns an empty catalogue.
        mAllUseAdapter.setPlaceHolder(true);
        mAllUseRecycler.setAdapter(mAllUseAdapter);
        mAllUseAdapter.setOnAddUseListener(this);
    }

    /**
     * http
     */
    private void initHttp() {
        mOperationModel = new UseOperationModel();
    }

    /**
     * 所有应用
     */
    private void queryAllUse() {
        mOperationModel.queryAllUseTree(mContext, new HttpListener<List<UseInfo>>() {
            @Override
            public void onSuccess(int taskId, RespBean<List<UseInfo>> response) {
                super.onSuccess(taskId, response);
                // A non-success code or a null body is ignored without a message, and the adapter
                // keeps the placeholder flag set above.
                if (response.getCode() != Common.RESPONSE_CODE) return;
                if (response.getData() == null) return;
                if (response.getData().size() == 0) {
                    mAllUseAdapter.setPlaceHolder(false);
                    mAllUseAdapter.notifyDataSetChanged();
                    return;
                }
                // The loop below filters the server's list object directly, and that filtered list
                // becomes mAllUseList.
                mAllUseList = response.getData();
                //移除没有子应用的母应用
                for (int i = 0; i < mAllUseList.size(); i++) {
                    UseInfo useInfo = mAllUseList.get(i);
                    if (useInfo.getResources() == null || useInfo.getResources().size() == 0) {
                        mAllUseList.remove(i);
                        // Removing at i shifts the next group into slot i, so stepping back makes
                        // the loop check that slot again. For example, [A empty, B empty, C with
                        // 2] removes A, then B at index 0, and keeps only C.
                        i--;
                    }
                }
                mAllUseAdapter.setUseData(mAllUseList);
            }

            @Override
            public void onError(int taskId, RespBean response) {
                super.onError(taskId, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int taskId) {
                super.onFinished(taskId);
                // Runs after both success and error, so the progress dialog is dismissed either
                // way.
                dismissProgressDialog();
            }
        });
    }

    /**
     *  当前应用
     */
    private void queryCommUse() {
        mOperationModel.queryCommonUse(mContext, new HttpListener<List<UsesInfo>>() {
            @Override
            public void onSuccess(int taskId, RespBean<List<UsesInfo>> response) {
                super.onSuccess(taskId, response);
                if (response == null) return;
                if (response.getCode() != Common.RESPONSE_CODE) return;
                // An empty or missing list keeps the empty list created in initDefaultUseAdapter,
                // so onAddUse still has a list to append to.
                if (response.getData() == null || response.getData().size() == 0) return;
                mCommonUseList = response.getData();
                mCommonUseAdapter.setUseData(mCommonUseList);
            }

            @Override
            public void onError(int taskId, RespBean response) {
                super.onError(taskId, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int taskId) {
                super.onFinished(taskId);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 编辑点击
     */
    private void editClick() {
        // Flips the mode and switches the button label between 编辑 and 完成.
        if (mIsEdit) {
            mIsEdit = false;
            mRightText.setText("编辑");
        } else {
            mRightText.setText("完成");
            mIsEdit = true;
        }
        if (mIsEdit) {
            // Entering edit mode sets the select flag on every common app and every catalogue
            // resource, then hands both lists back to their adapters so they redraw.
            for (int i = 0; i < mCommonUseList.size(); i++) {
                mCommonUseList.get(i).setSelect(true);
            }
            mCommonUseAdapter.setUseData(mCommonUseList);
            for (int i = 0; i < mAllUseList.size(); i++) {
                UseInfo useInfo = mAllUseList.get(i);
                for (int j = 0; j < useInfo.getResources().size(); j++) {
                    useInfo.getResources().get(j).setSelect(true);
                }
            }
            mAllUseAdapter.setUseData(mAllUseList);
        } else {
            // Leaving edit mode clears the same flags on both lists before the queued changes are
            // sent.
            for (int i = 0; i < mCommonUseList.size(); i++) {
                mCommonUseList.get(i).setSelect(false);
            }
            mCommonUseAdapter.setUseData(mCommonUseList);
            for (int i = 0; i < mAllUseList.size(); i++) {
                UseInfo useInfo = mAllUseList.get(i);
                for (int j = 0; j < useInfo.getResources().size(); j++) {
                    useInfo.getResources().get(j).setSelect(false);
                }
            }
            mAllUseAdapter.setUseData(mAllUseList);
            // Both request methods serialise their queue with Gson before returning, so clearing
            // the queues right after does not change what is sent. Deletions are requested before
            // additions.
            if (mSelectDeleteList.size() > 0) deleteUse();
            if (mSelectAddList.size() > 0) updateUse();
            mSelectDeleteList.clear();
            mSelectAddList.clear();
        }
    }

    //当前应用删除
    private void deleteUse() {
        // Only non-empty ids are collected, and no request is made if none remain. The ids go as
        // one JSON array string; for example, ids 12 and 15 become ["12","15"].
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < mSelectDeleteList.size(); i++) {
            UsesInfo usesInfo = mSelectDeleteList.get(i);
            if (!TextUtils.isEmpty(usesInfo.getId())) {
                strings.add(usesInfo.getId());
            }
        }
        if (strings.size() < 1) return;
        String listIds = new Gson().toJson(strings);
        mOperationModel.deleteUse(mContext, listIds, new HttpListener<String>() {
            @Override
            public void onSuccess(int taskId, RespBean<String> response) {
                super.onSuccess(taskId, response);
                if (response.getCode() != Common.RESPONSE_CODE) return;
                // On success this marks a deletion and posts the homeUse message through
                // sendBroad.
                mIsDelete = true;
                sendBroad();
            }

            @Override
            public void onError(int taskId, RespBean response) {
                super.onError(taskId, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int taskId) {
                super.onFinished(taskId);
                dismissProgressDialog();
            }
        });
    }

    //当前应用添加
    private void updateUse() {
        // Sends the whole queued UsesInfo objects built in onAddUse, not just ids, as one JSON
        // array.
        String userInfo = new Gson().toJson(mSelectAddList);
        mOperationModel.updateUse(mContext, userInfo, new HttpListener<String>() {
            @Override
            public void onSuccess(int taskId, RespBean<String> response) {
                super.onSuccess(taskId, response);
                if (response.getCode() != Common.RESPONSE_CODE) return;
                mIsAdd = true;
                sendBroad();
            }

            @Override
            public void onError(int taskId, RespBean response) {
                super.onError(taskId, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int taskId) {
                super.onFinished(taskId);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 默认应用item删除
     * @param deleteAction 操作类型
     * @param position 角标
     * @param object 当前数据源
     */
    @Override
    public void onDeleteUse(String deleteAction, int position, Object object) {
        LogUtils.e(TAG + " ==>  " + position);
        UsesInfo usesInfo = (UsesInfo) object;
        switch (deleteAction) {
            case "deleteUse":
                // Removes the item from the grid at once. notifyItemRangeChanged rebinds the items
                // that moved up, so they are redrawn at their new positions.
                mCommonUseList.remove(position);
                mCommonUseAdapter.notifyItemRemoved(position);
                mCommonUseAdapter.notifyItemRangeChanged(position, mCommonUseList.size());
                // Queues the app for deletion unless an equal object is already queued, since
                // List.contains compares with equals.
                if (!mSelectDeleteList.contains(object)) {
                    mSelectDeleteList.add(usesInfo);
                }
                // Any queued deletion with the same applicationId also drops this object from the
                // pending additions. An app added and then removed in one edit session is
                // therefore not sent by updateUse.
                boolean contains = false;
                for (int i = 0; i < mSelectDeleteList.size(); i++) {
                    if (mSelectDeleteList.get(i).getApplicationId()
                            .equals(usesInfo.getApplicationId())) {
                        mSelectAddList.remove(usesInfo);
                        contains = true;
                    }
                }
                if (!contains) {
                    mSelectDeleteList.add(usesInfo);
                }
                break;
            case "openUse":         //打开应用
                // Opening is ignored in edit mode. Otherwise the homeFlow action is recorded on
                // the ActionBroadcastUtils singleton before the app is launched with its id and
                // name.
                if (mIsEdit) return;
                ActionBroadcastUtils.getInstance().setAction("homeFlow");
                IntentExamineUtils.sponsorExamine(mContext, usesInfo.getApplicationId(), usesInfo.getApplicationName(), "");
                break;
        }
    }

    /**
     * 添加应用
     * @param addAction 添加事件
     * @param parentPosition 根目录角标
     * @param childPosition 子目录角标
     */
    @Override
    public void onAddUse(String addAction, int parentPosition, int childPosition) {
        // Both actions look up the tapped resource by its group position and its child position in
        // mAllUseList.
        UseInfo useInfo = mAllUseList.get(parentPosition);
        ResourcesInfo resourcesInfo = useInfo.getResources().get(childPosition);
        switch (addAction) {
            case "addUse":
                boolean contains = false;
                // The resource counts as already common when any grid entry's applicationId equals
                // its resourceId; the loop scans the whole list.
                for (int i = 0; i < mCommonUseList.size(); i++) {
                    UsesInfo usesInfo = mCommonUseList.get(i);
                    if (usesInfo.getApplicationId().equals(resourcesInfo.getResourceId())) {
                        contains = true;
                    }
                }
                if (!contains) {
                    // Builds a new common-app entry from the resource's icon, name, id and
                    // company, plus the current user id, flagged selected. It is appended to the
                    // grid at the last index and queued for updateUse.
                    UsesInfo usesInfo = new UsesInfo();
                    usesInfo.setSelect(true);
                    usesInfo.setApplicationLogo(resourcesInfo.getIcon());
                    usesInfo.setApplicationName(resourcesInfo.getResourceName());
                    usesInfo.setApplicationId(resourcesInfo.getResourceId());
                    usesInfo.setCompanyId(resourcesInfo.getCompanyId());
                    usesInfo.setUserId(SpUserUtil.getUserId());
                    mCommonUseList.add(usesInfo);
                    mCommonUseAdapter.notifyItemInserted(mCommonUseList.size() - 1);
                    mSelectAddList.add(usesInfo);
                } else {
                    ToastUtil.showWarnToast(mContext, "该应用已存在您的常用应用中");
                }
                break;
            case "openUse":
                if (mIsEdit) return;        //信息编辑状态下
                IntentExamineUtils.sponsorExamine(mContext, resourcesInfo.getResourceId(), resourcesInfo.getResourceName(), "");
                break;
        }
    }

    /**
     * 若改变常用应用请发广播
     */
    private void sendBroad() {
        // Both callers set one of these flags just before calling, so a message is posted after
        // each successful save. Deleting and adding in one session can therefore post it twice.
        if (mIsDelete || mIsAdd) {
            Map<String, Object> broadData = new HashMap<>();
            BroadMessageBean messageBean = new BroadMessageBean();
            messageBean.setAction("homeUse");
            broadData.put("broadcastData", messageBean);
            BroadcastManager.getInstance().setManager("broadcastAction", broadData);
        }
    }
}
