/*
 * Builds the RespBean values the callbacks pass on: a failure bean from a code, a success wrapper,
 * and a String-typed copy of an error response.
 */
package com.evririx.qyoa.net;

import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.net.bean.RespBean;

public class Utils {

    /**
     * The message is the fixed failure text whatever the code; callers pass an HTTP status here,
     * e.g. 500.
     */
    public static <T> RespBean<T> getRespBean(int code, T data) {
        RespBean<T> resp = new RespBean<>();
        resp.setCode(code);
        resp.setMsg("请求失败");
        resp.setData(data);
        return resp;
    }

    public static <T> RespBean<T> getSuccessRespBean(T data) {
        RespBean<T> bean = new RespBean<>();
        bean.setCode(Common.RESPONSE_CODE);
        bean.setData(data);
        return bean;
    }

    /**
     * Copies code, msg, token, refresh token, trace code and sub-join, and turns data into JSON
     * text so any T fits RespBean<String>. For example, data {id=3} becomes the string {"id":3}.
     */
    public static RespBean<String> getErrRespBean(RespBean<?> err) {
        RespBean<String> errRes = new RespBean<>();
        errRes.setCode(err.getCode());
        Object data = err.getData();
        errRes.setData((data == null) ? null : Convert.toJson(data));
        errRes.setMsg(err.getMsg());
        errRes.setToken(err.getToken());
        errRes.setRefreshToken(err.getRefreshToken());
        errRes.setTraceCode(err.getTraceCode());
        errRes.setSubJoin(err.getSubJoin());
        return errRes;
    }
}
