/*
 * Connects SelectPdfView's annotated fields to views found by id inside a source view, and routes
 * clicks on four of those views to the view's onClick switch. The constructor must run after the
 * layout has been inflated, because each lookup is required and fails when an id is missing.
 * unbind reverses the field assignments once and removes the click listeners it set.
 */
package com.evririx.qyoa.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectPdfView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SelectPdfView target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View searchFileView;
  private View pdfFileView;
  private View wordFileView;
  private View searchView;

  public SelectPdfView_ViewBinding(SelectPdfView target) {
    // The view itself is the search root, because SelectPdfView inflates its layout into itself.
    this(target, target);
  }

  public SelectPdfView_ViewBinding(final SelectPdfView target, View source) {
    this.target = target;

    // Required lookups throw IllegalStateException naming the field when the id is absent or the
    // view has the wrong type, rather than leaving the field null.
    target.mEdSearchFile = Utils.findRequiredViewAsType(source, R.id.edSearchFile, "field 'mEdSearchFile'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.searchFile, "field 'mSearchFile' and method 'onClick'");
    target.mSearchFile = Utils.castView(view, R.id.searchFile, "field 'mSearchFile'", TextView.class);
    searchFileView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly on one another, then forwards
    // each accepted click to the shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPdfFileTv = Utils.findRequiredViewAsType(source, R.id.pdfFileTv, "field 'mPdfFileTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pdfFile, "field 'mPdfFile' and method 'onClick'");
    target.mPdfFile = Utils.castView(view, R.id.pdfFile, "field 'mPdfFile'", LinearLayout.class);
    pdfFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPdfRecycler = Utils.findRequiredViewAsType(source, R.id.pdfRecycler, "field 'mPdfRecycler'", RecyclerView.class);
    target.mWordFileTv = Utils.findRequiredViewAsType(source, R.id.wordFileTv, "field 'mWordFileTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wordFile, "field 'mWordFile' and method 'onClick'");
    target.mWordFile = Utils.castView(view, R.id.wordFile, "field 'mWordFile'", LinearLayout.class);
    wordFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mWordRecycler = Utils.findRequiredViewAsType(source, R.id.wordRecycler, "field 'mWordRecycler'", RecyclerView.class);
    target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'mSearchRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPdfIndicate = Utils.findRequiredViewAsType(source, R.id.pdfIndicate, "field 'mPdfIndicate'", ImageView.class);
    target.mWorkIndicate = Utils.findRequiredViewAsType(source, R.id.wordIndicate, "field 'mWorkIndicate'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectPdfView target = this.target;
    // Unbinding twice fails here, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdSearchFile = null;
    target.mSearchFile = null;
    target.mPdfFileTv = null;
    target.mPdfFile = null;
    target.mPdfRecycler = null;
    target.mWordFileTv = null;
    target.mWordFile = null;
    target.mWordRecycler = null;
    target.mSearchRecycler = null;
    target.mSearch = null;
    target.mPdfIndicate = null;
    target.mWorkIndicate = null;

    // Listeners are removed so the detached views no longer call back into the view.
    searchFileView.setOnClickListener(null);
    searchFileView = null;
    pdfFileView.setOnClickListener(null);
    pdfFileView = null;
    wordFileView.setOnClickListener(null);
    wordFileView = null;
    searchView.setOnClickListener(null);
    searchView = null;

  }
}
