/*
 * Adapts OSS put-object callbacks for an IUploadListener that may be null. Oss.upload registers
 * one instance as both the progress and the completion callback, so the SDK calls onProgress
 * repeatedly and then onSuccess or onFailure. Only those last two go through onMainThread;
 * progress stays on the calling thread.
 */
package com.evririx.qyoa.net.oss;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Forwards OSS upload events to an optional IUploadListener. OSS answers on its own threads; the
 * outcome (success or failure) reaches the listener on the main thread.
 */
public class OssUploadListener implements OSSCompletedCallback<PutObjectRequest, PutObjectResult>,
                                   OSSProgressCallback<PutObjectRequest> {

    private final IUploadListener listener;

    public OssUploadListener(IUploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        if (listener != null) {
            // The key is read now, on the SDK thread, and captured so the posted Runnable does not
            // need the request.
            final String objectKey = request.getObjectKey();
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(objectKey);
                }
            });
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException,
                          ServiceException serviceException) {
        if (listener != null) {
            // A client error takes precedence over a service error; if both are null, nothing is
            // posted.
            final Throwable failure = clientException != null ? clientException : serviceException;
            if (failure != null) {
                onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(failure);
                    }
                });
            }
        }
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // This is not posted to the main thread, so a listener that updates views from here has to
        // switch threads itself.
        if (listener != null) {
            listener.onProgress(currentSize, totalSize);
        }
    }

    private static void onMainThread(Runnable r) {
        // Each call builds a Handler on the main Looper. post queues r behind the main thread's
        // current work, so the callback runs later, never inside this method.
        new Handler(Looper.getMainLooper()).post(r);
    }
}
