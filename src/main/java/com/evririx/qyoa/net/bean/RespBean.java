package com.evririx.qyoa.net.bean;

import com.evririx.qyoa.bean.affirmCompany.SubJoinInfo;
import com.evririx.qyoa.common.Common;

/**
 * Envelope of every backend answer. Common.RESPONSE_CODE (10000) is success.
 */
public class RespBean<T> {

    private int code;
    private String msg;
    private T data;
    private String token;
    private String refreshToken;
    private String traceCode;
    private SubJoinInfo subJoin;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getTraceCode() {
        return traceCode;
    }

    public void setTraceCode(String traceCode) {
        this.traceCode = traceCode;
    }

    public SubJoinInfo getSubJoin() {
        return subJoin;
    }

    public void setSubJoin(SubJoinInfo subJoin) {
        this.subJoin = subJoin;
    }

    public boolean isSuccessful() {
        return code == Common.RESPONSE_CODE;
    }

    /**
     * The token sent with the request is no longer valid (51000 to 51003).
     */
    public boolean isTokenLose() {
        return code == Common.INVALID_TOKEN_CODE_0
                || code == Common.INVALID_TOKEN_CODE_1
                || code == Common.INVALID_TOKEN_CODE_2
                || code == Common.INVALID_TOKEN_CODE_3;
    }

    /**
     * Common names no code for an ended login apart from the token codes above, so this is never
     * true.
     */
    public boolean isLoginLose() {
        return false;
    }

    /**
     * Common names no code for a banned account, so this is never true.
     */
    public boolean isBan() {
        return false;
    }
}
