/*
 * Shows the details of one invoice for a meal order that arrives through the launching Intent.
 * initView sets the title bar and context. initData then builds the model, reads the serialized
 * order, starts a single invoice query and wires the back button. The query's callbacks copy the
 * response into the bound TextViews, turning the invoice kind and the numeric status into fixed
 * labels and colours. A progress dialog covers the request from its start until the finished
 * callback.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.InvoiceDetailBean;
import com.evririx.qyoa.bean.info.MealOrderInfo;
import com.evririx.qyoa.model.SetMealModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.ToastUtil;

public class LookInvoiceActivity extends BaseBinderActivity {
    @BindView(R.id.invoiceOrderNum)
    TextView mInvoiceOrderNum;
    @BindView(R.id.invoiceType)
    TextView mInvoiceType;
    @BindView(R.id.invoiceStatus)
    TextView mInvoiceStatus;
    @BindView(R.id.invoiceContent)
    TextView mInvoiceContent;
    @BindView(R.id.invoiceRise)
    TextView mInvoiceRise;
    @BindView(R.id.invoiceCode)
    TextView mInvoiceCode;
    @BindView(R.id.invoiceNum)
    TextView mInvoiceNum;
    @BindView(R.id.goBack)
    TextView mGoBack;
    /**
     * Set to the activity itself in initView; the query callbacks use it for toasts and colour
     * lookups, so initView has to run before queryInvoiceDetail.
     */
    private Context mContext;
    private static final String TAG = LookInvoiceActivity.class.getCanonicalName();
    private SetMealModel mMealModel;
    /**
     * Order handed in under the "orderInfo" extra; only its invoice id is read, to key the detail
     * query.
     */
    private MealOrderInfo mOrderInfo;


    @Override
    public void initView() {
        initTitleBar(true,true,false,true,"查看发票");
        mContext = this;


    }

    @Override
    public void initData() {
        mMealModel = new SetMealModel();
        // The extra is cast to MealOrderInfo, so the launcher has to put a serializable
        // MealOrderInfo under exactly this key.
        mOrderInfo = (MealOrderInfo) getIntent().getSerializableExtra("orderInfo");
        queryInvoiceDetail();
        mGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Asks the model for the invoice detail of the current order and renders the reply
     * asynchronously, so it returns before any view changes.
     */
    private void queryInvoiceDetail() {
        // Dismissed only in onFinished, so the dialog relies on the listener calling onFinished
        // after both success and error.
        showProgressDialog("正在加载...");
        mMealModel.queryInvoiceDetail(mContext, mOrderInfo.getInvoiceId(), new HttpListener<InvoiceDetailBean>() {
            @Override
            public void onSuccess(int requestCode, RespBean<InvoiceDetailBean> bean) {
                super.onSuccess(requestCode, bean);
                // Only response code 10000 fills the views; any other code shows the server
                // message as a failure toast and leaves the layout's default texts.
                if (bean.getCode() == 10000) {
                    InvoiceDetailBean data = bean.getData();
                    // An empty order id or title leaves that view's text unchanged, whereas an
                    // empty code or number gets the placeholder text below.
                    if (!TextUtils.isEmpty(data.getOrderId())) {
                        mInvoiceOrderNum.setText(data.getOrderId());
                    }

                    // Comparing from the constant side means a null kind simply falls through;
                    // null or any unknown kind is shown with the electronic general-invoice label.
                    if ("paper_general".equals(data.getInvoiceKind())) {
                        mInvoiceType.setText("普通发票（纸质）");
                    } else if ("paper_special".equals(data.getInvoiceKind())) {
                        mInvoiceType.setText(" 增值税专用发票（纸质）");
                    } else {
                        mInvoiceType.setText("普通发票（电子）");
                    }
                    // Statuses 0, 1 and 2 each get their own label, with 1 and 2 sharing one
                    // colour; every other value, negatives included, gets the grey last label.
                    if (data.getInvoiceStatus() == 0){
                        mInvoiceStatus.setText("未申请");
                        mInvoiceStatus.setTextColor(mContext.getResources().getColor(R.color.colorOrange_fa));
                    } else if (data.getInvoiceStatus() == 1) {
                        mInvoiceStatus.setText("已申请");
                        mInvoiceStatus.setTextColor(mContext.getResources().getColor(R.color.contractCompleted));
                    } else if (data.getInvoiceStatus() == 2) {
                        mInvoiceStatus.setText("已完成");
                        mInvoiceStatus.setTextColor(mContext.getResources().getColor(R.color.contractCompleted));

                    } else {
                        mInvoiceStatus.setText("不能开票");
                        mInvoiceStatus.setTextColor(mContext.getResources().getColor(R.color.colorGray_7f));
                    }

                    if (!TextUtils.isEmpty(data.getTitle())) {
                        mInvoiceRise.setText(data.getTitle());
                    }
                    // An empty or null code shows "暂无数据" instead of keeping whatever text the view
                    // held before.
                    if (!TextUtils.isEmpty(data.getInvoiceCode())) {
                        mInvoiceCode.setText(data.getInvoiceCode());
                    }else {
                        mInvoiceCode.setText("暂无数据");
                    }

                    if (!TextUtils.isEmpty(data.getInvoiceNumber())) {
                        mInvoiceNum.setText(data.getInvoiceNumber());
                    }else {
                        mInvoiceNum.setText("暂无数据");
                    }


                } else {
                    ToastUtil.showFailToast(mContext, bean.getMsg());
                }
            }

            @Override
            public void onError(int requestCode, RespBean<String> bean) {
                super.onError(requestCode, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                // Runs after success or error, which makes it the single place that closes the
                // dialog opened in queryInvoiceDetail.
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_look_invoice;
    }
}
