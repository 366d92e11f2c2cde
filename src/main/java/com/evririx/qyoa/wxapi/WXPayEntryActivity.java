/*
 * Shows the outcome of a WeChat payment. initData creates the SDK API object and hands it the
 * launching intent; onNewIntent does the same for a later intent, and the SDK calls back onResp,
 * which reveals either the success or the failure panel and, on success, broadcasts an action. The
 * buttons then either close this screen alone or broadcast refresh actions, finish the three
 * order-flow activities and close, in one case also opening the order record list.
 */
package com.evririx.qyoa.wxapi;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.BuySetMealDetailActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.MealOrderRecordActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.PayMealOrderActivity;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.ActivityUtility;
import com.evririx.qyoa.util.IntentUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @Desc :   微信回调页
 */
public class WXPayEntryActivity extends BaseBinderActivity implements IWXAPIEventHandler, View.OnClickListener {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    /**
     * Created in initData and reused by onNewIntent, so initData must have run before any new
     * intent arrives.
     */
    private IWXAPI api;


    @BindView(R.id.goBackMealCenter)
    TextView mGoBackMealCenter;
    @BindView(R.id.lookMealOrder)
    TextView mLookMealOrder;
    @BindView(R.id.paySuccess)
    LinearLayout mPaySuccess;
    @BindView(R.id.payFail)
    LinearLayout mPayFail;
    @BindView(R.id.payResultImg)
    ImageView mPayResultImg;
    @BindView(R.id.back)
    RelativeLayout mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.againPay)
    TextView mAgainPay;
    @BindView(R.id.lookOrder)
    TextView mLookOrder;

    @Override
    public void initView() {

        initTitleBar(false,true,false,"订单支付");

        mGoBackMealCenter.setOnClickListener(this);
        mLookMealOrder.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mAgainPay.setOnClickListener(this);
        mLookOrder.setOnClickListener(this);
        mTitle.setText("订单支付");

    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_result;
    }

    @Override
    public void initData() {
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // Parses the intent the activity was started with and dispatches a payment response found
        // in it to onResp on this activity.
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the response now being handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

        // Only errCode 0 counts as paid; any other code, including a cancel, shows the failure
        // panel.
        if (resp.errCode == 0){
            mPaySuccess.setVisibility(View.VISIBLE);
            // Set then send on the shared broadcaster instance: each send uses whichever action
            // was set last.
            ActionBroadcastUtils.getInstance().setAction("homeToRealName");
            ActionBroadcastUtils.getInstance().sendBroad();
        } else {
            mPayFail.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goBackMealCenter://返回列表
                // Each action needs its own set-and-send pair because the broadcaster holds a
                // single action; both lists are told to refresh before their screens are closed.
                ActionBroadcastUtils.getInstance().setAction("refreshMealOrderRecord");
                ActionBroadcastUtils.getInstance().sendBroad();
                ActionBroadcastUtils.getInstance().setAction("refreshMealCenter");
                ActionBroadcastUtils.getInstance().sendBroad();
                ActivityUtility.getInstance().finishActivity(PayMealOrderActivity.class);
                ActivityUtility.getInstance().finishActivity(MealOrderRecordActivity.class);
                ActivityUtility.getInstance().finishActivity(BuySetMealDetailActivity.class);
                finish();
                break;
            case R.id.lookMealOrder://查看订单
            case R.id.lookOrder:
                ActionBroadcastUtils.getInstance().setAction("refreshMealOrderRecord");
                ActionBroadcastUtils.getInstance().sendBroad();
                ActionBroadcastUtils.getInstance().setAction("refreshMealCenter");
                ActionBroadcastUtils.getInstance().sendBroad();
                ActivityUtility.getInstance().finishActivity(PayMealOrderActivity.class);
                ActivityUtility.getInstance().finishActivity(MealOrderRecordActivity.class);
                ActivityUtility.getInstance().finishActivity(BuySetMealDetailActivity.class);
                // The record list is opened after its old instance was finished above, so the user
                // lands on a new instance instead of the finished one.
                IntentUtils.switchActivity(this, MealOrderRecordActivity.class, null);
                finish();
                break;
            case R.id.back:
            // Retrying a payment only closes this screen, leaving the order screens open.
            case R.id.againPay:
                finish();
                break;
            default:
                break;
        }

    }
}
