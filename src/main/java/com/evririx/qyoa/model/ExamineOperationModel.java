/*
 * Fetches approval lists and details. The four list queries (started by me, waiting for me,
 * handled by me, copied to me) and the internal and status queries each send a caller-built map by
 * GET, while the detail lookup posts a prepared string. queryProcessApprovalStatus builds its own
 * URL from the base address and expects a Boolean reply. The class holds no state and sends
 * request type 0 throughout.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetBaseCommon;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class ExamineOperationModel {

    //查询我发起的
    public void queryMeSponsorExamineList(Context context, Map<String, Object> map, HttpListener listener){
        HttpRequest.requestGet(context, NetWorkUrl.ME_SPONSOR_EXAMINE, 0, map, listener);
    }

    //等我处理的
    public void waitMeDisExamineList(Context context, Map<String, Object> map, HttpListener listener){
        HttpRequest.requestGet(context, NetWorkUrl.WAIT_ME_DIS_EXAMINE, 0, map, listener);
    }

    //我已处理的
    public void queryAlreadyDisExamineList(Context context, Map<String, Object> map, HttpListener listener){
        HttpRequest.requestGet(context, NetWorkUrl.ALREADY_DIS_EXAMINE, 0, map, listener);
    }

    //抄送我的
    public void queryCopyMeExamineList(Context context, Map<String, Object> map, HttpListener listener){
        HttpRequest.requestGet(context, NetWorkUrl.COPY_ME_EXAMINE, 0, map, listener);
    }

    //查询机构内部审批
    public void queryInternalExamine(Context context, Map<String, Object> map, HttpListener listener){
        HttpRequest.requestGet(context, NetWorkUrl.INTERNAL_EXAMINE, 0, map, listener);
    }

    //审批流程详情
    public void queryExamineDetail(Context context, String param, HttpListener listener){
        // Unlike the other lookups here, the detail query posts its parameters as a string body.
        HttpRequest.requestPost(context, NetWorkUrl.EXAMINE_DETAIL, 0, param, listener);
    }

    //审批流程查询
    public void queryExamineStatus(Context context, Map<String, Object> map, HttpListener listener){
        HttpRequest.requestGet(context, NetWorkUrl.QUERY_EXAMINE_STATUS, 0, map, listener);
    }

    public void queryProcessApprovalStatus(Context context, String nodesId, String processId, HttpListener<Boolean> listener){
        // The path is appended to NetBaseCommon.BASE_URL here instead of coming from NetWorkUrl,
        // so the base URL must already end with "/".
        String url = NetBaseCommon.BASE_URL + "guodun-flow/actStatistics/queryProcessApprovalStatus";
        Map<String, Object> map = new HashMap<>();
        // nodesId is sent as taskDefinitionKey, and processId as processInstanceId.
        map.put("taskDefinitionKey", nodesId);
        map.put("processInstanceId", processId);
        HttpRequest.requestGet(context, url, 0, map, listener);
    }
}
