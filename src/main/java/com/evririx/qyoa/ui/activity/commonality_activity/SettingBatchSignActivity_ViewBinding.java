/*
 * Binds SettingBatchSignActivity's view fields from the layout and sends clicks on the four
 * page-rule tabs and on the confirm button to its onClick(View). Each lookup fails if the view id
 * is missing or the view has the wrong type. The clickable views are also kept here so that unbind
 * can detach their listeners. unbind nulls the activity's fields and may run only once.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

/**
 * Holds the activity until unbind; a null target means the bindings were already cleared.
 */
public class SettingBatchSignActivity_ViewBinding implements Unbinder {
    private SettingBatchSignActivity target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View view7f09009e;
    private View view7f0903d5;
    private View view7f090236;
    private View view7f09017f;
    private View view7f09014e;


    public SettingBatchSignActivity_ViewBinding(SettingBatchSignActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SettingBatchSignActivity_ViewBinding(final SettingBatchSignActivity target, View source) {
        this.target = target;

        View view;
        target.mSelectFileRecycler = Utils.findRequiredViewAsType(source, R.id.selectFileRecycler, "field 'mSelectFileRecycler'", RecyclerView.class);
        target.mCutFormSeal = Utils.findRequiredViewAsType(source, R.id.cut_form_seal, "field 'mCutFormSeal'", TextView.class);
        target.mCheckMarkSeal = Utils.findRequiredViewAsType(source, R.id.check_mark_seal, "field 'mCheckMarkSeal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.all_page, "field 'mAllPage' and method 'onClick'");
        target.mAllPage = Utils.castView(view, R.id.all_page, "field 'mAllPage'", TextView.class);
        view7f09009e = view;
        // The debouncing listener ignores repeat clicks that come before it re-enables, and passes
        // the clicked view on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.odd_page, "field 'mOddPage' and method 'onClick'");
        target.mOddPage = Utils.castView(view, R.id.odd_page, "field 'mOddPage'", TextView.class);
        view7f0903d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.even_page, "field 'mEvenPage' and method 'onClick'");
        target.mEvenPage = Utils.castView(view, R.id.even_page, "field 'mEvenPage'", TextView.class);
        view7f090236 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.customPage, "field 'mCustomPage' and method 'onClick'");
        target.mCustomPage = Utils.castView(view, R.id.customPage, "field 'mCustomPage'", TextView.class);
        view7f09017f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler use a typed lookup and get no listener.
        target.mEdCustomPage = Utils.findRequiredViewAsType(source, R.id.edCustomPage, "field 'mEdCustomPage'", EditText.class);
        target.mCustomPageView = Utils.findRequiredViewAsType(source, R.id.customPageView, "field 'mCustomPageView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.confirmSetting, "field 'mConfirmSetting' and method 'onClick'");
        target.mConfirmSetting = Utils.castView(view, R.id.confirmSetting, "field 'mConfirmSetting'", TextView.class);
        view7f09014e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPageNumView = Utils.findRequiredViewAsType(source, R.id.pageNumView, "field 'mPageNumView'", LinearLayout.class);
        target.mSelectPage = Utils.findRequiredViewAsType(source, R.id.select_page, "field 'mSelectPage'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingBatchSignActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSelectFileRecycler = null;
        target.mCutFormSeal = null;
        target.mCheckMarkSeal = null;
        target.mAllPage = null;
        target.mOddPage = null;
        target.mEvenPage = null;
        target.mCustomPage = null;
        target.mEdCustomPage = null;
        target.mCustomPageView = null;
        target.mConfirmSetting = null;
        target.mPageNumView = null;
        target.mSelectPage = null;

        // Listeners are detached after the fields are nulled; the kept view references make this
        // possible.
        view7f09009e.setOnClickListener(null);
        view7f09009e = null;
        view7f0903d5.setOnClickListener(null);
        view7f0903d5 = null;
        view7f090236.setOnClickListener(null);
        view7f090236 = null;
        view7f09017f.setOnClickListener(null);
        view7f09017f = null;
        view7f09014e.setOnClickListener(null);
        view7f09014e = null;
    }
}
