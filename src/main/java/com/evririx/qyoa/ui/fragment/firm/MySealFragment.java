/*
 * Shows the firm's seals in a list, opens an action menu for a tapped seal, and carries out edit,
 * delete and detail actions from that menu. initView binds the list, builds the action and delete
 * dialogs, and starts the seal query. The adapter's onMore callback stores the tapped row in
 * mPosition and mSealInfo, which OnMoreOperation and onSignDelete read later. A delete waits for
 * the confirmation dialog's callback, sends the request, and removes the row only on a success
 * code. The audit and add controls open the seal audit and seal creation screens.
 */
package com.evririx.qyoa.ui.fragment.firm;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.net.contract.FirmSealInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnMoreListener;
import com.evririx.qyoa.listener.OnMoreOperationListener;
import com.evririx.qyoa.listener.OnSignDeleteListener;
import com.evririx.qyoa.model.QueryFirmSealModel;
import com.evririx.qyoa.model.SignModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.EditSealMessageActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.FillSealMessageActivity;
import com.evririx.qyoa.ui.activity.firm.mine.AuditSealActivity;
import com.evririx.qyoa.ui.activity.firm.mine.SealDetailActivity;
import com.evririx.qyoa.ui.adapter.MySealAdapter;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.SealMoreOperationDialog;
import com.evririx.qyoa.widget.dialog.SignDeleteDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe：我的印章、签名 -> 印章
 */
public class MySealFragment extends BaseBinderFragment implements OnMoreListener, OnMoreOperationListener, OnSignDeleteListener {
    private static final String TAG = MySealFragment.class.getSimpleName();

    private static final int CODE_GALLERY_REQUEST = 0xa0;
    /**
     * Assigned from the layout by MySealFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.sealRecycler)
    RecyclerView mSealRecycler;
    @BindView(R.id.auditSeal)
    TextView mAuditSeal;
    @BindView(R.id.addNewSeal)
    LinearLayout mAddNewSeal;

    private Context mContext;

    private MySealAdapter mSealAdapter;
    private List<FirmSealInfo> mSealList;
    /**
     * Row position and seal of the menu opened most recently; onMore writes them and the later
     * menu and delete callbacks read them, so they always refer to the last row tapped.
     */
    private int mPosition;
    private SignDeleteDialog mSignDeleteDialog;
    private SignModel mSignModel;
    private SealMoreOperationDialog mSealOperationDialog;
    private QueryFirmSealModel mSealModel;
    private FirmSealInfo mSealInfo;

    @Override
    protected void initView(View rootView) {
        // Must be set first, because initSealAdapter and initOperationDialog both build views and
        // resources from it.
        mContext = getContext();
        initSealAdapter();
        initOperationDialog();
        // 查询印章
        mSealModel = new QueryFirmSealModel();
        // The query is asynchronous, so its results reach the adapter through the callback after
        // initView has returned.
        querySeal();
        // Used only by onSignDelete, which needs a user action first, so creating it after the
        // query has started is enough.
        mSignModel = new SignModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_seal;
    }

    /**
     * 初始化印章Adapter
     */
    private void initSealAdapter() {
        mSealList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mSealRecycler.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_10));
        mSealRecycler.addItemDecoration(decoration);
        mSealAdapter = new MySealAdapter(mContext);
        // Starts with the placeholder flag on; querySeal turns it off when the server returns no
        // seals.
        mSealAdapter.setPlaceHolder(true);
        mSealAdapter.setOnMoreListener(this);
        mSealRecycler.setAdapter(mSealAdapter);
    }

    @Override
    public void onMore(int position, Object item) {
        // The dialog only reports a choice on a later click, so setting the fields after show
        // still happens before OnMoreOperation reads them.
        mSealOperationDialog.show();
        mPosition = position;
        mSealInfo = (FirmSealInfo) item;
    }

    /**
     * 初始化操作页面
     */
    private void initOperationDialog() {
        // The null checks make repeated calls reuse the existing dialogs and only register this
        // fragment as their listener again.
        if (mSealOperationDialog == null) {
            mSealOperationDialog = new SealMoreOperationDialog(mContext);
        }
        mSealOperationDialog.setOnSignMoreOperationListener(this);
        /** 签名删除 **/
        if (mSignDeleteDialog == null) {
            mSignDeleteDialog = new SignDeleteDialog(mContext);
        }
        mSignDeleteDialog.setOnSignDeleteListener(this);
    }

    @Override
    public void OnMoreOperation(String value) {
        int i;
        // Maps the action string to an index. Any unknown string gives -1, which no case below
        // matches, so nothing happens; for example "deleteSeal" gives 2 and opens the delete
        // dialog.
        switch (value) {
            case "editSeal":
                i = 0;
                break;
            case "stopUseSeal":
                i = 1;
                break;
            case "deleteSeal":
                i = 2;
                break;
            case "detailSeal":
                i = 3;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0:
                // 编辑印章
                IntentUtils.switchActivity(mContext, EditSealMessageActivity.class, null);
                break;
            case 1:
                // 停用印章
                break;
            case 2:
                // 删除印章
                mSignDeleteDialog.show();
                // The dialog keeps the position, the seal and the "seal" tag and hands the item
                // back through onSignDelete once the user confirms.
                mSignDeleteDialog.setSignData(mPosition, mSealInfo, "seal");
                break;
            case 3:
                // 印章详情
                Map<String, Object> params = new HashMap<>();
                // The detail screen receives the selected seal under the key "seal".
                params.put("seal", mSealInfo);
                IntentUtils.switchActivity(mContext, SealDetailActivity.class, params);
                break;
        }
    }

    @Override
    public void onSignDelete(int position, Object item) {
        FirmSealInfo info = (FirmSealInfo) item;
        // Shown here and dismissed in onFinished, after either success or error.
        showProgressDialog("正在删除...");
        mSignModel.deleteSeal(mContext, info.getId(), new HttpListener<String>() {
            @Override
            public void onSuccess(int id, RespBean<String> response) {
                super.onSuccess(id, response);
                // Only Common.RESPONSE_CODE counts as success; any other code shows the server
                // message and leaves the row in place.
                if (response.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, response.getMsg());
                    return;
                }
                ToastUtil.showSuccessToast(mContext, response.getMsg());
                // Removes the row by mPosition, the row whose menu was opened.
                mSealAdapter.deleteSign(mPosition);
            }

            @Override
            public void onError(int id, RespBean<String> error) {
                super.onError(id, error);
                ToastUtil.showFailToast(mContext, error.getMsg());
            }

            @Override
            public void onFinished(int id) {
                super.onFinished(id);
                dismissProgressDialog();
            }
        });
        // Closes the confirmation as soon as the request is sent, without waiting for its result.
        mSignDeleteDialog.dismiss();
    }

    /**
     * 查询印章
     */
    private void querySeal() {
        mSealModel.queryFirmSeal(mContext, "", new HttpListener<List<FirmSealInfo>>() {
            @Override
            public void onSuccess(int id, RespBean<List<FirmSealInfo>> response) {
                super.onSuccess(id, response);
                if (response.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, response.getMsg());
                    return;
                }
                // With null or empty data, the placeholder is turned off and the list redrawn, and
                // mSealList keeps the empty list created in initSealAdapter.
                if (response.getData() == null || response.getData().size() == 0) {
                    mSealAdapter.setPlaceHolder(false);
                    mSealAdapter.notifyDataSetChanged();
                    return;
                }
                // The field now holds the server's list itself, and the adapter is given that same
                // list.
                mSealList = response.getData();
                mSealAdapter.setData(mSealList);
            }
        });
    }

    @OnClick({R.id.auditSeal, R.id.addNewSeal})
    public void onClick(View view) {
        // Both ids are wired to this method by MySealFragment_ViewBinding.
        switch (view.getId()) {
            case R.id.auditSeal:
                // 审核印章
                IntentUtils.switchActivity(mContext, AuditSealActivity.class, null);
                break;
            case R.id.addNewSeal:
                // 制作电子印章
                IntentUtils.switchActivity(mContext, FillSealMessageActivity.class, null);
                break;
        }
    }
}
