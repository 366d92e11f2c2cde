/*
 * Generated ButterKnife binder for the end-time dialog. For each of the four time rows and the
 * cancel view, it finds the view, casts it into the dialog's field and installs a debouncing click
 * listener that calls the dialog's onClick. The click views are also kept in this binder. unbind
 * clears the fields, detaches the listeners and fails if it is called twice.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class GoWorkSelectEndTimeDialog_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind and tested there to reject a second call.
     */
    private GoWorkSelectEndTimeDialog target;

    /**
     * The view references let unbind detach exactly the listeners set up here, after the dialog's
     * own fields are cleared.
     */
    private View goWorkTimeOneClick;
    private View goWorkTimeTwoClick;
    private View goWorkTimeThreeClick;
    private View goWorkTimeFourClick;
    private View cancelClick;

    public GoWorkSelectEndTimeDialog_ViewBinding(GoWorkSelectEndTimeDialog target) {
        // Binds against the dialog window's decor view, so the content must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public GoWorkSelectEndTimeDialog_ViewBinding(final GoWorkSelectEndTimeDialog target,
            View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout; the text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.goWorkTimeOne, "field 'mGoWorkTimeOne' and method 'onClick'");
        // castView throws if the found view is not a TextView, so a layout change to another
        // widget fails here at bind time.
        target.mGoWorkTimeOne = Utils.castView(view, R.id.goWorkTimeOne,
                "field 'mGoWorkTimeOne'", TextView.class);
        goWorkTimeOneClick = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // dispatched, so a fast double tap sends one selection.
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
        view = Utils.findRequiredView(source, R.id.goWorkTimeFour, "field 'mGoWorkTimeFour' and method 'onClick'");
        target.mGoWorkTimeFour = Utils.castView(view, R.id.goWorkTimeFour,
                "field 'mGoWorkTimeFour'", TextView.class);
        goWorkTimeFourClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Cancel follows the same steps as the time rows and goes to the same onClick, which tells
        // the views apart by id.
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
        GoWorkSelectEndTimeDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a repeated unbind stops at the null check above.
        this.target = null;

        // Clearing the fields stops the dialog from holding views from a layout that is no longer
        // bound.
        target.mGoWorkTimeOne = null;
        target.mGoWorkTimeTwo = null;
        target.mGoWorkTimeThree = null;
        target.mGoWorkTimeFour = null;
        target.mCancel = null;

        // Removing each listener drops the anonymous classes that hold the final target reference.
        goWorkTimeOneClick.setOnClickListener(null);
        goWorkTimeOneClick = null;
        goWorkTimeTwoClick.setOnClickListener(null);
        goWorkTimeTwoClick = null;
        goWorkTimeThreeClick.setOnClickListener(null);
        goWorkTimeThreeClick = null;
        goWorkTimeFourClick.setOnClickListener(null);
        goWorkTimeFourClick = null;
        cancelClick.setOnClickListener(null);
        cancelClick = null;
    }
}
