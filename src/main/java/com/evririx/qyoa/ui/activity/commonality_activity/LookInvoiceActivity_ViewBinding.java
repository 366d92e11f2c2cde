/*
 * Connects LookInvoiceActivity's eight TextView fields to views in a given view tree, and clears
 * them again. The one-argument constructor searches the activity's decor view. Each lookup fails,
 * quoting the field name, when the id is missing or the view is not a TextView. unbind nulls the
 * fields and the stored target, so calling it a second time throws.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class LookInvoiceActivity_ViewBinding implements Unbinder {
  private LookInvoiceActivity target;

  public LookInvoiceActivity_ViewBinding(LookInvoiceActivity target) {
    // The decor view spans the whole window, so the activity's content view has to be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public LookInvoiceActivity_ViewBinding(LookInvoiceActivity target, View source) {
    this.target = target;

    // The quoted field description only goes into the failure message when this id is absent from
    // the source tree or has the wrong type.
    target.mInvoiceOrderNum = Utils.findRequiredViewAsType(source, R.id.invoiceOrderNum, "field 'mInvoiceOrderNum'", TextView.class);
    target.mInvoiceType = Utils.findRequiredViewAsType(source, R.id.invoiceType, "field 'mInvoiceType'", TextView.class);
    target.mInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.invoiceStatus, "field 'mInvoiceStatus'", TextView.class);
    target.mInvoiceContent = Utils.findRequiredViewAsType(source, R.id.invoiceContent, "field 'mInvoiceContent'", TextView.class);
    target.mInvoiceRise = Utils.findRequiredViewAsType(source, R.id.invoiceRise, "field 'mInvoiceRise'", TextView.class);
    target.mInvoiceCode = Utils.findRequiredViewAsType(source, R.id.invoiceCode, "field 'mInvoiceCode'", TextView.class);
    target.mInvoiceNum = Utils.findRequiredViewAsType(source, R.id.invoiceNum, "field 'mInvoiceNum'", TextView.class);
    target.mGoBack = Utils.findRequiredViewAsType(source, R.id.goBack, "field 'mGoBack'", TextView.class);
  }

  @Override
  public void unbind() {
    LookInvoiceActivity target = this.target;
    // Clearing target first turns a repeated unbind into an immediate IllegalStateException rather
    // than a silent second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInvoiceOrderNum = null;
    target.mInvoiceType = null;
    target.mInvoiceStatus = null;
    target.mInvoiceContent = null;
    target.mInvoiceRise = null;
    target.mInvoiceCode = null;
    target.mInvoiceNum = null;
    target.mGoBack = null;
  }
}
