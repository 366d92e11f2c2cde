package com.calvalix.pdf.contract.sponsor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calvalix.pdf.Utils;
import com.calvalix.pdf.contract.ISignType;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加签名左关键字
 */
public class SelectSignTypeView extends View {

    /**
     * 关键字集合
     **/
    private List<? extends ISignType> signTypeList;
    private final Path arrowPath = new Path();
    /**
     * 文字宽高
     **/
    private final List<Rect> textBounds = new ArrayList<>();
    /**
     * 箭头x，y（底部中心）
     **/
    private float x, y;
    /**
     * 箭头宽高、关键字高、间距
     **/
    private float arrowSize, height, textPadding;
    /**
     * 关键字背景矩形
     **/
    private final RectF backgroundRect = new RectF();
    /**
     * 关键字背景画笔、关键字画笔
     **/
    private Paint backgroundPaint, textPaint;
    /**
     * 点击事件回调
     **/
    private OnSelectTypeListener onSelectTypeListener;
    /**
     * 单击事件
     **/
    private SGestureDetector gestureDetector;

    public SelectSignTypeView(Context context) {
        super(context);
        init();
    }

    public SelectSignTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectSignTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#000000"));
        backgroundPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setTextSize(Utils.dp2px(getContext(), 12));
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        height = Utils.dp2px(getContext(), 28);
        textPadding = Utils.dp2px(getContext(), 13);
        arrowSize = Utils.dp2px(getContext(), 6);
        gestureDetector = new SGestureDetector(getContext());
    }

    public void setSignTypeList(List<? extends ISignType> signTypeList) {
        this.signTypeList = signTypeList;
        if (getParent() != null) {
            invalidate();
        }
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        if (getParent() != null) {
            invalidate();
        }
    }

    /**
     * Draws one row of type names with a triangular pointer whose tip sits at (x, y). Nothing is
     * drawn until a list is set.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (signTypeList == null) {
            return;
        }
        boolean topDirection;
        float totalWidth = 0;
        arrowPath.reset();
        // The bar goes above the point only if its top (y minus pointer and bar height) stays
        // below 0; otherwise the bar and pointer flip below the point.
        float totalY = y - arrowSize - height;
        arrowPath.moveTo(x, y);
        if (totalY > 0) {
            topDirection = true;
            arrowPath.lineTo(x - arrowSize, y - arrowSize);
            arrowPath.lineTo(x + arrowSize, y - arrowSize);
        } else {
            topDirection = false;
            arrowPath.lineTo(x - arrowSize, y + arrowSize);
            arrowPath.lineTo(x + arrowSize, y + arrowSize);
        }
        arrowPath.close();
        canvas.drawPath(arrowPath, backgroundPaint);
        textBounds.clear();
        for (ISignType signType : signTypeList) {
            Rect textBound = Utils.getTextBounds(signType.getTypeName(), textPaint);
            // Each cell is the text width plus textPadding on both sides, starting where the
            // previous cell ended, at y 0. For example, text 40 px with padding 26 px gives a 92
            // px cell. Cells are moved into place once the bar is positioned.
            textBound.set((int) totalWidth, 0, (int) (totalWidth + textBound.width() + textPadding * 2), (int) height);
            totalWidth += textBound.width();
            textBounds.add(textBound);
        }
        if (topDirection) {
            backgroundRect.set(x - totalWidth / 2, y - arrowSize - height, x + totalWidth / 2, y - arrowSize);
        } else {
            backgroundRect.set(x - totalWidth / 2, y + arrowSize, x + totalWidth / 2, y + arrowSize + height);
        }
        // Keeps the bar inside the parent horizontally. With x 60 and a 200 px bar, it shifts
        // right by 40 so it starts at 0. The pointer itself is not shifted.
        if (x < totalWidth / 2) {
            backgroundRect.offset(totalWidth / 2 - x, 0);
        } else if (getParent() != null){
            ViewGroup parent = (ViewGroup) getParent();
            if (x + totalWidth / 2 > parent.getWidth()) {
                backgroundRect.offset(parent.getWidth() - (x + totalWidth / 2), 0);
            }
        }
        canvas.drawRect(backgroundRect, backgroundPaint);
        if (textBounds.size() > 0) {
            Rect first = textBounds.get(0);
            // Cells were laid out from origin 0,0, so one shared offset moves them all to the
            // bar's top-left. The int cast drops fractions.
            int dx = (int) (backgroundRect.left - first.left);
            int dy = (int) (backgroundRect.top - first.top);
            for (int i = 0; i < textBounds.size(); i++) {
                Rect textBound = textBounds.get(i);
                textBound.offset(dx, dy);
                canvas.drawText(signTypeList.get(i).getTypeName(), textBound.left + textPadding, textBound.centerY() + 10, textPaint);
                // Dividers go only between cells, never after the last one.
                if (i < textBounds.size() - 1) {
                    canvas.drawLine(textBound.right, textBound.top, textBound.right, textBound.bottom, textPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area spans the placed cells, so it is empty before the first draw. scrollY is
        // added to match canvas coordinates.
        if (Utils.isInRect(event.getX(), event.getY() + getScrollY(), getBackgroundRectF())) {
            gestureDetector.onTouchEvent(event);
            return true;
        }
        // Any touch outside the bar, except a cancel, removes the popup.
        if (event.getAction() != MotionEvent.ACTION_CANCEL){
            removeFromParent();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Turns a confirmed single tap on a cell into a selection. The popup is removed before the
     * listener runs.
     */
    private class SGestureDetector extends GestureDetector {

        public SGestureDetector(Context context) {
            super(context, new SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    float touchX = e.getX(), touchY = e.getY() + getScrollY();
                    for (int i = 0; i < textBounds.size(); i++) {
                        if (Utils.isInRect(touchX, touchY, textBounds.get(i))) {
                            removeFromParent();
                            if (onSelectTypeListener != null) {
                                onSelectTypeListener.onSelectType(i, touchX, touchY);
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    public void setOnSelectTypeListener(OnSelectTypeListener onSelectTypeListener) {
        this.onSelectTypeListener = onSelectTypeListener;
    }

    /**
     * 返回所有文字的范围
     */
    private Rect getBackgroundRectF() {
        // An empty list yields an empty rect.
        if (textBounds == null || textBounds.isEmpty()) return new Rect();
        Rect first = textBounds.get(0);
        Rect last = textBounds.get(textBounds.size() - 1);
        //noinspection SuspiciousNameCombination
        return new Rect(first.left, first.top, last.right, last.bottom);
    }

    /**
     * 移除自身
     */
    private void removeFromParent() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
