package com.calvalix.pdf.contract.sponsor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.calvalix.pdf.PDFConfig;
import com.calvalix.pdf.PdfPage;
import com.calvalix.pdf.Utils;
import com.calvalix.pdf.areapdf.IAreaView;
import com.garmetix.dzpdf.R;

import java.util.List;

/**
 * 甲方签署区域视图
 */
public class SettingAreaView extends View implements IAreaView {
    /**
     * Set on attach; setMoveRectF and removeFromParent do nothing until then.
     */
    private ViewGroup parentView;
    private GestureDetector gestureDetector;

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
        if (getParent() != null) invalidate();
    }

    /**
     * 在PDF上占的宽高(px)
     */
    private float width, height;

    /**
     * Size in PDF px; the drawn size is width / scale by height / scale.
     */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        if (getParent() != null) invalidate();
    }

    /**
     * 在PDF上的位置(px)
     **/
    private float left, top;

    /**
     * Position in PDF px relative to the shown page. The view-space corner is (left / scale,
     * pageViewStart + top / scale).
     */
    public void setLeftTop(float left, float top) {
        this.left = left;
        this.top = top;
        if (getParent() != null) invalidate();
    }

    private float batchSize;

    /**
     * 签署关键字画笔、签名区域背景画笔、签名区域边框画笔、批量设置画笔
     **/
    private final Paint hintTextPaint = new Paint();
    private final Paint backgroundPaint = new Paint();
    private Paint borderPaint;
    private final Paint batchPaint = new Paint();

    //批量设置文字画笔
    private final Paint batchTextPaint = new Paint();
    /**
     * 签名区域边框Path
     **/
    private final Path borderPath = new Path();
    /**
     * 签名区域矩形
     **/
    private final RectF areaRectF = new RectF();
    private final RectF signRectF = new RectF();
    /**
     * 关闭区域，删除签名区域
     **/
    private final RectF closeRectF = new RectF();
    /**
     * 批量设置矩形
     **/
    private final RectF batchRectF = new RectF();
    /**
     * 移动限制区域
     **/
    private final RectF moveRectF = new RectF();
    /**
     * 是否是骑缝章
     */
    private boolean isPerforationSeal;
    /**
     * 签署关键字
     */
    private String hint;
    /**
     * 操作监听
     **/
    private OnOperationAreaListener mListener;
    /**
     * 是否选中
     **/
    private boolean isFocus = true;
    /**
     * 按下是签名区域
     **/
    private boolean touchInSelf;
    /**
     * 最后一次触摸的坐标
     **/
    private float lastTouchX, lastTouchY;
    /**
     * 显示哪一页
     **/
    private int showIndex;
    /**
     * 当前显示的页面信息
     **/
    private float scale, pageViewStart, pageViewEnd, closeSize;
    /**
     * Last action seen while enabled; setMoveRectF uses it to pick the move limits.
     */
    private int action = MotionEvent.ACTION_UP;

    private List<Integer> pageList;
    private List<PdfPage> pdfPages;

    public SettingAreaView(Context context) {
        super(context);
        init();
    }

    private void init() {
        closeSize = Utils.dp2px(getContext(), 20);
        batchSize = Utils.dp2px(getContext(), 20);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        leftDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.close_area);
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(Utils.dp2px(getContext(), (float) 0.5));
        hintTextPaint.setTextSize(Utils.dp2px(getContext(), 10));
        hintTextPaint.setAntiAlias(true);
        hintTextPaint.setStyle(Paint.Style.FILL);
        batchPaint.setStyle(Paint.Style.FILL);
        batchTextPaint.setTextSize(Utils.dp2px(getContext(), 9));
        batchTextPaint.setAntiAlias(true);
        batchTextPaint.setColor(Color.WHITE);
        setPaintColor();
        //单击事件
        gestureDetector = new SGestureDetector(getContext());
        // The tag identifies the area in setFocus and is compared with ==. Only this view and its
        // copies from copyView, which share the tag object, count as the same area.
        setTag(System.currentTimeMillis());
    }

    public void setPerforationSeal(boolean perforationSeal) {
        isPerforationSeal = perforationSeal;
        if (getParent() != null) invalidate();
    }

    public interface OnOperationAreaListener {
        /**
         * 区域点击事件
         */
        void onSign(SettingAreaView view);

        /**
         * 点击删除事件
         */
        void onDelete(SettingAreaView view);

        /**
         * 手动批量处理
         */
        void onBatchSetting(SettingAreaView view);

        /**
         * 移动事件
         */
        void onMove(SettingAreaView view, RectF signRectF);
    }

    public void setHint(String hint) {
        this.hint = hint;
        if (getParent() != null) invalidate();
    }

    /**
     * Redraws only when the value actually changes.
     */
    public void setSelfFocus(boolean self) {
        if (isFocus == self) {
            return;
        }
        isFocus = self;
        if (getParent() != null) invalidate();
    }

    @Override
    public void onBind(int showIndex, List<PdfPage> pdfPages, List<Integer> pageList) {
        // pdfPages must hold showIndex. When a drag moves onto another page, top is recomputed
        // from the current on-screen top against the new page's start, so the area stays under the
        // finger.
        PdfPage pdfPage = pdfPages.get(showIndex);
        scale = pdfPage.getScale();
        pageViewStart = pdfPage.getViewStart();
        pageViewEnd = pdfPage.getViewEnd();
        this.pageList = pageList;
        this.pdfPages = pdfPages;
        //显示页改变且正在拖动时，同步位置
        if (this.showIndex != showIndex && touchInSelf) {
            top = (areaRectF.top - pageViewStart) * scale;
        }
        this.showIndex = showIndex;
        if (getParent() != null) invalidate();
    }

    @Override
    public IAreaView copyView(Integer index) {
        // The copy shares the listener and the tag object, so focusing one copy focuses all of
        // them. Scale and page data arrive only with a later onBind.
        SettingAreaView view = new SettingAreaView(getContext());
        view.setShowIndex(index);
        view.setSize(width, height);
        view.setLeftTop(left, top);
        view.setHint(hint);
        view.setPerforationSeal(isPerforationSeal);
        view.setSelfFocus(isFocus);
        view.setOnOperationListener(mListener);
        view.setTag(this.getTag());
        return view;
    }

    @Override
    public int getShowIndex() {
        return showIndex;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        parentView = (ViewGroup) getParent();
        if (isFocus) {
            isFocus = false;
            setFocus(true);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Layout is rebuilt from left/top and clamped on every draw, before anything is painted.
        super.draw(canvas);
        //设置限制的移动区域
        setMoveRectF();
        //设置画笔颜色
        setPaintColor();
        //填充签名区域
        canvas.drawRect(areaRectF, backgroundPaint);
        //画签署关键字
        drawText(hint, signRectF, canvas, hintTextPaint, isPerforationSeal);
        //画批量设置
        canvas.drawRect(batchRectF, batchPaint);
        drawText("批量应用", batchRectF, canvas, batchTextPaint, isPerforationSeal);
        //画签名区域边框Path
        borderPath.reset();
        borderPath.addRect(areaRectF.left, areaRectF.top, areaRectF.right, areaRectF.bottom, Path.Direction.CW);
        canvas.drawPath(borderPath, borderPaint);
        if (isFocus) {
            drawFocus(canvas);
        }
    }

    /**
     * 画关键字
     *
     * @param hint  关键字文本
     * @param area  放置文本区域
     * @param paint 画笔
     * @param rotate 是否需要旋转
     */
    private void drawText(String hint, RectF area, Canvas canvas, Paint paint, boolean rotate) {
        //宽度能放全，放全文字，否者显示省略号
        hint = Utils.getEllipsizeText(hint, paint, rotate ? area.height() : area.width());
        // Perforation text is drawn rotated 90 degrees, so it is ellipsized against the area's
        // height instead of its width.
        float centerX = area.centerX(), centerY = area.centerY();
        Rect textRect = Utils.getTextBounds(hint, paint);
        if (rotate) {
            canvas.rotate(90f, centerX, centerY);
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        //baseline = dy + distance; 此处是将距离加上了中心点的坐标
        float distance = (fm.descent - fm.ascent) / 2 - fm.descent;
        canvas.drawText(hint, centerX - (textRect.width() / 2f), distance + centerY, paint);
        if (rotate) {
            canvas.rotate(-90f, centerX, centerY);
        }
    }

    private Drawable leftDrawable;

    private void drawFocus(Canvas canvas) {
        Rect rect = new Rect();
        closeRectF.roundOut(rect);
        leftDrawable.setBounds(rect);
        leftDrawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //单击事件在区域内
        gestureDetector.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        if (isEnabled()) {
            action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = x;
                    lastTouchY = y;
                    // On an unfocused view, the first tap on the close icon only focuses it.
                    // Returning false gives up the gesture, so no confirmed tap follows to delete
                    // it. On a focused view, true keeps the gesture for the delete tap.
                    if (isInCloseRect(x, y)) {
                        //点击了关闭区域不允许穿透
                        if (!isFocus) {
                            setFocus(true);
                            return false;
                        }
                        return true;
                    }
                    touchInSelf = isInAreaRect(x, y);
                    if (touchInSelf) {
                        setFocus(true);
                        return true;
                    }
                // A down outside the area falls through to here and on to UP. A move that is not a
                // drag of the focused area also falls through to UP.
                case MotionEvent.ACTION_MOVE:
                    if (isFocus && touchInSelf) {
                        onMoveTag(x, y);
                        return true;
                    }
                case MotionEvent.ACTION_UP:
                    // Re-clamps with the action no longer DOWN or MOVE, so an area dragged across
                    // the parent snaps back into the shown page.
                    setMoveRectF();
                    touchInSelf = false;
                    invalidate();
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 移动事件
     */
    private void onMoveTag(float x, float y) {
        float dx = (x - lastTouchX);
        float dy = (y - lastTouchY);
        // Touch deltas are in view px; multiplying by scale converts them to PDF px. lastTouch is
        // updated so each move adds only the increment.
        left += dx * scale;
        top += dy * scale;
        invalidate();
        lastTouchX = x;
        lastTouchY = y;
    }

    private class SGestureDetector extends GestureDetector {
        public SGestureDetector(Context context) {
            super(context, new SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    float x = e.getX(), y = e.getY();
                    if (isFocus && isInCloseRect(x, y)) {
                        removeFromParent();
                        return true;
                    }
                    // The close icon overlaps the area, but a tap that removes the area stops
                    // there; otherwise every matching handler runs.
                    if (isInSign(x, y) && mListener != null) {
                        mListener.onSign(SettingAreaView.this);
                    }
                    if (isInBatch(x, y) && mListener != null) {
                        mListener.onBatchSetting(SettingAreaView.this);
                    }
                    return true;
                }
            });
        }
    }

    private void setFocus(boolean focus) {
        if (isFocus == focus) {
            return;
        }
        // Focus is applied by setting it on every sibling area, this one included. Unfocusing does
        // nothing here.
        if (focus) {
            ViewGroup parentView = (ViewGroup) getParent();
            for (int i = 0, len = parentView.getChildCount(); i < len; i++) {
                View childAt = parentView.getChildAt(i);
                if (childAt instanceof SettingAreaView) {
                    ((SettingAreaView) childAt).setSelfFocus(childAt.getTag() == getTag());
                }
            }
        }
    }

    private boolean isInCloseRect(float x, float y) {
        return x > closeRectF.left && x < closeRectF.right && y > closeRectF.top && y < closeRectF.bottom;
    }

    private boolean isInAreaRect(float x, float y) {
        return x > areaRectF.left && x < areaRectF.right && y > areaRectF.top && y < areaRectF.bottom;
    }

    private boolean isInSign(float x, float y) {
        return x > signRectF.left && x < signRectF.right && y > signRectF.top && y < signRectF.bottom;
    }

    private boolean isInBatch(float x, float y) {
        return x > batchRectF.left && x < batchRectF.right && y > batchRectF.top && y < batchRectF.bottom;
    }

    /**
     * Spreading across the parent is allowed when pageList is null or has fewer than two entries.
     */
    private boolean canSpread() {
        return pageList == null || pageList.size() < 2;
    }

    /**
     * 移除自身
     */
    private void removeFromParent() {
        if (parentView == null) {
            return;
        }
        parentView.removeView(this);
        if (mListener != null) mListener.onDelete(this);
    }

    private void setMoveRectF() {
        if (parentView == null) {
            return;
        }
        float moveTop = pageViewStart;
        float moveBottom = pageViewEnd;
        //按下或移动时，限制在整个父视图内
        if (canSpread() && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            moveBottom = parentView.getHeight();
            moveTop = 0;
        }
        float moveLeft = 0f;
        if (isPerforationSeal) {
            //骑缝章限制移动区域
            moveLeft = parentView.getWidth() - getPerforationSealWidth() - getBatchSize();
        }
        float moveRight = parentView.getWidth();
        moveRectF.set(moveLeft, moveTop, moveRight, moveBottom);
        setRectFs();
    }

    private void setRectFs() {
        // signLeft and signTop keep the previous position, so onMove fires only when the area
        // really moved.
        float signLeft = signRectF.left, signTop = signRectF.top,
                //当前左上角的坐标
                left = this.left / scale, top = pageViewStart + this.top / scale;
        if (isPerforationSeal) {
            setPerforationSealRectFs(left, top);
        } else {
            setNormalSealRectFs(left, top);
        }
        // Clamps the area into moveRectF. Left and top limits win when the area is larger than the
        // limits. For example, area left -15 with limit 0 gives dx 15.
        float dx = 0, dy = 0,
                //当前位置与限制区域的距离
                lDx = moveRectF.left - areaRectF.left,
                rDx = moveRectF.right - areaRectF.right,
                lDy = moveRectF.top - areaRectF.top,
                rDy = moveRectF.bottom - areaRectF.bottom;
        //当移动位置在限制区域内时，X方向不改变位置
        //lDx>0,超出左限制,lDx<0当前位置在左边界内部
        //rDx<0,超出右限制,rDx>0当前位置在右边界内部
        if (lDx > 0) {
            dx = lDx;
        } else if (rDx < 0) {
            dx = rDx;
        }
        //同上
        if (lDy > 0) {
            dy = lDy;
        } else if (rDy < 0) {
            dy = rDy;
        }
        areaRectF.offset(dx, dy);
        closeRectF.offset(dx, dy);
        signRectF.offset(dx, dy);
        batchRectF.offset(dx, dy);
        // During a drag, the stored position follows the clamp. Otherwise left/top stay as set and
        // are clamped again on each layout.
        if (touchInSelf) {
            this.left += dx * scale;
            this.top += dy * scale;
        }
        if (mListener != null && touchInSelf && (signRectF.left != signLeft || signRectF.top != signTop)) {
            mListener.onMove(this, signRectF);
        }
    }

    private void setNormalSealRectFs(float left, float top) {
        //设置签署区域
        signRectF.set(0, 0, width / scale, height / scale);
        signRectF.offset(left, top);
        //设置批量设置的矩形
        batchRectF.set(0, 0, signRectF.width(), getBatchSize());
        batchRectF.offset(signRectF.left, signRectF.bottom);
        //设置关闭区域矩形
        closeRectF.set(-closeSize / 2, -closeSize / 2,
                closeSize / 2, closeSize / 2);
        closeRectF.offset(signRectF.left, signRectF.top);
        //填充区域矩形
        areaRectF.set(0, 0, signRectF.width(), signRectF.height() + getBatchSize());
        areaRectF.offset(signRectF.left, signRectF.top);
    }

    private void setPerforationSealRectFs(float left, float top) {
        //设置签署区域
        signRectF.set(0, 0, getPerforationSealWidth(), height / scale);
        signRectF.offset(left, top);
        //设置批量设置的矩形
        batchRectF.set(-getBatchSize(), 0, 0, signRectF.height());
        batchRectF.offset(signRectF.left, signRectF.top);
        //设置关闭区域矩形
        closeRectF.set(-closeSize / 2, -closeSize / 2,
                closeSize / 2, closeSize / 2);
        closeRectF.offset(batchRectF.left, batchRectF.top);
        //填充区域矩形
        areaRectF.set(-getBatchSize(), 0, signRectF.width(), signRectF.height());
        areaRectF.offset(signRectF.left, signRectF.top);
    }

    /**
     * 单页 = 签名区域宽， 多页 = 1/2 签名区域宽
     *
     * @return 签名区域宽度
     */
    private float getPerforationSealWidth() {
        // Needs pdfPages from onBind. The width halves when there is more than one page: width 200
        // at scale 2 gives 100 for one page and 50 otherwise.
        boolean isSinglePage = pdfPages.size() == 1;
        float sealWidth = width;
        if (!isSinglePage) {
            sealWidth = width / 2f;
        }
        return sealWidth / scale;
    }

    private void setPaintColor() {
        // Colors are reread from PDFConfig on every draw, so changes there show at the next
        // redraw.
        borderPaint.setColor(Color.parseColor(PDFConfig.SPONSOR_AREA_BORDER));
        backgroundPaint.setColor(Color.parseColor(PDFConfig.SPONSOR_AREA_BACKGROUND));
        hintTextPaint.setColor(Color.parseColor(PDFConfig.SPONSOR_AREA_HINT_TEXT));
        batchPaint.setColor(Color.parseColor(PDFConfig.SPONSOR_AREA_BATCH));
    }

    private float getBatchSize() {
        return batchSize;
    }

    public void setOnOperationListener(OnOperationAreaListener listener) {
        this.mListener = listener;
    }
}
