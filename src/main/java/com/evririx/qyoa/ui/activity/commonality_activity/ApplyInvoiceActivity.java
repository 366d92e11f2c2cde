/*
 * Collects invoice details for a meal order received under the "orderInfo" extra and checks them
 * against the chosen invoice kind and head-up type. After confirmation it submits them through
 * SetMealModel. initData marks the required labels and loads the saved login info. It then applies
 * the style for the default kind, which picks a head-up type and either fills or clears the title
 * and taxpayer fields. The two selection dialogs call back into onSelectInvoice and
 * onSelectHeadUpType, which rerun that same styling chain. Submission has two steps: applyInvoice
 * reads and checks the inputs into fields, then onCommonDialog sends those stored values and
 * disResponseData closes the page on success.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.MealOrderInfo;
import com.evririx.qyoa.bean.info.SysCompanyInfo;
import com.evririx.qyoa.listener.OnCommonDialogListener;
import com.evririx.qyoa.model.SetMealModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.widget.dialog.CommonDialog;
import com.evririx.qyoa.widget.dialog.HeadUpTypeDialog;
import com.evririx.qyoa.widget.dialog.InvoiceTypeDialog;

/**
 * describer：申请发票页面
 */
public class ApplyInvoiceActivity extends BaseBinderActivity implements InvoiceTypeDialog.OnSelectInvoiceTypeListener
        , HeadUpTypeDialog.OnSelectHeadUpTypeListener, OnCommonDialogListener {

    private static final String TAG = ApplyInvoiceActivity.class.getCanonicalName();

    @BindView(R.id.selectInvoiceType)
    TextView mSelectInvoiceType;
    @BindView(R.id.invoiceRiseTv)
    TextView mInvoiceRiseTv;
    @BindView(R.id.edInvoiceRise)
    EditText mEdInvoiceRise;
    @BindView(R.id.selectRiseType)
    TextView mSelectRiseType;
    @BindView(R.id.taxpayerNumLl)
    LinearLayout mTaxpayerNumLl;
    @BindView(R.id.edTaxpayerNum)
    EditText mEdTaxpayerNum;
    @BindView(R.id.mailLl)
    LinearLayout mMailLl;
    @BindView(R.id.edMailbox)
    EditText mEdMailBox;
    @BindView(R.id.edCompanyPhone)
    EditText mEdCompanyPhone;
    @BindView(R.id.companyAddress)
    EditText mEdCompanyAddress;
    @BindView(R.id.bankLl)
    LinearLayout mBankLl;
    @BindView(R.id.edBankName)
    EditText mEdBankName;
    @BindView(R.id.edBankCardNum)
    EditText mEdBankCardNum;
    @BindView(R.id.consigneeLl)
    LinearLayout mConsigneeLl;
    @BindView(R.id.edConsigneeName)
    EditText mEdConsigneeName;
    @BindView(R.id.edConsigneePhone)
    EditText mEdConsigneePhone;
    @BindView(R.id.edConsigneeAddress)
    EditText mEdConsigneeAddress;
    @BindView(R.id.invoiceRemark)
    TextView mInvoiceRemark;
    @BindView(R.id.invoiceTypeTv)
    TextView mInvoiceTypeTv;
    @BindView(R.id.riseTypeTv)
    TextView mRiseTypeTv;
    @BindView(R.id.mailboxTv)
    TextView mMailboxTv;
    @BindView(R.id.companyPhoneTv)
    TextView mCompanyPhoneTv;
    @BindView(R.id.companyAddressTv)
    TextView mCompanyAddressTv;
    @BindView(R.id.bankNameTv)
    TextView mBankNameTv;
    @BindView(R.id.bankCardNumTv)
    TextView mBankCardNumTv;
    @BindView(R.id.consigneeNameTv)
    TextView mConsigneeNameTv;
    @BindView(R.id.consigneePhoneTv)
    TextView mConsigneePhoneTv;
    @BindView(R.id.consigneeAddressTv)
    TextView mConsigneeAddressTv;
    @BindView(R.id.viewLine)
    View mViewLine;
    @BindView(R.id.taxpayerNumTv)
    TextView mTaxpayerNumTv;


    /**
     * Set to this activity in initView and used as the context for every dialog, toast and request
     * below.
     */
    private Context mContext;
    private SetMealModel mMealModel;
    /**
     * Read from the launching intent; later code reads its amount and id with no null check, so
     * the caller must supply it.
     */
    private MealOrderInfo mOrderInfo;
    /**
     * All three dialogs are created on first use, register this activity as their listener, and
     * are reused for later opens.
     */
    private InvoiceTypeDialog mInvoiceTypeDialog;
    private HeadUpTypeDialog mHeadUpTypeDialog;
    private CommonDialog mCommonDialog;
    //发票类型
    private String mInvoiceKind = "electronic_general";
    //抬头类型
    private String mHeadUpType = "company";
    /**
     * Loaded from saved config under "userInfo"; its company info prefills the title and taxpayer
     * fields whenever the head-up type is company.
     */
    private LoginInfo mLoginInfo;
    //发票抬头
    private String mInvoiceTitle;
    //纳税人识别号
    private String mTaxpayerNum;
    //电子邮箱
    private String mEmil;
    //公司电话
    private String mCompanyPhone;
    //公司地址
    private String mCompanyAddress;
    //银行名称
    private String mBankName;
    //银行账号
    private String mBankNum;
    //收件人姓名
    private String mConsigneeName;
    //收件人手机号
    private String mConsigneePhone;
    //收件地址
    private String mConsigneeAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_invoice;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, true, "申请发票");
        mContext = this;
    }

    /**
     * Order matters: mLoginInfo must be loaded before generalInvoiceStyle runs, because a company
     * head-up type reaches setTaxpayerData, which reads it.
     */
    @Override
    public void initData() {
        settingRequired();
        mMealModel = new SetMealModel();
        Intent intent = getIntent();
        mOrderInfo = (MealOrderInfo) intent.getSerializableExtra("orderInfo");
        mLoginInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);

        generalInvoiceStyle();
    }

    @OnClick({R.id.selectInvoiceType, R.id.selectRiseType, R.id.submitApply})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectInvoiceType:
                showInvoiceTypeDialog();
                break;
            case R.id.selectRiseType:
                showRiseDialog();
                break;
            case R.id.submitApply:
                applyInvoice();
                break;
        }
    }

    /**
     * Passes the order amount to the dialog on every open, not only when it is first created.
     */
    private void showInvoiceTypeDialog() {
        if (mInvoiceTypeDialog == null) {
            mInvoiceTypeDialog = new InvoiceTypeDialog(mContext);
            mInvoiceTypeDialog.setOnSelectInvoiceTypeListener(this);
        }
        mInvoiceTypeDialog.showDialog(mOrderInfo.getOrderAmount());
    }

    /**
     * Rerunning the style also resets the head-up type and overwrites or clears the title and
     * taxpayer fields, so text typed there earlier is replaced.
     */
    @Override
    public void onSelectInvoice(String invoiceType) {
        mInvoiceKind = invoiceType;
        //设置不同类型发票的显示样式
        generalInvoiceStyle();
    }


    /**
     * The current invoice kind is handed to the dialog each time it opens.
     */
    private void showRiseDialog() {
        if (mHeadUpTypeDialog == null) {
            mHeadUpTypeDialog = new HeadUpTypeDialog(mContext);
            mHeadUpTypeDialog.setOnSelectHeadUpTypeListener(this);
        }
        mHeadUpTypeDialog.showRiseDialog(mInvoiceKind);
    }

    /**
     * Only updates the head-up view; the invoice-kind layout is left as it is.
     */
    @Override
    public void onSelectHeadUpType(String headUpType) {
        mHeadUpType = headUpType;
        judgeInvoiceHeadUpType();
    }


    /**
     * Each check stops at the first failure with a warning toast. Values are stored in fields
     * rather than sent, because the request is built later in onCommonDialog, after confirmation.
     */
    private void applyInvoice() {
        //发票数据的填写校验
        if (TextUtils.isEmpty(mInvoiceKind)) {
            ToastUtil.showWarnToast(mContext, "请选择发票类型");
            return;
        }
        mInvoiceTitle = mEdInvoiceRise.getText().toString();
        if (TextUtils.isEmpty(mInvoiceTitle)) {
            ToastUtil.showWarnToast(mContext, "请输入发票抬头");
            return;
        }
        mTaxpayerNum = mEdTaxpayerNum.getText().toString();
        // The taxpayer number is required only for "company"; for "person" its row is hidden and
        // the field was cleared by judgeInvoiceHeadUpType.
        if (mHeadUpType.equals("company") && TextUtils.isEmpty(mTaxpayerNum)) {
            ToastUtil.showWarnToast(mContext, "请输入纳税人识别号");
            return;
        }
        mEmil = mEdMailBox.getText().toString();
        // The email is required, and its format is checked by Utils.isEmail, only for
        // "electronic_general"; other kinds still send whatever the hidden field holds.
        if (mInvoiceKind.equals("electronic_general")) {
            if (TextUtils.isEmpty(mEmil)) {
                ToastUtil.showWarnToast(mContext, "请输入电子邮箱");
                return;
            }
            if (!Utils.isEmail(mEmil)) {
                ToastUtil.showWarnToast(mContext, "请输入正确的电子邮箱");
                return;
            }
        }
        // Read for every kind, so the request always carries these values, even when they are
        // empty.
        mCompanyPhone = mEdCompanyPhone.getText().toString();
        mCompanyAddress = mEdCompanyAddress.getText().toString();
        mBankName = mEdBankName.getText().toString();
        mBankNum = mEdBankCardNum.getText().toString();
        mConsigneeName = mEdConsigneeName.getText().toString();
        mConsigneePhone = mEdConsigneePhone.getText().toString();
        mConsigneeAddress = mEdConsigneeAddress.getText().toString();
        // Only "paper_special" makes these seven required. For example, a paper_special invoice
        // with an empty company phone stops at the first check with "请输入公司电话" and nothing is sent.
        if (mInvoiceKind.equals("paper_special")) {
            if (TextUtils.isEmpty(mCompanyPhone)) {
                ToastUtil.showWarnToast(mContext, "请输入公司电话");
                return;
            }
            if (TextUtils.isEmpty(mCompanyAddress)) {
                ToastUtil.showWarnToast(mContext, "请输入公司地址");
                return;
            }
            if (TextUtils.isEmpty(mBankName)) {
                ToastUtil.showWarnToast(mContext, "请输入对公账户开户行");
                return;
            }
            if (TextUtils.isEmpty(mBankNum)) {
                ToastUtil.showWarnToast(mContext, "请输入对公账户");
                return;
            }
            if (TextUtils.isEmpty(mConsigneeName)) {
                ToastUtil.showWarnToast(mContext, "请输入收件人姓名");
                return;
            }
            if (TextUtils.isEmpty(mConsigneePhone)) {
                ToastUtil.showWarnToast(mContext, "请输入收件人手机号");
                return;
            }
            if (TextUtils.isEmpty(mConsigneeAddress)) {
                ToastUtil.showWarnToast(mContext, "请输入收件地址");
                return;
            }
        }
        // Only shows the confirmation; the request goes out in onCommonDialog when the user
        // confirms.
        showSubmitDialog("确认申请发票信息,此操作只有一次,请谨慎操作");
    }


    /**
     * Only code 10000 counts as success; any other code shows the server message and leaves the
     * page open so the user can retry.
     */
    private void disResponseData(RespBean<String> response) {
        if (response.getCode() != 10000) {
            ToastUtil.showFailToast(mContext, response.getMsg());
            return;
        }
        // The action must be set before sendBroad so the order record list receives
        // "refreshMealOrderRecord".
        ActionBroadcastUtils.getInstance().setAction("refreshMealOrderRecord");
        ActionBroadcastUtils.getInstance().sendBroad();
        ToastUtil.showSuccessToast(mContext, "申请发票成功");
        // The caller gets RESULT_OK with the order id so it can tell which order was invoiced.
        Intent intent = new Intent();
        intent.putExtra("orderId", mOrderInfo.getId());
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Returns without changes when there is no company info. Only non-empty values overwrite the
     * fields, so an empty credit code leaves the current text in place.
     */
    private void setTaxpayerData() {
        SysCompanyInfo sysCompany = mLoginInfo.getSysCompany();
        if (sysCompany == null) return;
        if (!TextUtils.isEmpty(sysCompany.getCompanyName())) {
            mEdInvoiceRise.setText(sysCompany.getCompanyName());
        }
        if (!TextUtils.isEmpty(sysCompany.getCreditCode())) {
            mEdTaxpayerNum.setText(sysCompany.getCreditCode());
        }

    }

    /**
     * The same dialog instance is reused for each submit, and only the message text changes.
     */
    private void showSubmitDialog(String text) {
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog(mContext);
            mCommonDialog.setOnCommonDialogListener(this);
        }
        mCommonDialog.showDialog(text);
    }

    /**
     * Every value except the remark comes from the snapshot taken in applyInvoice. The remark is
     * read here, so edits made while the dialog was open are still included.
     */
    @Override
    public void onCommonDialog() {
        mCommonDialog.dismiss();
        showProgressDialog("正在开票...");
        String remark = mInvoiceRemark.getText().toString();
        mMealModel.applyMealInvoice(mContext, mOrderInfo.getId(), mInvoiceKind, mInvoiceTitle, mHeadUpType,
                mTaxpayerNum, mEmil, mOrderInfo.getOrderAmount(), remark, mCompanyPhone
                , mCompanyAddress, mBankName, mBankNum, mConsigneeName
                , mConsigneePhone, mConsigneeAddress, new HttpListener<String>() {

                    // The base call runs first; disResponseData still checks the response code,
                    // because onSuccess alone does not mean success.
                    @Override
                    public void onSuccess(int what, RespBean<String> response) {
                        super.onSuccess(what, response);
                        disResponseData(response);
                    }

                    // The failure toast shows the response message; the page stays open.
                    @Override
                    public void onError(int what, RespBean<String> response) {
                        super.onError(what, response);
                        ToastUtil.showFailToast(mContext, response.getMsg());
                    }

                    // Closes the progress dialog opened in onCommonDialog.
                    @Override
                    public void onFinished(int what) {
                        super.onFinished(what);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Any kind other than "electronic_general" gets the paper layout: mail row hidden, bank and
     * consignee rows shown, and a "*" mark after the phone and address labels. Non-electronic
     * kinds force a company head-up. Electronic ones pick "person" when the saved identity type is
     * 1 and "company" otherwise. For example, an identity type of 1 with the default kind ends in
     * judgeInvoiceHeadUpType, which clears the title and hides the taxpayer row.
     */
    private void generalInvoiceStyle() {
        boolean electronicType = mInvoiceKind.equals("electronic_general");
        mMailLl.setVisibility(electronicType ? View.VISIBLE : View.GONE);
        mBankLl.setVisibility(electronicType ? View.GONE : View.VISIBLE);
        mConsigneeLl.setVisibility(electronicType ? View.GONE : View.VISIBLE);
        //电子普通发票时公司电话、地址为选填项
        mCompanyPhoneTv.setText(Html.fromHtml(DisposeTextViewUtils.
                disposeBehindRed43("公司电话", electronicType ? "" : "*")));

        mCompanyAddressTv.setText(Html.fromHtml(DisposeTextViewUtils.
                disposeBehindRed43("公司地址", electronicType ? "" : "*")));
        mSelectInvoiceType.setText(electronicType ? "普通发票（电子）"
                : "增值税专用发票（纸质）");
        if (!electronicType) {
            mHeadUpType = "company";
        } else {
            //普通发票：用户身份类型为1时默认选择个人
            int identityTyp = SpUserUtil.getUserIdentityTyp();
            if (1 == identityTyp) {
                mHeadUpType = "person";
            }else{
                mHeadUpType = "company";
            }
        }
        judgeInvoiceHeadUpType();
    }

    /**
     * Marks the labels whose required flag never changes; the phone and address labels are left to
     * generalInvoiceStyle because their mark depends on the invoice kind.
     */
    private void settingRequired() {
        mInvoiceTypeTv.setText(Html.fromHtml(DisposeTextViewUtils.
                disposeBehindRed43("发票类型", "*")));
        mInvoiceRiseTv.setText(Html.fromHtml(DisposeTextViewUtils.
                disposeBehindRed43("发票抬头", "*")));
        mRiseTypeTv.setText(Html.fromHtml(DisposeTextViewUtils.
                disposeBehindRed43("抬头类型", "*")));
        mTaxpayerNumTv.setText(Html.fromHtml(DisposeTextViewUtils.
                disposeBehindRed43("纳税人识别号", "*")));
        mMailboxTv.setText(Html.fromHtml(DisposeTextViewUtils.
                disposeBehindRed43("电子邮箱", "*")));
        mBankNameTv.setText(Html.fromHtml(DisposeTextViewUtils.
                disposeBehindRed43("对公账户开户银行", "*")));
        mBankCardNumTv.setText(Html.fromHtml(DisposeTextViewUtils.
                disposeBehindRed43("对公账户", "*")));
        mConsigneeNameTv.setText(Html.fromHtml(DisposeTextViewUtils.
                disposeBehindRed43("收件人", "*")));
        mConsigneePhoneTv.setText(Html.fromHtml(DisposeTextViewUtils.
                disposeBehindRed43("收件人手机号", "*")));
        mConsigneeAddressTv.setText(Html.fromHtml(DisposeTextViewUtils.
                disposeBehindRed43("邮寄地址", "*")));
    }

    /**
     * Any value other than "person" is treated as a company. The company branch refills the title
     * and taxpayer number from the login info. The person branch empties both fields, so switching
     * back and forth discards manual edits.
     */
    private void judgeInvoiceHeadUpType() {
        boolean personUp = mHeadUpType.equals("person");
        mSelectRiseType.setText(personUp ? "个人/非企业单位" : "企业单位");
        mTaxpayerNumLl.setVisibility(personUp ? View.GONE : View.VISIBLE);
        if (!personUp) {
            //是企业单位则自动读取企业信息
            setTaxpayerData();
        } else {
            mEdInvoiceRise.setText("");
            mEdTaxpayerNum.setText("");
        }
    }
}
