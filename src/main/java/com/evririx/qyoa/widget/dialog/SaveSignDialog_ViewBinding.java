/*
 * Connects SaveSignDialog to its layout through ButterKnife: the name field is looked up, and the
 * cancel and save buttons both call the dialog's onClick, which tells them apart by id. unbind may
 * run once; it clears the field and both listeners so the views no longer reach the dialog.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SaveSignDialog_ViewBinding implements Unbinder {
  private SaveSignDialog target;

  private View cancelView;
  private View saveView;

  public SaveSignDialog_ViewBinding(SaveSignDialog target) {
    // The decor view only holds the layout once the dialog's content has been set, so binding must
    // come after that.
    this(target, target.getWindow().getDecorView());
  }

  public SaveSignDialog_ViewBinding(final SaveSignDialog target, View source) {
    this.target = target;

    View view;
    target.mEdSignName = Utils.findRequiredViewAsType(source, R.id.ed_signName, "field 'mEdSignName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaveSignDialog target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdSignName = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
