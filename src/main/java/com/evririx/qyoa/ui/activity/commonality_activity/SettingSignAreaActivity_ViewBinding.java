/*
 * Looks up the settings screen's views under a root view, stores them in the activity's fields and
 * hooks three buttons to one debounced click path into the activity's onClick; unbind reverses all
 * of this. Binding happens in the constructor, so the activity's layout must already be set when
 * it runs. A required view that is missing or of the wrong type makes Butter Knife throw, with the
 * field name in the message. unbind may run only once.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalix.pdf.areapdf.AreaPdfView;
import com.evririx.qyoa.R;

/**
 * Binds the node list, the PDF view and the bottom bar of SettingSignAreaActivity; the three
 * buttons go to its onClick.
 */
public class SettingSignAreaActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as released.
   */
  private SettingSignAreaActivity target;

  /**
   * The clicked views are kept here as well as in the activity, because unbind nulls the
   * activity's fields before it removes the listeners.
   */
  private View mAddSignAreaView;
  private View mExchangeFileView;
  private View mConfirmSignAreaView;

  public SettingSignAreaActivity_ViewBinding(SettingSignAreaActivity target) {
    // An activity binds against its decor view, which holds every view added by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SettingSignAreaActivity_ViewBinding(final SettingSignAreaActivity target, View source) {
    this.target = target;

    View view;
    target.mAreaRoot = Utils.findRequiredViewAsType(source, R.id.settingAreaRoot, "field 'mAreaRoot'", FrameLayout.class);
    target.mNodeRecycler = Utils.findRequiredViewAsType(source, R.id.nodeRecycler, "field 'mNodeRecycler'", RecyclerView.class);
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.settingAreaPdfView, "field 'mPdfView'", AreaPdfView.class);
    target.mPdfPageNum = Utils.findRequiredViewAsType(source, R.id.pdfPageNum, "field 'mPdfPageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addSignArea, "field 'mAddSignArea' and method 'onClick'");
    target.mAddSignArea = Utils.castView(view, R.id.addSignArea, "field 'mAddSignArea'", TextView.class);
    mAddSignAreaView = view;
    // Debounced listeners drop a click that arrives while an earlier one is still being
    // dispatched, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchangeFile, "field 'mExchangeFile' and method 'onClick'");
    target.mExchangeFile = Utils.castView(view, R.id.exchangeFile, "field 'mExchangeFile'", TextView.class);
    mExchangeFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // confirmSignArea has no field in the activity, so this holder is the only reference used to
    // detach its listener later.
    view = Utils.findRequiredView(source, R.id.confirmSignArea, "method 'onClick'");
    mConfirmSignAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingSignAreaActivity target = this.target;
    // A second unbind throws here instead of reaching the views already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAreaRoot = null;
    target.mNodeRecycler = null;
    target.mPdfView = null;
    target.mPdfPageNum = null;
    target.mAddSignArea = null;
    target.mExchangeFile = null;

    mAddSignAreaView.setOnClickListener(null);
    mAddSignAreaView = null;
    mExchangeFileView.setOnClickListener(null);
    mExchangeFileView = null;
    mConfirmSignAreaView.setOnClickListener(null);
    mConfirmSignAreaView = null;
  }
}
