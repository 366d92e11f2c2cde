/*
 * Opens the H5 web screen (ExamineWebActivity) for approval flows, attendance statistics, company
 * setup, news, help articles and demos. Each public entry point fills a PageWebBean with a base
 * URL, title and action, then passes it to the public setH5Data. That method turns the non-empty
 * fields into query parameters and adds the stored user session values from SpUserUtil. It wraps
 * everything in an IntentWebParams and hands it to IntentUtils.switchActivity under the key
 * "intentHttpUrl". The private overload skips the query building and session data and sends only a
 * URL and a title.
 */
package com.evririx.qyoa.util;

import android.content.Context;
import android.text.TextUtils;

import com.evririx.qyoa.bean.info.IntentWebParams;
import com.evririx.qyoa.bean.info.PageWebBean;
import com.evririx.qyoa.bean.info.SetWebFlowParams;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.ui.activity.commonality_activity.ExamineWebActivity;
import com.evririx.qyoa.util.time_utils.ClockTimeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe（流程助手）
 */

public class IntentExamineUtils {

    // 跳转h5页面
    public static void setH5Data(Context context, PageWebBean webBean) {
        // The base URL must carry no query string of its own, because "?source=android" is added
        // here and every later field joins with "&". Fields are tested with TextUtils.isEmpty, so
        // null and "" are both left out, and values go in as given, without encoding. Example:
        // flowId "12" and type "start", with the rest empty, give base +
        // "?source=android&resourceId=12&type=start". The parameter order is fixed: resourceId,
        // type, articleID, date, replenishTime, id.
        String httpUrl = webBean.getWebUrl() + "?source=android";
        if (!TextUtils.isEmpty(webBean.getFlowId())) {
            httpUrl += "&resourceId=" + webBean.getFlowId();
        }
        if (!TextUtils.isEmpty(webBean.getType())) {
            httpUrl += "&type=" + webBean.getType();
        }
        if (!TextUtils.isEmpty(webBean.getArticleID())) {
            httpUrl += "&articleID=" + webBean.getArticleID();
        }
        if (!TextUtils.isEmpty(webBean.getDate())) {
            httpUrl += "&date=" + webBean.getDate();
        }
        if (!TextUtils.isEmpty(webBean.getTime())) {
            httpUrl += "&replenishTime=" + webBean.getTime();
        }
        if (!TextUtils.isEmpty(webBean.getHelpCenterDetailId())) {
            httpUrl += "&id=" + webBean.getHelpCenterDetailId();
        }

        // Joins the finished URL and the page fields (object, title, action, demo flag) with the
        // current user's session values read from SpUserUtil at call time.
        IntentWebParams intentWebParams = new IntentWebParams();
        intentWebParams.setWebUrl(httpUrl); // 请求的Url地址
        intentWebParams.setImage(SpUserUtil.getUserUserHead());
        intentWebParams.setToken(SpUserUtil.getToken());
        intentWebParams.setUserId(SpUserUtil.getUserId());
        intentWebParams.setUserAccount(SpUserUtil.getUserPhone());
        intentWebParams.setUserName(SpUserUtil.getUserName());
        intentWebParams.setEntryTime(SpUserUtil.getUserEntryTime());
        intentWebParams.setCompanyId(SpUserUtil.getCompanyID());
        intentWebParams.setObject(webBean.getObject());
        intentWebParams.setTitle(webBean.getTitle());
        intentWebParams.setAction(webBean.getAction());
        intentWebParams.setStaffStatus(SpUserUtil.getUserStaffStatus());
        intentWebParams.setStaffType(SpUserUtil.getUserStaffType());
        intentWebParams.setExperienceDemo(webBean.isExperienceDemo());
        intentWebParams.setAliasName(SpUserUtil.getAliasName());

        // IntentUtils stores any value that is not a Long, Integer, String or Boolean as
        // Serializable, so IntentWebParams must be Serializable or the cast there throws.
        Map<String, Object> params = new HashMap<>();
        params.put("intentHttpUrl", intentWebParams);
        IntentUtils.switchActivity(context, ExamineWebActivity.class, params);
    }

    /**
     * 跳转H5加载页面
     *
     * @param context 上下文
     * @param webUrl  请求的Url地址
     * @param title   页面标题名称
     */
    private static void setH5Data(Context context, String webUrl, String title) {
        // 传值到H5页
        IntentWebParams intentWebParams = new IntentWebParams();
        // Only the URL and title are set, and the URL is used unchanged, with no source parameter
        // added and no user session fields.
        intentWebParams.setWebUrl(webUrl);
        intentWebParams.setTitle(title);
        Map<String, Object> params = new HashMap<>();
        params.put("intentHttpUrl", intentWebParams);
        IntentUtils.switchActivity(context, ExamineWebActivity.class, params);
    }

    /**
     * 查看审批记录
     *
     * @param context
     */
    public static void examineDetail(Context context) {
        // The type "view" yields EXAMINE_APPROVE + "?source=android&type=view".
        PageWebBean pageWebBean = new PageWebBean();
        pageWebBean.setWebUrl(NetWorkUrl.EXAMINE_APPROVE);
        pageWebBean.setType("view");
        setH5Data(context, pageWebBean);
    }

    /**
     * 发起流程（专用）
     *
     * @param context
     * @param flowID  流程ID
     * @param title   标题
     * @param time    申请补签时间
     */
    public static void sponsorExamine(Context context, String flowID, String title, String time) {
        // When time is non-empty it is sent as replenishTime, giving for example
        // "?source=android&resourceId=7&type=start&replenishTime=09:00". An empty time adds
        // nothing, so the URL matches the three-argument overload.
        PageWebBean pageWebBean = new PageWebBean();
        pageWebBean.setWebUrl(NetWorkUrl.SPONSOR_EXAMINE);
        pageWebBean.setFlowId(flowID);
        pageWebBean.setType("start");
        if(!TextUtils.isEmpty(time)) {
            pageWebBean.setTime(time);
        }
        pageWebBean.setAction("examineAction");
        pageWebBean.setTitle(title);
        setH5Data(context, pageWebBean);
    }

    /**
     * 发起流程
     *
     * @param context
     * @param flowID  流程ID
     * @param title   标题
     */
    public static void sponsorExamine(Context context, String flowID, String title) {
        // Same as the four-argument version without replenishTime, so the URL is SPONSOR_EXAMINE +
        // "?source=android&resourceId=<flowID>&type=start".
        PageWebBean pageWebBean = new PageWebBean();
        pageWebBean.setWebUrl(NetWorkUrl.SPONSOR_EXAMINE);
        pageWebBean.setFlowId(flowID);
        pageWebBean.setType("start");
        pageWebBean.setAction("examineAction");
        pageWebBean.setTitle(title);
        setH5Data(context, pageWebBean);
    }

    /**
     * 处理流程
     *
     * @param context
     */
    public static void approveExamine(Context context, SetWebFlowParams params, String action) {
        // The action argument becomes the type query parameter. params travels only inside the
        // IntentWebParams object, not in the URL.
        PageWebBean pageWebBean = new PageWebBean();
        pageWebBean.setWebUrl(NetWorkUrl.EXAMINE_APPROVE);
        pageWebBean.setType(action);
        pageWebBean.setObject(params);
        pageWebBean.setAction("examineAction");
        pageWebBean.setTitle("处理内部审签");
        setH5Data(context, pageWebBean);
    }

    /**
     * 考勤统计
     *
     * @param context
     */
    public static void intentStatistics(Context context) {
        // The date from ClockTimeUtils goes out as the date query parameter.
        PageWebBean pageWebBean = new PageWebBean();
        pageWebBean.setWebUrl(NetWorkUrl.CLOCK_CALENDAR);
        pageWebBean.setTitle("个人考勤统计");
        pageWebBean.setAction("examineAction");
        pageWebBean.setDate(ClockTimeUtils.getInstance().getCommonDate());
        setH5Data(context, pageWebBean);
    }

    /**
     * 企业认证
     *
     * @param context
     */
    public static void intentFirmAuthen(Context context, String auditStatus) {
        // auditStatus is joined straight onto the base URL before "?source=android" is added, so
        // it ends up in front of the query string and not as a named parameter.
        PageWebBean pageWebBean = new PageWebBean();
        pageWebBean.setWebUrl(NetWorkUrl.VERIFICATION_FIRM + auditStatus);
        pageWebBean.setTitle("企业认证");
        pageWebBean.setAction("newsAction");
        setH5Data(context, pageWebBean);
    }

    /**
     * 选择申请类型
     *
     * @param context
     */
    public static void intentDisAbnormal(Context context, String date) {
        // A null or empty date leaves out the date parameter entirely.
        PageWebBean pageWebBean = new PageWebBean();
        pageWebBean.setWebUrl(NetWorkUrl.APPLY_EXAMINE_TYPE);
        pageWebBean.setTitle("选择申请类型");
        pageWebBean.setAction("examineAction");
        pageWebBean.setDate(date);
        setH5Data(context, pageWebBean);
    }

    /**
     * 新闻公告
     *
     * @param context
     */
    public static void lockNew(Context context, String articleID) {
        // articleID is sent as the articleID query parameter, and is left out when it is empty.
        PageWebBean pageWebBean = new PageWebBean();
        pageWebBean.setWebUrl(NetWorkUrl.LOCK_NEW);
        pageWebBean.setTitle("新闻公告");
        pageWebBean.setAction("newsAction");
        pageWebBean.setArticleID(articleID);
        setH5Data(context, pageWebBean);
    }

    /**
     * 创建企业
     *
     * @param context
     */
    public static void createFirm(Context context, String status) {
        // status is joined to CREATE_FIRM the same way auditStatus is in intentFirmAuthen, ahead
        // of the query string.
        PageWebBean pageWebBean = new PageWebBean();
        pageWebBean.setWebUrl(NetWorkUrl.CREATE_FIRM + status);
        pageWebBean.setTitle("创建企业");
        pageWebBean.setAction("newsAction");
        setH5Data(context, pageWebBean);
    }

    /**
     * 实名认证
     *
     * @param context
     */
    public static void realName(Context context) {
        // No optional fields are set, so the URL is REAL_NAME + "?source=android".
        PageWebBean pageWebBean = new PageWebBean();
        pageWebBean.setWebUrl(NetWorkUrl.REAL_NAME);
        pageWebBean.setTitle("实名认证");
        pageWebBean.setAction("realNameAction");
        setH5Data(context, pageWebBean);
    }

    /**
     * 体验DEMO
     *
     * @param context
     */
    public static void experienceDemo(Context context, String url, String title) {
        // The caller's URL still goes through the public setH5Data, so it gets "?source=android"
        // and the session fields. The action is "" and the demo flag is set to true.
        PageWebBean pageWebBean = new PageWebBean();
        pageWebBean.setWebUrl(url);
        pageWebBean.setTitle(title);
        pageWebBean.setAction("");
        pageWebBean.setExperienceDemo(true);
        setH5Data(context, pageWebBean);
    }

    /**
     * 帮助中心---详情
     *
     * @param context
     */
    public static void helpCenterDetail(Context context, String id, String title) {
        // id is sent as the id query parameter. No action is set, so the action keeps
        // PageWebBean's default.
        PageWebBean pageWebBean = new PageWebBean();
        pageWebBean.setWebUrl(NetWorkUrl.HELP_CENTER_DETAIL);
        pageWebBean.setHelpCenterDetailId(id);
        pageWebBean.setTitle(title);
        setH5Data(context, pageWebBean);
    }

    /**
     * 认领企业 传递信息跳转到实名认证h5
     *
     * @param context
     */
    public static void companyClaimAuthentication(Context context, String webUrl, String id) {
        // Goes through the private overload, so webUrl is used unchanged and the title is fixed.
        setH5Data(context, webUrl, "实名认证");
    }

    // 用户协议
    public static void agreement(Context context, String title, String agreementUrl) {

    }
}
