/*
 * Places interactive areas on the pages of an AreaPdfView: draggable, deletable free-edit areas,
 * signature areas that hold signature content, verification areas that highlight when tapped, and
 * a single location marker. Each add method builds one view for the first listed page and
 * registers it through addArea to get an id. It then records the page list for that id with
 * setBatch. The callbacks and the setSign/deleteSign calls later find their views and pages in
 * areaViewMap and pageListMap under that id. Each user action on an area reaches the
 * AreaOperationListener as a callback carrying the area id.
 */
package com.calvalix.pdf.contract.sign;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calvalix.pdf.PdfPage;
import com.calvalix.pdf.areapdf.AreaPdfView;
import com.calvalix.pdf.areapdf.IAreaView;
import com.calvalix.pdf.contract.ISignType;
import com.calvalix.pdf.contract.SignData;

import java.util.ArrayList;
import java.util.List;

/**
 * 可执行区域操作
 */
public class SignContractPdfView extends AreaPdfView {

    /**
     * Receives all area callbacks; every call site checks it for null, so leaving it unset simply
     * drops the events.
     */
    private AreaOperationListener areaOperationListener;

    /**
     * The location marker now shown, or null once it was dismissed.
     */
    private LocationAreaView locationAreaView;
    private OnLocationDismissListener locationDismissListener;

    public SignContractPdfView(Context context) {
        super(context);
    }

    public SignContractPdfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 区域操作监听
     */
    public interface AreaOperationListener {
        /**
         * 区域位置改变
         *
         * @param areaId    标识
         * @param left      左边
         * @param top       顶部
         * @param pageIndex 所在页面index
         */
        void onMove(String areaId, float left, float top, List<Integer> pageIndex);

        /**
         * 删除区域
         *
         * @param areaId 标识
         */
        void onDelete(String areaId);

        /**
         * 设置区域内容
         *
         * @param areaId 标识
         * @param page   位于页面index
         */
        void onSign(String areaId, int page);

        /**
         * 区域内容被删除
         *
         * @param areaId 标识
         */
        void onSignDelete(String areaId);

        /**
         * 批量设置
         *
         * @param areaId 标识
         */
        void onBatchSetting(String areaId);
    }

    /**
     * 设置区域操作监听
     */
    public void setAreaOperationListener(AreaOperationListener areaOperationListener) {
        this.areaOperationListener = areaOperationListener;
    }

    /**
     * 定位监听
     */
    public interface OnLocationDismissListener {
        void onLocationDismiss();
    }

    public void setLocationDismissListener(OnLocationDismissListener locationDismissListener) {
        this.locationDismissListener = locationDismissListener;
    }

    /**
     * 添加自由编辑区域(SignData)
     *
     * @param signType 区域相关数据类型
     */
    public SignData addFreeAreaInScreenCenter(ISignType signType) {
        // The center of the visible rect is the wanted center of the new area, in layout
        // coordinates; getShowIndex picks the page at that height for an area of this height.
        RectF showRect = getViewShowRect();
        float x = showRect.centerX();
        float y = showRect.centerY();
        int showIndex = getShowIndex(y, signType.getAreaHeight());
        PdfPage page = getPages().get(showIndex);
        List<Integer> pageList = new ArrayList<>();
        // A perforation seal spans all pages; if the center lies past the chosen page's end, the
        // area moves to the top of the following page.
        if (signType.isPerforationSeal()) {
            if (y > page.getViewEnd()) {
                page = getPages().get(showIndex + 1);
                y = page.getViewStart();
            }
            int size = getPages().size();
            for (int i = 0; i < size; i++) {
                pageList.add(i);
            }
        } else {
            pageList.add(showIndex);
        }

        // Area sizes are page pixels at the initial zoom, so dividing by the page scale gives
        // layout units; the center is kept half an area from each layout edge. Example with scale
        // 2, area width 200 and x 30: the lower bound is 200/2/2 = 50, so showX = 50 and left =
        // 50*2 - 100 = 0, flush with the left edge.
        float scale = page.getScale();
        float showX = Math.min(Math.max(x, signType.getAreaWidth() / scale / 2), areaLayout.getWidth() - signType.getAreaWidth() / scale / 2);
        float showY = Math.min(Math.max(y, signType.getAreaHeight() / scale / 2), areaLayout.getHeight() - signType.getAreaHeight() / scale / 2);
        // Turns the clamped center back into a top-left corner in page pixels, with top measured
        // from the page's own start rather than from the top of the layout.
        float left = showX * scale - signType.getAreaWidth() / 2;
        float top = (showY - page.getViewStart()) * scale - signType.getAreaHeight() / 2;
        return addFreeArea(left, top, signType, pageList);
    }

    /**
     * 添加自由编辑区域(SignData)
     *
     * @param left     相对于pdf：单位像素（基于用户最初放大倍数）
     * @param top      相对于pdf：单位像素（基于用户最初放大倍数）
     * @param signType 区域相关数据类型
     */
    public SignData addFreeArea(float left, float top, ISignType signType, List<Integer> pageList) {
        // A null or empty list adds nothing and returns null. For a perforation seal the passed
        // list is replaced by every page from 0 to getTotalIndex() - 1.
        if (pageList == null || pageList.isEmpty()) return null;
        if (signType.isPerforationSeal()) {
            pageList = new ArrayList<>();
            for (int i = 0; i < getTotalIndex(); i++) {
                pageList.add(i);
            }
        }
        // The view is built for the first listed page; setBatch then records the whole list under
        // the new id, and the same list object goes into the returned SignData.
        SignData signData = addFreeArea(left, top, signType, pageList.get(0));
        setBatch(signData.getId(), pageList);
        signData.setPageList(pageList);
        return signData;
    }

    private SignData addFreeArea(float left, float top, ISignType signType, int showIndex) {
        // A perforation seal always sits against the page's right edge, so the caller's left
        // becomes page width minus area width; top is kept.
        if (signType.isPerforationSeal()) {
            PdfPage pdfPage = getPages().get(showIndex);
            left = pdfPage.getWidth() - signType.getAreaWidth();
        }
        FreeSignAreaView freeSignAreaView = new FreeSignAreaView(getContext());
        freeSignAreaView.setShowIndex(showIndex);
        freeSignAreaView.setLeftTop(left, top);
        freeSignAreaView.setSize(signType.getAreaWidth(), signType.getAreaHeight());
        freeSignAreaView.setHint(signType.getAreaHint());
        freeSignAreaView.setPerforationSeal(signType.isPerforationSeal());
        // The id from addArea is captured by every callback below, so they act on the whole group
        // registered under it, not only on this instance.
        String id = addArea(freeSignAreaView);
        freeSignAreaView.setOnOperationListener(new FreeSignAreaView.OnOperationAreaListener() {
            @Override
            public void onSign(FreeSignAreaView freeSignAreaView) {
                if (areaOperationListener != null) {
                    // A single-page area reports the page it now lies on, which a move may change.
                    List<Integer> batchList = pageListMap.get(id);
                    int page = batchList != null && batchList.size() == 1 ? batchList.get(0) : showIndex;
                    areaOperationListener.onSign(id, page);
                }
            }

            @Override
            public void onMove(FreeSignAreaView freeSignAreaView, RectF rectF) {
                // The point from getLeftTop is both copied onto the other views of the group and
                // reported to the listener.
                PointF pointF = getLeftTop(rectF.left, rectF.top);
                List<IAreaView> viewList = areaViewMap.get(id);
                List<Integer> batchList = pageListMap.get(id);
                for (IAreaView item : viewList) {
                    // With several pages, every other free area in the group is moved to the same
                    // point so the copies stay aligned; the dragged view has already moved itself.
                    if (batchList.size() > 1) {
                        if (item != freeSignAreaView && item instanceof FreeSignAreaView) {
                            ((FreeSignAreaView) item).setLeftTop(pointF.x, pointF.y);
                        }
                        continue;
                    }
                    // With one page, the area may have been dragged onto another page. The page
                    // under the rect's top then replaces the list entry in place, which also
                    // changes the list held in pageListMap, and the view is rebound to that page.
                    // Example: list [2], top now on page 3, list becomes [3] and a later onSign
                    // reports 3.
                    if (batchList.size() > 0) {
                        int scrollIndex = getShowIndex(rectF.top);
                        if (scrollIndex != batchList.get(0)) {
                            batchList.clear();
                            batchList.add(scrollIndex);
                            item.onBind(scrollIndex, getPages(), batchList);
                        }
                    }
                }
                if (areaOperationListener != null) {
                    areaOperationListener.onMove(id, pointF.x, pointF.y, batchList);
                }
            }

            @Override
            public void onDelete(FreeSignAreaView freeSignAreaView) {
                // Every view registered under the id leaves the layout and the page list is
                // forgotten before the listener is told, so the id no longer resolves anywhere.
                List<IAreaView> viewList = areaViewMap.remove(id);
                if (viewList != null) {
                    for (IAreaView areaView : viewList) {
                        if (areaView instanceof View) {
                            areaLayout.removeView((View) areaView);
                        }
                    }
                }
                pageListMap.remove(id);
                if (areaOperationListener != null) {
                    areaOperationListener.onDelete(id);
                }
            }

            @Override
            public void onBatchSetting(FreeSignAreaView freeSignAreaView) {
                if (areaOperationListener != null) {
                    areaOperationListener.onBatchSetting(id);
                }
            }
        });
        return new SignData(id, signType, left, top, null, null);
    }

    /**
     * 添加签名区域(SignData)
     *
     * @param left     相对于pdf：单位像素（基于用户最初放大倍数）
     * @param top      相对于pdf：单位像素（基于用户最初放大倍数）
     * @param signType 区域相关数据类型
     */
    public SignData addSignArea(float left, float top, ISignType signType, List<Integer> pageList) {
        // Same list rules as addFreeArea; a null first entry also returns null before any view is
        // built.
        if (pageList == null || pageList.isEmpty()) return null;
        if (signType.isPerforationSeal()) {
            pageList = new ArrayList<>();
            for (int i = 0; i < getTotalIndex(); i++) {
                pageList.add(i);
            }
        }
        Integer index = pageList.get(0);
        if (index == null) return null;
        SignData signData = addSignArea(left, top, signType, index);
        setBatch(signData.getId(), pageList);
        signData.setPageList(pageList);
        return signData;
    }

    /**
     * Unlike a free area, the caller's left is kept even for a perforation seal.
     */
    private SignData addSignArea(float left, float top, ISignType signType, int showIndex) {
        SignAreaView signAreaView = new SignAreaView(getContext());
        signAreaView.setShowIndex(showIndex);
        signAreaView.setLeftTop(left, top);
        signAreaView.setSize(signType.getAreaWidth(), signType.getAreaHeight());
        signAreaView.setHint(signType.getAreaHint());
        signAreaView.setPerforationSeal(signType.isPerforationSeal());
        String id = addArea(signAreaView);
        signAreaView.setOnOperationListener(new SignAreaView.OnOperationAreaListener() {
            @Override
            public void onSign(SignAreaView signAreaView) {
                if (areaOperationListener != null) {
                    // Reports the page the area was created on; this listener has no move
                    // callback, so that page never changes.
                    areaOperationListener.onSign(id, showIndex);
                }
            }

            @Override
            public void onSignDelete(SignAreaView signAreaView) {
                // Content is cleared on every view of the group before the listener hears of it.
                deleteSign(id);
                if (areaOperationListener != null) {
                    areaOperationListener.onSignDelete(id);
                }
            }
        });
        return new SignData(id, signType, left, top, null, null);
    }

    /**
     * 设置签名内容
     *
     * @param areaId 标识
     * @param sign   签名路径或base64
     * @param signWidth     签章宽度
     * @param signHeight    签章高度
     * @param isApply       是否用印
     * @param canDeleteSign 是否可以删除印章
     */
    public void setSign(String areaId, String sign, float signWidth, float signHeight, boolean isApply, boolean canDeleteSign) {
        // Applies to every view in the group that implements ISignAreaView, so all page copies
        // show the same content; an unknown id does nothing.
        List<IAreaView> viewList = areaViewMap.get(areaId);
        if (viewList == null) return;
        for (IAreaView item : viewList) {
            if (item instanceof ISignAreaView) {
                ((ISignAreaView) item).setSign(sign, signWidth, signHeight, isApply, canDeleteSign);
            }
        }
    }

    /**
     * 设置签名的内容
     *
     * @param areaId 区域标识
     * @param sign   签名路径或base64
     */
    public void setSign(String areaId, String sign) {
        // Same group-wide rule as the fuller overload, passing only the content.
        List<IAreaView> viewList = areaViewMap.get(areaId);
        if (viewList == null) return;
        for (IAreaView item : viewList) {
            if (item instanceof ISignAreaView) {
                ((ISignAreaView) item).setSign(sign);
            }
        }
    }

    /**
     * 删除签名内容
     *
     * @param areaId 区域标识
     */
    public void deleteSign(String areaId) {
        // Clears content on every ISignAreaView of the group; an unknown id is ignored.
        List<IAreaView> viewList = areaViewMap.get(areaId);
        if (viewList == null) return;
        for (IAreaView item : viewList) {
            if (item instanceof ISignAreaView) {
                ((ISignAreaView) item).deleteSign();
            }
        }
    }

    /**
     * 添加验章区域(SignData)
     *
     * @param left     相对于pdf：单位像素（基于用户最初放大倍数）
     * @param top      相对于pdf：单位像素（基于用户最初放大倍数）
     * @param signType 区域相关数据类型
     */
    public SignData addVerifyArea(float left, float top, ISignType signType, List<Integer> pageList) {
        // Same list rules as addFreeArea.
        if (pageList == null || pageList.isEmpty()) return null;
        if (signType.isPerforationSeal()) {
            pageList = new ArrayList<>();
            for (int i = 0; i < getTotalIndex(); i++) {
                pageList.add(i);
            }
        }
        SignData signData = addVerifyArea(left, top, signType, pageList.get(0));
        setBatch(signData.getId(), pageList);
        signData.setPageList(pageList);
        return signData;
    }

    private SignData addVerifyArea(float left, float top, ISignType signType, int showIndex) {
        VerifyAreaView verifyAreaView = new VerifyAreaView(getContext());
        verifyAreaView.setShowIndex(showIndex);
        verifyAreaView.setLeftTop(left, top);
        verifyAreaView.setSize(signType.getAreaWidth(), signType.getAreaHeight());
        verifyAreaView.setPerforationSeal(signType.isPerforationSeal());
        String id = addArea(verifyAreaView);
        verifyAreaView.setOnOperationListener(new VerifyAreaView.OnOperationAreaListener() {
            @Override
            public void onSign(VerifyAreaView verifyAreaView) {
                // Every other VerifyAreaView in the layout, whatever its id, is made transparent.
                // The tapped view then makes itself visible, so only one verification area is
                // highlighted at a time.
                for (int i = 0; i < areaLayout.getChildCount(); i++) {
                    View areaView = areaLayout.getChildAt(i);
                    if (areaView instanceof VerifyAreaView && areaView != verifyAreaView) {
                        ((VerifyAreaView) areaView).setTransparent(true);
                    }
                }
                if (areaOperationListener != null) {
                    areaOperationListener.onSign(id, showIndex);
                }
            }
        });
        return new SignData(id, signType, left, top, null, null);
    }

    /**
     * 显示位置View
     */
    public void showLocationView(float left, float top, float width, float height, int showIndex, boolean isPerforationSeal) {
        // Only one marker is kept: an earlier one is removed before the new one is built.
        if (locationAreaView != null) {
            areaLayout.removeView(locationAreaView);
        }
        locationAreaView = new LocationAreaView(getContext());
        locationAreaView.setShowIndex(showIndex);
        locationAreaView.setLeftTop(left, top);
        locationAreaView.setSize(width, height);
        locationAreaView.setPerforationSeal(isPerforationSeal);
        locationAreaView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The first touch-down removes the marker and notifies; the null check prevents a
                // second removal on later events. Returning false leaves the touch unconsumed, so
                // it still reaches other handlers.
                if (event.getAction() == MotionEvent.ACTION_DOWN && locationAreaView != null) {
                    areaLayout.removeView(locationAreaView);
                    locationAreaView = null;
                    if (locationDismissListener != null) {
                        locationDismissListener.onLocationDismiss();
                    }
                }
                return false;
            }
        });
        addArea(locationAreaView);
        // Sets the scale to 1.0 and scrolls to the marker's page so the marker can be seen.
        setScale(1.0f, 0, 0);
        scrollToPage(showIndex);
    }

    /**
     * 清除所有区域(包括签章)
     */
    public void clearArea() {
        // Removes every child of the layout, any marker included, and empties both maps, so old
        // ids no longer resolve in setSign or deleteSign.
        areaLayout.removeAllViews();
        areaViewMap.clear();
        pageListMap.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both listeners are dropped so no area or marker callback reaches them after the view
        // leaves the window.
        areaOperationListener = null;
        locationDismissListener = null;
    }

    /**
     * Implements every callback as a no-op, so a caller can override only the ones it needs.
     */
    public static class SimpleAreaOperationListener implements AreaOperationListener {

        @Override
        public void onMove(String areaId, float left, float top, List<Integer> pageIndex) {

        }

        @Override
        public void onDelete(String areaId) {

        }

        @Override
        public void onSign(String areaId, int page) {

        }

        @Override
        public void onSignDelete(String areaId) {

        }

        @Override
        public void onBatchSetting(String areaId) {

        }
    }

}
