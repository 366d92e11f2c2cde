/*
 * Lets the user confirm a bank transfer payment for a meal-plan order and then closes the payment
 * flow. The order and an entry-type string come in the launching intent. Tapping payCompletion
 * sends bankPay and, only when that answers with code 10000, sends bankPayComplete. After
 * completion, the entry type decides which broadcast is sent and which earlier screens are closed
 * along with this one.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.MealOrderInfo;
import com.evririx.qyoa.model.SetMealModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.ActivityUtility;
import com.evririx.qyoa.util.ToastUtil;

/**
 * Description 银行打款支付套餐页面
 */
public class BankPayActivity extends BaseBinderActivity {

    private static final String TAG = BankPayActivity.class.getCanonicalName();
    private Context mContext;

    private MealOrderInfo mOrderInfo;
    private SetMealModel mModel;
    /**
     * Only orderRecordInto and buyMealInto are acted on after completion; any other non-null value
     * leaves this screen open.
     */
    private String mIntoType;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_pay;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "对公打款");
        mContext = this;
    }

    @Override
    public void initData() {
        mModel = new SetMealModel();
        // The order must arrive as a serializable extra under orderInfo, because both requests
        // read its id.
        mOrderInfo = (MealOrderInfo) getIntent().getSerializableExtra("orderInfo");
        // Read from the extra named infoType; it must be non-null, because bankPayComplete calls
        // equals on it.
        mIntoType = getIntent().getStringExtra("infoType");
    }

    /**
     * Both ids share this handler, and the switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.goBack, R.id.payCompletion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goBack:
                finish();
                break;
            case R.id.payCompletion:
                bankPay();
                break;
        }
    }

    /**
     * 银行卡打款支付
     */
    private void bankPay() {
        // The progress dialog is dismissed in the failure branch below and in each request's
        // onFinished.
        showProgressDialog("正在支付...");
        mModel.bankPay(mContext, mOrderInfo.getId(), new HttpListener<Object>() {

            @Override
            public void onSuccess(int requestCode, RespBean<Object> bean) {
                super.onSuccess(requestCode, bean);
                // A request that gets an answer can still carry a failure code: anything other
                // than 10000 shows the server's message and skips the completion call.
                if (bean.getCode() != 10000) {
                    //支付失败
                    dismissProgressDialog();
                    ToastUtil.showFailToast(mContext, bean.getMsg());
                    return;
                }
                bankPayComplete();
            }

            @Override
            public void onError(int requestCode, RespBean<String> bean) {
                super.onError(requestCode, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 打款完成
     */
    private void bankPayComplete() {
        mModel.bankPayComplete(mContext, mOrderInfo.getId(), new HttpListener<String>() {

            @Override
            public void onSuccess(int requestCode, RespBean<String> bean) {
                super.onSuccess(requestCode, bean);
                if (bean.getCode() != 10000) {
                    ToastUtil.showFailToast(mContext, bean.getMsg());
                    return;
                }
                // The entry type is compared against fixed strings, so the launching screen must
                // pass exactly one of these values.
                if (mIntoType.equals("orderRecordInto")) {
                    //刷新订单记录
                    ActionBroadcastUtils.getInstance().setAction("refreshMealOrderRecord");
                    // Tells the order record screen to reload so it shows the paid order.
                    ActionBroadcastUtils.getInstance().sendBroad();
                    //关闭套餐支付页面
                    ActivityUtility.getInstance().finishActivity(PayMealOrderActivity.class);
                    finish();

                } else if (mIntoType.equals("buyMealInto")) {
                    //刷新套餐中心页面
                    ActionBroadcastUtils.getInstance().setAction("refreshMealCenter");
                    // Tells the meal center to reload after a purchase made from the buy flow.
                    ActionBroadcastUtils.getInstance().sendBroad();
                    //关闭套餐支付页面
                    ActivityUtility.getInstance().finishActivity(PayMealOrderActivity.class);
                    //关闭套餐详情页面
                    ActivityUtility.getInstance().finishActivity(BuySetMealDetailActivity.class);
                    finish();
                }
            }

            @Override
            public void onError(int requestCode, RespBean<String> bean) {
                super.onError(requestCode, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                dismissProgressDialog();
            }
        });
    }

}
