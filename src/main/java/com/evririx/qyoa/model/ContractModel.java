/*
 * Wraps the contract endpoints: listing, detail, signing, signature-area lookups, verification,
 * reminders, refusal, recall, seal requests and the abandon steps. Some methods are static and
 * some are instance methods; those that take a requestType forward it to HttpRequest, and all
 * others send 0. Both signing calls rewrite the signature type inside the caller's SignInfo list
 * before building the body. Replies reach the caller only through the HttpListener or
 * IHttpListener passed in.
 */
package com.evririx.qyoa.model;

import android.content.Context;
import android.text.TextUtils;

import com.evririx.qyoa.bean.info.ContractListInfo;
import com.evririx.qyoa.bean.info.SignContractSuccessInfo;
import com.evririx.qyoa.bean.net.contract.SignInfo;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;
import com.evririx.qyoa.net.IHttpListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractModel {

    //查询合同列表
    public void getContractList(Context context, Map<String, Object> map, HttpListener listener){
        // This overload sends the caller's map unchanged; the next one builds the map from paging
        // and status arguments.
        HttpRequest.requestGet(context, NetWorkUrl.GET_CONTRACT_LIST, 0, map, listener);
    }

    /**
     * statusList chooses the query key: a value containing a comma such as "1,2" is sent as
     * statusList, a single value such as "3" is sent as contractStatus, and a null or empty value
     * adds neither, so only the paging values are sent.
     */
    public void getContractList(Context context, int pageNumber, int pageSize, String statusList, IHttpListener<ContractListInfo> listener){
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNumber);
        map.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(statusList)){
            if (statusList.contains(",")){
                map.put("statusList", statusList);
            }else {
                map.put("contractStatus", statusList);
            }
        }
        HttpRequest.requestGet(context, NetWorkUrl.GET_CONTRACT_LIST, 0, map, listener);
    }

    //查询合同详情
    public void getContractDetail(Context context, String contractId, HttpListener listener){
        // The detail path is the endpoint, then "/", then the contract id.
        String url = NetWorkUrl.GET_CONTRACT_DETAIL + "/" + contractId;
        HttpRequest.requestGet(context, url, 0, null, listener);
    }

    //发起人签署
    public static void sponsorContractSign(Context context, String contractId,String joinUserId, String checkRemark, List<SignInfo> signList,String verifyType, String securityCode, IHttpListener<SignContractSuccessInfo> listener){
        // Each SignInfo whose type is "sign" is changed to "signature" in place, so the caller's
        // objects change too; a null list skips this step and is still put into the map as null.
        if (signList != null){
            for (SignInfo signInfo : signList){
                if("sign".equals(signInfo.getSignType())){
                    signInfo.setSignType("signature");
                }
            }
        }
        String url = NetWorkUrl.SPONSOR_SIGN_CONTRACT;
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", contractId);
        map.put("joinUserId", joinUserId);
        map.put("checkRemark", checkRemark);
        map.put("signList", signList);
        map.put("verifyType", verifyType);//使用方式
        map.put("securityCode", securityCode);
        HttpRequest.requestPost(context, url, 0, map, listener);
    }

    //发起人废除签署
    public static void sponsorContractAbandonSign(Context context, int requestType, String contractId, String joinUserId, String checkRemark, List<SignInfo> signList,String verifyType, String securityCode,boolean ifPass, IHttpListener<Object> listener){
        // This is the same in-place "sign" to "signature" rewrite as in sponsorContractSign; the
        // two bodies differ only by the ifPass flag and the forwarded requestType.
        if (signList != null){
            for (SignInfo signInfo : signList){
                if("sign".equals(signInfo.getSignType())){
                    signInfo.setSignType("signature");
                }
            }
        }
        String url = NetWorkUrl.SPONSOR_ABANDON_SIGN_CONTRACT;
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", contractId);
        map.put("joinUserId", joinUserId);
        map.put("checkRemark", checkRemark);
        map.put("signList", signList);
        map.put("verifyType", verifyType);//使用方式
        map.put("securityCode", securityCode);
        map.put("ifPass", ifPass);
        HttpRequest.requestPost(context, url, requestType, map, listener);
    }

    //查询合同签署区
    public void queryContractArea(Context context, String contractId, HttpListener listener){
        // contractId is appended to the endpoint with no separator, whereas getContractDetail
        // inserts "/".
        String url = NetWorkUrl.QUERY_CURRENT_USER_AREA + contractId;
        HttpRequest.requestGet(context, url, 0, null, listener);
    }

    //获取该合同全部签署区信息
    public static void queryContractAllArea(Context context, String contractId, HttpListener listener){
        String url = NetWorkUrl.QUERY_CONTRACT_ALL_AREA + contractId;
        HttpRequest.requestGet(context, url, 0, null, listener);
    }

    /**
     * Calls the same endpoint as queryContractAllArea but adds status=completed and uses a
     * listener typed for a list of SignInfo.
     */
    public static void queryContractSignArea(Context context, String contractId, IHttpListener<List<SignInfo>> listener){
        String url = NetWorkUrl.QUERY_CONTRACT_ALL_AREA + contractId;
        Map<String, Object> map = new HashMap<>();
        map.put("status", "completed");
        HttpRequest.requestGet(context, url, 0, map, listener);
    }

    //验证合同是否正确
    public static void contractVerify(Context context, String contractId, String fileUrl, String signDetail, int pageIndex, HttpListener listener){
        String url = NetWorkUrl.CONTRACT_VERIFY;
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", contractId);
        // The fileUrl argument is sent under the key fileId, and signDetail under detailId.
        map.put("fileId", fileUrl);
        map.put("detailId", signDetail);
        map.put("pageIndex", pageIndex);
        HttpRequest.requestPost(context, url, 0, map, listener);
    }

    //提示他人签署
    public void hintOtherSign(Context context, Map<String, Object> map, HttpListener listener){
        HttpRequest.requestPost(context, NetWorkUrl.HINT_OTHER_SIGN, 0, map, listener);
    }

    //拒绝签署合同
    public void refuseSignContract(Context context, Map<String, Object> map, HttpListener listener){
        HttpRequest.requestPost(context, NetWorkUrl.REFUSE_SIGN_CONTRACT, 0, map, listener);
    }

    //查询合同是否允许废除
    public void queryDisSeal(Context context, String contractId, HttpListener listener){
        // Here contractId is sent as a query value rather than as part of the path.
        String url = NetWorkUrl.QUERY_DIS_SEAL;
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", contractId);
        HttpRequest.requestGet(context, url, 0, map, listener);
    }

    //废除合同详情
    public static void abandonSignDetail(Context context, int requestType, String contractId,List<String> sealIds, IHttpListener<List<SignInfo>> listener){
        // Joins sealIds with commas and then drops the trailing comma, so ["a","b"] gives "a,b"
        // and an empty list gives an empty string; sealIds must not be null, or the loop throws
        // NullPointerException.
        StringBuilder sb = new StringBuilder();
        for (String sealId : sealIds){
            sb.append(sealId).append(",");
        }
        if (sb.length() > 0){
            sb.deleteCharAt(sb.length() - 1);
        }
        String url = NetWorkUrl.ABANDON_SIGN_DETAIL + "/" + contractId;
        Map<String, Object> map = new HashMap<>();
        map.put("sealIds", sb.toString());
        HttpRequest.requestGet(context, url, requestType, map, listener);
    }

    //发起人废除合同申请
    public void sponsorContractAbandon(Context context, String param, HttpListener listener){
        // Abandon application, approval and recall each post a prepared string body unchanged to
        // their own endpoints.
        HttpRequest.requestPost(context, NetWorkUrl.SPONSOR_ABANDON, 0, param, listener);
    }

    //废除合同是否同意
    public void approveAbandon(Context context, String param, HttpListener listener){
        HttpRequest.requestPost(context, NetWorkUrl.APPROVE_ABANDON, 0, param, listener);
    }

    //申请印章
    public void disApplySeal(Context context, Map<String, Object> map, HttpListener listener){
        HttpRequest.requestPost(context, NetWorkUrl.APPLY_SEAL, 0, map, listener);
    }

    //撤回合同
    public void recallContract(Context context, String param, HttpListener listener){
        HttpRequest.requestPost(context, NetWorkUrl.RECALL_CONTRACT, 0, param, listener);
    }

    /**
     * Requests the abandon document by GET with contractId and reason as query values, using the
     * caller's requestType.
     */
    public static void getAbandonHtml(Context context, int requestType, String contractId, String reason, IHttpListener<? extends Object> listener){
        String url = NetWorkUrl.ABANDON_HTML;
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", contractId);
        map.put("reason", reason);
        HttpRequest.requestGet(context, url, requestType, map, listener);
    }

    /**
     * Posts the abandon request with the reason under abandonReason plus the fileId, again
     * forwarding the caller's requestType.
     */
    public static void abandonContract(Context context, int requestType, String contractId, String abandonReason, String fileId, IHttpListener<? extends Object> listener){
        String url = NetWorkUrl.ABANDON_CONTRACT;
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", contractId);
        map.put("abandonReason", abandonReason);
        map.put("fileId", fileId);
        HttpRequest.requestPost(context, url, requestType, map, listener);
    }
}
