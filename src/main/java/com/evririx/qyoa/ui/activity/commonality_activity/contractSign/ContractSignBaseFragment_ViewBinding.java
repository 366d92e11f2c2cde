/*
 * Binds a ContractSignBaseFragment's view fields to views found by id in a source layout, and
 * sends clicks on the location, goBack and exchangeFile views to the fragment's onClick. The
 * constructor looks each view up, casting where a field needs a specific type, and keeps the three
 * clickable views in private fields. unbind clears the fragment's fields and removes those
 * listeners, and works only once per binding.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contractSign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvalix.pdf.contract.sign.SignContractPdfView;
import com.evririx.qyoa.R;

public class ContractSignBaseFragment_ViewBinding implements Unbinder {
  private ContractSignBaseFragment target;

  /**
   * Holds the goBack view so unbind can remove its click listener.
   */
  private View view7f090f98;

  /**
   * Holds the exchangeFile view for listener removal in unbind.
   */
  private View view7f090bbf;

  /**
   * Holds the view_location view for listener removal in unbind.
   */
  private View view7f090944;


  public ContractSignBaseFragment_ViewBinding(final ContractSignBaseFragment target, View source) {
    this.target = target;

    // A required lookup throws if source has no view with this id; the quoted text names the field
    // in that error.
    target.layout_pdf = Utils.findRequiredView(source, R.id.layout_pdf, "field 'layout_pdf'");
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.signPdfShowView, "field 'mPdfView'", SignContractPdfView.class);


    View viewLocation = Utils.findRequiredView(source, R.id.view_location, "field 'view_location' and method 'onClick'");
    target.view_location = viewLocation;
    view7f090944 = viewLocation;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the first has
    // been handled.
    viewLocation.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_location_tip = Utils.findRequiredView(source, R.id.tv_location_tip, "field 'tv_location_tip'");

    target.tv_location_num = Utils.findRequiredViewAsType(source,
        R.id.tv_location_num, "field 'tv_location_num'", TextView.class);

    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'",
        TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'",
        TextView.class);
    target.mPdfPageNum = Utils.findRequiredViewAsType(source, R.id.pdfPageNum, "field 'mPdfPageNum'",
            TextView.class);

    View goBack = Utils.findRequiredView(source, R.id.goBack, "field 'mGoBack' and method 'onClick'");
    // castView fails with the field name if the goBack view is not a LinearLayout.
    target.mGoBack = Utils.castView(goBack, R.id.goBack, "field 'mGoBack'", LinearLayout.class);
    view7f090f98 = goBack;
    goBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });


    View tvExchangeFile = Utils.findRequiredView(source, R.id.exchangeFile, "field 'tvExchangeFile' and method 'onClick'");
    target.tvExchangeFile = Utils.castView(tvExchangeFile, R.id.exchangeFile, "field 'tvExchangeFile'", TextView.class);

    view7f090bbf = tvExchangeFile;
    tvExchangeFile.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

  }

  @Override
  public void unbind() {
    ContractSignBaseFragment target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.layout_pdf = null;
    target.mPdfView = null;
    target.view_location = null;
    target.tv_location_tip = null;
    target.tv_location_num = null;
    target.btn1 = null;
    target.btn2 = null;
    target.mPdfPageNum = null;
    target.mGoBack = null;
    target.tvExchangeFile = null;

    // Removing the listeners keeps these views from still holding the fragment through the click
    // callbacks after unbinding.
    view7f090944.setOnClickListener(null);
    view7f090944 = null;
    view7f090f98.setOnClickListener(null);
    view7f090f98 = null;
    view7f090bbf.setOnClickListener(null);
    view7f090bbf = null;
  }
}
