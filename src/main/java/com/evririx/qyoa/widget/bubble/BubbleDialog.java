package com.evririx.qyoa.widget.bubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A bubble with an arrow, shown next to the view that was clicked (below it for
 * Position.BOTTOM), centred on it and moved by the offsets. The dialog covers the screen; a tap
 * outside the bubble closes it.
 */
public class BubbleDialog extends Dialog {

    public enum Position {
        BOTTOM
    }

    private static final int DIM_COLOR = 0x66000000;

    private final BubbleRoot mRoot;
    private final BubbleLayout mBubble;
    private View mClickedView;
    private Position mPosition = Position.BOTTOM;
    private int mOffsetX;
    private int mOffsetY;

    public BubbleDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        float density = context.getResources().getDisplayMetrics().density;
        mBubble = new BubbleLayout(context, density);
        mRoot = new BubbleRoot(context);
        mRoot.setBackgroundColor(DIM_COLOR);
        mRoot.addView(mBubble, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        // Taps on the bubble itself must not reach the root's close listener.
        mBubble.setClickable(true);
        setContentView(mRoot);
    }

    public void setBubbleContentView(View view) {
        mBubble.removeAllViews();
        mBubble.addView(view);
    }

    /**
     * Returns this dialog so that show() can follow.
     */
    public BubbleDialog setClickedView(View view) {
        mClickedView = view;
        mRoot.requestLayout();
        return this;
    }

    public void setPosition(Position position) {
        mPosition = position;
        mRoot.requestLayout();
    }

    public void setOffsetX(int offsetX) {
        mOffsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        mOffsetY = offsetY;
    }

    /**
     * No dimming around the bubble.
     */
    public void setTransParentBackground() {
        mRoot.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Places the bubble after the screen is laid out: centred on the clicked view, below it,
     * moved by the offsets and kept on screen. Without a clicked view it is centred.
     */
    private class BubbleRoot extends FrameLayout {

        BubbleRoot(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            int width = mBubble.getMeasuredWidth();
            int height = mBubble.getMeasuredHeight();
            int x;
            int y;
            int arrowX;
            if (mClickedView == null) {
                x = (getWidth() - width) / 2;
                y = (getHeight() - height) / 2;
                arrowX = width / 2;
            } else {
                int[] clicked = new int[2];
                int[] root = new int[2];
                mClickedView.getLocationOnScreen(clicked);
                getLocationOnScreen(root);
                int centerX = clicked[0] - root[0] + mClickedView.getWidth() / 2;
                x = centerX - width / 2 + mOffsetX;
                x = Math.max(0, Math.min(x, getWidth() - width));
                switch (mPosition) {
                    case BOTTOM:
                    default:
                        // The bubble hangs below the view, its arrow pointing up at it.
                        y = clicked[1] - root[1] + mClickedView.getHeight() + mOffsetY;
                        break;
                }
                arrowX = centerX - x;
            }
            mBubble.layout(x, y, x + width, y + height);
            mBubble.setArrowX(arrowX);
        }
    }

    /**
     * White rounded box with an upward arrow; the padding keeps the content inside the box.
     */
    private static class BubbleLayout extends FrameLayout {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final RectF mRect = new RectF();
        private final float mArrowHeight;
        private final float mRadius;
        private float mArrowX;

        BubbleLayout(Context context, float density) {
            super(context);
            setWillNotDraw(false);
            mArrowHeight = 8 * density;
            mRadius = 6 * density;
            mPaint.setColor(Color.WHITE);
            int padding = (int) (4 * density);
            setPadding(padding, padding + (int) mArrowHeight, padding, padding);
        }

        void setArrowX(float arrowX) {
            mArrowX = arrowX;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float x = Math.max(mRadius + mArrowHeight, Math.min(mArrowX, getWidth() - mRadius - mArrowHeight));
            mRect.set(0, mArrowHeight, getWidth(), getHeight());
            mPath.reset();
            mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
            mPath.moveTo(x - mArrowHeight, mArrowHeight);
            mPath.lineTo(x, 0);
            mPath.lineTo(x + mArrowHeight, mArrowHeight);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
            super.onDraw(canvas);
        }
    }
}
