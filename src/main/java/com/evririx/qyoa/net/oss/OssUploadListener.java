package com.evririx.qyoa.net.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Forwards OSS upload events to an optional IUploadListener.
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
            // Reports the key taken from the request, not from the result.
            listener.onSuccess(request.getObjectKey());
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException,
                          ServiceException serviceException) {
        if (listener != null) {
            // Client errors take priority; if both are null no failure is reported.
            if (clientException != null) {
                listener.onFailure(clientException);
            } else if (serviceException != null) {
                listener.onFailure(serviceException);
            }
        }
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // Sizes pass through unchanged; any percentage is left to the listener.
        if (listener != null) {
            listener.onProgress(currentSize, totalSize);
        }
    }
}
