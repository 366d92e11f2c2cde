package com.evririx.qyoa.widget.crop_photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.evririx.qyoa.widget.SwZoomDragImageView;

/**
 * Crops a picture to a frame of the output's aspect ratio in the middle of the view. The picture
 * always covers the frame and can be zoomed and dragged under it; getCropImage returns what the
 * frame shows, scaled to the output size.
 */
public class CropImageView extends SwZoomDragImageView {
    private final Paint mMaskPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mOutputX;
    private int mOutputY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(0x99000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * outputX by outputY is the size of the cropped bitmap and gives the frame its shape.
     */
    public void setDrawable(Drawable drawable, int outputX, int outputY) {
        mOutputX = outputX;
        mOutputY = outputY;
        setImageDrawable(drawable);
    }

    /**
     * The part of the picture inside the frame, outputX by outputY pixels; null without a picture.
     */
    public Bitmap getCropImage() {
        Drawable drawable = getDrawable();
        RectF frame = getLimitRect();
        if (drawable == null || frame.width() <= 0 || frame.height() <= 0) {
            return null;
        }
        int width = mOutputX > 0 ? mOutputX : (int) frame.width();
        int height = mOutputY > 0 ? mOutputY : (int) frame.height();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postTranslate(-frame.left, -frame.top);
        matrix.postScale(width / frame.width(), height / frame.height());
        canvas.concat(matrix);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The frame: the largest rectangle of the output's aspect ratio within 80% of the view,
     * centred; square without an output size.
     */
    @Override
    protected RectF getLimitRect() {
        float ratio = mOutputX > 0 && mOutputY > 0 ? (float) mOutputX / mOutputY : 1f;
        float maxWidth = getWidth() * 0.8f;
        float maxHeight = getHeight() * 0.8f;
        float width = Math.min(maxWidth, maxHeight * ratio);
        float height = width / ratio;
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        return new RectF(left, top, left + width, top + height);
    }

    @Override
    protected boolean isCoverLimit() {
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF frame = getLimitRect();
        // Darkens everything around the frame.
        canvas.drawRect(0, 0, getWidth(), frame.top, mMaskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), mMaskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mMaskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, mMaskPaint);
        canvas.drawRect(frame, mFramePaint);
    }
}
