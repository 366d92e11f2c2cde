/*
 * OkGo download callback that saves the body under a given directory and file name, then reports
 * to an IHttpListener<String>. When the context is a LifecycleOwner, the callback registers itself
 * as an observer. On destroy it sets isDestroy and cancels requests under the same
 * context-plus-code tag HttpRequest used, and no listener call is made after that. A successful
 * download hands back the saved file's absolute path as data, failures carry the HTTP code with
 * null data, and progress arrives as a whole percentage.
 */
package com.evririx.qyoa.net.callback;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.evririx.qyoa.net.IHttpListener;
import com.evririx.qyoa.net.Utils;
import com.evririx.qyoa.net.bean.RespBean;

import java.io.File;

public final class DownloadFileCallback extends FileCallback implements LifecycleObserver {

    private final Context context;
    private final IHttpListener<String> httpListen;
    private final int requestCode;
    /**
     * Once true it stays true; every later callback returns before reaching the listener.
     */
    private boolean isDestroy;

    public DownloadFileCallback(Context context, String destFileDir, String destFileName, int requestCode, IHttpListener<String> httpListen) {
        super(destFileDir, destFileName);
        this.context = context;
        this.requestCode = requestCode;
        this.httpListen = httpListen;
        if (context instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) context).getLifecycle();
            lifecycle.addObserver(this);
        }
    }

    /**
     * Runs only when the context was a LifecycleOwner at construction; otherwise the listener
     * keeps getting callbacks after the screen is gone.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        this.isDestroy = true;
        final String tag = context.toString() + requestCode;
        OkGo.getInstance().cancelTag(tag);
    }

    @Override
    public void onSuccess(Response<File> response) {
        if (this.isDestroy) {
            return;
        }
        if (this.httpListen == null) {
            return;
        }
        // response.isSuccessful chooses between handing back the saved path and an error carrying
        // the HTTP code.
        if (response.isSuccessful()) {
            final RespBean<String> resp = new RespBean<>();
            resp.setData(response.body().getAbsolutePath());
            httpListen.onSuccess(requestCode, resp);
        } else {
            final RespBean<String> err = Utils.getRespBean(response.code(), null);
            httpListen.onError(requestCode, err);
        }
    }

    @Override
    public void onError(Response<File> response) {
        // super runs before the destroy check, so the base class's own handling happens even after
        // destroy.
        super.onError(response);
        if (this.isDestroy) {
            return;
        }
        if (this.httpListen == null) {
            return;
        }
        final RespBean<String> err = Utils.getRespBean(response.code(), null);
        httpListen.onError(requestCode, err);
    }

    @Override
    public void downloadProgress(Progress progress) {
        super.downloadProgress(progress);
        if (this.isDestroy) {
            return;
        }
        if (this.httpListen == null) {
            return;
        }
        // An unknown or zero total size skips reporting, so there is never a percentage computed
        // from a zero divisor.
        if (progress.totalSize <= 0) {
            return;
        }
        // The sizes are converted to float so the division does not truncate; e.g. 512 of 2048
        // bytes gives 0.25, times 100, so 25.
        float currentSize = progress.currentSize;
        float totalSize = progress.totalSize;
        httpListen.onProgress(requestCode, (int) (currentSize / totalSize * 100));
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
