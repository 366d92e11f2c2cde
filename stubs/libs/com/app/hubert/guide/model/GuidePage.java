/*
 * Stand-in for NewbieGuide's page (com.app.hubert.guide.model.GuidePage): the highlights shown
 * together on one step of the guide.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    private final List<HighLight> highLights = new ArrayList<>();

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /**
     * Shape is passed on but never read, so every hole is a rounded rectangle, unlike NewbieGuide,
     * which cuts the hole in the given shape.
     */
    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, shape, round, padding, relativeGuide));
        return this;
    }

    /** Fills the overlay with this page's guide layouts and returns the holes (with corner radii). */
    public void placeOn(ViewGroup overlay, List<RectF> holes, List<Float> radii) {
        int[] origin = new int[2];
        overlay.getLocationInWindow(origin);
        for (HighLight h : highLights) {
            RectF hole = new RectF();
            if (h.view != null) {
                int[] loc = new int[2];
                h.view.getLocationInWindow(loc);
                float left = loc[0] - origin[0];
                float top = loc[1] - origin[1];
                hole.set(left - h.padding, top - h.padding,
                        left + h.view.getWidth() + h.padding, top + h.view.getHeight() + h.padding);
                holes.add(hole);
                radii.add((float) h.round);
            }
            if (h.relativeGuide != null) {
                h.relativeGuide.placeOn(overlay, hole);
            }
        }
    }
}
