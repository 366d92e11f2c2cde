package com.calvalix.pdfdesign.board;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板(粗笔): strokes are drawn straight onto a transparent bitmap of the view's size, which
 * the view shows and getBitmap hands out.
 */
public class DrawPenView extends View {
    private static final float STROKE_WIDTH_DP = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path segment = new Path();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private float lastX, lastY, midX, midY;
    private OnPaintBack onPaintBack;

    public interface OnPaintBack {
        /**
         * 开始书写
         */
        void onPaint();

        /**
         * 已清空
         */
        void onReset();
    }

    public DrawPenView(Context context) {
        super(context);
        initPaint();
    }

    public DrawPenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH_DP, getResources().getDisplayMetrics()));
    }

    public void setOnPaintState(OnPaintBack onPaintBack) {
        this.onPaintBack = onPaintBack;
    }

    /**
     * 之后的笔画使用该颜色
     */
    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        // What was drawn is kept, from the top left, on the new bitmap.
        Bitmap old = bitmap;
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        if (old != null) {
            bitmapCanvas.drawBitmap(old, 0, 0, null);
            old.recycle();
        }
    }

    /**
     * 清空签名
     */
    public void reset() {
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
        if (onPaintBack != null) {
            onPaintBack.onReset();
        }
    }

    /**
     * A copy of the drawn signature, or null while the view has no size.
     */
    public Bitmap getBitmap() {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmapCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // Only the new piece of the stroke is drawn onto the bitmap each time: from the last
        // midpoint of two touch points, curved through the last point, to the next midpoint.
        segment.reset();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                segment.moveTo(x, y);
                // A dot for a touch that does not move.
                segment.lineTo(x + 0.1f, y);
                midX = x;
                midY = y;
                if (onPaintBack != null) {
                    onPaintBack.onPaint();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                segment.moveTo(midX, midY);
                midX = (x + lastX) / 2;
                midY = (y + lastY) / 2;
                segment.quadTo(lastX, lastY, midX, midY);
                break;
            case MotionEvent.ACTION_UP:
                segment.moveTo(midX, midY);
                segment.lineTo(x, y);
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        bitmapCanvas.drawPath(segment, paint);
        invalidate();
        return true;
    }
}
