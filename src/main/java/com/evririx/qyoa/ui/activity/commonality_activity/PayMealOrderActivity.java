/*
 * Shows a set-meal order received in the intent and pays for it with Alipay, WeChat Pay or a bank
 * card. initData must read the order and the cached login info first, because disOrderData and
 * getOrderDetails both dereference them; the detail request then fills in the number of copies.
 * The three selectors share the toggle flags and mPayType ("0" Alipay, "1" WeChat, "2" bank). The
 * pay button routes on mPayType: bank opens BankPayActivity, and the other two fetch a server
 * signature and hand it to the matching payment SDK.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.AliPayInfo;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.MealOrderDetails;
import com.evririx.qyoa.bean.info.MealOrderInfo;
import com.evririx.qyoa.bean.info.WeChatSignInfo;
import com.evririx.qyoa.model.SetMealModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.ali.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 *  套餐订单支付
 */


public class PayMealOrderActivity extends BaseBinderActivity {

    private static final String TAG = PayMealOrderActivity.class.getCanonicalName();

    @BindView(R.id.orderNum)
    TextView mOrderNum;//订单编号
    @BindView(R.id.takeEffectMonad)
    TextView mTakeEffectMonad;//生效主体
    @BindView(R.id.orderContent)
    TextView mOrderContent;//订单内容
    @BindView(R.id.mealCopies)
    TextView mMealCopies;//套餐份数
    @BindView(R.id.mealPrice)
    TextView mMealPrice;//套餐价格
    @BindView(R.id.aliSelectIv)
    ImageView mAliSelectIv;//支付宝选择
    @BindView(R.id.wachetSelectIv)
    ImageView mWachetSelectIv;//微信选择
    @BindView(R.id.bankSelectIv)
    ImageView mBankSelectIv;//银行卡选择
    @BindView(R.id.payOrder)
    TextView mPayOrder;//去支付订单

    /**
     * Passed unchanged to BankPayActivity; this class does not otherwise read it.
     */
    private String mInfoType;

    /**
     * At most one of these three flags is true at a time, because each selector clears the other
     * two before it toggles its own.
     */
    private boolean mIsSelectAliPay = false;
    private boolean mIsSelectWachetPay = false;
    private boolean mIsSelectBankPay = false;

    private SetMealModel mMealModel;

    private LoginInfo mLoginInfo;

    /**
     * Holds "0", "1", "2" or null; null means nothing is selected, and the pay button then only
     * shows a warning toast.
     */
    private String mPayType;//支付类型
    private Context mContext;
    private MealOrderInfo mOrderInfo;

    /**
     * Created with the activity on the main thread, so runnables posted to it from the Alipay
     * worker thread run on the UI thread.
     */
    private Handler mHandler = new Handler();

    @Override
    public void initView() {
        initTitleBar(true, true, false, "订单支付");

        mContext = this;

    }

    @Override
    public void initData() {
        mMealModel = new SetMealModel();

        // The caller must pass a MealOrderInfo under "orderInfo"; disOrderData and the payment
        // requests read its id without a null check.
        mOrderInfo = (MealOrderInfo) getIntent().getSerializableExtra("orderInfo");
        mInfoType = getIntent().getStringExtra("infoType");
        // Logged-in user cached in preferences under "userInfo"; disOrderData needs it non-null to
        // choose the effective subject.
        mLoginInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);

        disOrderData();
        getOrderDetails();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_meal_order;
    }

    @OnClick({R.id.aliSelectLl, R.id.wachetSelectLl, R.id.bankSelectLl, R.id.payOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aliSelectLl://支付宝
                selectAliPay();
                break;
            case R.id.wachetSelectLl://微信
                selectgetWeChatPay();
                break;

            case R.id.bankSelectLl://银行卡
                selectBankPay();

                break;

            case R.id.payOrder://支付
                if (TextUtils.isEmpty(mPayType)) {
                    ToastUtil.showWarnToast(mContext, "请选择支付方式");
                } else {
                    // Bank card payment is finished on BankPayActivity, which receives the order
                    // and infoType as extras.
                    if (mPayType.equals("2")) {//银行卡
                        Map<String, Object> map = new HashMap<>();
                        map.put("orderInfo", mOrderInfo);
                        map.put("infoType", mInfoType);
                        IntentUtils.switchActivity(mContext, BankPayActivity.class, map);
                    } else {
                        // Any other non-empty value can only be "1" here, since the selectors set
                        // nothing else.
                        if (mPayType.equals("0")) {
                            getAliSign();
                        } else {
                            getWeChatPay();
                        }
                    }
                }
                break;
        }
    }

    //订单基本数据
    private void disOrderData() {
        // An empty id or name leaves the layout's default text in place.
        if (!TextUtils.isEmpty(mOrderInfo.getId())) {
            mOrderNum.setText(mOrderInfo.getId());
        }

        if (!TextUtils.isEmpty(mOrderInfo.getOrderName())) {
            mOrderContent.setText(mOrderInfo.getOrderName());
        }

        // The amount is appended to the yuan sign as it is, e.g. an amount of 299 shows as "￥299".
        mMealPrice.setText("￥" + mOrderInfo.getOrderAmount());

        // With a company, its name becomes the effective subject, and an empty name leaves the
        // view unchanged; without a company the order is shown as personal ("个人").
        if (mLoginInfo.getSysCompany() != null) {
            if (!TextUtils.isEmpty(mLoginInfo.getSysCompany().getCompanyName())) {
                mTakeEffectMonad.setText(mLoginInfo.getSysCompany().getCompanyName());
            }
        } else {
            mTakeEffectMonad.setText("个人");
        }

    }

    //获取订单详情
    private void getOrderDetails() {
        // Only the copies count comes from this request; the rest of the screen is already filled
        // from the intent data.
        SetMealModel model = new SetMealModel();
        model.getMealOrderDetails(this, mOrderInfo.getId(), new HttpListener<MealOrderDetails>() {
            @Override
            public void onSuccess(int flag, RespBean<MealOrderDetails> f) {
                super.onSuccess(flag, f);
                // Appending "" turns the capacity into text before it is shown.
                mMealCopies.setText(f.getData().getContractSetmealEntity().getCapacity() + "");
            }
        });
    }

    //支付宝支付方式
    private void selectAliPay() {
        // Example: the first tap on Alipay sets mPayType to "0", sets the flag and shows the
        // select icon; a second tap sees the flag set, clears it and resets mPayType to null.
        // Tapping Alipay and then WeChat leaves only WeChat selected, with "1".
        mPayType = "0";
        mWachetSelectIv.setImageResource(R.mipmap.normal);
        mBankSelectIv.setImageResource(R.mipmap.normal);
        mIsSelectWachetPay = false;
        mIsSelectBankPay = false;
        if (mIsSelectAliPay) {
            mIsSelectAliPay = false;
            mPayType = null;
            mAliSelectIv.setImageResource(R.mipmap.normal);
        } else {
            mIsSelectAliPay = true;
            mAliSelectIv.setImageResource(R.mipmap.select);
        }
    }

    //微信支付方式
    private void selectgetWeChatPay() {
        // Same toggle as selectAliPay, for WeChat with type "1".
        mPayType = "1";
        mAliSelectIv.setImageResource(R.mipmap.normal);
        mBankSelectIv.setImageResource(R.mipmap.normal);
        mIsSelectAliPay = false;
        mIsSelectBankPay = false;
        if (mIsSelectWachetPay) {
            mIsSelectWachetPay = false;
            mPayType = null;
            mWachetSelectIv.setImageResource(R.mipmap.normal);
        } else {
            mIsSelectWachetPay = true;
            mWachetSelectIv.setImageResource(R.mipmap.select);
        }
    }

    //银行支付方式
    private void selectBankPay() {
        // Same toggle for the bank card, with type "2".
        mPayType = "2";
        mAliSelectIv.setImageResource(R.mipmap.normal);
        mWachetSelectIv.setImageResource(R.mipmap.normal);
        mIsSelectAliPay = false;
        mIsSelectWachetPay = false;
        if (mIsSelectBankPay) {
            mIsSelectBankPay = false;
            mPayType = null;
            mBankSelectIv.setImageResource(R.mipmap.normal);
        } else {
            mIsSelectBankPay = true;
            mBankSelectIv.setImageResource(R.mipmap.select);
        }
    }


    //通过接口请求返回订单字符串以及支付宝支付操作
    private void aliPayOrder(AliPayInfo info) {
        // The signed order string from the server goes to the Alipay SDK unchanged.
        final String orderInfo = info.getPayInfo();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayMealOrderActivity.this);
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread instead of
                // the UI thread; true asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The result is handed back through mHandler so that doOnAliPaySuccess runs on the
                // UI thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        doOnAliPaySuccess(result);
                    }
                });
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    //支付宝支付结果
    private void doOnAliPaySuccess(Map<String, String> map) {
        // Runs for every outcome, success or not: PayResult splits the SDK map, and the raw result
        // text and status both go to AliPayResultActivity without being checked here.
        PayResult payResult = new PayResult(map);
        String result = payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put("resultInfo", result);
        extraMap.put("resultStatus", resultStatus);
        IntentUtils.switchActivity(mContext, AliPayResultActivity.class, extraMap);
    }

    //获取支付宝订单参数
    private void getAliSign() {
        // The dialog shown here is dismissed in onFinished, not in the success or error branches.
        showProgressDialog("正在支付...");
        mMealModel.getAliPaySign(mContext, mOrderInfo.getId(), new HttpListener<AliPayInfo>() {
            @Override
            public void onSuccess(int flag, RespBean<AliPayInfo> f) {
                super.onSuccess(flag, f);

                // Only code 10000 starts the SDK payment; any other code shows the server's
                // message and stops there.
                if (f.getCode() != 10000) {
                    ToastUtil.showFailToast(mContext, f.getMsg());
                } else {
                    AliPayInfo data = f.getData();
                    aliPayOrder(data);
                }
            }

            @Override
            public void onFinished(int flag) {
                super.onFinished(flag);
                dismissProgressDialog();
            }

            @Override
            public void onError(int flag, RespBean<String> f) {
                super.onError(flag, f);
                ToastUtil.showFailToast(mContext, f.getMsg());
            }
        });
    }

    //获取微信订单参数
    private void getWeChatPay() {
        // Mirrors getAliSign for WeChat, with the same progress dialog, 10000 check and error
        // toast.
        showProgressDialog("正在支付...");
        mMealModel.getWeChatSign(mContext, mOrderInfo.getId(), new HttpListener<WeChatSignInfo>() {
            @Override
            public void onSuccess(int flag, RespBean<WeChatSignInfo> f) {
                super.onSuccess(flag, f);

                if (f.getCode() != 10000) {
                    ToastUtil.showFailToast(mContext, f.getMsg());
                } else {
                    WeChatSignInfo data = f.getData();
                    weChatPay(data);
                }
            }

            @Override
            public void onError(int flag, RespBean<String> f) {
                super.onError(flag, f);
                ToastUtil.showFailToast(mContext, f.getMsg());
            }

            @Override
            public void onFinished(int flag) {
                super.onFinished(flag);
                dismissProgressDialog();
            }
        });
    }

    //微信支付操作
    private void weChatPay(WeChatSignInfo info) {

        // The API object is created without an app id and registered right after, before sendReq.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        // Every request field is copied from the server's signed response, and the trade type
        // travels in extData.
        PayReq request = new PayReq();
        request.appId = info.getAppId();
        request.partnerId = info.getPartnerId();
        request.prepayId = info.getPrepayId();
        request.nonceStr = info.getNonceStr();
        request.timeStamp = info.getTimeStamp();
        request.packageValue = info.getPackageValue();
        request.sign = info.getSign();
        request.extData = info.getTradeType();
        // Only the request is sent here; no WeChat payment result is handled in this class.
        msgApi.sendReq(request);
    }

}
