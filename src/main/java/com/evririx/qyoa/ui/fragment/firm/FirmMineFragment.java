/*
 * Drives the company-identity "mine" tab. It shows the signed-in user's name, account, avatar and
 * verification badge from locally stored login info, sends taps on menu rows to other screens, and
 * runs a one-time highlight tour. Three paths refresh the shown data, and all of them end in
 * getUserData: broadcast messages, the fragment becoming visible, and a pull-to-refresh that
 * fetches the profile from the server and saves it first. initView registers the broadcast,
 * refresh and EventBus listeners, and onDestroyView removes the broadcast and EventBus ones. The
 * tour is built when an EventBus guide event arrives and is shown by showNewbie, either at once or
 * on the next visibility change.
 */
package com.evririx.qyoa.ui.fragment.firm;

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
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.bean.GetNewbieBean;
import com.evririx.qyoa.bean.info.ClockBean;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.ClockModel;
import com.evririx.qyoa.model.NewbieGuideModel;
import com.evririx.qyoa.model.UserInfoModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.commonality_activity.ContractSetMealActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.ExchangeIdentityActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.HelpCenterActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.MessageActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.ProblemFeedbackActivity;
import com.evririx.qyoa.ui.activity.commonality_activity.contract_detail.ContractApprovalSealActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmInfoActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmPersonalInfoActivity;
import com.evririx.qyoa.ui.activity.firm.mine.FirmSettingActivity;
import com.evririx.qyoa.ui.activity.firm.mine.MySealActivity;
import com.evririx.qyoa.util.DateUtil;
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

public class FirmMineFragment extends BaseBinderFragment implements OnRefreshListener {
    private static final String TAG = "MineFragment";
    @BindView(R.id.user_message)
    LinearLayout mUserMessage;
    @BindView(R.id.firm_message)
    LinearLayout mFirmMessage;
    @BindView(R.id.my_sign)
    LinearLayout mMySing;
    @BindView(R.id.firm_document)
    LinearLayout mFirmDocument;
    @BindView(R.id.switch_identity)
    TextView mSwitchIdentity;
    @BindView(R.id.setting)
    LinearLayout mSetting;
    @BindView(R.id.question_feedback)
    LinearLayout mQuestionFeedback;

    @BindView(R.id.message_inform)
    LinearLayout mMessageInform;
    @BindView(R.id.attestationLogo)
    ImageView mAttestationLogo;
    @BindView(R.id.userHead)
    ImageView mUserHead;
    @BindView(R.id.userName)
    TextView mUserName;
    @BindView(R.id.userAccount)
    TextView mUserAccount;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private Context mContext;
    private UserInfoModel mUserInfoModel;
    /**
     * Last login info loaded by getUserData. disAuthenStatus reads the badge status from this
     * field rather than from its argument, so it must be set before setViewData runs.
     */
    private LoginInfo mLoginIfo;

    /**
     * Reloads the profile views from local storage for either of two message names. Null or empty
     * messages and any other name are ignored, and the obj payload is never read.
     */
    private BroadMessageListener mListener = new BroadMessageListener() {
        @Override
        public void onMessage(String msg, Object obj) {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            switch (msg) {
                case "homeToRealName":
                case "updateUserInfo":
                    getUserData();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_firm_mine;
    }

    @Override
    protected void initView(View view) {
        // Cached once at view creation and used by every later navigation, toast and image load.
        mContext = getContext();
        BroadcastManager.getInstance().addListener(mListener);
        mRefreshLayout.setOnRefreshListener(this);
        // Creates the model before any pull can trigger onRefresh, which calls it without a null
        // check.
        initHttp();
        // Subscribes to guide events; onDestroyView unregisters, so each view creation pairs one
        // register with one unregister.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread because it builds and shows UI. Example: a modules map holding
     * "firmMine" = 1 skips the tour, while a missing key or 0 together with identity type 2 builds
     * and shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangedGuide(GetNewbieBean.Data guide) {
        //1 表示该页引导已显示过
        Integer show = guide.getModules().get("firmMine");
        if (show == null || show != 1) {
            //企业身份时显示
            if (guide.getIdentityType() == 2) {
                initNewbieGuide();
                showNewbie();
            }
        }
    }

    /**
     * 新手引导部分
     */
    private void initNewbieGuide() {
        // 5dp converted to pixels, passed as the corner rounding of each highlighted rectangle,
        // with zero padding.
        int half = Utils.dp2pxs(mContext, 5);
        // Three pages run in sequence: personal info row, seal row, then settings row. The first
        // two place their tip layout below the row and the settings page places it above. The
        // label uses the same "firmMine" key that onChangedGuide checks.
        newbieController = NewbieGuide.with(this)
                .setLabel("firmMine")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mUserMessage, HighLight.Shape.ROUND_RECTANGLE, half, 0,
                                new RelativeGuide(R.layout.view_newbie_firm_mine_1, Gravity.BOTTOM)))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mMySing, HighLight.Shape.ROUND_RECTANGLE, half, 0,
                                new RelativeGuide(R.layout.view_newbie_firm_mine_2, Gravity.BOTTOM)))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mSetting, HighLight.Shape.ROUND_RECTANGLE, half, 0,
                                new RelativeGuide(R.layout.view_newbie_firm_mine_3, Gravity.TOP)))
                .build();
    }

    /**
     * Holds a built tour that has not been shown yet; null before the guide event and again after
     * showNewbie displays it.
     */
    private Controller newbieController;

    private void showNewbie() {
        // Shows only while the fragment is visible. If it is hidden, the controller is kept and
        // onHiddenChanged retries later.
        if (newbieController != null && !isHidden()) {
            newbieController.show();
            // Cleared so a built tour appears once, then the "firmMine" module is reported through
            // NewbieGuideModel.
            newbieController = null;
            NewbieGuideModel.updateGuide(mContext, "firmMine", null);
        }
    }

    /**
     * One handler serves every bound row; the binding class wraps each row in a debouncing
     * listener that forwards here.
     */
    @OnClick({R.id.user_message, R.id.firm_message, R.id.firm_document, R.id.my_sign, R.id.message_inform,
            R.id.question_feedback, R.id.setting, R.id.switch_identity, R.id.approvalSeal,
            R.id.contractSetMeal, R.id.helpCenter, R.id.implicitClock})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_message:   //  个人信息
                IntentUtils.switchActivity(mContext, FirmPersonalInfoActivity.class, null);

                break;
            case R.id.firm_message:   // 企业信息
                IntentUtils.switchActivity(mContext, FirmInfoActivity.class, null);
                break;
            case R.id.firm_document:

                break;
            case R.id.my_sign:       //  我的印章
                IntentUtils.switchActivity(mContext, MySealActivity.class, null);
                break;
            case R.id.helpCenter://帮助中心
                IntentUtils.switchActivity(mContext, HelpCenterActivity.class, null);
                break;
            case R.id.message_inform:  //  消息通知
                // Passes entrance = "mineEntrance" through IntentUtils; the identity-switch case
                // sends the same pair.
                Map<String, Object> map = new HashMap<>();
                map.put("entrance", "mineEntrance");
                IntentUtils.switchActivity(mContext, MessageActivity.class, map);
                break;
            case R.id.question_feedback:

                IntentUtils.switchActivity(mContext, ProblemFeedbackActivity.class, null);
                break;
            case R.id.setting:              //  设置
                IntentUtils.switchActivity(mContext, FirmSettingActivity.class, null);
                break;
            case R.id.switch_identity:  //  切换身份
                Map<String, Object> maps = new HashMap<>();
                maps.put("entrance", "mineEntrance");
                IntentUtils.switchActivity(mContext, ExchangeIdentityActivity.class, maps);

                break;
            case R.id.contractSetMeal:  //  套餐服务:
                // Only a stored status of 1 reaches the package screen. Any other value shows a
                // warning toast and returns without navigating.
                if (SpUserUtil.getAuthenStatus()!=1) {
                    ToastUtil.showWarnToast(mContext,"您还未认证,请认证成功后购买");
                    return;
                }
                IntentUtils.switchActivity(mContext, ContractSetMealActivity.class, null);
                break;
            case R.id.approvalSeal://审批用章
                IntentUtils.switchActivity(mContext, ContractApprovalSealActivity.class, null);
                break;
            case R.id.implicitClock://无感打卡测试
                // Builds a clock-in request as a map that Gson turns into JSON. Date, expected
                // time and weekday come from DateUtil at tap time, while place name, location
                // type, coordinates and flags are fixed values.
                Map<String, Object> definedMap = new HashMap<>();
                definedMap.put("clockDate", DateUtil.getTimeString2());//实际打卡时间
                definedMap.put("clockLocationName", "示例省示例市示例区示例路1号");//打卡地点
                definedMap.put("clockLocationType", "1");//打卡类型
                definedMap.put("isClock", false);//是否正常打卡
                definedMap.put("isOutWork", false);//是否外勤
                definedMap.put("isRemark", "");//打卡备注
                definedMap.put("lat", "30.000000");//纬度
                definedMap.put("lng", "120.000000");//经度
                definedMap.put("punchClockTime",DateUtil.getCurrentH());//理论打卡时间
                definedMap.put("week", DateUtil.getCurrentWeek());//周几
                String goWorkStr = new Gson().toJson(definedMap);
                // The result is only toasted: success shows the response's toString, failure shows
                // its message.
                new ClockModel().goWorkClock(mContext, goWorkStr, new HttpListener<ClockBean>() {
                    @Override
                    public void onSuccess(int code, RespBean<ClockBean> response) {
                        super.onSuccess(code, response);
                        ToastUtil.showCenterToast(mContext, response.toString());
                    }

                    @Override
                    public void onError(int code, RespBean<String> response) {
                        super.onError(code, response);
                        ToastUtil.showFailToast(mContext, response.getMsg());
                    }
                });

                break;
        }
    }

    /**
     * 控制隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, rereads stored user info and re-applies the white status bar
        // settings.
        if (!hidden) {
            getUserData();
            hideStatusBar(mContext.getResources().getColor(R.color.colorWhite));
            setStatusBarColor(mContext, true);
        }
        // Runs in both directions; showNewbie skips while hidden, so a tour built during that time
        // appears on the next show.
        showNewbie();
    }


    /**
     * 获取用户信息
     */
    private void getUserData() {
        mLoginIfo = new LoginInfo();
        //  获取登录状态信息
        mLoginIfo = SpConfigsUtil.getInstance().getObject("userInfo", LoginInfo.class);
        setViewData(mLoginIfo);
    }

    /**
     * 设置用户信息
     */
    private void setViewData(LoginInfo info) {
        // A null info or one without a company leaves every view as it was, including the badge,
        // because disAuthenStatus runs only after these checks.
        if (info == null) {
            return;
        }
        if (info.getSysCompany() == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.getAuthenPhone())) {
            // Text is the account_num string followed by the phone; with no phone the old text
            // stays.
            mUserAccount.setText(getResources().getString(R.string.account_num) + info.getAuthenPhone());
        }
        // An empty image URL shows the default head directly. Otherwise Glide loads the URL built
        // by Utils.getImageUrl, with the default head passed along.
        if (!TextUtils.isEmpty(info.getImgUrl())) {
            GlideUtil.getInstance().displayImage(mContext, mUserHead,
                    Utils.getImageUrl(info.getImgUrl()), R.mipmap.defualt_head);
        } else {
            mUserHead.setImageResource(R.mipmap.defualt_head);
        }
        // The alias takes precedence over the user name; when both are empty the previous text
        // stays.
        if (!TextUtils.isEmpty(info.getAliasName())) {
            mUserName.setText(info.getAliasName());
        } else if (!TextUtils.isEmpty(info.getUserName())) {
            mUserName.setText(info.getUserName());
        }

        disAuthenStatus();

    }

    /**
     * 根据认证状态显示认证标识
     */
    private void disAuthenStatus() {
        // Example: status 2, or any value other than 0, 1 or 3, falls to the last branch and shows
        // approve_error.
        if (mLoginIfo.getAuthenStatus() == 0) { // 未认证
            mAttestationLogo.setImageResource(R.mipmap.not_approve);
        } else if (mLoginIfo.getAuthenStatus() == 1) { // 认证成功
            mAttestationLogo.setImageResource(R.mipmap.apply_approve);
        } else if (mLoginIfo.getAuthenStatus() == 3) { // 认证中
            mAttestationLogo.setImageResource(R.mipmap.approve_medium);
        } else { // 认证失败
            mAttestationLogo.setImageResource(R.mipmap.approve_error);
        }
    }

    /**
     * Lets outside callers reload the display from stored data without a network call.
     */
    public void setRefreshData() {
        getUserData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the initView registrations so the destroyed view's listener no longer receives
        // broadcasts or guide events.
        BroadcastManager.getInstance().removeListener(mListener);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听刷新组件刷新动作
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Fetches the profile with no parameters and saves the result before it is displayed.
        mUserInfoModel.getUserInfo(mContext, null, new HttpListener<LoginInfo>() {
            @Override
            public void onSuccess(int code, RespBean<LoginInfo> response) {
                super.onSuccess(code, response);
                // Non-success codes are dropped silently, leaving stored data and views unchanged.
                if (response.getCode() != Common.RESPONSE_CODE) {
                    return;
                }
                // Saves user data, both tokens and the identity type. getUserData then rereads the
                // saved "userInfo" entry, so the display reflects what was stored rather than the
                // raw response.
                LoginUtils.setUserData(mContext, response.getData(), response.getToken(), response.getRefreshToken(), false);
                LoginUtils.saveUserInfo(response.getData());
                LoginUtils.saveUserIdentity(response.getData().getIdentityType());

                mLoginIfo = response.getData();
                getUserData();
            }

            @Override
            public void onError(int code, RespBean<String> response) {
                super.onError(code, response);
                ToastUtil.showFailToast(mContext, response.getMsg());
            }

            @Override
            public void onFinished(int code) {
                super.onFinished(code);
                // Ends the refresh animation in onFinished, so it stops after success and error
                // alike.
                mRefreshLayout.finishRefresh();
            }
        });

    }

    private void initHttp() {
        mUserInfoModel = new UserInfoModel();
    }
}
