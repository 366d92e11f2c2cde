/*
 * Binds SelectStatementFileActivity's SelectPdfView to R.id.selectPdfView through ButterKnife,
 * looking it up under the decor view unless a root is given. unbind nulls the field and throws if
 * it is called a second time.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;
import com.evririx.qyoa.widget.SelectPdfView;

public class SelectStatementFileActivity_ViewBinding implements Unbinder {
  private SelectStatementFileActivity target;

  public SelectStatementFileActivity_ViewBinding(SelectStatementFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectStatementFileActivity_ViewBinding(SelectStatementFileActivity target, View source) {
    this.target = target;

    target.mSelectPdfView = Utils.findRequiredViewAsType(source, R.id.selectPdfView, "field 'mSelectPdfView'", SelectPdfView.class);
  }

  @Override
  public void unbind() {
    SelectStatementFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectPdfView = null;
  }
}
