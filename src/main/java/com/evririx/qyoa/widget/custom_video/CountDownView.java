/*
 * Draws a circular countdown: a ring that fills clockwise from the top, with the seconds left in
 * the middle. Ring color, ring width, text size, text color and duration come from XML attributes,
 * with 60 seconds as the default duration. startCountDown runs a linear animator from 0 to 100
 * over the duration. Each update converts that value to degrees in mCurrentProgress and redraws.
 * When the animator ends, the listener is told and clicks are re-enabled; stopDownTime cancels the
 * run and resets the ring.
 */
package com.evririx.qyoa.widget.custom_video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.evririx.qyoa.R;

/**
 * 圆形倒计时
 */

public class CountDownView extends View {
    private Paint mPaint;
    private Paint mSecendPaint;
    private int mRingColor;
    private int mSecendColor;
    // 圆环宽度
    private float mRingWidth;
    private int mRingProgessTextSize;
    private int mProgessTextColor;
    private RectF mRectF;
    private int mCountdownTime;
    private float mCurrentProgress;
    private int mWidth,mHeight;
    ValueAnimator valueAnimator ;
    private OnCountDownFinishListener mListener;


    public CountDownView(Context context) {
        this(context,null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta=context.obtainStyledAttributes(attrs,R.styleable.CountDownView);
        mRingColor = ta.getColor(R.styleable.CountDownView_ringColor,context.getResources().getColor(R.color.colorPanRed));
        mSecendColor =  context.getResources().getColor(R.color.bg_color_tm);
        // Read as a plain float, not a dimension, so the width is in raw pixels, 10 by default.
        mRingWidth = ta.getFloat(R.styleable.CountDownView_ringWidth,10);
        // The 5dp default is converted to pixels for the current screen density.
        mRingProgessTextSize = ta.getDimensionPixelSize(R.styleable.CountDownView_progressTextSize, dp2pxs(context,5));
        mProgessTextColor= ta.getColor(R.styleable.CountDownView_progressTextColor,context.getResources().getColor(R.color.colorPanRed));
        mCountdownTime =  ta.getInteger(R.styleable.CountDownView_countdownTime,60);
        ta.recycle();
        mPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
        mSecendPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
    }

    public static int dp2pxs(Context c, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics());
    }


    /**
     * 设置倒计时时长
     */
    public void setCountdownTime(int countdownTime) {
        // Only the next startCountDown uses the new length for its duration, but onDraw uses it at
        // once, so changing it mid-run alters the number shown.
        mCountdownTime = countdownTime;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth=getMeasuredWidth();
        mHeight=getMeasuredHeight();
        //内切圆 适配长宽不一致
        mRectF = new RectF(
                0f + mRingWidth / 2,
                0f + mRingWidth / 2,
                mWidth - mRingWidth / 2,
                mHeight - mRingWidth / 2
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 由于直接绘制圆环，边的地方会有半圆形缺口，故
         * 将圆的宽度设置为一定值，大小设置为，圆的直径减去圆环宽度，
         */
        mPaint.setColor(mSecendColor);
        mPaint.setStyle(Paint.Style.STROKE);//设置空心
        mPaint.setStrokeWidth(mRingWidth);
        // The negative sweep draws the part not yet elapsed counter-clockwise from the top; at 90°
        // progress it sweeps -270°.
        canvas.drawArc(mRectF, -90, mCurrentProgress-360, false, mPaint);
        mSecendPaint.setColor(mRingColor);
        mSecendPaint.setStyle(Paint.Style.STROKE);//设置空心
        mSecendPaint.setStrokeWidth(mRingWidth);
        // The elapsed part is drawn clockwise from the top in the ring color.
        canvas.drawArc(mRectF, -90, mCurrentProgress, false, mSecendPaint);

        Paint mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setTextAlign(Paint.Align.CENTER); //绘积的字居中显示
        int progress = 0;
        // Seconds left come from the angle: with 60 seconds and 90°, 90/360*60 = 15 has elapsed,
        // so 45 is shown; the count runs from 60 down to 0.
        progress = (mCountdownTime - (int) (mCurrentProgress / 360 * mCountdownTime));
        String mShowText = "" + progress;
        mPaintText.setTextSize(mRingProgessTextSize);
        mPaintText.setColor(mProgessTextColor);
        Paint.FontMetricsInt fontMetricsInt = mPaintText.getFontMetricsInt();
        // Subtracting half the font's top+bottom from the box's vertical center puts the text
        // baseline where the glyphs sit centered.
        int baseline = (int) ((mRectF.bottom + mRectF.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2);
        canvas.drawText(mShowText, mRectF.centerX(), baseline, mPaintText);
    }

    private ValueAnimator getValA(long Time) {
        // The animator runs 0 to 100 rather than in degrees; the update listener converts its
        // value.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 100).setDuration(Time);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(0);
        return valueAnimator;
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // Clicks are disabled while counting and restored in onAnimationEnd.
        setClickable(false);
         // Seconds are turned into milliseconds for the animator's duration.
         valueAnimator = getValA(mCountdownTime*1000);//秒数
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float aFloat = Float.valueOf(String.valueOf(valueAnimator.getAnimatedValue()));
                // The value is scaled to degrees and truncated: 50.3 becomes 181.08, stored as
                // 181.
                mCurrentProgress = ((int) (aFloat / 100 * 360));
                invalidate();
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mListener != null) {
                    mListener.countDownFinished();
                }
                setClickable(true);
            }
        });
    }

    public void stopDownTime(){
        if (valueAnimator!=null){
            // Cancelling a ValueAnimator also delivers onAnimationEnd, so a stop likewise notifies
            // the listener and restores clicks.
            valueAnimator.cancel();
            // Resetting to 0 empties the ring and shows the full count again.
            mCurrentProgress=0;
            invalidate();
        }
    }

    public void setAddCountDownListener(OnCountDownFinishListener listener){
        this.mListener=listener;
    }

    /**
     * Implemented by the host to learn when the animator has ended.
     */
    public interface OnCountDownFinishListener {
        void countDownFinished();
    }


}
