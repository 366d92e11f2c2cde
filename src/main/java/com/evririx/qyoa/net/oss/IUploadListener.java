/*
 * Callbacks an upload reports: progress sizes, the stored object key, or a failure.
 */
package com.evririx.qyoa.net.oss;

public interface IUploadListener {

    void onProgress(long currentSize, long totalSize);

    void onSuccess(String objectKey);

    void onFailure(Throwable e);

}
