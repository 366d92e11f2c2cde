/*
 * Connects DesignNodeActivity's layout to its fields and its click handler through ButterKnife.
 * The constructor looks up thirteen views by id in the given source and stores each in the
 * matching activity field. It also attaches a debounced listener to eight of them, and every
 * listener forwards the clicked view to the single onClick, which has to tell them apart by id.
 * The eight clickable views are kept here as well, because unbind detaches their listeners after
 * it has already cleared the activity fields. unbind may run once; a second call throws.
 */
package com.evririx.qyoa.ui.activity.firm.contract;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evririx.qyoa.R;

/**
 * Binds the views of DesignNodeActivity by id and routes its clicks; unbind reverses both.
 */
public class DesignNodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here marks the bindings as already cleared.
   */
  private DesignNodeActivity target;

  /**
   * Views that received listeners, held so unbind can still remove the listeners after the
   * activity's own fields have been nulled.
   */
  private View maybeSignView;
  private View countersignView;
  private View successivelySignView;
  private View selectSignNatureView;
  private View addCarbonView;
  private View confirmView;
  private View selfMotionPassView;
  private View selfMotionAdministratorView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view is set; otherwise every required view is missing and the first lookup throws.
   */
  public DesignNodeActivity_ViewBinding(DesignNodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DesignNodeActivity_ViewBinding(final DesignNodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // absent, so a layout without the id fails here at bind time rather than later in onClick.
    // castView then throws in the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.maybeSign, "field 'mMaybeSign' and method 'onClick'");
    target.mMaybeSign = Utils.castView(view, R.id.maybeSign, "field 'mMaybeSign'", TextView.class);
    maybeSignView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the main thread. A double tap, or taps on two bound views in the same frame,
    // therefore reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClick can branch on its id for all eight
        // buttons.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.countersign, "field 'mCountersign' and method 'onClick'");
    target.mCountersign = Utils.castView(view, R.id.countersign, "field 'mCountersign'", TextView.class);
    countersignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.successively_sign, "field 'mSuccessivelySign' and method 'onClick'");
    target.mSuccessivelySign = Utils.castView(view, R.id.successively_sign, "field 'mSuccessivelySign'", TextView.class);
    successivelySignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two layouts here and the list, edit field and hint below are bound as fields only, with
    // no listener, so unbind merely nulls them.
    target.mSignTypeLayout = Utils.findRequiredViewAsType(source, R.id.sign_typeLayout, "field 'mSignTypeLayout'", LinearLayout.class);
    target.mNotAppRover = Utils.findRequiredViewAsType(source, R.id.notAppRover, "field 'mNotAppRover'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.selectSignNature, "field 'mSelectSignNature' and method 'onClick'");
    target.mSelectSignNature = Utils.castView(view, R.id.selectSignNature, "field 'mSelectSignNature'", TextView.class);
    selectSignNatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to RecyclerView at bind time, so the layout's view under selectCarbon must be a
    // RecyclerView or a subclass.
    target.mSelectCarBon = Utils.findRequiredViewAsType(source, R.id.selectCarbon, "field 'mSelectCarBon'", RecyclerView.class);
    target.mEdNodeName = Utils.findRequiredViewAsType(source, R.id.edNodeName, "field 'mEdNodeName'", EditText.class);
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.hintText, "field 'mHintText'", TextView.class);
    // The view is cast to LinearLayout but still gets a listener, so the whole row is the tap
    // target.
    view = Utils.findRequiredView(source, R.id.addCarbon, "field 'mAddCarbon' and method 'onClick'");
    target.mAddCarbon = Utils.castView(view, R.id.addCarbon, "field 'mAddCarbon'", LinearLayout.class);
    addCarbonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button goes through the same onClick as the sign-type choices, so its id must be
    // one of the branches there.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_motion_pass, "field 'mSelfMotionPass' and method 'onClick'");
    target.mSelfMotionPass = Utils.castView(view, R.id.self_motion_pass, "field 'mSelfMotionPass'", TextView.class);
    selfMotionPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_motion_administrator, "field 'mSelfMotionAdministrator' and method 'onClick'");
    target.mSelfMotionAdministrator = Utils.castView(view, R.id.self_motion_administrator, "field 'mSelfMotionAdministrator'", TextView.class);
    selfMotionAdministratorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DesignNodeActivity target = this.target;
    // The target is read and cleared first, so a repeated unbind hits this check and throws
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that reads these fields gets null.
    target.mMaybeSign = null;
    target.mCountersign = null;
    target.mSuccessivelySign = null;
    target.mSignTypeLayout = null;
    target.mNotAppRover = null;
    target.mSelectSignNature = null;
    target.mSelectCarBon = null;
    target.mEdNodeName = null;
    target.mHintText = null;
    target.mAddCarbon = null;
    target.mConfirm = null;
    target.mSelfMotionPass = null;
    target.mSelfMotionAdministrator = null;

    // Removing each listener drops the anonymous listener's reference to the activity; the held
    // view is then released.
    maybeSignView.setOnClickListener(null);
    maybeSignView = null;
    countersignView.setOnClickListener(null);
    countersignView = null;
    successivelySignView.setOnClickListener(null);
    successivelySignView = null;
    selectSignNatureView.setOnClickListener(null);
    selectSignNatureView = null;
    addCarbonView.setOnClickListener(null);
    addCarbonView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    selfMotionPassView.setOnClickListener(null);
    selfMotionPassView = null;
    selfMotionAdministratorView.setOnClickListener(null);
    selfMotionAdministratorView = null;
  }
}
