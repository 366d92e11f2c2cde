/*
 * Draws a signature area on a PDF page and handles taps on it. Until a signature image is loaded,
 * the area shows a hint or a timestamp; after that it shows the image, with an optional
 * pending-application band and, when focused and deletable, a close icon on its top-left corner.
 * onBind supplies the page's scale and vertical start, and each draw recomputes all rectangles
 * from these and the setters' values, placing perforation seals against the parent's right edge. A
 * gesture detector reports taps to OnOperationAreaListener, while onTouchEvent moves focus among
 * the sibling SignAreaView children that share a tag.
 */
package com.calvalix.pdf.contract.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.calvalix.pdf.PDFConfig;
import com.calvalix.pdf.PdfPage;
import com.calvalix.pdf.Utils;
import com.calvalix.pdf.areapdf.IAreaView;
import com.garmetix.dzpdf.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * 阅读器表单区域
 */
public class SignAreaView extends View implements IAreaView, ISignAreaView {

    //绘制内容
    private Paint hintTextPaint; //提示文字
    //绘制背景和边框
    private final Paint backgroundPaint = new Paint();
    private final Paint signBitmapPaint = new Paint();
    private final Paint applyBgPaint = new Paint();
    private final Paint applyTextPaint = new Paint();
    private Paint borderPaint;
    /**
     * Side of the close icon and thickness of the pending-application band, both set to 20dp in
     * init.
     */
    private float closeSize, applySize;

    /**
     * 所有的rect，left,top,right,bottom值表示绝对像素
     */
    private final Path borderPath = new Path();
    private final RectF areaRectF = new RectF();
    private final RectF signRectF = new RectF();
    private final RectF closeRectF = new RectF();
    private final RectF applyBgRectF = new RectF();


    private int showIndex;

    private float height;//设置宽高

    private float width;

    private float left;//离页面左侧的距离

    private float top;//离页面顶部的距离

    private String hint;

    private float scale;//pdf的缩放比例

    private float pageViewStart;//页面开始的地方，用于获取当前的y轴

    private List<PdfPage> pdfPages;

    private boolean isSign;//是否签名

    private String signSavePath;

    private float signWidth, signHeight;

    private boolean isApply;

    /**
     * Decoded from signSavePath in setSign. When it is non-null, the image replaces the hint and
     * the area uses signWidth and signHeight instead of width and height.
     */
    private Bitmap signBitmap;

    private String time;

    private Drawable leftDrawable;//关闭


    private boolean isPerforationSeal = false;

    /**
     * 父容器，骑缝章按其宽度从右边定位
     */
    private ViewGroup parentView;

    /**
     * isFocus starts true, so onAttachedToWindow gives a newly attached area focus. canDeleteSign
     * controls both the close icon and deletion.
     */
    private boolean isFocus = true, canDeleteSign;

    private GestureDetector gestureDetector;
    private OnOperationAreaListener mListener;

    public SignAreaView(Context context) {
        super(context);
        init();
    }

    private void init() {

        closeSize = Utils.dp2px(getContext(), 20);
        applySize = Utils.dp2px(getContext(), 20);
        //自定义类做宽高
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        leftDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.close_area);
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(Utils.dp2px(getContext(), 0.5f));
        signBitmapPaint.setStyle(Paint.Style.FILL);
        //提示文本
        hintTextPaint = new Paint();
        hintTextPaint.setTextSize(Utils.dp2px(getContext(), 10));
        hintTextPaint.setAntiAlias(true);
        hintTextPaint.setStyle(Paint.Style.FILL);
        //申请印章
        applyTextPaint.setTextSize(Utils.dp2px(getContext(), 12));
        applyTextPaint.setAntiAlias(true);
        applyTextPaint.setColor(Color.parseColor(PDFConfig.WHITE_TEXT_COLOR));
        applyBgPaint.setStyle(Paint.Style.FILL);
        applyBgPaint.setColor(Color.parseColor(PDFConfig.APPLY_SIGN_BG_COLOR));
        setPaintColor();
        gestureDetector = new SGestureDetector(getContext());
        // The creation time is used as an identity. Copies share the same tag object, and setFocus
        // compares tags by reference.
        setTag(System.currentTimeMillis());
    }

    public void setShowIndex(int index) {
        this.showIndex = index;
        if (getParent() != null) {
            invalidate();
        }
    }

    public void setSize(float w, float h) {
        this.width = w;
        this.height = h;
        if (getParent() != null) {
            invalidate();
        }
    }

    public void setLeftTop(float left, float top) {
        this.left = left;
        this.top = top;
        if (getParent() != null) {
            invalidate();
        }
    }

    /**
     * 设置提示文本
     *
     * @param hint
     */
    public void setHint(String hint) {
        this.hint = hint;
        if (getParent() != null) {
            invalidate();
        }
    }

    public void setPerforationSeal(boolean perforationSeal) {
        this.isPerforationSeal = perforationSeal;
        if (getParent() != null) {
            invalidate();
        }
    }

    public void setSelfFocus(boolean selfFocus) {
        // Returning on an unchanged value avoids a redraw; unlike setFocus, this method changes
        // only this view.
        if (isFocus == selfFocus) return;
        this.isFocus = selfFocus;
        if (getParent() != null) {
            invalidate();
        }
    }

    @Override
    public void setSign(String signPath, float signWidth, float signHeight, boolean isApply, boolean canDeleteSign) {
        this.signSavePath = signPath;
        this.signWidth = signWidth;
        this.signHeight = signHeight;
        this.isApply = isApply;
        this.canDeleteSign = canDeleteSign;
        FileInputStream fis = null;
        // A missing file or a null path makes the constructor throw. That branch clears a
        // previously loaded bitmap and isSign, which is how deleteSign, passing null, removes the
        // image; if no bitmap was loaded, isSign keeps its value.
        try {
            fis = new FileInputStream(signPath);
        } catch (Throwable e) {
            if (signBitmap != null) {
                signBitmap.recycle();
                signBitmap = null;
                this.isSign = false;
            }
        }
        if (fis != null) {
            // isSign is set whenever the file opened, even if decodeStream returns null and the
            // hint keeps being drawn.
            signBitmap = BitmapFactory.decodeStream(fis);
            this.isSign = true;
            try {
                fis.close();
            } catch (IOException e) {
            }
        }
        if (getParent() != null) {
            invalidate();
        }
    }

    @Override
    public void setSign(String time) {
        // An empty time is ignored, so copyView can pass a null time without clearing anything.
        if (TextUtils.isEmpty(time)) return;
        this.time = time;
        this.isSign = true;
        //以时间作为提示文本显示
        setHint(time);
    }

    @Override
    public void deleteSign() {
        // Also resets both sizes, the pending-application flag and deletability; the null path
        // takes the failure branch of setSign.
        setSign(null, 0f, 0f, false, false);
    }

    /**
     * 设置每页签章信息
     *
     * @param currentShowIndex 当前页面页码
     * @param pages
     * @param contentShowIndex
     */
    @Override
    public void onBind(int currentShowIndex, List<PdfPage> pages, List<Integer> contentShowIndex) {
        PdfPage pdfPage = pages.get(currentShowIndex);
        scale = pdfPage.getScale();
        pageViewStart = pdfPage.getViewStart();
        pdfPages = pages;
        // While the area is touched and its page index changes, top is recomputed against the new
        // page so the area stays in place. This inverts setRectFs: a rect top of 1500, a new view
        // start of 1200 and a scale of 0.5 give top 150, and 1200 + 150 / 0.5 is 1500 again.
        if (showIndex != currentShowIndex && touchInSelf) {
            top = (areaRectF.top - pageViewStart) * scale;
        }
        showIndex = currentShowIndex;
        if (getParent() != null) {
            invalidate();
        }
    }

    @Override
    public IAreaView copyView(Integer index) {
        SignAreaView copyArea = new SignAreaView(getContext());
        // The copy takes the given page index and every setting of this area, including the
        // listener and the same tag, so focus handling treats both as one area.
        copyArea.setShowIndex(index);
        copyArea.setSize(width, height);
        copyArea.setLeftTop(left, top);
        copyArea.setHint(hint);
        copyArea.setPerforationSeal(isPerforationSeal);
        copyArea.setSign(signSavePath, signWidth, signHeight, isApply, canDeleteSign);
        copyArea.setSign(time);
        copyArea.setSelfFocus(isFocus);
        copyArea.setOnOperationListener(mListener);
        copyArea.setTag(getTag());
        return copyArea;
    }

    @Override
    public int getShowIndex() {
        return showIndex;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cached because the perforation layout needs the parent's width.
        parentView = ((ViewGroup) getParent());
        if (isFocus) {
            // setFocus returns early when the value is unchanged, so isFocus is cleared first to
            // make the sibling loop run and give focus to this tag.
            isFocus = false;
            setFocus(true);
        }
    }

    private boolean touchInSelf;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event this view receives, before the focus handling below
        // decides what to return.
        gestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (isInCloseRect(x, y)) {
                        // On an unfocused area, a press on the close icon only takes focus.
                        // Returning false drops the rest of the gesture, so no tap reaches the
                        // detector and nothing is deleted.
                        if (!isFocus) {
                            //拦截焦点切换的事件
                            setFocus(true);
                            return false;
                        }
                        // When the area is focused, keeping the gesture lets the detector confirm
                        // the tap and delete through onSingleTapConfirmed.
                        return true;
                    }
                    // The rectangles are built in draw, so a touch before the first draw meets
                    // empty rectangles and misses.
                    touchInSelf = isInAreaRect(x, y);
                    if (touchInSelf) {
                        setFocus(true);
                        return true;
                    } else {
                        touchInSelf = false;
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Clearing touchInSelf ends the page-change tracking in onBind.
                    touchInSelf = false;
                    invalidate();
                    break;
            }
        }

        return super.onTouchEvent(event);
    }

    private void setFocus(boolean selfFocus) {
        // Focus only moves toward this area, so a false argument does nothing. Every SignAreaView
        // child of the parent, this one included, becomes focused exactly when its tag is the same
        // object as this one's, so copies of one area gain focus together and all others lose it.
        // The view must be attached, because getParent is cast and used.
        if (isFocus == selfFocus) return;
        if (selfFocus) {
            ViewGroup parentView = (ViewGroup) getParent();
            int childCount = parentView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parentView.getChildAt(i);
                if (child instanceof SignAreaView) {
                    ((SignAreaView) child).setSelfFocus(child.getTag() == getTag());
                }
            }

        }

    }

    /**
     * 如果有签名则绘制签名图片
     * 无签名则绘制提示文本
     * <p>
     * 如果骑缝章，从右边开始计算，
     * 多页骑缝章只显示一半
     *
     * @param canvas
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        setRectFs();
        setPaintColor();
        // The area background is drawn first and the sign or hint after it, so the content
        // stays visible over the background fill.
        canvas.drawRect(areaRectF, backgroundPaint);
        if (signBitmap == null) {
            drawText(hint, signRectF, canvas, hintTextPaint, isPerforationSeal);
        } else {
            canvas.drawBitmap(signBitmap, null, signRectF, signBitmapPaint);
        }
        //申请印章
        if (isApply) {
            canvas.drawRect(applyBgRectF, applyBgPaint);
            drawText("待申请用印", applyBgRectF, canvas, applyTextPaint, isPerforationSeal);
        }
        //绘制区域
        borderPath.reset();
        borderPath.addRect(areaRectF.left, areaRectF.top, areaRectF.right, areaRectF.bottom, Path.Direction.CW);
        canvas.drawPath(borderPath, borderPaint);
        if (isFocus) {
            drawFocus(canvas);
        }
    }

    private void drawText(String text, RectF rectF, Canvas canvas, Paint textPaint, boolean isPerforation) {
        // The text is shortened to fit the rectangle's width, or its height when it will be
        // rotated 90 degrees for a perforation seal.
        text = Utils.getEllipsizeText(text, textPaint, isPerforation ? rectF.height() : rectF.width());
        float centerX = rectF.centerX(), centerY = rectF.centerY();
        Rect textBounds = Utils.getTextBounds(text, textPaint);
        if (isPerforation) canvas.rotate(90, centerX, centerY);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Offset from the centre line to a baseline that centres the glyphs vertically; with
        // ascent -10 and descent 3 it is 13 / 2 - 3 = 3.5.
        float increaseScance = (fm.descent - fm.ascent) / 2 - fm.descent;
        canvas.drawText(text, centerX - textBounds.width() / 2f, increaseScance + centerY, textPaint);
        // Rotating back restores the canvas, so later drawing in draw is not turned.
        if (isPerforation) canvas.rotate(-90, centerX, centerY);
    }

    private void drawFocus(Canvas canvas) {
        if (signBitmap != null && canDeleteSign) {
            Rect rect = new Rect();
            // roundOut gives the smallest integer Rect that covers the float rectangle, because
            // Drawable bounds take ints.
            closeRectF.roundOut(rect);
            leftDrawable.setBounds(rect);
            leftDrawable.draw(canvas);
        }
    }


    /**
     * 判断是否点击在关闭图标
     *
     * @param x
     * @param y
     * @return
     */
    private boolean isInCloseRect(float x, float y) {
        return x > closeRectF.left && x < closeRectF.right && y > closeRectF.top && y < closeRectF.bottom;
    }

    /**
     * 是否触碰在签章内部
     *
     * @param x
     * @param y
     * @return
     */
    private boolean isInAreaRect(float x, float y) {
        return x > areaRectF.left && x < areaRectF.right && y > areaRectF.top && y < areaRectF.bottom;
    }

    private boolean isInSign(float x, float y) {
        return x > signRectF.left && x < signRectF.right && y > signRectF.top && y < signRectF.bottom;
    }

    private final class SGestureDetector extends GestureDetector {


        public SGestureDetector(Context context) {
            super(context, new SimpleOnGestureListener() {


                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    //点击事件
                    float x = e.getX();
                    float y = e.getY();
                    // Deletion needs focus, a drawn signature and permission. A tap that deletes
                    // does not go on to onSign below.
                    if (isFocus && isInCloseRect(x, y) && signBitmap != null && canDeleteSign) {
                        removeSign();
                        return true;
                    }
                    // A tap inside the signature rectangle asks the listener to sign whether or
                    // not an image is already there, and every tap is consumed.
                    if (isInSign(x, y)) {
                        if (mListener != null) mListener.onSign(SignAreaView.this);
                        return true;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * 删除签章
     */
    private void removeSign() {
        // The listener performs the deletion; without a listener nothing happens.
        if (mListener != null) mListener.onSignDelete(this);
    }


    private void setRectFs() {
        final float centerOffsetX = left / scale;
        // The position comes from the scaled left and from the page start plus the scaled top; for
        // example, view start 1000, top 300 and scale 2 give y 1150.
        final float centerOffsetY = pageViewStart + top / scale;
        //骑缝章
        if (isPerforationSeal) {
            setPerforationSealRectFs(centerOffsetY);
        } else {
            setNormalSealRectFs(centerOffsetX, centerOffsetY);
        }
    }

    /**
     * 普通签章的区域信息
     *
     * @param centerOffsetX
     * @param centerOffsetY
     */
    private void setNormalSealRectFs(float centerOffsetX, float centerOffsetY) {
        if (signBitmap == null) {
            // Without an image the area takes the size given through setSize, otherwise the size
            // given with the signature.
            areaRectF.set(0f, 0f, width / scale, height / scale);
        } else {
            areaRectF.set(0f, 0f, signWidth / scale, signHeight / scale);
        }
        areaRectF.offset(centerOffsetX, centerOffsetY);

        // The close icon is centred on the area's top-left corner, so half of it lies outside the
        // area.
        closeRectF.set(-closeSize / 2, -closeSize / 2, closeSize / 2, closeSize / 2);
        closeRectF.offset(areaRectF.left, areaRectF.top);

        signRectF.set(areaRectF.left, areaRectF.top, areaRectF.right, areaRectF.bottom);

        // A band applySize high across the full width, centred vertically; an area from y 100 to
        // 180 with applySize 20 gets a band from 130 to 150.
        applyBgRectF.set(0f, -applySize / 2, areaRectF.width(), applySize / 2);
        applyBgRectF.offset(areaRectF.left, (areaRectF.top + areaRectF.bottom) / 2);
    }

    /**
     * 骑缝签章的区域信息
     *
     * @param centerOffsetY
     */
    private void setPerforationSealRectFs(float centerOffsetY) {
        // pdfPages must be set by onBind and parentView by attachment before the first draw.
        boolean onePage = pdfPages.size() == 1;
        //绝对坐标系
        int vWidth = parentView.getWidth();
        if (signBitmap == null) {
            float _width = onePage ? width : (width / 2f);
            //获取从右边开始绘制的矩形
            areaRectF.set(0f, 0f, _width / scale, height / scale);
            // The rectangle's right edge meets the parent's right edge, and on multi-page
            // documents only half the width is used.
            areaRectF.offset(vWidth - areaRectF.width(), centerOffsetY);

        } else {
            areaRectF.set(0f, 0f, signWidth / scale, signHeight / scale);
            areaRectF.offset(parentView.getWidth() - areaRectF.width(), centerOffsetY);
            // The half-width shift moves the image right so half of it extends beyond the parent's
            // right edge: parent 1080, signWidth 200 and scale 1 give 880 to 1080, then 980 to
            // 1180.
            if (!onePage) areaRectF.offset(areaRectF.width() / 2f, 0);//多页时右移半个宽度
            // In the pending-application case the image moves left by half the band's width.
            if (isApply) areaRectF.offset(-applySize / 2f, 0);//申请签章
        }
        //关闭图标区域
        closeRectF.set(-closeSize / 2, -closeSize / 2, closeSize / 2, closeSize / 2);
        closeRectF.offset(areaRectF.left, areaRectF.top);

        signRectF.set(areaRectF.left, areaRectF.top, areaRectF.right, areaRectF.bottom);

        // Here the band is vertical, full height and centred horizontally, which matches the
        // rotated text that drawText uses for perforation seals.
        applyBgRectF.set(-applySize / 2, 0, applySize / 2, areaRectF.height());
        applyBgRectF.offset((signRectF.left + signRectF.right) / 2, signRectF.top);

    }

    private void setPaintColor() {
        // Areas signed by image or by time use the sponsor colors, and all others use the
        // sign-area colors.
        if (isSign) {
            borderPaint.setColor(Color.parseColor(PDFConfig.SPONSOR_AREA_BORDER));
            backgroundPaint.setColor(Color.parseColor(PDFConfig.SPONSOR_AREA_BACKGROUND));
            hintTextPaint.setColor(Color.parseColor(PDFConfig.SPONSOR_AREA_HINT_TEXT));
        } else {
            borderPaint.setColor(Color.parseColor(PDFConfig.SIGN_AREA_BORDER));
            backgroundPaint.setColor(Color.parseColor(PDFConfig.SIGN_AREA_BACKGROUND));
            hintTextPaint.setColor(Color.parseColor(PDFConfig.SIGN_AREA_HINT_TEXT));
        }
    }

    /**
     * Callbacks from the tap handling: onSignDelete for a tap on the close icon, and onSign for a
     * tap inside the signature rectangle.
     */
    public interface OnOperationAreaListener {

        void onSignDelete(SignAreaView signArea);

        void onSign(SignAreaView signArea);

    }

    public void setOnOperationListener(OnOperationAreaListener listener) {
        this.mListener = listener;
    }

}
