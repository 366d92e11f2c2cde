/*
 * Shows the details of a meal package passed in through the intent and lets the user buy it.
 * initData reads the package, wires the buy button and fills every text view from it. Tapping buy
 * asks SetMealModel to create an order, keeping a progress dialog up until the request finishes.
 * On a success code with data, the order is given the package's capacity and handed to
 * PayMealOrderActivity.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.BuySetMealInfo;
import com.evririx.qyoa.bean.info.MealOrderInfo;
import com.evririx.qyoa.model.SetMealModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Des:套餐详情
 */
public class BuySetMealDetailActivity extends BaseBinderActivity implements View.OnClickListener {
    private static final String TAG = BuySetMealDetailActivity.class.getCanonicalName();

    @BindView(R.id.mealNameDetail)
    TextView mMealNameDetail;
    @BindView(R.id.serviceType)
    TextView mServiceType;
    @BindView(R.id.mealName)
    TextView mMealName;
    @BindView(R.id.mealPrice)
    TextView mMealPrice;
    @BindView(R.id.mealCopies)
    TextView mMealCopies;
    @BindView(R.id.validityDate)
    TextView mValidityDate;
    @BindView(R.id.oneMealPrice)
    TextView mOneMealPrice;
    @BindView(R.id.buyMeal)
    TextView mBuyMeal;
    @BindView(R.id.desc)
    TextView desc;

    /**
     * The package read from the "buySetMealInfo" extra in initData; both the display and the order
     * request read from it.
     */
    private BuySetMealInfo mSetMealInfo;
    private SetMealModel mSetMealModel;

    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_set_meal_detail;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "套餐详情");
        // Kept for the HTTP callbacks, where "this" would mean the anonymous listener rather than
        // the activity.
        mContext = this;
    }

    @Override
    public void initData() {
        mBuyMeal.setOnClickListener(this);
        mSetMealModel = new SetMealModel();
        // The key must match the one the launching screen used when it put the serialized package
        // into the intent.
        mSetMealInfo = (BuySetMealInfo) getIntent().getSerializableExtra("buySetMealInfo");

        // Runs only after mSetMealInfo is assigned, since every view is filled from it.
        disMealData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buyMeal:
                buyMealGenerateOrder();
                break;
            default:
                break;
        }
    }

    /**
     *   套餐信息
     */
    private void queryMealDetail() {
        mSetMealModel.queryMealDetail(mContext, mSetMealInfo.getCode(), new HttpListener<Object>() {
            @Override
            public void onSuccess(int requestCode, RespBean<Object> bean) {
                super.onSuccess(requestCode, bean);
            }

            @Override
            public void onError(int requestCode, RespBean<String> bean) {
                super.onError(requestCode, bean);
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
            }
        });
    }

    private void disMealData() {
        // Name and detail heading are set only when the name is non-empty, so the layout's own
        // text stays otherwise.
        if (!TextUtils.isEmpty(mSetMealInfo.getName())) {
            mMealName.setText(mSetMealInfo.getName());
            mMealNameDetail.setText(mSetMealInfo.getName()+"详情");
        }

        if (!TextUtils.isEmpty(mSetMealInfo.getServiceName() )) {
            mServiceType.setText(mSetMealInfo.getServiceName() );
        }

        // Price is prefixed with the yuan sign, e.g. 99 becomes "￥99".
        mMealPrice.setText("￥"+mSetMealInfo.getPrice());

        mMealCopies.setText(mSetMealInfo.getCapacity()+"份");
        // A yearDays of -1 is shown as "永久" (permanent); any other value is a day count, e.g. 365
        // becomes "365天".
        if (mSetMealInfo.getYearDays() == -1)
            mValidityDate.setText("永久");
        else
            mValidityDate.setText(mSetMealInfo.getYearDays()+"天");
        // Concatenating with an empty string turns the description into text whatever its type.
        desc.setText(mSetMealInfo.getDescr()+"");
    }

    /**
     *  生成订单
     */
    private void buyMealGenerateOrder() {
        // Closed in onFinished below.
        showProgressDialog("正在生成订单");

        mSetMealModel.buyMealGenerateOrder(mContext, mSetMealInfo.getId(), new HttpListener<MealOrderInfo>() {
            @Override
            public void onSuccess(int requestCode, RespBean<MealOrderInfo> bean) {
                super.onSuccess(requestCode, bean);

                // 10000 is the code treated as success; for any other code the server message is
                // shown and no payment screen opens.
                if (bean.getCode() != 10000) {
                    ToastUtil.showFailToast(mContext, bean.getMsg());
                    return;
                }

                // A success code with no order body is also treated as a failure.
                if (bean.getData() == null) {
                    ToastUtil.showFailToast(mContext, bean.getMsg());
                    return;
                }

                MealOrderInfo orderInfo = bean.getData();
                // Carries the package's capacity on the order so the payment screen receives it
                // together with the order.
                orderInfo.setMealCapacity(mSetMealInfo.getCapacity());

                Map<String, Object> params = new HashMap<>();
                params.put("orderInfo", orderInfo);
                // Passed alongside the order so the payment screen gets "buyMealInto" as its entry
                // type.
                params.put("infoType", "buyMealInto");
                IntentUtils.switchActivity(mContext, PayMealOrderActivity.class, params);
            }

            @Override
            public void onError(int requestCode, RespBean bean) {
                super.onError(requestCode, bean);
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // Closes the dialog opened before the request.
                dismissProgressDialog();
            }
        });
    }
}
