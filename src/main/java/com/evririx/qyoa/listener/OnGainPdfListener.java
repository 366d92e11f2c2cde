/*
 * Delivers a batch of LocalDocumentBean items as one List, not one at a time.
 */
package com.evririx.qyoa.listener;

import com.evririx.qyoa.util.file_util.LocalDocumentBean;

import java.util.List;

/**
 * @Description: 接收pdf文件监听
 **/
public interface OnGainPdfListener {
    void onGainPdf(List<LocalDocumentBean> pdfBeans);
}
