/*
 * Stand-in for NewbieGuide's controller (com.app.hubert.guide.core.Controller). show() puts an
 * overlay over the fragment's activity content: a dim layer with a hole around each highlighted
 * view and the page's guide layouts placed next to them. A tap anywhere on the overlay moves to
 * the next page; after the last page the overlay is removed. A label is shown only once: it is
 * remembered in SharedPreferences "NewbieGuide" (key = label) when shown.
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Controller {

    private final Fragment fragment;
    private final String label;
    private final List<GuidePage> pages;
    private int index;

    Controller(Fragment fragment, String label, List<GuidePage> pages) {
        this.fragment = fragment;
        this.label = label == null ? "" : label;
        this.pages = new ArrayList<>(pages);
    }

    public void show() {
        final Activity activity = fragment.getActivity();
        if (activity == null || pages.isEmpty()) {
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        if (sp.getBoolean(label, false)) {
            return;
        }
        sp.edit().putBoolean(label, true).apply();
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final Overlay overlay = new Overlay(activity);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index++;
                if (index < pages.size()) {
                    overlay.showPage(pages.get(index));
                } else {
                    content.removeView(overlay);
                }
            }
        });
        content.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        index = 0;
        overlay.post(new Runnable() {
            @Override
            public void run() {
                overlay.showPage(pages.get(0));
            }
        });
    }

    private static final class Overlay extends FrameLayout {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<RectF> holes = new ArrayList<>();
        private List<Float> radii = new ArrayList<>();

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            paint.setColor(0xB3000000); // black at 70 %
        }

        void showPage(GuidePage page) {
            removeAllViews();
            holes = new ArrayList<>();
            radii = new ArrayList<>();
            page.placeOn(this, holes, radii);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            for (int i = 0; i < holes.size(); i++) {
                path.addRoundRect(holes.get(i), radii.get(i), radii.get(i), Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }
    }
}
