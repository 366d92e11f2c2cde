/*
 * Binds the views of an add-firm activity's layout to that activity's fields and wires five of
 * them to the activity's onClick handler. The constructor looks up each view in a root view by
 * resource id and assigns it to a target field. For clickable views it also keeps the view here
 * and attaches a debouncing click listener. unbind reverses this: it may be called once, clears
 * every bound field and detaches each stored listener.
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

public class AddFirmExternalActivity_ViewBinding implements Unbinder{
  /**
   * Set to null by unbind, which uses this as the marker that the bindings are already cleared.
   */
  private AddFirmExternalActivity target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners after the
   * target fields are nulled.
   */
  private View view7f09008b;
  private View view7f090331;
  private View view7f090071;
  private View view7f0904e1;
  private View view7f0904b7;

  /**
   * Uses the activity's window decor view as the search root, so the activity's content view must
   * already be set or the required lookups fail.
   */
  public AddFirmExternalActivity_ViewBinding(AddFirmExternalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another type makes construction fail
   * rather than leave a field null.
   */
  public AddFirmExternalActivity_ViewBinding(final AddFirmExternalActivity target, View source) {
    this.target = target;

    View view;
    target.mFirmName = Utils.findRequiredViewAsType(source, R.id.firmName, "field 'mFirmName'", TextView.class);
    target.mEdFirmName = Utils.findRequiredViewAsType(source, R.id.edFirmName, "field 'mEdFirmName'", EditText.class);
    target.mAgentName = Utils.findRequiredViewAsType(source, R.id.agentName, "field 'mAgentName'", TextView.class);
    target.mEdAgentName = Utils.findRequiredViewAsType(source, R.id.edAgentName, "field 'mEdAgentName'", EditText.class);
    target.mAgentPhone = Utils.findRequiredViewAsType(source, R.id.agentPhone, "field 'mAgentPhone'", TextView.class);
    target.mEdAgentPhone = Utils.findRequiredViewAsType(source, R.id.edAgentPhone, "field 'mEdAgentPhone'", EditText.class);
    target.mFirmSeal = Utils.findRequiredViewAsType(source, R.id.firmSeal, "field 'mFirmSeal'", TextView.class);
    // The generic view is fetched first and then cast, because the same instance is needed both
    // for the typed field and as the click source stored below.
    view = Utils.findRequiredView(source, R.id.agentSign, "field 'mAgentSign' and method 'onClick'");
    target.mAgentSign = Utils.castView(view, R.id.agentSign, "field 'mAgentSign'", TextView.class);
    view7f09008b = view;
    // A debouncing listener ignores a click that arrives in quick succession after another, which
    // guards against double submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call the same target.onClick, so the activity must tell the sources
        // apart by the clicked view.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.legalPersonSign, "field 'mLegalPersonSign' and method 'onClick'");
    target.mLegalPersonSign = Utils.castView(view, R.id.legalPersonSign, "field 'mLegalPersonSign'", TextView.class);
    view7f090331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addFirm, "field 'mAddFirm' and method 'onClick'");
    target.mAddFirm = Utils.castView(view, R.id.addFirm, "field 'mAddFirm'", TextView.class);
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mFirmLinear = Utils.findRequiredViewAsType(source, R.id.firmLinear, "field 'mFirmLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.select_person, "field 'mSelectPerson' and method 'onClick'");
    target.mSelectPerson = Utils.castView(view, R.id.select_person, "field 'mSelectPerson'", LinearLayout.class);
    view7f0904e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSearchResultRecycler = Utils.findRequiredViewAsType(source, R.id.search_resultRecycler, "field 'mSearchResultRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_result, "field 'mSearchResult' and method 'onClick'");
    target.mSearchResult = Utils.castView(view, R.id.search_result, "field 'mSearchResult'", LinearLayout.class);
    view7f0904b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddFirmExternalActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view hierarchy from the activity once the bindings are
    // cleared.
    target.mFirmName = null;
    target.mEdFirmName = null;
    target.mAgentName = null;
    target.mEdAgentName = null;
    target.mAgentPhone = null;
    target.mEdAgentPhone = null;
    target.mFirmSeal = null;
    target.mAgentSign = null;
    target.mLegalPersonSign = null;
    target.mAddFirm = null;
    target.mFirmLinear = null;
    target.mSelectPerson = null;
    target.mSearchResultRecycler = null;
    target.mSearchResult = null;

    // Each listener is an anonymous class holding the target, so clearing it stops the views from
    // keeping the activity reachable.
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
    view7f090331.setOnClickListener(null);
    view7f090331 = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f0904e1.setOnClickListener(null);
    view7f0904e1 = null;
    view7f0904b7.setOnClickListener(null);
    view7f0904b7 = null;
  }
}
