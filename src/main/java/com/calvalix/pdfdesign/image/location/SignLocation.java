/*
 * Custom view that paints a callout above a point set by setDown: a translucent dark box whose
 * triangle tip sits on the point, holding up to three white text labels. setTextList makes the box
 * 150 pixels wide per label, and onDraw splits it into 150-pixel columns with divider lines.
 * Nothing is drawn until a non-empty list is set, and each setDown call stores the point and
 * requests a redraw.
 */
package com.calvalix.pdfdesign.image.location;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class SignLocation extends View {
    private static final String TAG = "SignLocation";
    private Context mContext;
    private float mDownX = 0;
    private float mDownY = 0;
    private final Paint mRectPaint = new Paint();
    /**
     * Box width in pixels, recomputed by setTextList as 150 per label.
     */
    private int mRectWidth = 150;
    private int mRectHeight = 100;
    Paint mTextPaint;
    private List<String> mTextList;
    private RectF mCropRect;
    Path mLinePath = new Path();
    private Rect mAreaRect = new Rect();
    private boolean mIsShowArea = false;

    public SignLocation(Context context) {
        super(context);
        mTextPaint = new Paint();
        this.mContext = context;
        onInit();
    }

    public SignLocation(Context context, AttributeSet atts) {
        super(context, atts);
        mTextPaint = new Paint();
        this.mContext = context;
        onInit();
    }

    public void setTextList(List<String> mTextList) {
        this.mTextList = mTextList;
        // The list must not be null. Two labels give a 300-pixel box, and labels past the third
        // widen the box but are never drawn.
        this.mRectWidth = 150 * mTextList.size();
    }

    private void onInit() {
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setAntiAlias(true);
        mRectPaint.setColor(Color.parseColor("#86000000"));
        mRectPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(50);
    }

    /**
     * The callout's tip is placed at these view coordinates.
     */
    public void setDown(float x, float y) {
        this.mDownX = x;
        this.mDownY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTextList == null || mTextList.size() == 0) {
            return;
        }
        mLinePath.reset();
        mLinePath.moveTo(mDownX, mDownY);
        // Triangle from the point up to a 60-pixel base 30 pixels higher, which lies on the box's
        // bottom edge.
        mLinePath.lineTo(mDownX - 30, mDownY - 30);
        mLinePath.lineTo(mDownX + 30, mDownY - 30);
        mLinePath.close();
        // Worked example: point (400, 500) with two labels gives width 300 and box (250,
        // 370)-(550, 470).
        mAreaRect.set((int) mDownX - mRectWidth / 2, (int) mDownY - mRectHeight - 30, (int) mDownX + mRectWidth / 2, (int) mDownY - 30);

        canvas.drawRect(mAreaRect, mRectPaint);
        canvas.drawPath(mLinePath, mRectPaint);
        // The baseline is 60 pixels below the box top (y 440 in the example), and the first label
        // starts 20 pixels inside the left edge.
        canvas.drawText(mTextList.get(0), mDownX - mRectWidth/2 + 20, mDownY - mRectHeight + 40, mTextPaint);
        // Three labels make the box 450 wide, with columns starting at x-225, x-75 and x+75. Label
        // 2 goes in the middle column and label 1 on the right, with dividers at x+75 and x-75.
        if (mTextList.size() > 2) {
            canvas.drawText(mTextList.get(1), mDownX + 75 + 20, mDownY - mRectHeight + 40, mTextPaint);
            canvas.drawLine((int) mDownX + 75, (int) mDownY - mRectHeight - 30, (int) mDownX + 75, (int) mDownY - 30, mTextPaint);
            canvas.drawText(mTextList.get(2), mDownX - 75 + 20, mDownY - mRectHeight + 40, mTextPaint);
            canvas.drawLine((int) mDownX - mRectWidth / 2 + 150, (int) mDownY - mRectHeight - 30, (int) mDownX - mRectWidth / 2 + 150, (int) mDownY - 30, mTextPaint);
        } else if (mTextList.size() > 1) {
            // Two labels put the divider at x (left edge x-150 plus 150), and the second label
            // starts 20 pixels right of it.
            canvas.drawText(mTextList.get(1), mDownX  + 20, mDownY - mRectHeight + 40, mTextPaint);
            canvas.drawLine((int) mDownX - mRectWidth / 2 + 150, (int) mDownY - mRectHeight - 30, (int) mDownX - mRectWidth / 2 + 150, (int) mDownY - 30, mTextPaint);
        }
    }

}
