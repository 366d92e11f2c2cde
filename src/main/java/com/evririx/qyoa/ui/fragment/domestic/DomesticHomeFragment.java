package com.evririx.qyoa.ui.fragment.domestic;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.GetNewbieBean;
import com.evririx.qyoa.bean.PageBean;
import com.evririx.qyoa.bean.info.ContractComboInfo;
import com.evririx.qyoa.bean.info.ContractFlowInfo;
import com.evririx.qyoa.bean.info.ContractListInfo;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.UnreadMessageNumBean;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.listener.OnCommonDialogListener;
import com.evririx.qyoa.model.ContractModel;
import com.evririx.qyoa.model.MessageModel;
import com.evririx.qyoa.model.NewbieGuideModel;
import com.evririx.qyoa.model.QueryComboModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.ExchangeIdentityActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.MessageActivity;
import com.evririx.qyoa.ui.activity.domestic.contract.DomesticSponsorContractActivity;
import com.evririx.qyoa.ui.adapter.FlowPandectAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.ContractIntentUtils;
import com.evririx.qyoa.util.DemoDataUtils;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.IntentExamineUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.manger.BroadMessageBean;
import com.evririx.qyoa.util.manger.BroadMessageListener;
import com.evririx.qyoa.util.manger.BroadcastManager;
import com.evririx.qyoa.widget.dialog.RealNameDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DomesticHomeFragment extends BaseBinderFragment implements OnRefreshListener, FlowPandectAdapter.OnExperienceListener {

    private static final String TAG = "DomesticOneFragment";
    @BindView(R.id.firmName)
    TextView mFirmName;
    @BindView(R.id.messageHint)
    View mMessageHint;
    @BindView(R.id.not_real)
    TextView mNotReal;
    @BindView(R.id.not_real_name)
    LinearLayout mNotRealName;
    @BindView(R.id.surplus_copies)
    TextView mSurplusCopies;
    @BindView(R.id.surplus_days)
    TextView mSurplusDays;
    @BindView(R.id.go_real_name)
    TextView mGoRealName;
    @BindView(R.id.sponsorContract)
    LinearLayout mSponsorContract;
    @BindView(R.id.waitForMe)
    LinearLayout mWaitForMe;
    @BindView(R.id.waitForOther)
    LinearLayout mWaitForOther;
    @BindView(R.id.perform)
    LinearLayout mPerform;
    @BindView(R.id.allContract)
    LinearLayout mAllContract;
    @BindView(R.id.contractRecycler)
    RecyclerView mContractRecycler;
    @BindView(R.id.layout_common_use)
    View mLayoutCommonUse;
    @BindView(R.id.layout_firmName)
    View mLayoutFirmName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.remind_message)
    ImageView mRemindMessage;


    //用户信息
    private LoginInfo mLoginInfo;
    /**
     * 实名认证弹框
     */
    private RealNameDialog mRealNameDialog;

    private List<ContractFlowInfo> mContractList;
    private FlowPandectAdapter mContractAdapter;

    private PageBean mPageBean;
    private ContractModel mContractModel;
    private MessageModel mMessageModel;

    private ContractComboInfo mComboInfo;

    private Controller newbieController;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_domestic_home;
    }

    @Override
    protected void initView(View view) {
        mPageBean = new PageBean();
        mRefreshLayout.setOnRefreshListener(this);
        mContractModel = new ContractModel();


        //填充用户信息
        getUserData();

        //初始化合同adapter
        initContractAdapter();

        EventBus.getDefault().register(this);

        queryUnreadMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangedGuide(GetNewbieBean.Data event) {

        if (event.getIdentityType() != 1) return;

        Integer hasHome = event.getModules().get("domesticHome");
        if (hasHome == null || hasHome != 1) {//未访问
            initNewbieGuide();
            showNewbie();
        }

        //移除体验合同
        int index = mContractList.size();
        if (index > 0 && mContractList.get(index - 1).isExperience()) {
            mContractList.remove(index - 1);
        }

        Integer hasSigning = event.getModules().get("domesticContractSigning");
        if (hasSigning == null || hasSigning != 1) {//未访问
            //添加体验合同
            mContractList.add(mContractList.size(), DemoDataUtils.getContractFlow());
        }

        mContractAdapter.setFlowPandectDataWithPlaceHolder(mContractList);
    }

    private void initNewbieGuide() {
        int marginLR = Utils.dp2pxs(mContext, 5f);
        int padding = Utils.dp2pxs(mContext, 8f);
        newbieController = NewbieGuide.with(this)
                .setLabel("domesticHome")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mLayoutFirmName, HighLight.Shape.ROUND_RECTANGLE, marginLR, padding, new RelativeGuide(R.layout.view_newbie_domestic_home_1, Gravity.BOTTOM))
                )
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mRemindMessage, HighLight.Shape.ROUND_RECTANGLE, marginLR, padding, new RelativeGuide(R.layout.view_newbie_domestic_home_2, Gravity.BOTTOM) {
                            @Override
                            protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View guideView) {
                                super.offsetMargin(marginInfo, viewGroup, guideView);
                                marginInfo.leftMargin -= Utils.dp2pxs(mContext, 160f);
                            }
                        })
                )
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mSponsorContract, HighLight.Shape.ROUND_RECTANGLE, marginLR, 0, new RelativeGuide(R.layout.view_newbie_domestic_home_3, Gravity.BOTTOM))
                )
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mLayoutCommonUse, HighLight.Shape.ROUND_RECTANGLE, marginLR, 0, new RelativeGuide(R.layout.view_newbie_domestic_home_4, Gravity.BOTTOM))
                )
                .build();
    }

    private void showNewbie() {
        if (newbieController != null && !isHidden()) {
            newbieController.show();
            newbieController = null;
            NewbieGuideModel.updateGuide(mContext, "domesticHome", null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        showNewbie();

        if (!hidden) {
            hideStatusBar(getResources().getColor(R.color.colorMain));
            setStatusBarColor(mContext, false);
        }
    }

    @OnClick({R.id.firmName, R.id.go_real_name, R.id.sponsorContract, R.id.waitForMe,
            R.id.waitForOther, R.id.perform, R.id.allContract, R.id.remind_message})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.remind_message:
                ActionBroadcastUtils.getInstance().setAction("refreshUnReadNum");
                Map<String, String> mMap = new HashMap<>();
                mMap.put("entrance", "homeEntrance");
                //通知页面
                IntentUtils.switchActivity(mContext, MessageActivity.class, mMap);
                break;

            /*选择身份*/
            case R.id.firmName:
                Map<String, String> maps = new HashMap<>();
                maps.put("entrance", "homeEntrance");
                IntentUtils.switchActivity(mContext, ExchangeIdentityActivity.class, maps);
                break;

            /*前往实名*/
            case R.id.go_real_name:
                ActionBroadcastUtils.getInstance().setAction("homeToRealName");
                IntentExamineUtils.realName(mContext);
                break;

            /*发起合同*/
            case R.id.sponsorContract:

                if (SpUserUtil.getAuthenStatus() != 1) {//实名认证
                    showRealNameDialog();
                    return;
                }

                if (!isHaveCombo()) return;

                IntentUtils.switchActivity(mContext, DomesticSponsorContractActivity.class, null);
                break;

            /*待我处理*/
            case R.id.waitForMe:
                exchangeContract(1);
                break;

            /*待他人处理*/
            case R.id.waitForOther:
                exchangeContract(2);
                break;

            /*执行中*/
            case R.id.perform:
                exchangeContract(3);
                break;

            /*全部合同*/
            case R.id.allContract:
                exchangeContract(0);
                break;
        }
    }

    /**
     * 切换合同
     */
    private void exchangeContract(int index) {
        BroadMessageBean broadMessageBean = new BroadMessageBean();
        broadMessageBean.setAction("exchangeDomesticContract");
        broadMessageBean.setFragmentIndex(index);
        Map<String, Object> map = new HashMap<>();
        map.put("broadcastData", broadMessageBean);
        BroadcastManager.getInstance().setManager("broadcastAction", map);
    }

    /**
     * 初始化合同adapter
     */
    private void initContractAdapter() {
        mContractList = new ArrayList<>();
        mContractAdapter = new FlowPandectAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mContractRecycler.setLayoutManager(linearLayoutManager);
        mContractRecycler.setAdapter(mContractAdapter);
        //默认展示占位图
        mContractAdapter.setPlaceHolder(true);

        getContractList(false);

        mContractAdapter.setOnExperienceListener(this);

    }

    /**
     * 获取合同列表
     */
    private void getContractList(boolean isLoadMore) {

        if (isLoadMore) {
            mPageBean.plus();
            mPageBean.setRefresh(false);
        } else {
            mPageBean.clear();
            mPageBean.setRefresh(true);
        }

        mContractList.clear();

        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", mPageBean.getPageIndex());
        map.put("pageSize", mPageBean.getPageSize());
        mContractModel.getContractList(mContext, map, new HttpListener<ContractListInfo>() {
            @Override
            public void onSuccess(int requestCode, RespBean<ContractListInfo> response) {
                super.onSuccess(requestCode, response);
                mRefreshLayout.finishRefresh();
                if (response.getCode() == Common.RESPONSE_CODE) {
                    if (response.getData().getList() == null) {
                        return;
                    }

                    mContractList.addAll(0, response.getData().getList());

                    mContractAdapter.setFlowPandectDataWithPlaceHolder(mContractList);
                } else {
                    ToastUtil.showFailToast(mContext, response.getMsg());
                }
            }

            @Override
            public void onError(int requestCode, RespBean response) {
                super.onError(requestCode, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }
        });

        //获取新手引导数据
        getNewbieGuideData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //获取合同列表
        getContractList(false);

        if (SpUserUtil.getAuthenStatus() == 1) {//实名认证
            queryUnreadMessage();
        } else {
            mSurplusCopies.setText("0");
            mSurplusDays.setText("0");
        }

    }

    //获取新手引导数据
    private void getNewbieGuideData() {
        NewbieGuideModel.queryGuide(mContext, new HttpListener<GetNewbieBean.Data>() {
            @Override
            public void onSuccess(int requestCode, RespBean<GetNewbieBean.Data> response) {
                super.onSuccess(requestCode, response);
                if (response == null) return;

                EventBus.getDefault().postSticky(response.getData());
            }
        });
    }

    /**
     * 刷新用户数据
     */
    private void setRefreshData() {
        //获取合同列表
        getContractList(false);
        mLoginInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
        if (mLoginInfo == null || TextUtils.isEmpty(mLoginInfo.getUserName())) {
            return;
        }
        mFirmName.setText(mLoginInfo.getUserName());
    }

    /**
     * 获取用户数据
     */
    private void getUserData() {
        //获取用户信息
        mLoginInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
        if (mLoginInfo == null) {
            return;
        }

        //姓名
        if (!TextUtils.isEmpty(mLoginInfo.getUserName())) {
            mFirmName.setText(mLoginInfo.getUserName());
        }

        if (SpUserUtil.getAuthenStatus() == 1) {//实名认证
            mNotRealName.setVisibility(View.GONE);
        } else {
            //部分文字颜色不同
            String string = DisposeTextViewUtils
                    .disposeCenterRedBehindGray7f("您当前处于", "未认证", "状态,账号暂不可发起文件签署");
            mNotReal.setText(Html.fromHtml(string));
            mNotRealName.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance().removeListener(mListener);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BroadcastManager.getInstance().addListener(mListener);
    }

    /**
     * 展示未认证弹窗
     */
    private void showRealNameDialog() {
        if (mRealNameDialog == null) {
            mRealNameDialog = new RealNameDialog(mContext);
            mRealNameDialog.setOnCommonDialogListener(new OnCommonDialogListener() {
                @Override
                public void onCommonDialog() {
                    ActionBroadcastUtils.getInstance().setAction("homeToRealName");
                    IntentExamineUtils.realName(mContext);
                }
            });
        }
        mRealNameDialog.show();
    }


    private BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String action, Object data) {

            if (TextUtils.isEmpty(action)) {
                return;
            }

            switch (action) {

                //首页认证后返回
                case "homeToRealName": {
                    getUserData();
                    setRefreshData();
                    queryUnreadMessage();
                    break;
                }

                //刷新未读消息
                case "refreshUnReadNum": {
                    queryUnreadMessage();
                    break;
                }

                case "allContract": {
                    getContractList(false);
                }
            }
        }
    };


    /**
     * 消息模块
     */
    private void queryUnreadMessage() {
        if (mMessageModel == null) {
            mMessageModel = new MessageModel();
        }

        mMessageModel.queryUnreadMessage(mContext, SpUserUtil.getUserId(), new HttpListener<UnreadMessageNumBean>() {
            @Override
            public void onSuccess(int requestCode, RespBean<UnreadMessageNumBean> response) {
                super.onSuccess(requestCode, response);

                if (response.getCode() != Common.RESPONSE_CODE) return;

                if (response.getData().getAll() == 0) {
                    if (mMessageHint != null)
                        mMessageHint.setVisibility(View.GONE);
                } else {
                    if (mMessageHint != null)
                        mMessageHint.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * 设置文档卷宗
     */
    public void setComboData(ContractComboInfo comboInfo) {

        mComboInfo = comboInfo;

        if (comboInfo == null) {
            mSurplusCopies.setText("0");
            mSurplusDays.setText("0");
            return;
        }

        mSurplusCopies.setText(comboInfo.getMealResidueNum() + "");
        mSurplusDays.setText(comboInfo.getMealDayNum() == -1 ? "永久有效" : comboInfo.getMealDayNum() + "");
    }

    @Override
    public void onExperience(int position, boolean isExperience, ContractFlowInfo contractFlowInfo) {
        if (isExperience) {
            IntentExamineUtils.experienceDemo(mContext, NetWorkUrl.PERSON_EXPERIENCE_CONTRACT_DEMO, "合同体验");
        } else {

            if (mContractList == null || mContractList.size() == 0) return;

            ContractIntentUtils.switchContractDetail(mContext, mContractList.get(position).getContractId(), "");
        }
    }

    private boolean isHaveCombo() {
        if (mComboInfo == null) {
            ToastUtil.showCenterToast(mContext, "请先购买合同套餐");
            return false;
        }

        if (mComboInfo.getMealResidueNum() == 0) {
            ToastUtil.showCenterToast(mContext, "请先购买合同套餐");
            return false;
        }

        if (mComboInfo.getMealDayNum() == 0) {
            ToastUtil.showCenterToast(mContext, "合同套餐到期，请重新购买");
            return false;
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        //获取卷宗数量
        if (SpUserUtil.getUserIdentityTyp() == 1) {
            new QueryComboModel().queryContractCombo(mContext, new HttpListener<List<ContractComboInfo>>() {
                @Override
                public void onSuccess(int requestCode, RespBean<List<ContractComboInfo>> response) {
                    super.onSuccess(requestCode, response);
                    if (response.getCode() != 10000) {
                        ToastUtil.showFailToast(mContext, response.getMsg());
                        return;
                    }

                    if (response.getData() == null || response.getData().size() == 0) {
                        setComboData(null);
                        return;
                    }

                    //使用第一个套餐
                    setComboData(response.getData().get(0));
                }

                @Override
                public void onError(int requestCode, RespBean<String> response) {
                    super.onError(requestCode, response);
                }
            });
        }
    }

}
