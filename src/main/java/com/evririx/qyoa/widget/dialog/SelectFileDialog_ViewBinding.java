/*
 * Binds SelectFileDialog's four TextView fields and click handling for five views; the camera row
 * gets a listener but no field. Each view is found under the source by id, cast into the dialog's
 * field, stored privately and given a debouncing listener that forwards the tapped view to
 * onClick. unbind reverses this once: it clears the dialog's fields, removes every listener and
 * drops the stored views.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectFileDialog_ViewBinding implements Unbinder {
  private SelectFileDialog target;

  private View selectLocalFileView;
  private View selectPhotoAlbumView;
  private View selectTemplateView;
  private View cancelView;
  private View selectCameraView;

  public SelectFileDialog_ViewBinding(SelectFileDialog target) {
    // Uses the window's decor view as the root, so the dialog's content must be in place before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectFileDialog_ViewBinding(final SelectFileDialog target, View source) {
    this.target = target;

    View view;
    // A missing id throws from findRequiredView, with a message naming the field and method; a
    // view that is not a TextView throws from castView.
    view = Utils.findRequiredView(source, R.id.select_local_file, "field 'selectLocalFile' and method 'onClick'");
    target.selectLocalFile = Utils.castView(view, R.id.select_local_file, "field 'selectLocalFile'", TextView.class);
    selectLocalFileView = view;
    // The debouncing listener drops taps that come in quick succession before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_photo_album, "field 'selectPhotoAlbum' and method 'onClick'");
    target.selectPhotoAlbum = Utils.castView(view, R.id.select_photo_album, "field 'selectPhotoAlbum'", TextView.class);
    selectPhotoAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_template, "field 'selectTemplate' and method 'onClick'");
    target.selectTemplate = Utils.castView(view, R.id.select_template, "field 'selectTemplate'", TextView.class);
    selectTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method, because no field is bound for this view.
    view = Utils.findRequiredView(source, R.id.select_camera, "method 'onClick'");
    selectCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectFileDialog target = this.target;
    // Calling unbind a second time throws, because target is set to null first to mark the binding
    // as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectLocalFile = null;
    target.selectPhotoAlbum = null;
    target.selectTemplate = null;
    target.cancel = null;

    selectLocalFileView.setOnClickListener(null);
    selectLocalFileView = null;
    selectPhotoAlbumView.setOnClickListener(null);
    selectPhotoAlbumView = null;
    selectTemplateView.setOnClickListener(null);
    selectTemplateView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    selectCameraView.setOnClickListener(null);
    selectCameraView = null;
  }
}
