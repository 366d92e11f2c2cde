/*
 * Turns an EditText into a six-box code entry: input is limited to six digits, the normal text,
 * cursor and background are hidden, and onDraw paints a square for each position with its typed
 * digit centered inside. A text watcher reports the code only when its length reaches six, so
 * deleting and retyping the last digit reports it again.
 */
package com.evririx.qyoa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.evririx.qyoa.R;

/**
 * Code entry drawn as six boxes, one digit per box. When the sixth digit is typed the whole code
 * goes to the OnTextChangeListener.
 */
public class RewritePwdEditText extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBox = new RectF();
    private final int mBoxColor;
    private final int mActiveColor;
    private OnTextChangeListener mListener;

    public RewritePwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBoxColor = ContextCompat.getColor(context, R.color.colorGray_c7);
        mActiveColor = ContextCompat.getColor(context, R.color.colorMain);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(density);
        // Colour and size are copied once here, so later setTextColor or setTextSize calls do not
        // reach the drawn digits.
        mTextPaint.setColor(getCurrentTextColor());
        mTextPaint.setTextSize(getTextSize());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Typed or pasted text is cut at six characters, so the watcher never sees a longer code.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == CODE_LENGTH && mListener != null) {
                    mListener.onTextChange(s.toString());
                }
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Draws the boxes and digits instead of the plain text; the box of the next digit is
     * highlighted.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        String code = getText() == null ? "" : getText().toString();
        // The gap is a sixth of a box slot: with width 360 it is 10, and each box is (360 - 50) /
        // 6, about 51.7, if the height allows.
        float gap = getWidth() / (CODE_LENGTH * 6f);
        // The box side is capped by the height less one stroke, so outlines are not clipped at top
        // and bottom.
        float size = Math.min((getWidth() - gap * (CODE_LENGTH - 1)) / CODE_LENGTH, getHeight() - mBoxPaint.getStrokeWidth());
        float left = (getWidth() - size * CODE_LENGTH - gap * (CODE_LENGTH - 1)) / 2;
        float top = (getHeight() - size) / 2;
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent puts the baseline below
        // the box middle and centers the digit vertically.
        float baseline = top + size / 2 - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < CODE_LENGTH; i++) {
            float x = left + i * (size + gap);
            mBox.set(x, top, x + size, top + size);
            // The box whose index equals the code length is the next to fill, so with six digits
            // no box is highlighted.
            mBoxPaint.setColor(i == code.length() ? mActiveColor : mBoxColor);
            canvas.drawRect(mBox, mBoxPaint);
            if (i < code.length()) {
                canvas.drawText(code.substring(i, i + 1), mBox.centerX(), baseline, mTextPaint);
            }
        }
    }

    public interface OnTextChangeListener {
        void onTextChange(String code);
    }
}
