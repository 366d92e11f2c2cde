/*
 * Reports a failed API call as feedback. question gathers the stored user id, name and phone
 * together with the request details into a map, serializes it with fastjson, and posts it through
 * QuestionFeedBackModel, logging the server message on success.
 */
package com.evririx.qyoa.util.net_utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.evririx.qyoa.model.QuestionFeedBackModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.JsonUtil;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.SpUserUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：问题反馈类
 */
public class QuestionBugUtils {

    private static QuestionBugUtils mBugUtils;
    private static final String TAG = "QuestionBugUtils";
    public static QuestionBugUtils getInstance() {
        if (mBugUtils == null) {
            mBugUtils = new QuestionBugUtils();
        }
        return mBugUtils;
    }

    /**
     * response is the raw response text. It goes into content and is also parsed when it is valid
     * JSON.
     */
    public void question(Context context, String url, int httpCode, String type, String grade, String response){
        Map map = new HashMap<>();
        map.put("userId", SpUserUtil.getUserId());
        map.put("userName", SpUserUtil.getUserName());
        map.put("userAcount", SpUserUtil.getUserPhone());
        map.put("content", response);
        // This "api" value is replaced later by the type argument, because the map keeps one value
        // per key.
        map.put("type","api");
        map.put("terminal", "android");
        // An empty or null url is left out of the report.
        if (!TextUtils.isEmpty(url)){
            map.put("url", url);
        }
        // Zero means there is no HTTP code, so it is left out; otherwise the code is sent as text,
        // so 500 becomes "500".
        if (httpCode !=0){
            map.put("httpCode", httpCode+"");
        }

        // traceCode and code are added only when response parses as JSON in the RespBean shape.
        if (JsonUtil.isGoodJson(response)){
            RespBean respBean = JSONObject.parseObject(response, RespBean.class);
            map.put("traceCode", respBean.getTraceCode());
            map.put("code", respBean.getCode() +"");
        }

        map.put("type", type);
        map.put("grade", grade);
        // Each map entry becomes a field of one JSON report string, which is the body passed to
        // the model.
        String reportJson = JSONObject.toJSONString(map);
        QuestionFeedBackModel.getInstance().questionFeedBack(context, reportJson, new HttpListener<String>() {
            @Override
            public void onSuccess(int tag, RespBean<String> t) {
                super.onSuccess(tag, t);
                LogUtils.e(TAG + "==>" +t.getMsg());
            }
        });
    }
}
