/*
 * Callback that delivers a list of LocalDocumentBean results in one call.
 */
package com.evririx.qyoa.listener;

import com.evririx.qyoa.util.file_util.LocalDocumentBean;

import java.util.List;

public interface OnGainFileListener {
    void onGainFile(List<LocalDocumentBean> list);
}
