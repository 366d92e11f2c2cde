/*
 * A no-op IUploadListener: callers extend it and override only the callbacks they need.
 */
package com.evririx.qyoa.net.oss;

public class UploadListener implements IUploadListener {

    @Override
    public void onProgress(long currentSize, long totalSize) {}

    @Override
    public void onSuccess(String objectKey) {}

    @Override
    public void onFailure(Throwable e) {}

}
