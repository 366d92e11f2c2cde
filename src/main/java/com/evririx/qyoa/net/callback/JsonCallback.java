/*
 * OkGo callback that turns a JSON reply into RespBean<T>, screens it for lost login or a ban, and
 * reports to an IHttpListener<T>. convertResponse runs first: it parses the envelope and
 * re-decodes data into the listener's type, and any failure there is thrown as a JSONException,
 * which onError recognizes. onSuccess and onError both pass their bean through intercept, which
 * may send the user to login and swallow the callback. On destroy of a LifecycleOwner context, the
 * tagged request is cancelled and later callbacks stay silent.
 */
package com.evririx.qyoa.net.callback;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.Convert;
import com.evririx.qyoa.net.IHttpListener;
import com.evririx.qyoa.net.Utils;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.LoginUtils;
import com.evririx.qyoa.util.net_utils.QuestionBugUtils;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;

@SuppressWarnings("unused")
public final class JsonCallback<T> extends AbsCallback<RespBean<T>> implements LifecycleObserver {

    private final Context context;
    private final IHttpListener<T> httpListen;
    private final int requestCode;
    private boolean isDestroy;

    public JsonCallback(Context context, int requestCode, IHttpListener<T> httpListen) {
        this.context = context;
        this.requestCode = requestCode;
        this.httpListen = httpListen;
        if (context instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) context).getLifecycle();
            lifecycle.addObserver(this);
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        this.isDestroy = true;
        final String tag = context.toString() + requestCode;
        OkGo.getInstance().cancelTag(tag);
    }

    @Override
    public void onSuccess(Response<RespBean<T>> response) {
        if (this.isDestroy) {
            return;
        }
        RespBean<T> resp = response.body();
        // An empty body, for which convertResponse returned null, becomes a failure bean with the
        // HTTP code, so resp is never null below.
        if (resp == null) {
            resp = Utils.getRespBean(response.code(), null);
        }
        // Interception runs before the null-listener check, so a login redirect still happens for
        // calls made without a listener.
        if (this.intercept(response, resp)) {
            // 拦截 不再回调
            return;
        }
        if (this.httpListen == null) {
            return;
        }
        // A reply that fails the bean's success test goes to onError, with its data turned into
        // JSON text.
        if (resp.isSuccessful()) {
            httpListen.onSuccess(requestCode, resp);
        } else {
            final RespBean<String> err = Utils.getErrRespBean(resp);
            httpListen.onError(requestCode, err);
        }
    }

    @Override
    public void onError(Response<RespBean<T>> response) {
        super.onError(response);
        if (this.isDestroy) {
            return;
        }

        RespBean resp = null;
        String bodyText = null;
        final okhttp3.Response rawResponse = response.getRawResponse();
        // After a JSONException, convertResponse has already read and closed the body, so no
        // second read is tried; the same holds when there is no raw response at all.
        if (rawResponse == null || response.getException() instanceof JSONException) {
            // 没有可解析的响应体
        } else {
            try {
                final ResponseBody body = rawResponse.body();
                if (body == null) {
                    // 响应体为空
                } else {
                    bodyText = body.string();
                    // Parsed with the raw class, so data stays as Gson's generic form, e.g. a map
                    // for an object, until getErrRespBean writes it back as JSON.
                    resp = Convert.fromJson(bodyText, RespBean.class);
                }
            } catch (Throwable ignore) {
                // 读取或解析失败时保留已读取的原始内容
            }
            // Closed whether reading and parsing worked or not.
            rawResponse.close();
        }

        if (resp == null) {
            // Falls back to the HTTP code with the raw text as data; e.g. a 502 with an HTML page
            // gives code 502 and the HTML, since that HTML fails to parse.
            resp = Utils.getRespBean(response.code(), bodyText);
        }
        if (this.intercept(response, resp)) {
            // 拦截 -> 不再回调
            return;
        }
        if (this.httpListen == null) {
            return;
        }
        final RespBean<String> err = Utils.getErrRespBean(resp);
        httpListen.onError(requestCode, err);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (this.isDestroy) {
            return;
        }
        if (this.httpListen == null) {
            return;
        }
        this.httpListen.onFinished(requestCode);
    }

    @Override
    public RespBean<T> convertResponse(okhttp3.Response response) throws Throwable {
        try {
            // Parses the envelope with raw RespBean.class, copies its fields into a fresh bean,
            // then writes data back to JSON and decodes it with the listener's type. For example,
            // data read as a map {name=a} becomes {"name":"a"} and is then read into T.
            Type type = null;
            if (httpListen != null) {
                type = httpListen.getType();
            }
            final ResponseBody body = response.body();
            if (body == null) {
                // onSuccess turns this null into a failure bean.
                return null;
            } else {
                final RespBean<T> rawResp = Convert.fromJson(body.charStream(), RespBean.class);
                final RespBean<T> resp = new RespBean<>();
                resp.setCode(rawResp.getCode());
                resp.setMsg(rawResp.getMsg());
                resp.setToken(rawResp.getToken());
                resp.setRefreshToken(rawResp.getRefreshToken());
                resp.setTraceCode(rawResp.getTraceCode());
                resp.setSubJoin(rawResp.getSubJoin());
                if (rawResp.getData() != null) {
                    // With no listener there is no type to decode into, so data is dropped.
                    if (type == null) {
                        resp.setData(null);
                    } else {
                        // 重新序列化 -> 事先将泛型 T 替换成 Json
                        resp.setData(Convert.fromJson(Convert.toJson(rawResp.getData()), type));
                    }
                }
                return resp;
            }
        } catch (final Throwable e) {
            // Every failure, including a body that parses to JSON null, comes out as this single
            // exception type.
            throw new JSONException("数据解析错误");
        } finally {
            // Closes the response on every path, which is why onError skips reading the body after
            // a JSONException.
            response.close();
        }
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private boolean intercept(Response<?> response, RespBean<?> resp) {
        try {
            this.debugFeedback(response, resp);
            if (resp.isTokenLose() || resp.isLoginLose()) {
                this.onTokenLose();
                return true;
            }
            if (resp.isBan()) {
                this.onBan();
                return true;
            }
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * Reports each failed reply through QuestionBugUtils unless NetWorkUrl.DEBUG_FEEDBACK contains
     * the request's full URL.
     */
    private void debugFeedback(Response<?> response, RespBean<?> resp) {
        final String url = response.getRawResponse().request().url().toString();
        if (!resp.isSuccessful() && !NetWorkUrl.DEBUG_FEEDBACK.contains(url)) {
            QuestionBugUtils.getInstance().question(context, url, 0, "http", "info", resp.getMsg());
        }
    }

    private void onTokenLose() {
        LoginUtils.goAppLogin(context);
    }

    /**
     * A ban leads to the same login screen as a lost token.
     */
    private void onBan() {
        LoginUtils.goAppLogin(context);
    }
}
