package com.calvalix.pdfdesign.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.calvalix.pdfdesign.view.PDFEngineView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签章遮罩层: lies over all pages of a PDFEngineView and holds the SignTagViews put on the
 * document. A touch on a tag focuses it and then moves, resizes or (on the delete knob) removes
 * it; a touch elsewhere drops the focus and is left to the views below.
 */
public class SignImageView extends ImageViewTouch {

    public interface OnDrawableEventListener {
        void onFocusChange(SignTagView newFocus, SignTagView oldFocus);

        void onDown(SignTagView view);

        void onMove(SignTagView view);

        void onUp(SignTagView view);

        void onClick(SignTagView view);

        void onClick(SignView view);
    }

    private final PDFEngineView engineView;
    private final List<SignTagView> tags = new ArrayList<>();
    private final Map<SignTagView, PDFEngineView.InsertPositionListener> positionListeners = new HashMap<>();
    private final int touchSlop;
    private OnDrawableEventListener drawableEventListener;
    private SignTagView focusTag;
    private int mode = SignTagView.NONE;
    private float downX, downY, lastX, lastY;
    private boolean canChange = true;

    public SignImageView(Context context, PDFEngineView engineView) {
        super(context);
        this.engineView = engineView;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDrawableEventListener(OnDrawableEventListener listener) {
        this.drawableEventListener = listener;
    }

    /**
     * While false no new touch takes hold of a tag, and the tags keep their state.
     */
    public void setCanChange(boolean canChange) {
        this.canChange = canChange;
        for (SignTagView tag : tags) {
            tag.setCanChange(canChange);
        }
    }

    /**
     * Adds tag on top of the others and focuses it. listener, when given, hears where the tag
     * lies after each move or resize.
     */
    void addTag(SignTagView tag, PDFEngineView.InsertPositionListener listener) {
        tags.add(tag);
        if (listener != null) {
            positionListeners.put(tag, listener);
        }
        setFocusTag(tag);
    }

    void removeTag(SignTagView tag) {
        tags.remove(tag);
        positionListeners.remove(tag);
        if (focusTag == tag) {
            focusTag = null;
            mode = SignTagView.NONE;
        }
        invalidate();
    }

    public void removeAll() {
        tags.clear();
        positionListeners.clear();
        focusTag = null;
        mode = SignTagView.NONE;
        invalidate();
    }

    private void setFocusTag(SignTagView tag) {
        SignTagView old = focusTag;
        if (old == tag) {
            return;
        }
        if (old != null) {
            old.setFocused(false);
            old.setSelected(false);
        }
        if (tag != null) {
            tag.setSelected(true);
            tag.setFocused(true);
        }
        focusTag = tag;
        if (drawableEventListener != null) {
            drawableEventListener.onFocusChange(tag, old);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!canChange) {
                    return false;
                }
                SignTagView hitTag = null;
                int hit = SignTagView.NONE;
                // The tag drawn last lies on top, so it is tried first.
                for (int i = tags.size() - 1; i >= 0 && hitTag == null; i--) {
                    hit = tags.get(i).getHit(x, y);
                    if (hit != SignTagView.NONE) {
                        hitTag = tags.get(i);
                    }
                }
                setFocusTag(hitTag);
                if (hitTag == null) {
                    return false;
                }
                mode = hit;
                hitTag.setMode(mode);
                downX = lastX = x;
                downY = lastY = y;
                if (drawableEventListener != null) {
                    drawableEventListener.onDown(hitTag);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (focusTag == null || mode == SignTagView.NONE) {
                    return false;
                }
                focusTag.onMouseMove(mode, event, x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                if (drawableEventListener != null) {
                    drawableEventListener.onMove(focusTag);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (focusTag == null || mode == SignTagView.NONE) {
                    return false;
                }
                SignTagView tag = focusTag;
                int endMode = mode;
                mode = SignTagView.NONE;
                tag.setMode(SignTagView.NONE);
                boolean tap = event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.hypot(x - downX, y - downY) < touchSlop;
                if (tap) {
                    // A tap on the delete knob removes the tag through its delete listener.
                    tag.onSingleTapConfirmed(x, y);
                    if (tags.contains(tag) && drawableEventListener != null) {
                        drawableEventListener.onClick(tag);
                    }
                } else {
                    notifyPosition(tag, endMode);
                }
                if (drawableEventListener != null) {
                    drawableEventListener.onUp(tag);
                }
                return true;
            default:
                return focusTag != null && mode != SignTagView.NONE;
        }
    }

    /**
     * Tells the tag's listener its crop rect on this overlay, its rotation, the kind of change
     * (SignTagView.MOVE, ROTATE or grow edges) and the page its centre lies on.
     */
    private void notifyPosition(SignTagView tag, int type) {
        PDFEngineView.InsertPositionListener listener = positionListeners.get(tag);
        if (listener == null) {
            return;
        }
        RectF rect = tag.getCropRectF();
        int page = engineView.getPositionPage((int) rect.centerY());
        listener.onInsertPosition((int) rect.left, (int) rect.top, (int) rect.width(), (int) rect.height(),
                (int) tag.getRotation(), type, page);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (SignTagView tag : tags) {
            tag.draw(canvas);
        }
    }
}
