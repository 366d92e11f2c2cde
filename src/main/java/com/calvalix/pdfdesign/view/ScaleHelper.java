package com.calvalix.pdfdesign.view;

import android.os.SystemClock;
import android.view.animation.Interpolator;

/**
 * Animates the zoom from one value to another over a fixed time, like a Scroller does for
 * offsets. computeScrollOffset is called on each frame and getCurScale is applied about the
 * centre given to startScale.
 */
public class ScaleHelper {
    private static final int DURATION = 250;//动画时长

    private float startScale;
    private float endScale;
    private float curScale;
    private int startX;
    private int startY;
    private long startTime;
    private Interpolator interpolator;
    private boolean finished = true;

    public void startScale(float startScale, float endScale, int centerX, int centerY, Interpolator interpolator) {
        this.startScale = startScale;
        this.endScale = endScale;
        this.curScale = startScale;
        this.startX = centerX;
        this.startY = centerY;
        this.interpolator = interpolator;
        this.startTime = SystemClock.uptimeMillis();
        this.finished = false;
    }

    /**
     * Returns true while there is a step to apply, the last one landing on the end scale, and
     * false once the animation has finished.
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
            curScale = startScale + (endScale - startScale) * interpolator.getInterpolation((float) passed / DURATION);
        }
        return true;
    }

    public float getCurScale() {
        return curScale;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }
}
