/*
 * Stand-in for NewbieGuide's guide layout placement (com.app.hubert.guide.model.RelativeGuide):
 * the layout is inflated into the overlay and placed beside the highlight on the gravity side
 * (Gravity.BOTTOM: below, left edges aligned; TOP: above; LEFT / RIGHT: beside, tops aligned).
 * Subclasses adjust the computed margins in offsetMargin.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RelativeGuide {

    /**
     * Only left and top margins exist here, so every placement is measured from the overlay's
     * top-left corner; NewbieGuide's MarginInfo also has right and bottom margins and a gravity.
     */
    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
    }

    private final int layout;
    private final int gravity;

    public RelativeGuide(int layout, int gravity) {
        this.layout = layout;
        this.gravity = gravity;
    }

    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }

    void placeOn(ViewGroup overlay, RectF hole) {
        View guide = LayoutInflater.from(overlay.getContext()).inflate(layout, overlay, false);
        guide.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        MarginInfo info = new MarginInfo();
        switch (gravity) {
            case Gravity.TOP:
                info.leftMargin = (int) hole.left;
                info.topMargin = (int) hole.top - guide.getMeasuredHeight();
                break;
            case Gravity.LEFT:
                info.leftMargin = (int) hole.left - guide.getMeasuredWidth();
                info.topMargin = (int) hole.top;
                break;
            case Gravity.RIGHT:
                info.leftMargin = (int) hole.right;
                info.topMargin = (int) hole.top;
                break;
            default:
                info.leftMargin = (int) hole.left;
                info.topMargin = (int) hole.bottom;
                break;
        }
        offsetMargin(info, overlay, guide);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = info.leftMargin;
        lp.topMargin = info.topMargin;
        overlay.addView(guide, lp);
    }
}
