package com.calvalix.pdf.listener;

import com.calvalix.pdf.PdfPage;

import java.util.List;

/**
 * 文档加载完成监听
 */
public interface OnLoadCompleteListener {
    /**
     * @param pages 所有的页面信息(分割后的每一段都是一个PdfPage)
     */
    void onLoadComplete(List<PdfPage> pages);
}
