/*
 * Draws a vertical letter index centred on the view's middle and turns a finger's vertical
 * position into a letter index for a listener and an optional overlay text. onDraw records each
 * letter's baseline. dispatchTouchEvent divides the touch position by the span between the first
 * and last baselines to pick an index, so touch handling uses whatever the latest draw recorded.
 * The letter array is static, so replacing it affects every instance.
 */
package com.evririx.qyoa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evririx.qyoa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SideLetterBar extends View {

    private Context mContext;
    private OnLetterChangedListener onLetterChangedListener;
    /**
     * Index of the highlighted letter, or -1 when none is highlighted.
     */
    private int choose = -1;
    private Paint paint = new Paint();

    private TextView overlay;
    private boolean showBg = false;
    /**
     * Static and shared by every instance; the default holds 27 entries.
     */
    private static String[] s = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private float textHeight = 50;
    private float mTotalHeight = 0;
    /**
     * map records each letter's baseline, and list holds the baselines in draw order plus one
     * extra entry past the last letter.
     */
    Map<String, Float> map = new HashMap<>();
    List<Float> list = new ArrayList<>();

    public SideLetterBar(Context context) {
        super(context);
        mContext=context;
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext=context;
    }


    public interface OnLetterChangedListener {
        public void onLetterChanged(int position, String letter);
    }

    /**
     * Optional TextView that shows the current letter while the finger is down and is hidden on up
     * or cancel.
     */
    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    /**
     * Replaces the shared array for all instances and redraws; touch indexes then follow the new
     * length.
     */
    public void setFirstLetter(String[] letters) {
        s = null;
        s = letters;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBg) {
            canvas.drawColor(Color.TRANSPARENT);
        }
        int height = this.getHeight();// 获取对应高度
        int width = this.getWidth(); // 获取对应宽度

        float textSize = this.getResources().getDimension(R.dimen.font_12sp);// 将dp转换成对应的像素

        // Letter spacing comes from a dimension resource and replaces the initial 50 on every
        // draw.
        textHeight = this.getResources().getDimension(R.dimen.textHeight);

        mTotalHeight = 0;
        list.clear();
        for (int i = 0; i < s.length; i++) {
            // Paint is set up again for each letter because the reset at the end of each pass
            // drops colour, size and bold.
            paint.setTextSize(textSize);// 设置字体大小
            paint.setColor(mContext.getResources().getColor(R.color.colorGray_50));
            paint.setAntiAlias(true);// 设置抗锯齿
            // Only the chosen letter is drawn darker and bold.
            if (i == choose) {
                paint.setColor(Color.parseColor("#5c5c5c"));
                paint.setFakeBoldText(true);// 设置是否为粗体字体
            }
            xPos = width / 2 - paint.measureText(s[i]) / 2;
            //前半部分字母位于中线上方
            if (i < s.length / 2) {
                // Letters are spaced textHeight apart, with index length/2 on the middle line.
                // With 27 letters and textHeight 40, A sits 520 above the middle, N on it, and #
                // 520 below.
                yPos = height / 2 - textHeight * (s.length / 2 - i);
            }
            //后半部分字母位于中线下方
            else {
                yPos = height / 2 + textHeight * (i - s.length / 2);
            }
            // mTotalHeight ends as the last letter's baseline.
            mTotalHeight = yPos;
            list.add(yPos);

            map.put(s[i], yPos);

            canvas.drawText(s[i], xPos, yPos, paint);
            paint.reset();// 重置画笔
        }
        //加上一个字母高度用来临界判断
        list.add(list.get(list.size() - 1) + textSize);
    }

    /**
     * Scratch coordinates for the letter being drawn, kept as fields.
     */
    float xPos = 0;
    float yPos = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldChoose = choose;
        final OnLetterChangedListener listener = onLetterChangedListener;
        // Span from the first to the last baseline; both values come from the latest onDraw.
        final float listTotalHeight = mTotalHeight - list.get(0);//整体字母高度
        //只有点击距离和头部距离临界值的时候触发
        if (y > list.get(0) - 30 || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            //临界判断+当前点击点 占整个长度的比例(百分比) * s数组的长度表示位置所处下标信息
            final int c = (int) (((y + 30f - list.get(0)) / listTotalHeight) * s.length);
            // c scales the offset measured from 30 px above the first baseline by the letter span.
            // With 27 letters spaced 40 apart (span 1040), a touch 20 above the first baseline
            // gives (10/1040)*27, which truncates to 0, or A. A touch at the last baseline gives
            // 1070/1040*27, about 27.8, which is out of range and ignored. Down and move events
            // more than 30 px above the first baseline are skipped.
            switch (action) {
                // Lifting the finger or a cancelled gesture clears the highlight and hides the overlay.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    showBg = false;
                    choose = -1;
                    invalidate();
                    if (overlay != null) {
                        overlay.setVisibility(GONE);
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    showBg = true;
                    // Nothing is highlighted or shown unless a listener is set, the index has
                    // changed and the index lies inside the array.
                    if (oldChoose != c && listener != null) {
                        if (c >= 0 && c < s.length) {
                            listener.onLetterChanged(c, s[c]);
                            choose = c;
                            invalidate();
                            if (overlay != null) {
                                overlay.setVisibility(VISIBLE);
                                overlay.setText(s[c]);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (oldChoose != c && listener != null) {
                        if (c >= 0 && c < s.length) {
                            listener.onLetterChanged(c, s[c]);
                            choose = c;
                            invalidate();
                            if (overlay != null) {
                                overlay.setVisibility(VISIBLE);
                                overlay.setText(s[c]);
                            }
                        }
                    }
                    break;
            }
        }
        // Returning true without calling super consumes every event, so the view keeps receiving
        // the rest of the gesture.
        return true;
    }

    /**
     * Not reached through this view's own dispatch, because dispatchTouchEvent handles every event
     * itself without calling super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }
}
