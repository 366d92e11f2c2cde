/*
 * Shows the signed-in user's profile on a "mine" tab and opens related screens when its entries
 * are tapped. getUserData reads the stored "userInfo" object and fills the header. It runs at view
 * setup, whenever the tab is shown again, when a broadcast with a matching key arrives, and after
 * a pull-to-refresh fetches and saves the user through UserInfoModel. A three-page newbie guide is
 * built when an EventBus event reports this module not yet seen for identity type 1. The guide is
 * shown once the fragment is visible. initView registers a broadcast listener and an EventBus
 * subscription, and onDestroyView removes both.
 */
package com.evririx.qyoa.ui.fragment.domestic;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.NewbieGuideModel;
import com.evririx.qyoa.model.UserInfoModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.ContractSetMealActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.ExchangeIdentityActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.HelpCenterActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.MessageActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.ProblemFeedbackActivity;
import com.evririx.qyoa.ui.activity.domestic.mine.DomesticFirmMessageActivity;
import com.evririx.qyoa.ui.activity.domestic.mine.DomesticUserMessageActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmSettingActivity;
import com.evririx.qyoa.ui.activity.firm.mine.MySealActivity;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.LoginUtils;
import com.evririx.qyoa.util.SpConfigsUtil;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.Utils;
import com.evririx.qyoa.util.glide.GlideUtil;
import com.evririx.qyoa.util.manger.BroadMessageListener;
import com.evririx.qyoa.util.manger.BroadcastManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Refresh callbacks arrive here because initView registers this fragment as the refresh layout's
 * listener.
 */
public class DomesticMineFragment extends BaseBinderFragment implements OnRefreshListener {

    private static final String TAG = "DomesticFourFragment";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.userHead)
    ImageView mUserHead;
    @BindView(R.id.userName)
    TextView mUserName;
    @BindView(R.id.userAccount)
    TextView mUserAccount;
    @BindView(R.id.userStatus)
    ImageView mUserStatus;
    @BindView(R.id.message_inform)
    LinearLayout mMessageInform;
    @BindView(R.id.userMessage)
    LinearLayout mUserMessage;
    @BindView(R.id.firm_message)
    LinearLayout mFirmMessage;
    @BindView(R.id.contractSetMeal)
    LinearLayout mContractSetMeal;
    @BindView(R.id.question_feedback)
    LinearLayout mQuestionFeedback;
    @BindView(R.id.my_sign)
    LinearLayout mMySign;
    @BindView(R.id.setting)
    LinearLayout mSetting;
    @BindView(R.id.switch_identity)
    TextView mSwitchIdentity;

    /**
     * Taken from getContext in initView; it is used for navigation, toasts, image loading and the
     * guide record.
     */
    private Context mContext;
    private UserInfoModel mUserInfoModel;

    /**
     * The last copy read from the stored "userInfo" object; when nothing is stored it is null and
     * the header is left unchanged.
     */
    private LoginInfo mLoginInfo;

    /**
     * Built by initNewbieGuide and set back to null once shown, so each built guide is displayed
     * at most once. While it is non-null, it waits for the fragment to become visible.
     */
    private Controller newbieController;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_domestic_mine;
    }

    @Override
    protected void initView(View view) {
        // Must be set before getUserData, which passes it to the image loader.
        mContext = getContext();
        getUserData();
        // The listener stays registered until onDestroyView, so matching broadcasts refresh the
        // header even while the tab is hidden.
        BroadcastManager.getInstance().addListener(mListener);
        mRefreshLayout.setOnRefreshListener(this);

        // onRefresh calls mUserInfoModel, which exists only after this line runs.
        initHttp();
        // Paired with the unregister in onDestroyView; between the two, onChangedGuide receives
        // events on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * A module value of 1 for "domesticMine" means skip; a missing value or any other number lets
     * the check continue. For example, modules {"domesticMine":0} with identity type 1 builds the
     * guide and tries to show it, while {"domesticMine":1} returns at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangedGuide(GetNewbieBean.Data event) {
        Integer mine = event.getModules().get("domesticMine");
        if (mine != null && mine == 1) return;
        if (event.getIdentityType() == 1) {
            initNewbieGuide();
            showNewbie();
        }

    }


    /**
     * The three pages highlight, in order, the user-info row, the entry that opens MySealActivity
     * and the settings entry. Each uses a rounded rectangle, with its hint layout placed below,
     * below and above respectively.
     */
    private void initNewbieGuide() {
        // A corner radius of 5 dp, converted to pixels for the screen density.
        int radius = Utils.dp2pxs(mContext, 5);
        // Building only prepares the guide and displays nothing. The "domesticMine" label is the
        // same string sent to NewbieGuideModel once the guide is shown.
        newbieController = NewbieGuide.with(this)
                .setLabel("domesticMine")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mUserMessage, HighLight.Shape.ROUND_RECTANGLE, radius, 0,
                                new RelativeGuide(R.layout.view_newbie_firm_mine_1, Gravity.BOTTOM)))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mMySign, HighLight.Shape.ROUND_RECTANGLE, radius, 0,
                                new RelativeGuide(R.layout.view_newbie_firm_mine_2, Gravity.BOTTOM)))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mSetting, HighLight.Shape.ROUND_RECTANGLE, radius, 0,
                                new RelativeGuide(R.layout.view_newbie_firm_mine_3, Gravity.TOP))).build();
    }

    /**
     * Called from the guide event and on every hide or show change; nothing happens unless a built
     * guide is pending and the fragment is visible.
     */
    private void showNewbie() {
        if (newbieController != null && !this.isHidden()) {
            newbieController.show();
            // Clearing the controller stops a later visibility change from showing the same guide
            // again or repeating the update call.
            newbieController = null;
            // Records the "domesticMine" module as shown through NewbieGuideModel, passing no
            // listener for the outcome.
            NewbieGuideModel.updateGuide(mContext, "domesticMine", null);
        }
    }

    /**
     * One handler serves every listed entry; the help-center id is bound for clicks even though no
     * field holds that view.
     */
    @OnClick({R.id.setting, R.id.message_inform, R.id.firm_message, R.id.userMessage, R.id.contractSetMeal,
            R.id.question_feedback, R.id.my_sign, R.id.helpCenter,R.id.switch_identity})
    public void onClick(View view) {
        // Filled only for the message and identity-switch entries, both with entrance
        // "mineEntrance"; the other entries pass null instead.
        Map<String, Object> parameterMap = new HashMap<>();
        switch (view.getId()) {
            case R.id.message_inform:
                parameterMap.put("entrance", "mineEntrance");
                IntentUtils.switchActivity(mContext, MessageActivity.class, parameterMap);
                break;
            case R.id.firm_message:
                IntentUtils.switchActivity(mContext, DomesticFirmMessageActivity.class, null);
                break;
            case R.id.userMessage:
                IntentUtils.switchActivity(mContext, DomesticUserMessageActivity.class, null);
                break;
            case R.id.contractSetMeal:
                // ContractSetMealActivity opens only when the stored authentication status is 1;
                // any other value shows a warning toast and returns without navigating.
                if (SpUserUtil.getAuthenStatus() != 1) {
                    ToastUtil.showWarnToast(mContext, "您还未认证,请认证成功后购买");
                    return;
                }
                IntentUtils.switchActivity(mContext, ContractSetMealActivity.class, null);
                break;
            case R.id.question_feedback:
                IntentUtils.switchActivity(mContext, ProblemFeedbackActivity.class, null);
                break;
            case R.id.my_sign:
                IntentUtils.switchActivity(mContext, MySealActivity.class, null);
                break;
            case R.id.setting:
                IntentUtils.switchActivity(mContext, FirmSettingActivity.class, null);
                break;
            case R.id.helpCenter:
                IntentUtils.switchActivity(mContext, HelpCenterActivity.class, null);
                break;
            case R.id.switch_identity:
                parameterMap.put("entrance", "mineEntrance");
                IntentUtils.switchActivity(mContext, ExchangeIdentityActivity.class, parameterMap);
                break;
        }
    }


    /**
     * Becoming visible reloads the header from storage and sets a white status bar; hiding changes
     * neither.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getUserData();
            hideStatusBar(getResources().getColor(R.color.colorWhite));
            setStatusBarColor(mContext, true);
        }
        // Runs on both hide and show. showNewbie checks isHidden itself, so a guide built while
        // the tab was hidden appears the next time the tab is shown.
        showNewbie();
    }

    /**
     * Reads the stored object on every call rather than reusing mLoginInfo, so a save made
     * elsewhere shows up on the next call.
     */
    private void getUserData() {
        mLoginInfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
        if (mLoginInfo == null) return;
        // An empty name, phone or image URL leaves the previous text or image in place instead of
        // clearing it.
        if (!TextUtils.isEmpty(mLoginInfo.getUserName())) {
            mUserName.setText(mLoginInfo.getUserName());
        }
        if (!TextUtils.isEmpty(mLoginInfo.getAuthenPhone())) {
            mUserAccount.setText("账号：" + mLoginInfo.getAuthenPhone());
        }
        // mLoginInfo is non-null here thanks to the early return, which disAuthenStatus relies on.
        disAuthenStatus();
        if (!TextUtils.isEmpty(mLoginInfo.getImgUrl())) {
            // The stored path passes through Utils.getImageUrl before loading, with the default
            // head image given as the placeholder.
            GlideUtil.getInstance().displayImage(mContext, mUserHead, Utils.getImageUrl(mLoginInfo.getImgUrl()), R.mipmap.defualt_head);
        }
    }

    /**
     * Statuses 0, 1 and 3 each get their own icon; any other value, for example 2, falls through
     * to the error image.
     */
    private void disAuthenStatus() {
        if (mLoginInfo.getAuthenStatus() == 0) {
            mUserStatus.setImageResource(R.mipmap.not_approve);
        } else if (mLoginInfo.getAuthenStatus() == 1) {
            mUserStatus.setImageResource(R.mipmap.apply_approve);
        } else if (mLoginInfo.getAuthenStatus() == 3) {
            mUserStatus.setImageResource(R.mipmap.approve_medium);
        } else {
            mUserStatus.setImageResource(R.mipmap.approve_error);
        }
    }

    /**
     * Undoes both registrations made in initView, so neither the broadcast manager nor EventBus
     * reaches this fragment once its view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BroadcastManager.getInstance().removeListener(mListener);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Kept in a field so the same instance is added in initView and removed in onDestroyView.
     */
    private BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String key, Object value) {
            // A null or empty key is ignored, which also keeps the string switch below from
            // throwing on null.
            if (TextUtils.isEmpty(key)) {
                return;
            }
            // Only these two keys reload the header; the value is unused and all other keys are
            // ignored.
            switch (key) {
                case "updateUserInfo":
                case "homeToRealName":
                    getUserData();
                    break;
            }
        }
    };

    /**
     * Fetches the current user through UserInfoModel and, on success, saves it through LoginUtils
     * and reloads the header.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mUserInfoModel.getUserInfo(mContext, null, new HttpListener<LoginInfo>() {
            @Override
            public void onSuccess(int requestCode, RespBean<LoginInfo> bean) {
                super.onSuccess(requestCode, bean);
                // A response whose code differs from Common.RESPONSE_CODE is dropped without a
                // toast and without saving anything.
                if (bean.getCode() != Common.RESPONSE_CODE) return;
                LoginUtils.setUserData(mContext, bean.getData(), bean.getToken(), bean.getRefreshToken(), false);
                LoginUtils.saveUserInfo(bean.getData());
                LoginUtils.saveUserIdentity(bean.getData().getIdentityType());
                // Runs after the saves because it reads the stored object rather than bean.
                getUserData();
            }

            @Override
            public void onError(int requestCode, RespBean<String> bean) {
                super.onError(requestCode, bean);
                // Shows the error response's message as a failure toast.
                ToastUtil.showFailToast(mContext, bean.getMsg());
            }

            @Override
            public void onFinished(int requestCode) {
                super.onFinished(requestCode);
                // The refresh indicator is stopped in the finish callback rather than in onSuccess
                // or onError, so a single call covers both outcomes.
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Creates the model that onRefresh calls.
     */
    private void initHttp() {
        mUserInfoModel = new UserInfoModel();
    }


}
