/*
 * Connects a FirmAddPersonSignActivity to its layout. The constructor looks up each required view
 * by id and stores it in the activity's fields. It also attaches click listeners to the
 * add-message text and the select-person layout, and both listeners pass the clicked view to the
 * activity's onClick(View). The two clickable views are also kept here so that unbind can detach
 * their listeners. unbind clears everything and may run only once.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FirmAddPersonSignActivity_ViewBinding implements Unbinder {
  private FirmAddPersonSignActivity target;

  private View addSignPersonMessageView;

  private View selectPersonView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public FirmAddPersonSignActivity_ViewBinding(FirmAddPersonSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirmAddPersonSignActivity_ViewBinding(final FirmAddPersonSignActivity target, View source) {
    this.target = target;

    View view;
    target.mSignPersonPhone = Utils.findRequiredViewAsType(source, R.id.signPersonPhone, "field 'mSignPersonPhone'", TextView.class);
    target.mEdSignPersonPhone = Utils.findRequiredViewAsType(source, R.id.edSignPersonPhone, "field 'mEdSignPersonPhone'", EditText.class);
    target.mSignPersonName = Utils.findRequiredViewAsType(source, R.id.signPersonName, "field 'mSignPersonName'", TextView.class);
    target.mEdSignPersonName = Utils.findRequiredViewAsType(source, R.id.edSignPersonName, "field 'mEdSignPersonName'", EditText.class);
    // findRequiredView throws when the id is absent; the description string names the field and
    // method only for that error message.
    view = Utils.findRequiredView(source, R.id.addSignPersonMessage, "field 'mAddSignPersonMessage' and method 'onClick'");
    target.mAddSignPersonMessage = Utils.castView(view, R.id.addSignPersonMessage, "field 'mAddSignPersonMessage'", TextView.class);
    // Kept so unbind can remove this listener after the activity's field has been nulled.
    addSignPersonMessageView = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPersonRecycler = Utils.findRequiredViewAsType(source, R.id.alreadySelectPersonRecyclerView, "field 'mPersonRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_person, "field 'mSelectPerson' and method 'onClick'");
    target.mSelectPerson = Utils.castView(view, R.id.select_person, "field 'mSelectPerson'", LinearLayout.class);
    selectPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirmAddPersonSignActivity target = this.target;
    // Nulling target before clearing fields makes a second unbind fail here instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignPersonPhone = null;
    target.mEdSignPersonPhone = null;
    target.mSignPersonName = null;
    target.mEdSignPersonName = null;
    target.mAddSignPersonMessage = null;
    target.mPersonRecycler = null;
    target.mSelectPerson = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    addSignPersonMessageView.setOnClickListener(null);
    addSignPersonMessageView = null;
    selectPersonView.setOnClickListener(null);
    selectPersonView = null;
  }
}
