/*
 * Lists seals under review in a vertical RecyclerView with wide dividers and offers per-item
 * actions through two dialogs. A row's more callback opens the operation dialog, whose choice
 * comes back as a string key. That key opens the name-editing screen, shows the delete
 * confirmation, or does nothing, and a confirmed delete only shows a success toast. initData must
 * run after initView and after the views are bound, since it uses mContext and the recycler.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.listener.OnMoreListener;
import com.evririx.qyoa.listener.OnMoreOperationListener;
import com.evririx.qyoa.listener.OnSignDeleteListener;
import com.evririx.qyoa.ui.adapter.MySealAdapter;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.SignDeleteDialog;
import com.evririx.qyoa.widget.dialog.SignMoreOperationDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 审核中印章
 */

public class AuditSealActivity extends BaseBinderActivity implements OnMoreListener, OnMoreOperationListener,
        OnSignDeleteListener {

    private static final String TAG = "AuditSealActivity";
    @BindView(R.id.auditSealRecycler)
    RecyclerView mAuditSealRecycler;
    private Context mContext;
    private List<String> mAuditSealList;
    private MySealAdapter mAuditSealAdapter;
    private SignMoreOperationDialog mSealOperationDialog;
    private SignDeleteDialog mSignDeleteDialog;


    @Override
    public void initView() {
        initTitleBar(true, true, false, "审核中印章");
        mContext = this;

    }

    @Override
    public void initData() {
        initSealAdapter();
        initOperationDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 适配器
     */
    private void initSealAdapter() {

        // This list is created empty and is never handed to the adapter in this class.
        mAuditSealList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mAuditSealRecycler.setLayoutManager(linearLayoutManager);

        //设置分割线
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_10));
        mAuditSealRecycler.addItemDecoration(decoration);

        mAuditSealAdapter = new MySealAdapter(mContext);
        // The activity itself takes the row's more callback, which opens the shared operation
        // dialog.
        mAuditSealAdapter.setOnMoreListener(this);
        mAuditSealRecycler.setAdapter(mAuditSealAdapter);

    }

    @Override
    public void onMore(int position, Object obj) {
        // position and obj are not used, and one dialog instance serves every row.
        mSealOperationDialog.show();

    }

    /**
     * 初始化 弹框
     */


    private void initOperationDialog() {

        // The null checks let this run more than once without creating a second dialog, while the
        // listeners are set again either way.
        if (mSealOperationDialog == null) {
            mSealOperationDialog = new SignMoreOperationDialog(mContext);
        }
        mSealOperationDialog.setOnSignMoreOperationListener(this);


        if (mSignDeleteDialog == null) {
            mSignDeleteDialog = new SignDeleteDialog(mContext);
        }
        mSignDeleteDialog.setOnSignDeleteListener(this);
    }


    @Override
    public void OnMoreOperation(String moreOperation) {
        // The operation dialog is dismissed before the switch, so the delete confirmation shown
        // below does not appear on top of it.
        mSealOperationDialog.dismiss();
        switch (moreOperation) {
            case "settingDefault":
                break;
            case "updateSignName":
                // The map is handed to IntentUtils.switchActivity with the target class, and the
                // key updateSignName carries a constant name.
                Map<String, Object> signMap = new HashMap<>();
                signMap.put("updateSignName", "张三");
                IntentUtils.switchActivity(mContext, UpdateSignNameActivity.class, signMap);
                break;
            case "deleteSign":
                mSignDeleteDialog.show();
                break;
            // settingDefault and any unknown key end here with only the log line.
            default:
                break;
        }

        LogUtils.i(TAG + "  " + moreOperation);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audit_seal;
    }

    @Override
    public void onSignDelete(int position, Object obj) {
        // position and obj are ignored, and only a success toast is shown.
        ToastUtil.showSuccessToast(mContext, "删除印章成功");
    }
}
