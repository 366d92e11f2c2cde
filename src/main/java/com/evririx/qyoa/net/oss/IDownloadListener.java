/*
 * Callbacks a download reports: progress sizes, the saved file path, or a failure.
 */
package com.evririx.qyoa.net.oss;

public interface IDownloadListener {

    void onProgress(long currentSize, long totalSize);

    void onSuccess(String filePath);

    void onFailure(Throwable e);

}
