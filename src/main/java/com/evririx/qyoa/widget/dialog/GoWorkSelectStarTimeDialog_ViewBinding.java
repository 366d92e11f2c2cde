/*
 * Generated ButterKnife binder for the start-time dialog. For the three time rows and the cancel
 * view, it finds each view, casts it into the matching dialog field and sets a debouncing click
 * listener that calls the dialog's onClick. unbind undoes the binding once and throws if it is
 * called again.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class GoWorkSelectStarTimeDialog_ViewBinding implements Unbinder {
    /**
     * Acts as the bound or unbound marker that unbind checks.
     */
    private GoWorkSelectStarTimeDialog target;

    /**
     * Kept separately from the dialog's fields so listeners can still be removed after those
     * fields are nulled.
     */
    private View goWorkTimeOneClick;
    private View goWorkTimeTwoClick;
    private View goWorkTimeThreeClick;
    private View cancelClick;

    public GoWorkSelectStarTimeDialog_ViewBinding(GoWorkSelectStarTimeDialog target) {
        // Requires the dialog's window and decor view to exist, meaning its content is already
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public GoWorkSelectStarTimeDialog_ViewBinding(final GoWorkSelectStarTimeDialog target,
            View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the label names both the field and the
        // click method it serves.
        view = Utils.findRequiredView(source, R.id.goWorkTimeOne, "field 'mGoWorkTimeOne' and method 'onClick'");
        // Throws at bind time if the view is not a TextView.
        target.mGoWorkTimeOne = Utils.castView(view, R.id.goWorkTimeOne,
                "field 'mGoWorkTimeOne'", TextView.class);
        goWorkTimeOneClick = view;
        // Debouncing stops a fast double tap from sending two selections.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.goWorkTimeTwo, "field 'mGoWorkTimeTwo' and method 'onClick'");
        target.mGoWorkTimeTwo = Utils.castView(view, R.id.goWorkTimeTwo,
                "field 'mGoWorkTimeTwo'", TextView.class);
        goWorkTimeTwoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.goWorkTimeThree, "field 'mGoWorkTimeThree' and method 'onClick'");
        target.mGoWorkTimeThree = Utils.castView(view, R.id.goWorkTimeThree,
                "field 'mGoWorkTimeThree'", TextView.class);
        goWorkTimeThreeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Cancel is bound like the time rows and calls the same onClick, which tells them apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
        target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'",
                TextView.class);
        cancelClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GoWorkSelectStarTimeDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Set before the clearing below, so a second call stops at the null check.
        this.target = null;

        target.mGoWorkTimeOne = null;
        target.mGoWorkTimeTwo = null;
        target.mGoWorkTimeThree = null;
        target.mCancel = null;

        // Each listener is removed before the reference is dropped, so no view keeps calling into
        // the dialog.
        goWorkTimeOneClick.setOnClickListener(null);
        goWorkTimeOneClick = null;
        goWorkTimeTwoClick.setOnClickListener(null);
        goWorkTimeTwoClick = null;
        goWorkTimeThreeClick.setOnClickListener(null);
        goWorkTimeThreeClick = null;
        cancelClick.setOnClickListener(null);
        cancelClick = null;
    }
}
