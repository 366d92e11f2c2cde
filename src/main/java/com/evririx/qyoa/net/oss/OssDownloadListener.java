/*
 * Bridges OSS get-object events to an IDownloadListener and saves the downloaded object to a fixed
 * local path. The SDK calls onProgress while bytes arrive, then either onSuccess, which copies the
 * object stream into destFilePath, or onFailure. The listener may be null, and every callback
 * checks for that. Nothing is posted to the main thread here, so the listener runs on whatever
 * thread the SDK uses.
 */
package com.evririx.qyoa.net.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class OssDownloadListener implements OSSCompletedCallback<GetObjectRequest, GetObjectResult>,
                                     OSSProgressCallback<GetObjectRequest> {

    private final String destFilePath;
    private final IDownloadListener listener;

    public OssDownloadListener(String destFilePath, IDownloadListener listener) {
        this.destFilePath = destFilePath;
        this.listener = listener;
    }

    @Override
    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
        // 请求成功
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;

        long length = result.getContentLength();
        // A zero or unknown length is only logged; the copy below still runs and reports to the
        // listener.
        if (length <= 0) {
            OSSLog.logInfo("content length: " + length);
        }
        try {
            // 获取Object的输入流
            inputStream = new BufferedInputStream(result.getObjectContent());
            // FileOutputStream creates or overwrites the file at destFilePath. If the parent
            // directory is missing it throws, and the catch below reports that as onFailure.
            outputStream = new BufferedOutputStream(new FileOutputStream(destFilePath));
            // Each read returns up to 1024 bytes, so a 2500-byte object takes at least three
            // reads, for example 1024, 1024 and 452.
            byte[] b = new byte[1024];
            int readByte = 0;
            while ((readByte = inputStream.read(b)) != -1) {
                outputStream.write(b, 0, readByte);
                // Flushing after every chunk writes each chunk to the file immediately instead of
                // letting it wait in the output buffer.
                outputStream.flush();
            }
            if (listener != null) {
                listener.onSuccess(destFilePath);
            }
        } catch (Throwable e) {
            // Any error during the copy lands here, including an exception thrown by the
            // listener's own onSuccess. It is reported once, wrapped in a ClientException.
            OSSLog.logInfo(e.toString());
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(new ClientException(e));
            }
        } finally {
            // 关闭文件流
            try {
                // The two streams are closed in separate try blocks, so a failure while closing
                // the input still lets the output close and write out its remaining bytes.
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                OSSLog.logInfo(e.toString());
                e.printStackTrace();
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                OSSLog.logInfo(e.toString());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(GetObjectRequest request, ClientException clientException,
                          ServiceException serviceException) {
        // 请求异常
        if (listener != null) {
            // If both exceptions are set, the client error is reported. If both are null, nothing
            // is reported, and the listener hears neither success nor failure.
            if (clientException != null) {
                listener.onFailure(clientException);
            } else if (serviceException != null) {
                listener.onFailure(serviceException);
            }
        }
    }

    @Override
    public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
        // Sizes are forwarded unchanged on the SDK's calling thread.
        if (listener != null) {
            listener.onProgress(currentSize, totalSize);
        }
    }
}
