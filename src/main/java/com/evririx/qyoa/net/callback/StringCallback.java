/*
 * OkGo text callback that hands the raw body string, or the failure's exception, to an
 * IStringHttpListener. Like the JSON and download callbacks, it observes a LifecycleOwner context.
 * On destroy it cancels requests with the context-plus-code tag and stops all later listener
 * calls. No login or ban screening is done, so replies reach the listener as they are.
 */
package com.evririx.qyoa.net.callback;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.evririx.qyoa.net.IStringHttpListener;

public final class StringCallback extends com.lzy.okgo.callback.StringCallback implements LifecycleObserver {

    private final Context context;
    private final IStringHttpListener httpListen;
    private final int requestCode;
    /**
     * Once true it stays true, and each later callback returns before the listener.
     */
    private boolean isDestroy;

    public StringCallback(Context context, int requestCode, IStringHttpListener httpListen) {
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
    public void onSuccess(Response<String> response) {
        if (this.isDestroy) {
            return;
        }
        if (this.httpListen == null) {
            return;
        }
        // The body text is passed on unchanged, with no status or content check here.
        this.httpListen.onSuccess(requestCode, response.body());
    }

    @Override
    public void onError(Response<String> response) {
        // super runs before the destroy check; only the listener calls are suppressed after
        // destroy.
        super.onError(response);
        if (this.isDestroy) {
            return;
        }
        if (this.httpListen == null) {
            return;
        }
        this.httpListen.onError(requestCode, response.getException());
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
}
