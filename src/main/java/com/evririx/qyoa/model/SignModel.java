/*
 * Issues the seal and signature requests: adding, renaming and deleting signatures and seals,
 * setting defaults, and listing and approving seal applications and contract seal-use requests.
 * Each method calls HttpRequest with a fixed endpoint. Deletes and batch lookups append an id to
 * the URL and send no params, while the rest build or forward a small map. No state is kept.
 * contractApplySeal is static and can be called without an instance, while the other methods need
 * one.
 */
package com.evririx.qyoa.model;

import android.content.Context;
import android.text.TextUtils;

import com.evririx.qyoa.bean.approvalSeal.ApprovalSealInfo;
import com.evririx.qyoa.bean.approvalSeal.ApprovalSealListInfo;
import com.evririx.qyoa.bean.net.ApplySealRecodeBean;
import com.evririx.qyoa.bean.net.PageListBean;
import com.evririx.qyoa.common.NetBaseCommon;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;
import com.evririx.qyoa.net.IHttpListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/********************
 *@Desc: 印章模块
 ********************/
public class SignModel {

    /**
     * 新增签名
     * @param context
     * @param params
     * @param httpListener
     */
    public void addSignData(Context context, Map<String, Object> params, HttpListener httpListener) {
        // The caller's map, holding the signature data, is posted unchanged.
        HttpRequest.requestPost(context, NetWorkUrl.UPLOAD_SIGN, 0, params, httpListener);
    }

    /**
     * 删除签名
     * @param context
     * @param params
     * @param httpListener
     */
    public void deleteSign(Context context,String params, HttpListener httpListener) {
        // The id string is appended directly to the URL, with no encoding here, and sent as a GET
        // with no params.
        HttpRequest.requestGet(context, NetWorkUrl.DELETE_SIGN+params, 0, null, httpListener);
    }

    /**
     * 设定默认印章
     * @param context
     * @param params
     * @param httpListener
     */
    public void settingSealDefault(Context context,Map<String,Object> params, HttpListener httpListener){
        // Posts to the same endpoint as settingSignDefault with the caller's map unchanged, so any
        // difference lies in what the caller puts in params.
        HttpRequest.requestPost(context, NetWorkUrl.SETTING_SIGN_DEFAULT,0,params,httpListener);
    }

    /**
     * 设定默认印章和签名
     * @param context
     * @param params
     * @param httpListener
     */
    public void settingSignDefault(Context context,Map<String,Object> params, HttpListener httpListener){
        HttpRequest.requestPost(context, NetWorkUrl.SETTING_SIGN_DEFAULT,0,params,httpListener);
    }

    /**
     * 删除印章
     * @param context
     * @param params
     * @param httpListener
     */
    public void deleteSeal(Context context,String params, HttpListener httpListener) {
        // Same pattern as deleteSign: the id is appended to the URL and sent by GET.
        HttpRequest.requestGet(context, NetWorkUrl.DELETE_SEAL+params, 0, null, httpListener);
    }

    /**
     * 修改签名名称
     * @param context
     * @param params
     * @param httpListener
     */
    public void updateSignName(Context context, Map<String,Object> params, HttpListener httpListener){
        // Both rename methods post the caller's map as given to their own endpoint.
        HttpRequest.requestPost(context, NetWorkUrl.UPDATE_SIGN_NAME, 0, params, httpListener);
    }

    /**
     * 修改印章名称
     * @param context
     * @param params
     * @param httpListener
     */
    public void updateSealName(Context context, Map<String,Object> params, HttpListener httpListener){
        HttpRequest.requestPost(context, NetWorkUrl.UPDATE_SEAL_NAME, 0, params, httpListener);
    }

    /**
     * 查询申请印章记录
     * @param context
     * @param pageNum
     * @param pageSize
     * @param httpListener
     */
    public void queryApplySealRecode(Context context,String pageNum,String pageSize, IHttpListener<PageListBean<ApplySealRecodeBean>> httpListener){
        String url = NetWorkUrl.QUERY_APPLY_SEAL_RECODE;

        Map<String,Object> params = new HashMap<String, Object>();
        // Paging values are sent as the strings the caller passed, without parsing.
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);

        HttpRequest.requestGet(context,url,0,params,httpListener);
    }

    /**
     * 审批申请印章
     * @param context
     * @param sealRecordId
     * @param approvalStatus
     * @param refuseReason
     * @param httpListener
     */
    public void approveApplySeal(Context context,String sealRecordId,int approvalStatus,String refuseReason,IHttpListener<Object> httpListener){
        String url = NetWorkUrl.APPROVE_APPLY_SEAL;

        Map<String,Object> params = new HashMap<String, Object>();
        // The record id goes under "id", and approvalStatus is sent as the int given.
        params.put("id",sealRecordId);
        params.put("approvalStatus",approvalStatus);
        // A refusal reason is added only when non-empty, under the key "reason".
        if (!TextUtils.isEmpty(refuseReason)) {
            params.put("reason",refuseReason);
        }

        // Approval is sent as a PUT.
        HttpRequest.requestPut(context,url,0,params,httpListener);
    }

    /**
     * 审批合同用章申请
     * @param context
     * @param applySealId
     * @param approvalStatus
     * @param reason
     * @param httpListener
     */
    public static void contractApplySeal(Context context, String applySealId, int approvalStatus, String reason, IHttpListener<Object> httpListener) {
        String url = NetWorkUrl.CONTRACT_APPLY_SEAL;

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", applySealId);
        params.put("approvalStatus", approvalStatus);
        // The reason is always put, even when null or empty, unlike approveApplySeal.
        params.put("reason", reason);

        HttpRequest.requestPut(context, url, 0, params, httpListener);
    }

    /**
     * 审批印章用章列表接口
     * @param context
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void queryApprovalSeal(Context context, int pageNum, int pageSize, HttpListener<ApprovalSealInfo> listener){
        // The URL is built from NetBaseCommon.BASE_URL plus a fixed path instead of a NetWorkUrl
        // constant.
        String url = NetBaseCommon.BASE_URL + "calvalix-contract-seal/contract-seal/get/contractApplicationOfSealsRecord";
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        HttpRequest.requestGet(context, url, 0, params, listener);
    }

    /**
     * 查询审批印章批次
     * @param context
     * @param approvalId
     * @param httpListener
     */
    public void queryApplySealBatch(Context context, String approvalId, HttpListener<List<ApprovalSealListInfo>> httpListener){
        // The approval id is appended to the URL. The listener expects a list of
        // ApprovalSealListInfo.
        String url=NetWorkUrl.CONTRACT_APPLY_SEAL_BATCH+approvalId;
        HttpRequest.requestGet(context, url, 0, null, httpListener);
    }

}
