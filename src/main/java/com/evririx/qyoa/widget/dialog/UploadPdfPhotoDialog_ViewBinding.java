/*
 * Binds UploadPdfPhotoDialog's file-name input into its field and attaches debounced click
 * listeners to the cancel and submit views, both calling the dialog's onClick. Those two views are
 * not stored on the dialog, only in fields here. unbind uses these fields to remove the listeners,
 * then nulls everything and rejects a second call.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class UploadPdfPhotoDialog_ViewBinding implements Unbinder {
  private UploadPdfPhotoDialog target;

  private View view2131296499;

  private View view2131297629;

  public UploadPdfPhotoDialog_ViewBinding(UploadPdfPhotoDialog target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UploadPdfPhotoDialog_ViewBinding(final UploadPdfPhotoDialog target, View source) {
    this.target = target;

    View view;
    target.mEdFileName = Utils.findRequiredViewAsType(source, R.id.edFileName, "field 'mEdFileName'", EditText.class);
    // Only a listener is attached here, but a missing id still throws, and this text names the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.cancelUpload, "method 'onClick'");
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitUpload, "method 'onClick'");
    view2131297629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadPdfPhotoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdFileName = null;

    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131297629.setOnClickListener(null);
    view2131297629 = null;
  }
}
