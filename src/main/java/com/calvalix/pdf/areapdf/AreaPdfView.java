/*
 * Keeps groups of overlay area views on top of a PDF preview, each group keyed by a random UUID.
 * addArea registers one view and the pages it covers. setBatch replaces those pages. Every
 * page-range change calls refreshArea, which rebinds, copies or removes views so that each visible
 * covered page shows exactly one view. The two maps share keys and are kept in step by delete and
 * clear.
 */
package com.calvalix.pdf.areapdf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.calvalix.pdf.PdfShowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** 带区域管理的 PDF 预览 View。 */
public class AreaPdfView extends PdfShowView {

    /**
     * Parent of every area view that is a View; it is registered through addCoverView during
     * construction.
     */
    protected FrameLayout areaLayout;
    protected final Map<String, List<IAreaView>> areaViewMap = new HashMap<>();
    /**
     * Same keys as areaViewMap. Each value is the live list passed to onBind, so bound views see
     * later page changes.
     */
    protected final Map<String, List<Integer>> pageListMap = new HashMap<>();

    public AreaPdfView(Context context) {
        super(context);
        init();
    }

    public AreaPdfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        areaLayout = new FrameLayout(getContext());
        addCoverView(areaLayout);
    }

    /** 添加区域，返回区域 id（UUID）。 */
    public String addArea(IAreaView seal) {
        String sealId = UUID.randomUUID().toString();
        int showIndex = seal.getShowIndex();
        List<IAreaView> sealList = new ArrayList<>();
        sealList.add(seal);
        areaViewMap.put(sealId, sealList);
        List<Integer> pageList = new ArrayList<>();
        pageList.add(showIndex);
        pageListMap.put(sealId, pageList);
        // The first view is bound to its own show index, with the mutable page list it shares with
        // the map.
        seal.onBind(showIndex, getPages(), pageList);
        if (seal instanceof View) {
            areaLayout.addView((View) seal);
        }
        return sealId;
    }

    /** 更新区域覆盖的页码。 */
    public void setBatch(String id, List<Integer> showIndexList) {
        List<IAreaView> sealList = areaViewMap.get(id);
        if (sealList == null || sealList.isEmpty()) {
            return;
        }
        List<Integer> pageIndexList = pageListMap.get(id);
        // The stored list is refilled in place rather than replaced, so lists already handed to
        // onBind stay current. A null or empty input leaves it empty, and refreshArea then deletes
        // the whole area.
        pageIndexList.clear();
        if (showIndexList != null) pageIndexList.addAll(showIndexList);
        refreshArea(id);
    }

    public void delete(String id) {
        List<IAreaView> sealList = areaViewMap.remove(id);
        if (sealList != null) {
            for (IAreaView seal : sealList) {
                if (seal instanceof View) {
                    areaLayout.removeView((View) seal);
                }
            }
        }
        pageListMap.remove(id);
    }

    @Override
    protected void onPageChanged(int start, int end) {
        super.onPageChanged(start, end);
        for (String id : areaViewMap.keySet()) {
            refreshArea(id);
        }
    }

    /** 按当前可见页范围复用、补充或移除区域 View。 */
    private void refreshArea(String id) {
        List<IAreaView> seals = areaViewMap.get(id);
        List<Integer> pages = pageListMap.get(id);
        // An area with no views or no pages cannot be shown, so it is removed.
        if (seals == null || seals.isEmpty() || pages == null || pages.isEmpty()) {
            delete(id);
            return;
        }
        List<Integer> displayPages = new ArrayList<>();
        // Both ends of the range are inclusive.
        for (int i = getStartIndex(); i <= getEndIndex(); i++) {
            if (pages.contains(i)) displayPages.add(i);
        }
        List<IAreaView> unusedSeals = new ArrayList<>();
        List<Integer> usedPages = new ArrayList<>();
        for (int i = 0; i < seals.size(); i++) {
            IAreaView seal = seals.get(i);
            int page = seal.getShowIndex();
            if (!displayPages.contains(page) || page < getStartIndex() || page > getEndIndex()) {
                unusedSeals.add(seal);
                continue;
            }
            usedPages.add(page);
        }
        // Example: pages [1,2,3], range 2..4, one view on page 1. displayPages is [2,3], and the
        // page-1 view is unused. Page 2 rebinds that view. Page 3 has none left, so it copies
        // seals.get(0).
        for (Integer page : displayPages) {
            if (usedPages.contains(page)) continue;
            if (!unusedSeals.isEmpty()) {
                IAreaView recycle = unusedSeals.remove(0);
                recycle.onBind(page, getPages(), pages);
            } else {
                IAreaView seal = seals.get(0).copyView(page);
                seal.onBind(page, getPages(), pages);
                seals.add(seal);
                if (seal instanceof View) {
                    areaLayout.addView((View) seal);
                }
            }
        }
        for (IAreaView seal : unusedSeals) {
            // One view is always kept, even off-screen, so seals.get(0) exists for later copies.
            if (seals.size() > 1) {
                seals.remove(seal);
                if (seal instanceof View) {
                    areaLayout.removeView((View) seal);
                }
            }
        }
    }

    @Override
    protected void clear() {
        super.clear();
        areaLayout.removeAllViews();
        areaViewMap.clear();
        pageListMap.clear();
    }
}
