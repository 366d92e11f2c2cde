/*
 * Lets a user pick one company from a list passed in the launching intent and claim it to log in.
 * initData reads the company list, spread code, short-lived token and account from the intent,
 * shows an HTML hint and builds the adapter. The adapter reports taps through onCompanySelect,
 * which toggles the tapped item and keeps mCompanyInfo on the selected company or null. Login
 * sends the token and the chosen company's short code; success saves the returned user data and
 * tokens and closes the screen, while errors choose among an external identity check, a hint
 * dialog and a failure toast by response code.
 */
package com.evririx.qyoa.ui.activity.login;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.affirmCompany.CompanyInfo;
import com.evririx.qyoa.bean.affirmCompany.SubJoinInfo;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.common.LoginCommon;
import com.evririx.qyoa.model.LoginModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.IntentExamineUtils;
import com.evririx.qyoa.util.LoginUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.widget.dialog.AffirmCompanyHintDialog;

import java.util.List;

/**
 * 企业身份确认
 */

public class AffirmCompanyActivity extends BaseBinderActivity implements AffirmCompanyAdapter.OnCompanySelectListener {
    @BindView(R.id.companyRecycler)
    RecyclerView mCompanyRecycler;
    @BindView(R.id.affirmHint)
    TextView mAffirmHint;
    private AffirmCompanyAdapter mCompanyAdapter;
    private Context mContext;
    //用户选择的企业
    private CompanyInfo mCompanyInfo;
    //企业列表信息
    private List<CompanyInfo> mCompanyList;
    /**
     * Read from the intent extra "mSpreadCode" and passed unchanged to the login call.
     */
    private String mSpreadCode;
    private String mUserAccount;
    private String mShortTimeToken;

    @Override
    public void initView() {
        initTitleBar(true, true, false, "企业信息确认");

        mContext = this;
    }

    @Override
    public void initData() {
        // The cast is unchecked; if the extra is missing the list is null and the adapter shows
        // zero rows.
        mCompanyList = (List<CompanyInfo>) getIntent().getSerializableExtra("intentCompany");
        mSpreadCode = getIntent().getStringExtra("mSpreadCode");
        //短令牌
        mShortTimeToken = getIntent().getStringExtra("shortTimeToken");
        mUserAccount = getIntent().getStringExtra("userAccount");

        // Joins the two text parts into one HTML string, which Html.fromHtml renders as styled
        // text below.
        String affirmHint = DisposeTextViewUtils.disposeBehindOrange49("选择企业点击认领登录进入轻萤，企业认领成功后将自动绑定至轻萤企业账户法定代表人身份，", "请谨慎操作！");
        mAffirmHint.setText(Html.fromHtml(affirmHint));
        initCompanyAdapter();
    }

    private void initCompanyAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mCompanyRecycler.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // The drawable sets the look and size of the gap drawn between rows.
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_white_10));
        mCompanyRecycler.addItemDecoration(itemDecoration);
        mCompanyAdapter = new AffirmCompanyAdapter(mContext, mCompanyList);
        mCompanyRecycler.setAdapter(mCompanyAdapter);
        mCompanyAdapter.setOnCompanySelectListener(this);
    }

    @Override
    public void onCompanySelect(int position, CompanyInfo companyInfo) {
        //点击切换选中状态
        companyInfo.setSelect(!companyInfo.isSelect());
        // Tapping the selected company again turns it off and clears mCompanyInfo, so login then
        // asks the user to choose. Example: tap row 0, then row 2: row 2 becomes mCompanyInfo and
        // the adapter clears row 0; tap row 2 again and mCompanyInfo is null.
        mCompanyInfo = companyInfo.isSelect() ? companyInfo : null;
        // The toggled item goes back to the adapter, which redraws it and clears the row selected
        // before.
        mCompanyAdapter.setSelectPosition(position, companyInfo);
    }

    @OnClick(R.id.companyLogin)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.companyLogin:
                //点击认领登录
                if (mCompanyInfo == null) {
                    // Also reached when the only selection was tapped off again.
                    ToastUtil.showWarnToast(mContext, "请先选择企业");
                    return;
                }
                showProgressDialog("正在登录...");
                // Sends the short-lived token from the intent, the chosen company's short code, an
                // empty string and the spread code.
                LoginModel.spreadCodeLoginNew(mContext, mShortTimeToken, mCompanyInfo.getShortCode(), "", mSpreadCode, new HttpListener<LoginInfo>() {
                    @Override
                    public void onSuccess(int requestId, RespBean<LoginInfo> resp) {
                        super.onSuccess(requestId, resp);
                        // Stores the user record, identity type, token and refresh token, then
                        // hands all of them to setUserData with true before closing the screen.
                        LoginUtils.saveUserInfo(resp.getData());
                        LoginUtils.saveUserIdentity(resp.getData().getIdentityType());
                        LoginUtils.saveToken(resp.getToken());
                        LoginUtils.saveRefreshToken(resp.getRefreshToken());
                        LoginUtils.setUserData(mContext, resp.getData(), resp.getToken(), resp.getRefreshToken(), true);
                        finish();
                    }

                    //触发二次子单验证
                    @Override
                    public void onError(int requestId, RespBean<String> resp) {
                        super.onError(requestId, resp);
                        // These two codes carry a sub-join whose url and order number open an
                        // external identity check; the combined code shows the message in a
                        // dialog, and every other code shows a failure toast.
                        if (resp.getCode() == LoginCommon.FACE_AUTHENTICATION_NOT || resp.getCode() == LoginCommon.THREE_AUTHENTICATION_NOT) {
                            SubJoinInfo subJoinInfo = resp.getSubJoin();
                            IntentExamineUtils.companyClaimAuthentication(mContext, subJoinInfo.getUrl(),subJoinInfo.getOrderNo());
                        } else if (resp.getCode() == LoginCommon.FACE_THREE_AUTHENTICATION_NOT) {
                            showHintDialog(resp.getMsg());
                        } else {
                            ToastUtil.showFailToast(mContext, resp.getMsg());
                        }
                    }

                    @Override
                    public void onFinished(int requestId) {
                        super.onFinished(requestId);
                        // The dialog opened before the request is closed here, not in the success
                        // or error branches.
                        dismissProgressDialog();
                    }
                });
                break;
        }
    }


    //企业认领提示弹窗
    private void showHintDialog(String errorMessage) {
        // A new dialog is built for each error shown.
        AffirmCompanyHintDialog dialog = new AffirmCompanyHintDialog(mContext);
        dialog.showHintDialog(errorMessage);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_affirm_company_message;
    }
}
