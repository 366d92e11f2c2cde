package com.calvalix.pdf.areapdf;

import com.calvalix.pdf.PdfPage;

import java.util.List;

/** 区域 View 约定接口；承载可定位到 PDF 页面的区域标注。 */
public interface IAreaView {

    /** 绑定显示页码、页面列表与所覆盖的页码。 */
    void onBind(int showIndex, List<PdfPage> pages, List<Integer> pageList);

    /** 复制一个 Item 给另一页用。 */
    IAreaView copyView(Integer page);

    /** 显示页码。 */
    int getShowIndex();
}
