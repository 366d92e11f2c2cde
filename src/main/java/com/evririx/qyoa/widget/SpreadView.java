/*
 * Draws a pulsing ripple: a solid disc of minRadius at the view's centre, with rings that start at
 * that radius, grow outward and fade out at half the view's height. Two index-aligned lists hold
 * each ring's radius and alpha. onDraw advances them every frame and schedules the next frame
 * itself, so the animation keeps running on its own.
 */
package com.evririx.qyoa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evririx.qyoa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @文件: 扩散
 */
public class SpreadView extends View {

    /**
     * 画笔
     */
    private final Paint centerPaint, spreadPaint;

    /**
     * 最小半径
     */
    private float minRadius = 20;

    /**
     * 扩散个数
     */
    private int spreadCount = 3;

    /**
     * 轴心坐标
     */
    private float centerX, centerY;

    public SpreadView(Context context) {
        this(context, null, 0);
    }

    public SpreadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpreadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // XML attributes override the field defaults, and both colours fall back to the app's
        // accent colour.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpreadView, defStyleAttr, 0);

        int color = typedArray.getColor(R.styleable.SpreadView_spread_center_color, ContextCompat.getColor(context, R.color.colorAccent));

        int spreadColor = typedArray.getColor(R.styleable.SpreadView_spread_spread_color, ContextCompat.getColor(context, R.color.colorAccent));

        minRadius = typedArray.getDimension(R.styleable.SpreadView_spread_min_radius, minRadius);

        spreadCount = typedArray.getInt(R.styleable.SpreadView_spread_count, spreadCount);

        typedArray.recycle();

        centerPaint = new Paint();
        centerPaint.setColor(color);
        centerPaint.setAntiAlias(true);

        spreadPaint = new Paint();
        spreadPaint.setColor(spreadColor);
        spreadPaint.setAntiAlias(true);

        // The list fields are declared below, but their initializers run before this body, so
        // seeding the first ring here works. Both lists must stay the same length.
        alphas.add(255f);
        spreadRadius.add(minRadius);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = (float) (w >> 1);
        centerY = (float) (h >> 1);
    }

    /**
     * 半径
     */
    private final List<Float> spreadRadius = new ArrayList<>();

    /**
     * 当前半径颜色的Alpha
     */
    private final List<Float> alphas = new ArrayList<>();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only the height sets the outer limit. With height 200 and minRadius 20, maxRadius is 100
        // and space is 80.
        int maxRadius = (int) (getMeasuredHeight() / 2f);
        float space = (float) maxRadius - minRadius;

        for (int i = 0; i < spreadRadius.size(); i++) {
            float alpha = alphas.get(i);
            spreadPaint.setAlpha((int) alpha);

            float currRadius = spreadRadius.get(i);
            canvas.drawCircle(centerX, centerY, currRadius, spreadPaint);

            // Each frame alpha drops by 255/(space/2) while the radius grows by 2 px, so a ring
            // fades to zero just as it reaches maxRadius. With space 80, that is 6.375 per frame
            // over 40 frames.
            alpha = alpha - (255f / (space / 2f));
            alphas.set(i, alpha);

            currRadius = currRadius + 2.0f;

            spreadRadius.set(i, currRadius);
        }

        float corner = spreadRadius.get(spreadRadius.size() - 1) - minRadius;
        // A new ring starts once the newest one has moved space/spreadCount px, e.g. 80/3 ≈ 26.7
        // px, about 14 frames.
        if (corner >= (space / spreadCount)) {
            spreadRadius.add(minRadius);
            alphas.add(255f);
        }

        // Rings are appended at the end, so index 0 is the largest and is dropped once it reaches
        // maxRadius.
        if (spreadRadius.get(0) >= maxRadius) {
            alphas.remove(0);
            spreadRadius.remove(0);
        }

        // 画同心圆，即中间的实心圆
        canvas.drawCircle(centerX, centerY, minRadius, centerPaint);

        // Queues the next frame about 33 ms later, roughly 30 per second.
        postInvalidateDelayed(33);
    }

}
