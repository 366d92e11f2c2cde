/*
 * Binds SelectPhotoTypeDialog's four TextView fields and routes their clicks to its onClick;
 * unbind removes the listeners and clears the fields. Each view is looked up under the source by
 * id, cast into the matching m-prefixed field and kept privately for unbinding. It also gets a
 * debouncing listener that passes the tapped view on, so the dialog's switch can dispatch by id.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SelectPhotoTypeDialog_ViewBinding implements Unbinder {
  private SelectPhotoTypeDialog target;

  private View selectCameraView;
  private View selectPicView;
  private View selectSelfView;
  private View signNameView;

  public SelectPhotoTypeDialog_ViewBinding(SelectPhotoTypeDialog target) {
    // Roots the lookups at the dialog window's decor view, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPhotoTypeDialog_ViewBinding(final SelectPhotoTypeDialog target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is missing from the layout or the view is not a TextView; the
    // message names the field and method.
    view = Utils.findRequiredView(source, R.id.selectCamera, "field 'mSelectCamera' and method 'onClick'");
    target.mSelectCamera = Utils.castView(view, R.id.selectCamera, "field 'mSelectCamera'", TextView.class);
    selectCameraView = view;
    // Debouncing drops taps that follow too quickly, so one tap triggers one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectPic, "field 'mSelectPic' and method 'onClick'");
    target.mSelectPic = Utils.castView(view, R.id.selectPic, "field 'mSelectPic'", TextView.class);
    selectPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectSelf, "field 'mSelectSelf' and method 'onClick'");
    target.mSelectSelf = Utils.castView(view, R.id.selectSelf, "field 'mSelectSelf'", TextView.class);
    selectSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signName, "field 'mSignName' and method 'onClick'");
    target.mSignName = Utils.castView(view, R.id.signName, "field 'mSignName'", TextView.class);
    signNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPhotoTypeDialog target = this.target;
    // A second call throws, because target is nulled before the fields, so later calls hit this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectCamera = null;
    target.mSelectPic = null;
    target.mSelectSelf = null;
    target.mSignName = null;

    selectCameraView.setOnClickListener(null);
    selectCameraView = null;
    selectPicView.setOnClickListener(null);
    selectPicView = null;
    selectSelfView.setOnClickListener(null);
    selectSelfView = null;
    signNameView.setOnClickListener(null);
    signNameView = null;
  }
}
