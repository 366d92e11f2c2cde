/*
 * Wires a ContractSignDialog to its views. The constructor looks up each required view by id in
 * the source view and stores typed references in the dialog's fields. It attaches debounced click
 * listeners that all forward to the dialog's single onClick(View), so the dialog must tell the
 * buttons apart by their ids. The seven clickable views are also kept here so unbind() can detach
 * their listeners. unbind() clears the dialog's fields and listeners and may run only once; a
 * second call throws IllegalStateException.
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
import com.evririx.qyoa.widget.CountDownButton;

public class ContractSignDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; unbind() sets it to null, which is how a repeated unbind is detected.
   */
  private ContractSignDialog target;

  /**
   * Clickable views are held only so unbind() can remove their listeners; upOneLevel and
   * passUpOneLevel are kept only here, with no field on the dialog.
   */
  private View view7f090151;

  private View view7f09023e;

  private View view7f090293;

  private View view7f09014f;

  private View view7f090240;

  private View view7f0905d4;

  private View view7f090408;

  public ContractSignDialog_ViewBinding(ContractSignDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must already
    // be in place or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ContractSignDialog_ViewBinding(final ContractSignDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from the layout or, for typed lookups, if
    // the view has another class; the quoted text only names the field or method in that error
    // message.
    target.mEdSignPassword = Utils.findRequiredViewAsType(source, R.id.edSignPassword, "field 'mEdSignPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_sign, "field 'mConfirmSign' and method 'onClick'");
    target.mConfirmSign = Utils.castView(view, R.id.confirm_sign, "field 'mConfirmSign'", TextView.class);
    view7f090151 = view;
    // DebouncingOnClickListener ignores a click that follows the previous one before the main
    // looper has run the re-enable it posted, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_code, "field 'mExchangeCode' and method 'onClick'");
    target.mExchangeCode = Utils.castView(view, R.id.exchange_code, "field 'mExchangeCode'", TextView.class);
    view7f09023e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPasswordSignLl = Utils.findRequiredViewAsType(source, R.id.passwordSignLl, "field 'mPasswordSignLl'", LinearLayout.class);
    target.mCodeStatus = Utils.findRequiredViewAsType(source, R.id.codeStatus, "field 'mCodeStatus'", TextView.class);
    target.mEdSignCode = Utils.findRequiredViewAsType(source, R.id.edSignCode, "field 'mEdSignCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCode, "field 'mGetCode' and method 'onClick'");
    // The layout must hold a CountDownButton under this id; castView throws for any other view
    // class.
    target.mGetCode = Utils.castView(view, R.id.getCode, "field 'mGetCode'", CountDownButton.class);
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_CodeSign, "field 'mConfirmCodeSign' and method 'onClick'");
    target.mConfirmCodeSign = Utils.castView(view, R.id.confirm_CodeSign, "field 'mConfirmCodeSign'", TextView.class);
    view7f09014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_password, "field 'mExchangePassword' and method 'onClick'");
    target.mExchangePassword = Utils.castView(view, R.id.exchange_password, "field 'mExchangePassword'", TextView.class);
    view7f090240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCodeSignLl = Utils.findRequiredViewAsType(source, R.id.codeSignLl, "field 'mCodeSignLl'", LinearLayout.class);
    // Bound only for its click: the dialog has no field for this view, so the only reference is
    // view7f0905d4.
    view = Utils.findRequiredView(source, R.id.upOneLevel, "method 'onClick'");
    view7f0905d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.passUpOneLevel, "method 'onClick'");
    view7f090408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContractSignDialog target = this.target;
    // The null target marks bindings that were already cleared, which makes unbind() single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the dialog's view fields read as null, so code that uses them later must
    // expect that.
    target.mEdSignPassword = null;
    target.mConfirmSign = null;
    target.mExchangeCode = null;
    target.mPasswordSignLl = null;
    target.mCodeStatus = null;
    target.mEdSignCode = null;
    target.mGetCode = null;
    target.mConfirmCodeSign = null;
    target.mExchangePassword = null;
    target.mCodeSignLl = null;

    // Removing the listeners stops the stored views from keeping the anonymous callbacks, which
    // capture the dialog, after unbinding.
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f09023e.setOnClickListener(null);
    view7f09023e = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f09014f.setOnClickListener(null);
    view7f09014f = null;
    view7f090240.setOnClickListener(null);
    view7f090240 = null;
    view7f0905d4.setOnClickListener(null);
    view7f0905d4 = null;
    view7f090408.setOnClickListener(null);
    view7f090408 = null;
  }
}
