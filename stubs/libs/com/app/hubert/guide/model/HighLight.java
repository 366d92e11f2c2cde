/*
 * Stand-in for NewbieGuide's highlight (com.app.hubert.guide.model.HighLight): a view shown
 * through the dim layer, grown by padding, with rounded corners (the only shape the app uses),
 * and its guide layout.
 */
package com.app.hubert.guide.model;

import android.view.View;

public class HighLight {

    public enum Shape {
        ROUND_RECTANGLE
    }

    final View view;
    final int round;
    final int padding;
    final RelativeGuide relativeGuide;

    HighLight(View view, Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        this.view = view;
        this.round = round;
        this.padding = padding;
        this.relativeGuide = relativeGuide;
    }
}
