/*
 * Lists the identities the user can switch to. The personal identity is built from stored user
 * data, and every firm from queryUserFirm is tagged with an identityType and added after it. A tap
 * is checked against the current identity and, for a firm, its authentication status. It is then
 * handed to CutIdentityUtils with the row's companyId and type and the entrance from the intent.
 * CutIdentityUtils reports back through onExchange, which only closes the progress dialog.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.bean.info.FirmInfo;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.FirmOperationModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.ExchangeFirmAdapter;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.net_utils.CutIdentityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换身份: the personal identity first, then the user's firms. Tapping another identity switches to
 * it through CutIdentityUtils, which closes this screen once the new user data is stored. The
 * "entrance" extra tells the main screen which tab to show afterwards.
 */
public class ExchangeIdentityActivity extends BaseBinderActivity implements RecyclerItemClickListener.OnItemClickListener,
        CutIdentityUtils.OnExchangeListener {

    /**
     * identityType of a row: "1" personal, "2" firm, as the switch request takes them.
     */
    private static final String IDENTITY_PERSONAL = "1";
    /**
     * Set on each firm from the server, so every row carries a type for isPresentIdentity and the
     * switch call.
     */
    private static final String IDENTITY_FIRM = "2";

    @BindView(R.id.identityRecycler)
    RecyclerView mIdentityRecycler;

    private Context mContext;
    /**
     * Read once in initView and handed to CutIdentityUtils on each tap; null when the intent lacks
     * the extra.
     */
    private String mEntrance;
    private ExchangeFirmAdapter mFirmAdapter;
    /**
     * Row 0 is the personal identity and firms are appended after it, so list positions match the
     * adapter rows.
     */
    private List<FirmInfo> mIdentityList;
    private FirmOperationModel mOperationModel;
    private CutIdentityUtils mCutIdentityUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_identity;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "切换身份");
        mContext = this;
        mEntrance = getIntent().getStringExtra("entrance");
    }

    @Override
    public void initData() {
        // The list and adapter must exist before queryUserFirm, because its callback appends to
        // mIdentityList.
        initIdentityAdapter();
        mCutIdentityUtils = new CutIdentityUtils(mContext);
        mCutIdentityUtils.setIsExchange(true);
        mCutIdentityUtils.setOnExchangeListener(this);
        mOperationModel = new FirmOperationModel();
        queryUserFirm();
    }

    private void initIdentityAdapter() {
        mIdentityList = new ArrayList<>();
        mIdentityList.add(getPersonalIdentity());
        mIdentityRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_wide_bg_gray_4));
        mIdentityRecycler.addItemDecoration(decoration);
        mFirmAdapter = new ExchangeFirmAdapter(mContext);
        mIdentityRecycler.setAdapter(mFirmAdapter);
        mFirmAdapter.setData(mIdentityList);
        mIdentityRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
    }

    /**
     * The personal identity is built from the stored user, showing the alias first.
     */
    private FirmInfo getPersonalIdentity() {
        FirmInfo info = new FirmInfo();
        info.setIdentityType(IDENTITY_PERSONAL);
        // The personal row carries the user id as its companyId, so a switch to type "1" sends the
        // user id.
        info.setCompanyId(SpUserUtil.getUserId());
        String name = SpUserUtil.getAliasName();
        // Example: an empty alias with user name "user01" shows "user01"; alias "boss" shows
        // "boss".
        info.setCompanyName(TextUtils.isEmpty(name) ? SpUserUtil.getUserName() : name);
        info.setAuthenPhone(SpUserUtil.getUserPhone());
        info.setImgUrl(SpUserUtil.getUserUserHead());
        info.setAuthenStatus(SpUserUtil.getAuthenStatus());
        return info;
    }

    /**
     * 用户所属企业
     */
    private void queryUserFirm() {
        mOperationModel.queryUserFirm(mContext, new HttpListener<List<FirmInfo>>() {
            @Override
            public void onSuccess(int requestCode, RespBean<List<FirmInfo>> respBean) {
                super.onSuccess(requestCode, respBean);
                // A non-success code or missing data leaves only the personal row, with no toast.
                if (respBean.getCode() != Common.RESPONSE_CODE || respBean.getData() == null) {
                    return;
                }
                for (FirmInfo firmInfo : respBean.getData()) {
                    // Each firm is tagged "2" before it is appended after the rows already
                    // present.
                    firmInfo.setIdentityType(IDENTITY_FIRM);
                    mIdentityList.add(firmInfo);
                }
                mFirmAdapter.setData(mIdentityList);
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position outside the list, such as -1, is ignored.
        if (position < 0 || position >= mIdentityList.size()) {
            return;
        }
        FirmInfo info = mIdentityList.get(position);
        if (isPresentIdentity(info)) {
            ToastUtil.showCenterToast(mContext, "当前已是该身份");
            return;
        }
        // Only an authenticated firm can be entered, as on the my-firms screen.
        if (IDENTITY_FIRM.equals(info.getIdentityType()) && info.getAuthenStatus() != 1) {
            ToastUtil.showWarnToast(mContext, "该企业尚未完成认证，无法切换");
            return;
        }
        showProgressDialog("正在切换...");
        // The entrance is set just before each switch, so CutIdentityUtils always gets this
        // screen's value.
        mCutIdentityUtils.setEntrance(mEntrance);
        mCutIdentityUtils.exchangeIdentity(info.getCompanyId(), info.getIdentityType());
    }

    private boolean isPresentIdentity(FirmInfo info) {
        // The personal row is current when the stored identity type is 1. A firm row is current
        // only when the stored type is 2 and the stored company id matches. For example, stored
        // type 2 with company "A" marks row "A" current but not row "B".
        if (IDENTITY_PERSONAL.equals(info.getIdentityType())) {
            return SpUserUtil.getUserIdentityTyp() == 1;
        }
        return SpUserUtil.getUserIdentityTyp() == 2 && TextUtils.equals(SpUserUtil.getCompanyID(), info.getCompanyId());
    }

    /**
     * Called after every switch, with null when it failed; the dialog is closed either way.
     */
    @Override
    public void onExchange(LoginInfo loginInfo) {
        dismissProgressDialog();
    }
}
