/*
 * Shows the details of one set meal and lets the user generate a purchase order for it. initData
 * reads the mealInfo and infoType extras, which MoreMealActivity.setMealDetail supplies.
 * queryMealDetail then fetches the meal by that id and replaces mMealInfo with the server copy
 * before filling the text views. The buy button leads to buyMealGenerateOrder, which sends
 * mMealInfo's id and passes the returned order and the unchanged infoType on to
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
import com.evririx.qyoa.bean.info.MealOrderInfo;
import com.evririx.qyoa.bean.info.MySetMealInfo;
import com.evririx.qyoa.model.SetMealModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 我的套餐详情
 */
public class MyMealDetailActivity extends BaseBinderActivity implements View.OnClickListener {

    private static final String TAG = MyMealDetailActivity.class.getCanonicalName();
    private Context mContext;
    private MySetMealInfo mMealInfo;
    private SetMealModel mMealModel;
    /**
     * Passed through untouched from the incoming intent to the payment screen.
     */
    private String mInfoType;

    @BindView(R.id.orderNum)
    TextView mOrderNum;

    @BindView(R.id.mealName)
    TextView mMealName;

    @BindView(R.id.mealDescribe)
    TextView mMealDescribe;

    @BindView(R.id.mealNum)
    TextView mMealNum;

    @BindView(R.id.serviceType)
    TextView mServiceType;

    @BindView(R.id.orderTime)
    TextView mOrderTime;

    @BindView(R.id.mealStatus)
    TextView mMealStatus;

    @BindView(R.id.buySetMeal)
    TextView mBuySetMeal;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_meal_detail;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "详情");
        mContext = this;
        // The click listener is set before the detail query starts, so a tap before the reply
        // arrives orders by the id from the intent's copy of the meal.
        mBuySetMeal.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The mealInfo extra is required, because queryMealDetail reads its id right away.
        mMealInfo = (MySetMealInfo) getIntent().getSerializableExtra("mealInfo");
        mInfoType = getIntent().getStringExtra("infoType");
        mMealModel = new SetMealModel();
        queryMealDetail();
    }

    private void queryMealDetail() {
        showProgressDialog("正在查询...");
        mMealModel.queryMyMealDetail(mContext, mMealInfo.getId(), new HttpListener<MySetMealInfo>() {
            @Override
            public void onSuccess(int requestId, RespBean<MySetMealInfo> resp) {
                super.onSuccess(requestId, resp);
                switch (resp.getCode()) {
                    case 10000:
                        // From here on mMealInfo holds the server copy, which later order
                        // generation also uses.
                        mMealInfo = resp.getData();
                        if (!TextUtils.isEmpty(mMealInfo.getOrderId())) {
                            mOrderNum.setText(mMealInfo.getOrderId());
                        } else {
                            // An empty order id shows a fixed text saying the meal was given free
                            // and has no order number. For the other fields below, an empty value
                            // leaves whatever the layout already shows.
                            mOrderNum.setText("此套餐为赠送套餐，无订单号");
                        }

                        if (!TextUtils.isEmpty(mMealInfo.getMealName())) {
                            mMealName.setText(mMealInfo.getMealName());
                        }

                        // The remaining count gets the 份 unit appended, so 3 becomes "3份".
                        mMealNum.setText(mMealInfo.getMealResidueNum() + "份");

                        if (!TextUtils.isEmpty(mMealInfo.getCreateDate())) {
                            mOrderTime.setText(mMealInfo.getCreateDate());
                        }

                        // Status 0 shows "使用中" (in use) in the main color; any other value, such
                        // as 1, shows "未使用" (not used) in the delete color.
                        if (mMealInfo.getMealStatus() == 0) {
                            mMealStatus.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                            mMealStatus.setText("使用中");
                        } else{
                            mMealStatus.setTextColor(mContext.getResources().getColor(R.color.colorDelete));
                            mMealStatus.setText("未使用");
                        }

                        if (!TextUtils.isEmpty(mMealInfo.getDetails())) {
                            mMealDescribe.setText(mMealInfo.getDetails());
                        }

                        if (!TextUtils.isEmpty(mMealInfo.getServiceName())) {
                            mServiceType.setText(mMealInfo.getServiceName());
                        }
                        break;

                    // Any code other than 10000 shows the server message and leaves the fields as
                    // they were.
                    default:
                        ToastUtil.showFailToast(mContext, resp.getMsg());
                        break;
                }
            }

            @Override
            public void onError(int requestId, RespBean resp) {
                super.onError(requestId, resp);
                ToastUtil.showFailToast(mContext, resp.getMsg());
            }

            @Override
            public void onFinished(int requestId) {
                super.onFinished(requestId);
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the buy button is handled; other ids fall through with no effect.
        switch (v.getId()) {
            case R.id.buySetMeal:
                buyMealGenerateOrder();
                break;
        }
    }

    private void buyMealGenerateOrder() {
        showProgressDialog("正在生成订单");
        mMealModel.buyMealGenerateOrder(mContext, mMealInfo.getId(), new HttpListener<MealOrderInfo>() {
            @Override
            public void onSuccess(int requestId, RespBean<MealOrderInfo> resp) {
                super.onSuccess(requestId, resp);
                switch (resp.getCode()) {
                    case 10000:
                        // A success code without order data is still treated as a failure and
                        // shows the server message.
                        if (resp.getData() == null) {
                            ToastUtil.showFailToast(mContext, resp.getMsg());
                            return;
                        }
                        MealOrderInfo orderInfo = resp.getData();
                        Map<String, Object> maps = new HashMap<>();
                        maps.put("orderInfo", orderInfo);
                        // infoType is forwarded as received, so the payment screen sees the same
                        // value the list screen sent.
                        maps.put("infoType", mInfoType);
                        IntentUtils.switchActivity(mContext, PayMealOrderActivity.class, maps);
                        break;

                    default:
                        ToastUtil.showFailToast(mContext, resp.getMsg());
                        break;
                }
            }

            @Override
            public void onError(int requestId, RespBean<String> resp) {
                super.onError(requestId, resp);
                ToastUtil.showFailToast(mContext, resp.getMsg());
            }

            @Override
            public void onFinished(int requestId) {
                super.onFinished(requestId);
                // Dismisses the dialog shown at the start of the order request.
                dismissProgressDialog();
            }
        });
    }
}
