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

import java.util.ArrayList;
import java.util.List;

/**
 * 手写签名板(细笔): every finger stroke is kept as a path with the colour it was drawn in. A
 * colour change applies to the strokes drawn after it. getDrawScreenshot draws all strokes on a
 * transparent bitmap of the view's size.
 */
public class FreeDrawView extends View {
    private static final float STROKE_WIDTH_DP = 3;

    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> pathPaints = new ArrayList<>();
    private Paint currentPaint;
    private Path currentPath;
    private float lastX, lastY;
    private PathDrawnListener pathDrawnListener;

    public interface DrawCreatorListener {
        void onDrawCreated(Bitmap draw);

        void onDrawCreationError();
    }

    public FreeDrawView(Context context) {
        super(context);
        initPaint();
    }

    public FreeDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        currentPaint.setStyle(Paint.Style.STROKE);
        currentPaint.setStrokeJoin(Paint.Join.ROUND);
        currentPaint.setStrokeCap(Paint.Cap.ROUND);
        currentPaint.setColor(Color.BLACK);
        currentPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH_DP, getResources().getDisplayMetrics()));
    }

    public void setOnPathDrawnListener(PathDrawnListener pathDrawnListener) {
        this.pathDrawnListener = pathDrawnListener;
    }

    public void setPaintColor(int color) {
        // A new paint, so strokes already drawn keep their colour.
        currentPaint = new Paint(currentPaint);
        currentPaint.setColor(color);
    }

    /**
     * 清除所有笔画
     */
    public void undoAll() {
        paths.clear();
        pathPaints.clear();
        currentPath = null;
        invalidate();
    }

    /**
     * Hands the strokes drawn on a transparent bitmap of the view's size to listener, or reports
     * an error while the view has no size.
     */
    public void getDrawScreenshot(DrawCreatorListener listener) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            listener.onDrawCreationError();
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawPaths(new Canvas(bitmap));
        listener.onDrawCreated(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPaths(canvas);
    }

    private void drawPaths(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), pathPaints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // A dot for a touch that does not move.
                currentPath.lineTo(x + 0.1f, y);
                paths.add(currentPath);
                pathPaints.add(currentPaint);
                lastX = x;
                lastY = y;
                if (pathDrawnListener != null) {
                    pathDrawnListener.onPathStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath == null) {
                    return false;
                }
                // Smoothed through the midpoints of the touch points.
                currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath == null) {
                    return false;
                }
                currentPath.lineTo(x, y);
                currentPath = null;
                if (pathDrawnListener != null) {
                    pathDrawnListener.onNewPathDrawn();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                currentPath = null;
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }
}
