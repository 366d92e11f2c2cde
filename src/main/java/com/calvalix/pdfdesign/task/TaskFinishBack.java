/*
 * Callback that receives the Bitmap produced when an asynchronous load finishes.
 */
package com.calvalix.pdfdesign.task;

import android.graphics.Bitmap;

/**
 * AsyncTask执行完毕结果回调接口
 */
public interface TaskFinishBack {
    public void loadComplete(Bitmap result);
}
