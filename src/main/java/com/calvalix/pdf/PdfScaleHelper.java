package com.calvalix.pdf;

import android.os.SystemClock;
import android.view.animation.Interpolator;

/**
 * Animates the zoom from one value to another over a fixed time, like a Scroller does for
 * offsets. The owner calls computeScrollOffset on each frame and applies getCurScale about the
 * focus point given to startScale.
 */
public class PdfScaleHelper {
    private static final int DURATION = 250;//动画时长

    private float startScale;
    private float endScale;
    private float curScale;
    private float startX;
    private float startY;
    private long startTime;
    private Interpolator interpolator;
    private boolean finished = true;

    public void startScale(float startScale, float endScale, float focusX, float focusY, Interpolator interpolator) {
        this.startScale = startScale;
        this.endScale = endScale;
        this.curScale = startScale;
        this.startX = focusX;
        this.startY = focusY;
        this.interpolator = interpolator;
        this.startTime = SystemClock.uptimeMillis();
        this.finished = false;
    }

    /**
     * Returns true while the animation still has a step to apply, the last one landing exactly on
     * the end scale; false once it has finished.
     */
    public boolean computeScrollOffset() {
        if (finished) {
            return false;
        }
        long passed = SystemClock.uptimeMillis() - startTime;
        if (passed >= DURATION) {
            curScale = endScale;
            finished = true;
        } else {
            float progress = interpolator.getInterpolation((float) passed / DURATION);
            curScale = startScale + (endScale - startScale) * progress;
        }
        return true;
    }

    public float getCurScale() {
        return curScale;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }
}
