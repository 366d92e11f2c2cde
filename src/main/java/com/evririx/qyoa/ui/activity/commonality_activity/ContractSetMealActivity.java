/*
 * Drives the meal center screen. initData sets up two lists and starts three independent
 * SetMealModel queries, and each query's callback fills one part of the screen: the current-meal
 * header, the vertical usage list and the horizontal list of meals to buy. onBuySetMealView keeps
 * the chosen meal in mBuySetMealInfo, and the buy button reads it to create an order, which is
 * then passed to the payment screen. A "refreshMealCenter" broadcast re-runs all three queries
 * through a listener that initData registers and onDestroy removes.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.PageBean;
import com.evririx.qyoa.bean.info.BuySetMealInfo;
import com.evririx.qyoa.bean.info.MealOrderInfo;
import com.evririx.qyoa.bean.info.MySetMealBean;
import com.evririx.qyoa.bean.info.MySetMealInfo;
import com.evririx.qyoa.model.SetMealModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.adapter.BuySetMealDetailAdapter;
import com.evririx.qyoa.ui.adapter.NotUseSetMealAdapter;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.manger.BroadMessageListener;
import com.evririx.qyoa.util.manger.BroadcastManager;
import com.evririx.qyoa.widget.refresh_view.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Meal center: current meal, meal usage list and meals available for purchase.
 */

public class ContractSetMealActivity extends BaseBinderActivity implements BuySetMealDetailAdapter.OnBuySetMealViewListener, OnLoadMoreListener, NotUseSetMealAdapter.OnSetMealDetailListener {
    private static final String TAG = "ContractSetMealActivity";
    @BindView(R.id.goBack)
    LinearLayout mGoBack;
    @BindView(R.id.orderPage)
    TextView mOrderPage;
    @BindView(R.id.residueCopies)
    TextView mResidueCopies;
    @BindView(R.id.residueDay)
    TextView mResidueDay;
    @BindView(R.id.setMealName)
    TextView mSetMealName;
    @BindView(R.id.setMealDetail)
    TextView mSetMealDetail;
    @BindView(R.id.notUseSetMealRecycler)
    RecyclerView mNotUseSetMealRecycler;
    @BindView(R.id.buySetMealRecycler)
    RecyclerView mBuySetMealRecycler;
    @BindView(R.id.buySetMeal)
    TextView mBuySetMeal;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mealUseStatus)
    TextView mMealUseStatus;
    @BindView(R.id.notHaveMeal)
    LinearLayout mNotHaveMeal;
    @BindView(R.id.myMeal)
    TextView mMyMeal;
    @BindView(R.id.myMealLl)
    LinearLayout mMyMealLl;
    @BindView(R.id.topView)
    View mTopView;
    private BuySetMealDetailAdapter mBuySetMealAdapter;
    private Context mContext;
    private NotUseSetMealAdapter mNotUseSetMealAdapter;
    private PageBean mPageBean;
    private SetMealModel mSetMealModel;
    /**
     * Starts as an empty list so it is not null before the first response; a successful
     * queryBuySetMeal with data replaces it wholesale.
     */
    private List<BuySetMealInfo> mBuySetMealList;
    /**
     * Starts empty and is replaced by the list of each queryMyMeal response that gets past the
     * empty checks.
     */
    private List<MySetMealInfo> mNotUseSetMealList;
    /**
     * Taken from the first entry of the current-meal response; it stays null until that query
     * returns data, and intentMealDetail ignores the header's detail button while it is null.
     */
    private MySetMealInfo mSetMealInfo;
    /**
     * The meal chosen in the buy list, or null when nothing is chosen; onBuySetMealView toggles it
     * and the buy button refuses to order while it is null.
     */
    private BuySetMealInfo mBuySetMealInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_set_meal;
    }

    @Override
    public void initView() {
        initTitleBar(false, false, true, false);
        mContext = this;
        // Sizes the spacer view to the status bar height so the content below it is not drawn
        // under the status bar.
        ViewGroup.LayoutParams layoutParams = mTopView.getLayoutParams();
        layoutParams.height = Utils.getStatusBarHeight(this);
        mTopView.setLayoutParams(layoutParams);
        // The activity itself receives the load-more callback in onLoadMore.
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initData() {
        // Adapters and the model are created before the queries because the query callbacks write
        // into them; both adapter setups also rely on mContext, which initView assigns.
        initNotUseSetMealAdapter();
        initBuySetMealAdapter();
        mSetMealModel = new SetMealModel();
        mPageBean = new PageBean();
        queryMyUseSetMeal();
        queryMyMeal();
        queryBuySetMeal();
        // Registered here and removed in onDestroy, so the refresh broadcast is handled only while
        // this activity exists.
        BroadcastManager.getInstance().addListener(mListener);
    }

    /**
     * One handler serves all five clickable views; mealMore has no field of its own, only this
     * click.
     */
    @OnClick({R.id.goBack, R.id.orderPage, R.id.setMealDetail, R.id.buySetMeal,R.id.mealMore})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.goBack:
                finish();
                break;
            case R.id.orderPage:
                //Order records
                IntentUtils.switchActivity(mContext, MealOrderRecordActivity.class, null);
                break;
            case R.id.setMealDetail:
                //Details of the current meal
                intentMealDetail(mSetMealInfo);
                break;
            case R.id.buySetMeal:
                //A meal must be selected before buying
                if (mBuySetMealInfo == null) {
                    ToastUtil.showCenterToast(mContext, "\u8bf7\u9009\u62e9\u8981\u8d2d\u4e70\u7684\u5957\u9910");
                    return;
                }
                //Create the order for the selected meal
                buyMealGenerateOrder();
                break;
            case R.id.mealMore:
                //More meals
                IntentUtils.switchActivity(mContext, MoreMealActivity.class,null);
                break;
        }
    }

    /**
     * Adapter for the meal usage list
     */
    private void initNotUseSetMealAdapter() {
        mNotUseSetMealList = new ArrayList<>();
        // Vertical list with a drawable divider between items.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mNotUseSetMealRecycler.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_white_10));
        mNotUseSetMealRecycler.addItemDecoration(dividerItemDecoration);
        mNotUseSetMealAdapter = new NotUseSetMealAdapter(mContext);
        mNotUseSetMealAdapter.setOnSetMealDetailListener(this);
        mNotUseSetMealAdapter.setPlaceHolder(true);
        mNotUseSetMealRecycler.setAdapter(mNotUseSetMealAdapter);
    }


    /**
     * Adapter for the meals available for purchase
     */
    private void initBuySetMealAdapter() {
        mBuySetMealList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Horizontal list, so the meals for sale scroll sideways.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBuySetMealRecycler.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
        decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_wide_bg_horizontal_white_10));
        mBuySetMealRecycler.addItemDecoration(decoration);
        mBuySetMealAdapter = new BuySetMealDetailAdapter(mContext);
        mBuySetMealAdapter.setOnBuySetMealViewListener(this);
        mBuySetMealAdapter.setPlaceHolder(true);
        mBuySetMealRecycler.setAdapter(mBuySetMealAdapter);

    }

    /**
     * Opens the details of a meal available for purchase
     */
    @Override
    public void onBuySetMealDetail(int position, BuySetMealInfo info) {
        Map<String,Object> map = new HashMap<>();
        map.put("buySetMealInfo",info);
        IntentUtils.switchActivity(mContext,BuySetMealDetailActivity.class,map);
    }

    /**
     * Toggles the selection of a meal to buy
     */
    @Override
    public void onBuySetMealView(int position, BuySetMealInfo buySetMealInfo) {
        // isSelect is read before setSelectItem so the choice reflects the state before the tap.
        // Example: tapping the chosen item clears mBuySetMealInfo to null, and tapping any other
        // item makes it the chosen meal.
        if (buySetMealInfo.isSelect()) {
            mBuySetMealInfo = null;
        } else {
            mBuySetMealInfo = buySetMealInfo;
        }
        mBuySetMealAdapter.setSelectItem(position, buySetMealInfo);
    }

    //Queries the meals available for purchase
    private void queryBuySetMeal() {
        mSetMealModel.queryBuySetMeal(mContext, new HttpListener<List<BuySetMealInfo>>() {
            @Override
            public void onSuccess(int tag, RespBean<List<BuySetMealInfo>> respBean) {
                super.onSuccess(tag, respBean);
                // Only code 10000 is acted on; any other code, or a null payload, leaves the
                // current list and shows no message.
                switch (respBean.getCode()) {
                    case 10000:
                        if (respBean.getData() == null) {
                            return;
                        }
                        mBuySetMealList = respBean.getData();
                        mBuySetMealAdapter.setBuySetMealData(mBuySetMealList);
                        break;
                }
            }

            @Override
            public void onError(int tag, RespBean respBean) {
                super.onError(tag, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int tag) {
                super.onFinished(tag);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Pull up to load more
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Marks the page bean as appending rather than refreshing, advances it, and then re-runs
        // queryMyMeal; that query's onFinished stops the load-more footer.
        mPageBean.setRefresh(false);
        mPageBean.plus();
        queryMyMeal();
    }

    /**
     * Meal usage list
     */
    private void queryMyMeal() {
        mSetMealModel.queryMySetMeal(mContext, 1, 2, new HttpListener<MySetMealBean>() {
            @Override
            public void onSuccess(int tag, RespBean<MySetMealBean> respBean) {
                super.onSuccess(tag, respBean);
                switch (respBean.getCode()) {
                    case 10000:
                        // A null body or list shows the empty placeholder and keeps the list
                        // already shown.
                        if (respBean.getData() == null || respBean.getData().getList() == null) {
                            mNotHaveMeal.setVisibility(View.VISIBLE);
                            return;
                        }
                        // The placeholder is shown only for an empty first page; an empty later
                        // page passes on to the steps below.
                        if (respBean.getData().getPageNum() == 1 && respBean.getData().getList().size() == 0) {
                            //No data
                            mNotHaveMeal.setVisibility(View.VISIBLE);
                            return;
                        }
                        mNotHaveMeal.setVisibility(View.GONE);
                        // The end-of-list toast appears only past page 1 when there is no next
                        // page, so a single-page result shows no toast. Example: pageNum 3 with
                        // hasNextPage false shows the toast and then shows page 3's list.
                        if (!respBean.getData().isHasNextPage() && respBean.getData().getPageNum() != 1) {
                            //No further pages
                            ToastUtil.showCenterToast(mContext, "\u5df2\u52a0\u8f7d\u5230\u5e95...");
                        }
                        // The field is replaced by the response list, which is then handed to the
                        // adapter.
                        mNotUseSetMealList = respBean.getData().getList();
                        mNotUseSetMealAdapter.setNotUseSetMealData(mNotUseSetMealList);
                        break;
                }
            }

            @Override
            public void onError(int tag, RespBean respBean) {
                super.onError(tag, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int tag) {
                super.onFinished(tag);
                // Stops the load-more footer whether the request succeeded or failed.
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    //Meal information at the top
    private void queryMyUseSetMeal() {
       mSetMealModel.queryMyUseSetMeal(mContext, new HttpListener<List<MySetMealInfo>>() {
           @Override
           public void onSuccess(int tag, RespBean<List<MySetMealInfo>> respBean) {
               super.onSuccess(tag, respBean);
               switch (respBean.getCode()) {
                   case 10000:
                       // A null or empty list hides both the heading and the meal block.
                       if (respBean.getData() == null || respBean.getData().size() == 0) {
                           mMyMeal.setVisibility(View.GONE);
                           mMyMealLl.setVisibility(View.GONE);
                           return;
                       }
                       mMyMeal.setVisibility(View.VISIBLE);
                       mMyMealLl.setVisibility(View.VISIBLE);
                       // Only the first entry of the returned list is shown in the header.
                       mSetMealInfo = respBean.getData().get(0);
                       // An empty name leaves whatever text the view already had.
                       if (!TextUtils.isEmpty(mSetMealInfo.getMealName())) {
                           mSetMealName.setText(mSetMealInfo.getMealName());
                       }
                       // Appending an empty string turns the number into text, so setText receives
                       // a CharSequence and not a number.
                       mResidueCopies.setText(mSetMealInfo.getMealResidueNum()+"");
                       //-1 days means the meal never expires
                       if (mSetMealInfo.getMealDayNum() == -1) {
                           mResidueDay.setText("\u6c38\u4e45");
                       } else {
                           mResidueDay.setText(mSetMealInfo.getMealDayNum()+"");
                       }
                       break;
               }
           }

           @Override
           public void onError(int tag, RespBean respBean) {
               super.onError(tag, respBean);
               ToastUtil.showFailToast(mContext, respBean.getMsg());
           }

           @Override
           public void onFinished(int tag) {
               super.onFinished(tag);
               dismissProgressDialog();
           }
       });
    }

    /**
     * Opens the details of a meal from the usage list
     */
    @Override
    public void setMealDetail(int position, MySetMealInfo mealInfo) {
        // Items in the usage list and the header's detail button both end in intentMealDetail.
        intentMealDetail(mealInfo);
    }

    /**
     * Meal details
     */
    private void intentMealDetail(MySetMealInfo mealInfo) {
        // A null info does nothing; for example, when the header button is clicked before
        // queryMyUseSetMeal has returned data.
        if (mealInfo == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mealInfo", mealInfo);
        map.put("infoType", "buyMealInto");
        IntentUtils.switchActivity(mContext, MyMealDetailActivity.class, map);
    }

    //Creates the order for the selected meal
    private void buyMealGenerateOrder() {
        // The dialog stays up until onFinished below dismisses it.
        showProgressDialog("\u6b63\u5728\u751f\u6210\u8ba2\u5355");
        // onclick has already checked that mBuySetMealInfo is non-null. onSuccess reads its
        // capacity again, so it must still be set when the response arrives.
        mSetMealModel.buyMealGenerateOrder(mContext, mBuySetMealInfo.getId(), new HttpListener<MealOrderInfo>() {
            @Override
            public void onSuccess(int tag, RespBean<MealOrderInfo> respBean) {
                super.onSuccess(tag, respBean);
                switch (respBean.getCode()) {
                    case 10000:
                        if (respBean.getData() == null) {
                            ToastUtil.showFailToast(mContext, respBean.getMsg());
                            return;
                        }
                        MealOrderInfo info = respBean.getData();
                        // Copies the chosen meal's capacity into the order, so the payment screen
                        // receives both together.
                        info.setMealCapacity(mBuySetMealInfo.getCapacity());
                        //Go to the payment page
                        Map<String, Object> map = new HashMap<>();
                        map.put("orderInfo", info);
                        map.put("infoType", "buyMealInto");
                        IntentUtils.switchActivity(mContext, PayMealOrderActivity.class, map);
                        break;
                    // Unlike the three queries, any other code here shows the server message.
                    default:
                        ToastUtil.showFailToast(mContext, respBean.getMsg());
                        break;
                }
            }

            @Override
            public void onError(int tag, RespBean respBean) {
                super.onError(tag, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int tag) {
                super.onFinished(tag);
                dismissProgressDialog();
            }
        });
    }


    /**
     * Broadcast listener
     */
    private BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String s, Object o) {
            super.onMessage(s, o);
            // Empty keys are ignored, and so is any key other than "refreshMealCenter".
            if (TextUtils.isEmpty(s)) {
                return;
            }
            switch (s) {
                case "refreshMealCenter":
                    //Reload all meal data
                    queryBuySetMeal();
                    queryMyMeal();
                    queryMyUseSetMeal();
                    break;

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addListener in initData; without it, the singleton manager would keep this
        // listener and its activity reachable after destruction.
        BroadcastManager.getInstance().removeListener(mListener);
    }

}
