/*
 * Lists the user's personal signatures and handles the actions for each row: set as default,
 * rename and delete. initView builds the list, which also starts the signature query, and the
 * action and delete dialogs. onMore stores the tapped row in mPosition and mSignInfo;
 * OnMoreOperation reads them to pick an action, and onSignDelete sends the delete request once the
 * user confirms. Adding a signature requires identity verification and is started for a result,
 * and addSignSuccess puts a new signature at the top. settingSignDefault changes the default flags
 * locally only after the server accepts the change.
 */
package com.evririx.qyoa.ui.fragment.firm;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.info.PersonSignInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.listener.OnMoreListener;
import com.evririx.qyoa.listener.OnMoreOperationListener;
import com.evririx.qyoa.listener.OnSignDeleteListener;
import com.evririx.qyoa.model.QueryFirmSealModel;
import com.evririx.qyoa.model.SignModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.SignNameActivity;
import com.evririx.qyoa.ui.activity.firm.mine.UpdateSignNameActivity;
import com.evririx.qyoa.ui.adapter.MySignAdapter;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.net_utils.JudgeUserStatusUtils;
import com.evririx.qyoa.widget.dialog.SignDeleteDialog;
import com.evririx.qyoa.widget.dialog.SignMoreOperationDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe：我的印章、签名 -> 签名
 */
public class MySignatureFragment extends BaseBinderFragment implements OnMoreOperationListener, OnSignDeleteListener, OnMoreListener {
    private static final String TAG = MySignatureFragment.class.getSimpleName();
    @BindView(R.id.sealRecycler)
    RecyclerView mSealRecycler;
    @BindView(R.id.addNewSign)
    LinearLayout mAddNewSign;
    private Context mContext;
    private MySignAdapter mSealAdapter;
    private List<PersonSignInfo> mSignList;
    private SignMoreOperationDialog mSealOperationDialog;
    private SignDeleteDialog mSignDeleteDialog;
    /**
     * Index of the row whose menu was opened last; settingSignDefault also uses it as an index
     * into mSignList.
     */
    private int mPosition = 0;
    private QueryFirmSealModel mQuerySealModel;
    private PersonSignInfo mSignInfo;
    private SignModel mSignModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_signature;
    }

    @Override
    protected void initView(View rootView) {
        mContext = getContext();
        initSignAdapter();
        initOperationDialog();
    }

    @OnClick(R.id.addNewSign)
    public void onClick() {
        // Users who are not verified get a warning and no new signature screen.
        if (!JudgeUserStatusUtils.getInstance().isAuthen()) {
            ToastUtil.showWarnToast(mContext, "请先实名认证，再来添加个人签名");
            return;
        }
        // An attached fragment's context is its host activity, so this cast holds while the
        // fragment is attached; the result is requested with Common.ADD_SIGN.
        IntentUtils.switchActivityForResult((Activity) mContext, SignNameActivity.class, Common.ADD_SIGN, null);
    }

    /**
     * 初始化签名Adapter
     */
    private void initSignAdapter() {
        mSignList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mSealRecycler.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_10));
        mSealRecycler.addItemDecoration(decoration);
        mSealAdapter = new MySignAdapter(mContext);
        mSealAdapter.setPlaceHolder(true);
        mSealAdapter.setOnMoreListener(this);
        mSealRecycler.setAdapter(mSealAdapter);
        // The query uses only mQuerySealModel, so it can run before mSignModel exists on the next
        // line.
        querySign();

        mSignModel = new SignModel();
    }

    /**
     * 初始化操作页面
     */
    private void initOperationDialog() {
        if (mSealOperationDialog == null) {
            mSealOperationDialog = new SignMoreOperationDialog(mContext);
        }
        mSealOperationDialog.setOnSignMoreOperationListener(this);
        /** 签名删除 **/
        if (mSignDeleteDialog == null) {
            mSignDeleteDialog = new SignDeleteDialog(mContext);
        }
        mSignDeleteDialog.setOnSignDeleteListener(this);
    }

    @Override
    public void onMore(int position, Object item) {
        mSealOperationDialog.show();
        mPosition = position;
        mSignInfo = (PersonSignInfo) item;
    }

    @Override
    public void OnMoreOperation(String value) {
        // The menu is closed before dispatch, so it is gone whichever action follows, including an
        // unknown one.
        mSealOperationDialog.dismiss();
        int i;
        // Maps the action string to an index. An unknown string gives -1, which matches no case
        // below, so nothing happens; for example "deleteSign" gives 2.
        switch (value) {
            case "settingDefault":
                i = 0;
                break;
            case "updateSignName":
                i = 1;
                break;
            case "deleteSign":
                i = 2;
                break;
            default:
                i = -1;
                break;
        }
        switch (i) {
            case 0:
                // 设置默认
                settingSignDefault();
                break;
            case 1:
                // 重命名
                Map<String, Object> params = new HashMap<>();
                params.put("updateSignName", mSignInfo);
                IntentUtils.switchActivity(mContext, UpdateSignNameActivity.class, params);
                break;
            case 2:
                // 删除此签名
                if (mSignInfo.getSignatureType().equals("系统签名")) {
                    ToastUtil.showWarnToast(mContext, "系统签名，无法删除");
                    return;
                }
                mSignDeleteDialog.show();
                mSignDeleteDialog.setSignData(mPosition, mSignInfo, "sign");
                break;
        }
    }

    @Override
    public void onSignDelete(int position, Object item) {
        PersonSignInfo info = (PersonSignInfo) item;
        // Shown here and dismissed in onFinished, after either result.
        showProgressDialog("正在删除...");
        mSignModel.deleteSign(mContext, info.getId(), new HttpListener<String>() {
            @Override
            public void onSuccess(int id, RespBean<String> response) {
                super.onSuccess(id, response);
                if (response.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, response.getMsg());
                    return;
                }
                ToastUtil.showSuccessToast(mContext, response.getMsg());
                // Removes the row by the signature object in mSignInfo, not by position.
                mSealAdapter.deleteSign(mSignInfo);
            }

            @Override
            public void onError(int id, RespBean error) {
                super.onError(id, error);
                ToastUtil.showFailToast(mContext, error.getMsg());
            }

            @Override
            public void onFinished(int id) {
                super.onFinished(id);
                dismissProgressDialog();
            }
        });
        // Closes the confirmation as soon as the request is sent.
        mSignDeleteDialog.dismiss();
    }

    /**
     * 查询签名
     */
    private void querySign() {
        // Created lazily, so repeated queries reuse one model.
        if (mQuerySealModel == null) {
            mQuerySealModel = new QueryFirmSealModel();
        }
        mQuerySealModel.queryFirmPersonSign(mContext, new HttpListener<List<PersonSignInfo>>() {
            @Override
            public void onSuccess(int id, RespBean<List<PersonSignInfo>> response) {
                super.onSuccess(id, response);
                if (response.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, response.getMsg());
                    return;
                }
                // With null or empty data, the placeholder is turned off, and mSignList keeps the
                // empty list from initSignAdapter.
                if (response.getData() == null || response.getData().size() == 0) {
                    mSealAdapter.setPlaceHolder(false);
                    mSealAdapter.notifyDataSetChanged();
                    return;
                }
                // This same list is the one that settingSignDefault and addSignSuccess change
                // later.
                mSignList = response.getData();
                mSealAdapter.setSealData(mSignList);
            }

            @Override
            public void onError(int id, RespBean<String> error) {
                super.onError(id, error);
                ToastUtil.showFailToast(mContext, error.getMsg());
            }
        });
    }

    /**
     * 设置默认签名
     */
    private void settingSignDefault() {
        Map<String, Object> params = new HashMap<>();
        // The request carries the selected signature's id and the flag value "1".
        params.put("id", mSignInfo.getId());
        params.put("defaultSignature", "1");
        mSignModel.settingSignDefault(mContext, params, new HttpListener<String>() {
            @Override
            public void onSuccess(int id, RespBean<String> response) {
                super.onSuccess(id, response);
                if (response.getCode() != Common.RESPONSE_CODE) {
                    ToastUtil.showFailToast(mContext, response.getMsg());
                    return;
                }
                ToastUtil.showSuccessToast(mContext, "设置默认成功");
                // Clears every row that has flag 1 and redraws each changed row, then marks the
                // selected row. For example, if row 0 is the default and row 2 is chosen, row 0
                // becomes 0 and is refreshed, then row 2 becomes 1 and is refreshed.
                for (int i = 0; i < mSignList.size(); i++) {
                    PersonSignInfo info = mSignList.get(i);
                    if (info.getDefaultSignature() == 1) {
                        info.setDefaultSignature(0);
                        mSealAdapter.refreshItem(i);
                    }
                }
                // This assumes that adapter positions index mSignList directly.
                mSignList.get(mPosition).setDefaultSignature(1);
                mSealAdapter.refreshItem(mPosition);
            }

            @Override
            public void onError(int id, RespBean error) {
                super.onError(id, error);
                ToastUtil.showFailToast(mContext, error.getMsg());
            }

            @Override
            public void onFinished(int id) {
                super.onFinished(id);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Inserts the new signature at index 0, so it appears first, then passes the whole list to the
     * adapter again.
     */
    public void addSignSuccess(PersonSignInfo info) {
        mSignList.add(0, info);
        mSealAdapter.setSealData(mSignList);
    }
}
