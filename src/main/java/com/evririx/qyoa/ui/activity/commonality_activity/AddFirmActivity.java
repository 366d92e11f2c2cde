/*
 * Lets a user search firms by name and ask to join one. The keyboard's search action sends the
 * trimmed text to FirmOperationModel.queryFirm, and the answer replaces the contents of mFirmList,
 * which SearFirmAdapter shows. The adapter's add callback, onAddFirm, remembers the firm and opens
 * a CommonDialog. Confirming that dialog calls onCommonDialog, which sends personAddFirm with the
 * firm's companyId. Each request shows a progress dialog that its onFinished closes, and a
 * successful application closes the screen.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.FirmInfo;
import com.evririx.qyoa.listener.OnAddFirmListener;
import com.evririx.qyoa.listener.OnCommonDialogListener;
import com.evririx.qyoa.model.FirmOperationModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.SearFirmAdapter;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加入企业: search firms by name and apply to join one. The application goes to the firm's
 * administrators, who handle it in their application list.
 */
public class AddFirmActivity extends BaseBinderActivity implements OnAddFirmListener, OnCommonDialogListener {

    @BindView(R.id.edFirmName)
    EditText mEdFirmName;
    @BindView(R.id.searchRecycler)
    RecyclerView mSearchRecycler;

    /**
     * Null until initView runs; initData and every request callback read it.
     */
    private Context mContext;
    private FirmOperationModel mOperationModel;
    private SearFirmAdapter mFirmAdapter;
    /**
     * The same list instance is given to the adapter. It is cleared and refilled in place, then
     * passed again with setData so the rows are redrawn.
     */
    private List<FirmInfo> mFirmList;
    private CommonDialog mCommonDialog;
    /**
     * The firm whose add button opened the confirm dialog.
     */
    private FirmInfo mApplyFirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_firm;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "加入企业");
        mContext = this;
    }

    @Override
    public void initData() {
        mOperationModel = new FirmOperationModel();
        mFirmList = new ArrayList<>();
        mSearchRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mFirmAdapter = new SearFirmAdapter(mContext);
        mFirmAdapter.setOnAddFirmListener(this);
        // Blank until the first search, which turns the empty picture on.
        mFirmAdapter.setPlaceHolder(true);
        mSearchRecycler.setAdapter(mFirmAdapter);
        mFirmAdapter.setData(mFirmList);
        mCommonDialog = new CommonDialog(mContext);
        mCommonDialog.setOnCommonDialogListener(this);
        mEdFirmName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query; returning false leaves other editor
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchFirm();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.delete)
    public void onClick() {
        // The clear button empties both the text and the shown results; the placeholder flag keeps
        // whatever the last search set.
        mEdFirmName.setText("");
        mFirmList.clear();
        mFirmAdapter.setData(mFirmList);
    }

    /**
     * Partial name match; the list is replaced by each answer.
     */
    private void searchFirm() {
        String firmName = mEdFirmName.getText().toString().trim();
        // A blank or all-space name is stopped here, before any progress dialog or request.
        if (TextUtils.isEmpty(firmName)) {
            ToastUtil.showCenterToast(mContext, "请输入企业名称");
            return;
        }
        showProgressDialog("正在搜索...");
        mOperationModel.queryFirm(mContext, firmName, false, new HttpListener<List<FirmInfo>>() {
            @Override
            public void onSuccess(int requestCode, RespBean<List<FirmInfo>> respBean) {
                super.onSuccess(requestCode, respBean);
                // Old results are dropped even when the answer carries no data, so null data ends
                // in an empty list and the not-found toast.
                mFirmList.clear();
                if (respBean.getData() != null) {
                    mFirmList.addAll(respBean.getData());
                }
                if (mFirmList.isEmpty()) {
                    ToastUtil.showCenterToast(mContext, "未搜索到企业");
                }
                mFirmAdapter.setPlaceHolder(false);
                mFirmAdapter.setData(mFirmList);
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // The progress dialog is closed only here, not in onSuccess or onError.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onAddFirm(int position, FirmInfo firmInfo) {
        // Remembered so the confirm callback knows which firm to apply to. A tap on another row
        // replaces it before the confirm.
        mApplyFirm = firmInfo;
        mCommonDialog.showDialog("是否申请加入" + firmInfo.getCompanyName() + "？");
    }

    /**
     * Confirmed: the join application is sent for the firm chosen last.
     */
    @Override
    public void onCommonDialog() {
        // Without a chosen firm there is no companyId to send, so nothing happens.
        if (mApplyFirm == null) {
            return;
        }
        showProgressDialog("正在申请...");
        Map<String, Object> params = new HashMap<>();
        // Only the firm's id is sent; for example, a firm with companyId "12" gives params
        // {companyId=12}.
        params.put("companyId", mApplyFirm.getCompanyId());
        mOperationModel.personAddFirm(mContext, params, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestCode, RespBean<String> respBean) {
                super.onSuccess(requestCode, respBean);
                ToastUtil.showCenterToast(mContext, "已向企业管理员发送加入申请，敬请企业管理员处理");
                // The screen closes on success only; after an error it stays open so the user can
                // try again.
                finish();
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }
}
