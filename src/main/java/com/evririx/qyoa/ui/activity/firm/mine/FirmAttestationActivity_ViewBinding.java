/*
 * Binds FirmAttestationActivity's three option text views and gives each one a click listener that
 * forwards the clicked view to the activity's onClick(View). Each clickable view is also stored
 * here so unbind can detach its listener after the activity's fields are cleared. unbind must run
 * once only; a second call throws IllegalStateException.
 */
package com.evririx.qyoa.ui.activity.firm.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

public class FirmAttestationActivity_ViewBinding implements Unbinder {
  private FirmAttestationActivity target;

  /**
   * Kept only so unbind can reach these views after the activity's references are nulled.
   */
  private View faceAttestationView;

  private View bankCardAttestationView;

  private View manualAttestationView;

  public FirmAttestationActivity_ViewBinding(FirmAttestationActivity target) {
    // Starts the search at the decor view, so the layout has to be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  public FirmAttestationActivity_ViewBinding(final FirmAttestationActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws at once; the description names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.face_attestation, "field 'mFaceAttestation' and method 'onClick'");
    target.mFaceAttestation = Utils.castView(view, R.id.face_attestation, "field 'mFaceAttestation'", TextView.class);
    faceAttestationView = view;
    // A debounced listener ignores a repeat click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_card_attestation, "field 'mBankCardAttestation' and method 'onClick'");
    target.mBankCardAttestation = Utils.castView(view, R.id.bank_card_attestation, "field 'mBankCardAttestation'", TextView.class);
    bankCardAttestationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manual_attestation, "field 'mManualAttestation' and method 'onClick'");
    target.mManualAttestation = Utils.castView(view, R.id.manual_attestation, "field 'mManualAttestation'", TextView.class);
    manualAttestationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirmAttestationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first guards against a second unbind.
    this.target = null;

    target.mFaceAttestation = null;
    target.mBankCardAttestation = null;
    target.mManualAttestation = null;

    // Removing each listener drops its captured reference to the activity.
    faceAttestationView.setOnClickListener(null);
    faceAttestationView = null;
    bankCardAttestationView.setOnClickListener(null);
    bankCardAttestationView = null;
    manualAttestationView.setOnClickListener(null);
    manualAttestationView = null;
  }
}
