/*
 * Connects a SignRemarkDialog to its layout views. The constructor looks up the hint title, close
 * button, remark input, next button, remark counter and cancel button by id and stores them in the
 * dialog's fields. Clicks on the close, next and cancel views go to the dialog's single onClick
 * handler. The three clickable views are also kept here so that unbind can detach their listeners.
 * The constructor must run before unbind, and unbind may run only once.
 */
package com.evririx.qyoa.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class SignRemarkDialog_ViewBinding implements Unbinder {
  private SignRemarkDialog target;

  /**
   * Kept only so that unbind can clear its click listener; the same holds for the other two View
   * fields.
   */
  private View view2131296556;

  private View view2131297207;

  private View view2131296497;

  public SignRemarkDialog_ViewBinding(SignRemarkDialog target) {
    // Searches the dialog window's decor view, so the dialog's content layout must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SignRemarkDialog_ViewBinding(final SignRemarkDialog target, View source) {
    this.target = target;

    View view;
    target.mHintTitle = Utils.findRequiredViewAsType(source, R.id.hintTitle, "field 'mHintTitle'", TextView.class);
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.closeDialog, "field 'mCloseDialog' and method 'onClick'");
    target.mCloseDialog = Utils.castView(view, R.id.closeDialog, "field 'mCloseDialog'", LinearLayout.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdRemark = Utils.findRequiredViewAsType(source, R.id.edRemark, "field 'mEdRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nextGo, "field 'mNextGo' and method 'onClick'");
    target.mNextGo = Utils.castView(view, R.id.nextGo, "field 'mNextGo'", TextView.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRemarkNum = Utils.findRequiredViewAsType(source, R.id.remarkNum, "field 'mRemarkNum'", TextView.class);
    // The cancel view gets a click listener but is not stored on the dialog.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignRemarkDialog target = this.target;
    // A second unbind fails here instead of reaching the listener fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintTitle = null;
    target.mCloseDialog = null;
    target.mEdRemark = null;
    target.mNextGo = null;
    target.mRemarkNum = null;

    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
  }
}
