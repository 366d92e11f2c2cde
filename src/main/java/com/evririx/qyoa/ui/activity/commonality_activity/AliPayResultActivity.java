package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.ActivityUtility;
import com.evririx.qyoa.util.IntentUtils;

/**
 * Alipay result page, the twin of the WeChat one (WXPayEntryActivity). It shows what the Alipay
 * SDK reported in the "resultStatus" extra; only "9000" is a completed payment. Nothing is granted
 * here: the order and set meal state come from the server.
 */
public class AliPayResultActivity extends BaseBinderActivity {

    /**
     * Alipay's status for a payment that went through.
     */
    private static final String PAY_SUCCESS_STATUS = "9000";

    @BindView(R.id.paySuccess)
    LinearLayout mPaySuccess;
    @BindView(R.id.payFail)
    LinearLayout mPayFail;
    @BindView(R.id.title)
    TextView mTitle;

    @Override
    public int getLayoutId() {
        return R.layout.pay_result;
    }

    @Override
    public void initView() {
        initTitleBar(false, true, false, "订单支付");
        mTitle.setText("订单支付");
    }

    @Override
    public void initData() {
        String resultStatus = getIntent().getStringExtra("resultStatus");
        if (PAY_SUCCESS_STATUS.equals(resultStatus)) {
            mPaySuccess.setVisibility(View.VISIBLE);
            mPayFail.setVisibility(View.GONE);
            ActionBroadcastUtils.getInstance().setAction("homeToRealName");
            ActionBroadcastUtils.getInstance().sendBroad();
        } else {
            mPaySuccess.setVisibility(View.GONE);
            mPayFail.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.goBackMealCenter, R.id.lookMealOrder, R.id.lookOrder, R.id.back, R.id.againPay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goBackMealCenter://返回列表
                refreshMealLists();
                finish();
                break;
            case R.id.lookMealOrder://查看订单
            case R.id.lookOrder:
                refreshMealLists();
                IntentUtils.switchActivity(this, MealOrderRecordActivity.class, null);
                finish();
                break;
            case R.id.back:
            case R.id.againPay:
                // Back on the pay screen the user can pick a method again.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The same refresh and close steps as the WeChat result page.
     */
    private void refreshMealLists() {
        ActionBroadcastUtils.getInstance().setAction("refreshMealOrderRecord");
        ActionBroadcastUtils.getInstance().sendBroad();
        ActionBroadcastUtils.getInstance().setAction("refreshMealCenter");
        ActionBroadcastUtils.getInstance().sendBroad();
        ActivityUtility.getInstance().finishActivity(PayMealOrderActivity.class);
        ActivityUtility.getInstance().finishActivity(MealOrderRecordActivity.class);
        ActivityUtility.getInstance().finishActivity(BuySetMealDetailActivity.class);
    }
}
