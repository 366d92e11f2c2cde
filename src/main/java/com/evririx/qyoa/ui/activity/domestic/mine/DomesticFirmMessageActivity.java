/*
 * Shows the signed-in user's firms in a list and starts the actions offered on them: opening a
 * firm's authentication page, switching identity to a firm, joining an existing firm, or creating
 * a new one. initView sets the title and mContext, then initData builds the list adapter and
 * queries the firms through FirmOperationModel. The model created there is reused by createFirm,
 * so creating a firm relies on initData having run. Row taps arrive through onTextClick from the
 * adapter, and the two buttons through onClick.
 */
package com.evririx.qyoa.ui.activity.domestic.mine;

import android.content.Context;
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
import com.evririx.qyoa.bean.info.UserFirmInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.FirmOperationModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.AddFirmActivity;
import com.evririx.qyoa.ui.adapter.DomesticFirmMessageAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.IntentExamineUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.net_utils.CutIdentityUtils;
import com.evririx.qyoa.util.net_utils.JudgeUserStatusUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself with the adapter as the row-text click listener, so onTextClick receives every
 * action from the list.
 */
public class DomesticFirmMessageActivity extends BaseBinderActivity implements DomesticFirmMessageAdapter.OnTextClickListener {


    private Context mContext;
    private DomesticFirmMessageAdapter mFirmAdapter;
    private FirmOperationModel mOperationModel;
    //用户的企事业单位
    private List<UserFirmInfo> mFirmList;
    @BindView(R.id.firm_recycler)
    RecyclerView mFirmRecycler;
    @BindView(R.id.createNewFirm)
    TextView mCreateNewFirm;
    @BindView(R.id.addFirm)
    TextView mAddFirm;


    /**
     * Created in initFirmAdapter and used in onTextClick for identity switches.
     */
    private CutIdentityUtils mCutIdentityUtils;
    private static final String TAG = "DomesticFirmMessageActivity";

    @Override
    public void initView() {
        initTitleBar(true, true, false, getResources().getString(R.string.my_firm));
        // mContext must be set before initData, because the adapter, the model calls and the
        // toasts all use it.
        mContext = this;
    }

    @Override
    public void initData() {
        // The adapter is built before the query starts so that the callbacks always have an
        // adapter to update.
        initFirmAdapter();

        mOperationModel = new FirmOperationModel();
        mOperationModel.queryUserFirm(mContext, new HttpListener<List<UserFirmInfo>>() {
            @Override
            public void onSuccess(int i, RespBean<List<UserFirmInfo>> respBean) {
                super.onSuccess(i, respBean);
                // Only Common.RESPONSE_CODE changes the list; any other code is ignored without a
                // message.
                switch (respBean.getCode()) {
                    case Common.RESPONSE_CODE:
                        // A null or empty result turns off the placeholder set in initFirmAdapter
                        // and refreshes the list; mFirmList stays the empty list.
                        if (respBean.getData() == null || respBean.getData().size() == 0) {
                            mFirmAdapter.setPlaceHolder(false);
                            mFirmAdapter.notifyDataSetChanged();
                            return;
                        }
                        mFirmList = respBean.getData();
                        // No notifyDataSetChanged call is made here, so the refresh depends on
                        // setFirmList.
                        mFirmAdapter.setFirmList(mFirmList);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(int i, RespBean respBean) {
                super.onError(i, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields after super.onCreate has set up the activity.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.createNewFirm, R.id.addFirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addFirm:
                IntentUtils.switchActivity(mContext, AddFirmActivity.class, null);
                break;
            case R.id.createNewFirm:

                // Creating a firm requires real-name authentication. Without it the user gets a
                // warning toast and no request is sent.
                if (!JudgeUserStatusUtils.getInstance().isAuthen()) {
                    ToastUtil.showWarnToast(mContext, "请先实名认证，再来创建企业");
                    return;
                }
                // This dialog is dismissed in createFirm's onFinished callback.
                showProgressDialog("正在创建...");
                createFirm();
                break;
        }
    }

    /**
     * 初始化adapter
     */
    private void initFirmAdapter() {
        mFirmList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mFirmRecycler.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_gray_4));
        mFirmRecycler.addItemDecoration(dividerItemDecoration);
        mFirmAdapter = new DomesticFirmMessageAdapter(mContext);
        mFirmRecycler.setAdapter(mFirmAdapter);
        mFirmAdapter.setOnTextClickListener(this);
        // 设置占位图
        mFirmAdapter.setPlaceHolder(true);

        //切换身份的工作初始化
        mCutIdentityUtils = new CutIdentityUtils(mContext);

        mCutIdentityUtils.setIsExchange(true);
    }

    @Override
    public void onTextClick(int action, int position, UserFirmInfo firmInfo) {
        // Actions 0, 2 and 3 all open the authentication page for the firm's id. Action 1 switches
        // identity using the firm's company id, and any other action is ignored.
        switch (action) {
            //查看/认证
            case 0:
            case 2:
            case 3:
                IntentExamineUtils.intentFirmAuthen(mContext, firmInfo.getId());
                break;
            case 1:
                // CutIdentityUtils dismisses this dialog when the switch fails.
                showProgressDialog("正在切换...");
                mCutIdentityUtils.setEntrance("mineEntrance");
                mCutIdentityUtils.exchangeIdentity(firmInfo.getCompanyId(), "2");

                break;
            default:
                break;
        }
    }


    /**
     * 创建企业
     */
    private void createFirm() {
        // The create request is sent with an empty body.
        HashMap<String, Object> body = new HashMap<>();
        mOperationModel.createNewFirm(mContext, body, new HttpListener<String>() {
            @Override
            public void onSuccess(int i, RespBean<String> respBean) {
                super.onSuccess(i, respBean);
                switch (respBean.getCode()) {
                    case Common.RESPONSE_CODE:
                        // The "homeFlow" action is recorded before navigating with the data string
                        // the server returned.
                        ActionBroadcastUtils.getInstance().setAction("homeFlow");
                        IntentExamineUtils.createFirm(mContext, respBean.getData());
                        break;
                    default:
                        // A non-success code shows the server's message; the dialog is still
                        // closed in onFinished.
                        ToastUtil.showFailToast(mContext, respBean.getMsg());
                        break;
                }
            }

            @Override
            public void onError(int i, RespBean<String> respBean) {
                super.onError(i, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int i) {
                super.onFinished(i);
                dismissProgressDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_domestic_firm_message;
    }
}
