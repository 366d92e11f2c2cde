/*
 * Switches the signed-in user to another trading identity through two chained requests.
 * exchangeIdentity posts the identity id and type; on success it stores the returned tokens and
 * calls getUserInfo. getUserInfo stores the refreshed profile, broadcasts a BroadMessageBean with
 * action "exchangeAction" through BroadcastManager, may finish the hosting activity, and reports
 * the LoginInfo to OnExchangeListener. Every failure shows a toast and reports null instead. The
 * context must be an AutoDisposeBaseActivity, because failure paths cast it to dismiss its
 * progress dialog.
 */
package com.evririx.qyoa.util.net_utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evririx.qyoa.base.AutoDisposeBaseActivity;
import com.evririx.qyoa.bean.info.ExchangeIdentityInfo;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.ExchangeIdentityModel;
import com.evririx.qyoa.model.UserInfoModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.LoginUtils;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.manger.BroadMessageBean;
import com.evririx.qyoa.util.manger.BroadcastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：切换身份工具类
 */
public class CutIdentityUtils {
    private Context mContext;
    private ExchangeIdentityModel mModel;
    private UserInfoModel mUserInfoModel;//用户基础信息
    private OnExchangeListener mListener;
    /**
     * When true, the hosting activity is finished after a successful switch, before the listener
     * is called.
     */
    private boolean mIsExchange = false;//是否切换身份完成关闭自己
    // 区分入口
    private String mEntrance = "";

    /**
     * Only the exchange model is created here; the user-info model is created lazily in
     * getUserInfo.
     */
    public CutIdentityUtils(Context mContext){
        this.mContext = mContext;
        this.mModel = new ExchangeIdentityModel();

    }




    public void setOnExchangeListener(OnExchangeListener listener) {
        mListener = listener;
    }

    public void setIsExchange(boolean isExchange) {
        mIsExchange = isExchange;
    }


    /**
     * 切换身份
     */
    public void exchangeIdentity(String companyId, String type) {
        // Every outcome of this request calls HttpRequest.unIntercept(), which pairs with the
        // intercept flag set at the end.
        Map<String, Object> map = new HashMap<>();
        map.put("identityId",companyId);//企业交易身份id
        map.put("identityType",type);//企业交易身份类型
        mModel.exchangeIdentity(mContext, map, new HttpListener<ExchangeIdentityInfo>() {
            @Override
            public void onSuccess(int tag, RespBean<ExchangeIdentityInfo> t) {
                super.onSuccess(tag, t);
                // Tokens are saved before getUserInfo runs, so the follow-up request is sent only
                // after the new tokens are stored.
                if (t.getCode() == Common.RESPONSE_CODE) {
                    LoginUtils.saveToken(t.getToken());
                    LoginUtils.saveRefreshToken(t.getRefreshToken());
                    HttpRequest.unIntercept();
                    getUserInfo();
                } else {
                    HttpRequest.unIntercept();
                    ((AutoDisposeBaseActivity)mContext).dismissProgressDialog();
                    ToastUtil.showCenterToast(mContext, t.getMsg());
                    setListener(null);
                }
            }

            @Override
            public void onError(int tag, RespBean<String> t) {
                super.onError(tag, t);
                HttpRequest.unIntercept();
                ((AutoDisposeBaseActivity)mContext).dismissProgressDialog();
                ToastUtil.showFailToast(mContext, t.getMsg());
                setListener(null);
            }
        });
        // Set after the request has been handed to the model, so only later requests are dropped;
        // intercept() would also cancel this one. The matching unIntercept runs in its callbacks.
        HttpRequest.intercept = true;
    }


    /**
     * 设置入口添加
     * @param stringExtra
     */
    public void setEntrance(String stringExtra) {
        mEntrance = stringExtra;
    }

    /**
     * 获取用户基础信息
     */
    private void getUserInfo() {
        // Created on first use and reused by later switches.
        if (mUserInfoModel == null) {
            mUserInfoModel = new UserInfoModel();
        }
        mUserInfoModel.getUserInfo(mContext,null, new HttpListener<LoginInfo>() {
            @Override
            public void onSuccess(int tag, RespBean<LoginInfo> t) {
                super.onSuccess(tag, t);
                if (t.getCode() == Common.RESPONSE_CODE){
                    LoginUtils.saveUserInfo(t.getData());
                    // Company fields are saved only when the profile has a company; otherwise
                    // those four saves are skipped.
                    if (t.getData().getSysCompany() != null) {
                        LoginUtils.saveCompanyId(t.getData().getSysCompany().getCompanyId());
                        LoginUtils.saveUserEntryTime(t.getData().getSysCompany().getEntryTime());
                        LoginUtils.saveUserStaffStatus(t.getData().getSysCompany().getStaffStatus());
                        LoginUtils.saveUserStaffType(t.getData().getSysCompany().getStaffType());
                    }
                    // Identity type and alias name are saved whether or not a company is present.
                    LoginUtils.saveUserIdentity(t.getData().getIdentityType());
                    LoginUtils.saveUserAliasName(t.getData().getAliasName());
                    //发送广播
                    Map<String, Object> map = new HashMap<>();
                    BroadMessageBean bean = new BroadMessageBean();
                    bean.setUserIdentity(t.getData().getIdentityType());
                    bean.setAction("exchangeAction");
                    // isMine is false only for the entrance "homeEntrance"; an empty entrance or
                    // any other value gives true.
                    if (TextUtils.isEmpty(mEntrance)){
                        bean.setMine(true);
                    }else if (mEntrance.equals("homeEntrance")){
                        bean.setMine(false);
                    }else {
                        bean.setMine(true);
                    }
                    map.put("broadcastData", bean);
                    // Sent as intent action "broadcastAction"; BroadcastManager.onReceiver hands
                    // listeners the bean's action "exchangeAction" instead.
                    BroadcastManager.getInstance().setManager("broadcastAction", map);
                    // The activity is finished before setListener runs, so the listener is still
                    // called after finish.
                    if (mIsExchange){
                        ((Activity)mContext).finish();
                    }
                    setListener(t.getData());
                }else {
                    ToastUtil.showCenterToast(mContext,t.getMsg());
                    setListener(null);

                }
            }

            @Override
            public void onError(int tag, RespBean<String> t) {
                super.onError(tag, t);
                ((AutoDisposeBaseActivity)mContext).dismissProgressDialog();
                ToastUtil.showFailToast(mContext,t.getMsg());
                setListener(null);

            }
        });
    }

    /**
     * A null argument signals failure; a LoginInfo signals a completed switch.
     */
    private void setListener(LoginInfo loginInfo) {
        if (mListener != null) {
            mListener.onExchange(loginInfo);
        }
    }

    /**
     * Receives exactly one call for each exchangeIdentity whose requests reach a response:
     * success, server error code or request error.
     */
    public interface OnExchangeListener {
        void onExchange(LoginInfo loginInfo);
    }
}
