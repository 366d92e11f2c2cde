/*
 * Drives the firm home screen. initView creates the request models and both adapters before it
 * starts four server loads, because the answers write into the lists those adapter setups create.
 * Approvals from the server and the guide data from a sticky EventBus event both end up in
 * showWaitDisList, which rebuilds the displayed list from both. So either one can arrive first and
 * the samples are never added twice. Pull-to-refresh repeats every load, while actions received
 * through BroadcastManager repeat single loads. onDestroyView removes the listener, unregisters
 * from EventBus and stops the banner, and callbacks that arrive after that check their view for
 * null.
 */
package com.evririx.qyoa.ui.fragment.firm.clock;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.GetNewbieBean;
import com.evririx.qyoa.bean.PageBean;
import com.evririx.qyoa.bean.RespInternalExamineBean;
import com.evririx.qyoa.bean.info.ContractComboInfo;
import com.evririx.qyoa.bean.info.HomeBannerInfo;
import com.evririx.qyoa.bean.info.InternalExamineBean;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.bean.info.SetWebFlowParams;
import com.evririx.qyoa.bean.info.UnreadMessageNumBean;
import com.evririx.qyoa.bean.info.UsesInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.model.ExamineOperationModel;
import com.evririx.qyoa.model.GetBannerModel;
import com.evririx.qyoa.model.MessageModel;
import com.evririx.qyoa.model.QueryComboModel;
import com.evririx.qyoa.model.UseOperationModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.ExchangeIdentityActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.MessageActivity;
import com.evririx.qyoa.ui.activity.firm.clock.AllUseActivity;
import com.evririx.qyoa.ui.activity.firm.clock.ClockInActivity;
import com.evririx.qyoa.ui.activity.firm.contract.FirmSponsorContractActivity;
import com.evririx.qyoa.ui.adapter.CommonUseApproveAdapter;
import com.evririx.qyoa.ui.adapter.ExamineAdapter;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.DemoDataUtils;
import com.evririx.qyoa.util.DisposeTextViewUtils;
import com.evririx.qyoa.util.IntentExamineUtils;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.RecyclerItemClickListener;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.SpHomeCacheUtils;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.manger.BroadMessageListener;
import com.evririx.qyoa.util.manger.BroadcastManager;
import com.evririx.qyoa.widget.banner.NetImageLoadHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业首页: the firm name (tap to switch identity), the news banner, entries for clocking in,
 * sponsoring a contract and work notices (with the unread count), the user's common apps and the
 * approvals waiting for the user, followed by the sample items the user has not closed yet.
 */
public class ClockHomeFragment extends BaseBinderFragment implements OnRefreshListener,
        RecyclerItemClickListener.OnItemClickListener, ExamineAdapter.OnExperienceListener {

    @BindView(R.id.firmName)
    TextView mFirmName;
    @BindView(R.id.layout_firmName)
    View mLayoutFirmName;
    @BindView(R.id.clockIn)
    LinearLayout mClockIn;
    @BindView(R.id.sponsorContract)
    LinearLayout mSponsorContract;
    @BindView(R.id.layout_workNotice)
    View mLayoutWorkNotice;
    @BindView(R.id.workNotice)
    LinearLayout mWorkNotice;
    @BindView(R.id.layout_common_use)
    View mLayoutCommonUse;
    @BindView(R.id.commonUseRecycler)
    RecyclerView mCommonUseRecycler;
    @BindView(R.id.waitDisRecycler)
    RecyclerView mWaitDisRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.not_real_name)
    LinearLayout mNotRealName;
    @BindView(R.id.go_real_name)
    TextView mGoRealName;
    @BindView(R.id.not_real)
    TextView mNotReal;
    @BindView(R.id.clearSaveDate)
    TextView mClearSaveDate;
    @BindView(R.id.unreadMessageNum)
    TextView mUnreadMessageNum;
    @BindView(R.id.homeBanner)
    ConvenientBanner mHomeBanner;

    /**
     * 首页待处理: type "2" of the internal approval list, as on the approval tab.
     */
    private static final String WAIT_ME_TYPE = "2";
    /**
     * Banner page interval in milliseconds for startTurning, so pages change every 3 seconds.
     */
    private static final long BANNER_TURNING_TIME = 3000;

    private CommonUseApproveAdapter mCommonUseAdapter;
    /**
     * The user's apps with the "all apps" entry always last, as the adapter expects.
     */
    private List<UsesInfo> mCommonUseList;
    private ExamineAdapter mWaitDisAdapter;
    /**
     * The list handed to the adapter. It is rebuilt in full by showWaitDisList and never filled
     * directly by a request.
     */
    private List<InternalExamineBean> mWaitDisList;
    /**
     * The approvals from the last answer; the list shown also holds the samples.
     */
    private final List<InternalExamineBean> mExamineList = new ArrayList<>();
    /**
     * The last guide data, which says which samples are still to be shown.
     */
    private GetNewbieBean.Data mGuideData;

    private UseOperationModel mUseModel;
    private ExamineOperationModel mExamineModel;
    private MessageModel mMessageModel;
    /**
     * Reset before each approval query, so only the first page is ever requested.
     */
    private PageBean mPageBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clock_home;
    }

    @Override
    protected void initView(View view) {
        // The models must exist before the queries below use them.
        mUseModel = new UseOperationModel();
        mExamineModel = new ExamineOperationModel();
        mMessageModel = new MessageModel();
        mPageBean = new PageBean();
        mRefreshLayout.setOnRefreshListener(this);

        getUserData();
        // The adapters are set up before any query because the answers write into mCommonUseList
        // and mWaitDisList, which are created here.
        initCommonUseAdapter();
        initWaitDisAdapter();

        queryBanner();
        queryCommonUse();
        queryWaitDis();
        queryUnreadMessage();

        BroadcastManager.getInstance().addListener(mListener);
        // EventBus rejects a second register of the same object, so the unregister in
        // onDestroyView has to run before initView runs again.
        EventBus.getDefault().register(this);
    }

    /**
     * The guide data is posted sticky, so it arrives even when it came before this view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChangedGuide(GetNewbieBean.Data data) {
        // Guide data for any other identity type is ignored and leaves the last kept data in
        // place.
        if (data.getIdentityType() != 2) return;
        mGuideData = data;
        // Redraws at once, so that if this comes before the approvals answer, only the samples
        // show until queryWaitDis fills mExamineList.
        showWaitDisList();
    }

    @OnClick({R.id.firmName, R.id.clockIn, R.id.sponsorContract, R.id.workNotice, R.id.go_real_name,
            R.id.clearSaveDate})
    public void onClick(View v) {
        switch (v.getId()) {
            /*选择身份*/
            case R.id.firmName:
                Map<String, Object> maps = new HashMap<>();
                maps.put("entrance", "homeEntrance");
                IntentUtils.switchActivity(mContext, ExchangeIdentityActivity.class, maps);
                break;
            /*考勤打卡*/
            case R.id.clockIn:
                IntentUtils.switchActivity(mContext, ClockInActivity.class, null);
                break;
            /*发起合同*/
            case R.id.sponsorContract:
                sponsorContract();
                break;
            /*工作通知*/
            case R.id.workNotice:
                // The message screens report reads under this action, which reloads the count.
                ActionBroadcastUtils.getInstance().setAction("refreshUnReadNum");
                Map<String, Object> map = new HashMap<>();
                map.put("entrance", "homeEntrance");
                IntentUtils.switchActivity(mContext, MessageActivity.class, map);
                break;
            /*前往实名*/
            case R.id.go_real_name:
                ActionBroadcastUtils.getInstance().setAction("homeToRealName");
                IntentExamineUtils.realName(mContext);
                break;
            /*清除首页缓存*/
            case R.id.clearSaveDate:
                // Only the banner and common apps are reloaded. queryCommonUse writes its answer
                // back into the cache that was just cleared.
                SpHomeCacheUtils.getInstance(mContext).clear();
                ToastUtil.showCenterToast(mContext, "已清除首页缓存");
                queryBanner();
                queryCommonUse();
                break;
        }
    }

    /**
     * 用户与企业信息
     */
    private void getUserData() {
        // If there is no login info or the company name is empty, the text is left as it is, so an
        // earlier name stays on refresh.
        LoginInfo loginInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
        if (loginInfo != null && loginInfo.getSysCompany() != null
                && !TextUtils.isEmpty(loginInfo.getSysCompany().getCompanyName())) {
            mFirmName.setText(loginInfo.getSysCompany().getCompanyName());
        }
        // Any status other than 1 shows the warning row, with the middle word styled by
        // DisposeTextViewUtils as HTML.
        if (SpUserUtil.getAuthenStatus() == 1) {//实名认证
            mNotRealName.setVisibility(View.GONE);
        } else {
            String string = DisposeTextViewUtils
                    .disposeCenterRedBehindGray7f("您当前处于", "未认证", "状态,账号暂不可发起文件签署");
            mNotReal.setText(Html.fromHtml(string));
            mNotRealName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sponsoring needs real-name authentication and a set meal with uses and days left, as on the
     * contract tab.
     */
    private void sponsorContract() {
        // Stops before any request, so an unverified user never sees the progress dialog.
        if (SpUserUtil.getAuthenStatus() != 1) {
            ToastUtil.showWarnToast(mContext, "为了保证合同签署有效性,请先完成个人实名认证后再进行签署!");
            return;
        }
        // The dialog is dismissed in onFinished below, not in each success or error branch.
        showProgressDialog("正在加载...");
        new QueryComboModel().queryContractCombo(mContext, new HttpListener<List<ContractComboInfo>>() {
            @Override
            public void onSuccess(int taskId, RespBean<List<ContractComboInfo>> result) {
                super.onSuccess(taskId, result);
                if (result.getData() == null || result.getData().size() == 0) {
                    ToastUtil.showCenterToast(mContext, "请先购买合同套餐，再来发起合同");
                    return;
                }
                // Only the first set meal is checked. With remaining uses 5 and days 0 it shows
                // the expired message, and with uses 0 it asks to buy whatever the days are.
                ContractComboInfo bean = result.getData().get(0);
                if (bean == null || bean.getMealResidueNum() == 0) {
                    ToastUtil.showCenterToast(mContext, "请先购买合同套餐");
                    return;
                }
                if (bean.getMealDayNum() == 0) {
                    ToastUtil.showCenterToast(mContext, "合同套餐到期，请重新购买");
                    return;
                }
                IntentUtils.switchActivity(mContext, FirmSponsorContractActivity.class, null);
            }

            @Override
            public void onError(int taskId, RespBean<String> result) {
                super.onError(taskId, result);
                ToastUtil.showFailToast(mContext, result.getMsg());
            }

            @Override
            public void onFinished(int taskId) {
                super.onFinished(taskId);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 首页轮播图: a tap opens the news item.
     */
    @SuppressWarnings("unchecked")
    private void queryBanner() {
        new GetBannerModel().getHomeBanner(mContext, new HttpListener<List<HomeBannerInfo>>() {
            @Override
            public void onSuccess(int requestCode, RespBean<List<HomeBannerInfo>> respBean) {
                super.onSuccess(requestCode, respBean);
                // An answer after the view is gone (e.g. an identity switch) has nothing to fill.
                if (mHomeBanner == null) return;
                // The list is typed as Object to match CBViewHolderCreator<Object>, hence the
                // unchecked suppression. When data is null the banner is set with no pages.
                final List<Object> bannerList = new ArrayList<>();
                if (respBean.getData() != null) {
                    bannerList.addAll(respBean.getData());
                }
                mHomeBanner.setPages(new CBViewHolderCreator<Object>() {
                    @Override
                    public Holder<Object> createHolder() {
                        return new NetImageLoadHolder();
                    }
                }, bannerList);
                // The listener captures this answer's bannerList, so position always indexes the
                // pages it was set with and the cast to HomeBannerInfo holds.
                mHomeBanner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        HomeBannerInfo info = (HomeBannerInfo) bannerList.get(position);
                        IntentExamineUtils.lockNew(mContext, info.getId());
                    }
                });
                // Restarts the turning with the fixed interval once the new pages are in place.
                mHomeBanner.stopTurning();
                mHomeBanner.startTurning(BANNER_TURNING_TIME);
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }
        });
    }

    private void initCommonUseAdapter() {
        mCommonUseList = new ArrayList<>();
        // Four columns, so for example six apps plus the added all-apps entry make seven cells on
        // two rows.
        mCommonUseRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        mCommonUseAdapter = new CommonUseApproveAdapter(mContext);
        mCommonUseRecycler.setAdapter(mCommonUseAdapter);
        // Taps come back through this class's onItemClick with the adapter position.
        mCommonUseRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, this));
        // The cached apps show until the server answers.
        setCommonUseData(SpHomeCacheUtils.getInstance(mContext).getCommonUse());
    }

    /**
     * 常用应用: the answer is also cached for the next start.
     */
    private void queryCommonUse() {
        mUseModel.queryCommonUse(mContext, new HttpListener<List<UsesInfo>>() {
            @Override
            public void onSuccess(int requestCode, RespBean<List<UsesInfo>> respBean) {
                super.onSuccess(requestCode, respBean);
                // Null data becomes an empty list, so the cache and the grid are both reset to
                // just the all-apps entry rather than keeping old apps.
                List<UsesInfo> list = respBean.getData() == null ? new ArrayList<>() : respBean.getData();
                SpHomeCacheUtils.getInstance(mContext).setCommonUse(list);
                setCommonUseData(list);
            }

            @Override
            public void onError(int requestCode, RespBean<String> respBean) {
                super.onError(requestCode, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // Of all the loads, only this one ends the pull-to-refresh. The null check covers
                // an answer that arrives after the view is destroyed.
                if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Null is treated as empty, and the synthetic all-apps entry is always appended last. For
     * example, three apps give four items, with the all-apps entry at index 3.
     */
    private void setCommonUseData(List<UsesInfo> list) {
        mCommonUseList.clear();
        if (list != null) {
            mCommonUseList.addAll(list);
        }
        UsesInfo allUse = new UsesInfo();
        allUse.setApplicationName("全部应用");
        mCommonUseList.add(allUse);
        mCommonUseAdapter.setCommonUseData(mCommonUseList);
    }

    /**
     * Common app taps: the last entry opens the app list, any other starts that app's form.
     */
    @Override
    public void onItemClick(View view, int position) {
        // Positions outside the list, such as -1, are ignored.
        if (position < 0 || position >= mCommonUseList.size()) {
            return;
        }
        // With [A, B, all apps], position 2 opens AllUseActivity and position 1 starts B's form.
        if (position == mCommonUseList.size() - 1) {
            IntentUtils.switchActivity(mContext, AllUseActivity.class, null);
            return;
        }
        UsesInfo usesInfo = mCommonUseList.get(position);
        IntentExamineUtils.sponsorExamine(mContext, usesInfo.getApplicationId(), usesInfo.getApplicationName(), "");
    }

    private void initWaitDisAdapter() {
        mWaitDisList = new ArrayList<>();
        mWaitDisRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mWaitDisAdapter = new ExamineAdapter(mContext);
        mWaitDisAdapter.setOnExperienceListener(this);
        mWaitDisRecycler.setAdapter(mWaitDisAdapter);
    }

    /**
     * 待我处理的审批, first page only.
     */
    private void queryWaitDis() {
        // clear resets the paging before the page values are read, so pull-to-refresh and the
        // waitFlow action always reload page one.
        mPageBean.clear();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", mPageBean.getPageIndex());
        map.put("pageSize", mPageBean.getPageSize());
        map.put("type", WAIT_ME_TYPE);
        mExamineModel.queryInternalExamine(mContext, map, new HttpListener<RespInternalExamineBean.Data>() {
            @Override
            public void onSuccess(int requestCode, RespBean<RespInternalExamineBean.Data> response) {
                super.onSuccess(requestCode, response);
                // The answer replaces mExamineList, which is kept apart from mWaitDisList so that
                // showWaitDisList can add the samples again without duplicates.
                mExamineList.clear();
                if (response.getData() != null && response.getData().getList() != null) {
                    mExamineList.addAll(response.getData().getList());
                }
                showWaitDisList();
            }

            @Override
            public void onError(int requestCode, RespBean<String> response) {
                super.onError(requestCode, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }
        });
    }

    /**
     * The approvals, then each sample whose guide key is not yet marked seen (1).
     */
    private void showWaitDisList() {
        // Starts from scratch on each call. For example, two approvals with the leave key at 1 and
        // the signing key missing give three rows: the two approvals, then the contract-signing
        // sample.
        mWaitDisList.clear();
        mWaitDisList.addAll(mExamineList);
        if (mGuideData != null) {
            Integer leave = mGuideData.getModules().get(Common.GUIDE_LEAVE);
            // A missing key or any value other than 1 keeps the sample; only 1 hides it.
            if (leave == null || leave != 1) {
                mWaitDisList.add(DemoDataUtils.getLeaveBean());
            }
            Integer signing = mGuideData.getModules().get(Common.GUIDE_FIRM_CONTRACT_SIGNING);
            if (signing == null || signing != 1) {
                mWaitDisList.add(DemoDataUtils.getContractSigningBean());
            }
        }
        mWaitDisAdapter.setData(mWaitDisList);
    }

    /**
     * Samples open the demo pages; a real approval opens for handling.
     */
    @Override
    public void onExperience(int position, boolean isCreate, boolean isContract, InternalExamineBean bean) {
        // isCreate marks a sample row, which opens a demo page instead of a real flow; isContract
        // picks which demo URL and title.
        if (isCreate) {
            if (isContract) {
                IntentExamineUtils.experienceDemo(mContext, NetWorkUrl.COMPANY_EXPERIENCE_CONTRACT_DEMO, "合同体验");
            } else {
                IntentExamineUtils.experienceDemo(mContext, NetWorkUrl.COMPANY_EXPERIENCE_INTERNAL_SIGN_DEMO, "审批体验");
            }
            return;
        }
        // mListener handles this action by calling queryWaitDis, so the list reloads after the
        // approval is handled.
        ActionBroadcastUtils.getInstance().setAction("waitFlow");
        // The six ids of the approval are copied into the flow parameters that approveExamine
        // opens with.
        SetWebFlowParams params = new SetWebFlowParams();
        params.setDataId(bean.getDataId());
        params.setFormId(bean.getFormId());
        params.setProcessDefinitionId(bean.getProcessDefinitionId());
        params.setProcessInstanceId(bean.getProcessInstanceId());
        params.setTaskDefinitionKey(bean.getTaskDefinitionKey());
        params.setTaskId(bean.getTaskId());
        IntentExamineUtils.approveExamine(mContext, params, "approv");
    }

    /**
     * 未读消息数
     */
    private void queryUnreadMessage() {
        mMessageModel.queryUnreadMessage(mContext, SpUserUtil.getUserId(), new HttpListener<UnreadMessageNumBean>() {
            @Override
            public void onSuccess(int requestCode, RespBean<UnreadMessageNumBean> response) {
                super.onSuccess(requestCode, response);
                // Returns without changes if there is no data or the view is gone.
                if (response.getData() == null || mUnreadMessageNum == null) return;
                int all = response.getData().getAll();
                // For example, 150 shows as 99+ and 7 shows as 7. A count of 0 hides the badge.
                mUnreadMessageNum.setText(all > 99 ? "99+" : String.valueOf(all));
                mUnreadMessageNum.setVisibility(all == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Repeats every load. Only the common-app request ends the refresh animation, whatever the
        // other requests do.
        getUserData();
        queryBanner();
        queryCommonUse();
        queryWaitDis();
        queryUnreadMessage();
    }

    private final BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String action, Object data) {
            // A null mRefreshLayout means the view is gone. Empty and unknown actions are ignored.
            if (TextUtils.isEmpty(action) || mRefreshLayout == null) {
                return;
            }
            switch (action) {
                //首页认证后返回
                case "homeToRealName":
                    getUserData();
                    break;
                //刷新未读消息
                case "refreshUnReadNum":
                    queryUnreadMessage();
                    break;
                //常用应用修改
                case "homeUse":
                    queryCommonUse();
                    break;
                //审批处理后返回
                case "waitFlow":
                    queryWaitDis();
                    break;
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The fragment's view stays in place across hide and show, so the status bar colour is
            // set again each time the fragment becomes visible.
            hideStatusBar(getResources().getColor(R.color.colorMain));
            setStatusBarColor(mContext, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the banner timer and detaches both event sources, so broadcasts and guide events
        // no longer reach this fragment after its view is gone.
        mHomeBanner.stopTurning();
        BroadcastManager.getInstance().removeListener(mListener);
        EventBus.getDefault().unregister(this);
    }
}
