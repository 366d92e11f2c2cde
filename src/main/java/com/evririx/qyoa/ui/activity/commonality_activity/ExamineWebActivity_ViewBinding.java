/*
 * Binds ExamineWebActivity's progress bar, bridge web view, bar, back button and title into its
 * fields by id. Binding fails at once if any required view is missing or has the wrong type, and
 * unbind nulls the fields.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.evririx.qyoa.R;

public class ExamineWebActivity_ViewBinding implements Unbinder {
  private ExamineWebActivity target;

  public ExamineWebActivity_ViewBinding(ExamineWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup uses source as the root, so all five views must be inside it.
   */
  public ExamineWebActivity_ViewBinding(ExamineWebActivity target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BridgeWebView.class);
    target.mActivityBar = Utils.findRequiredViewAsType(source, R.id.activityBar, "field 'mActivityBar'", RelativeLayout.class);
    target.mGoBack = Utils.findRequiredViewAsType(source, R.id.goBack, "field 'mGoBack'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  /**
   * It can run only once; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ExamineWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebView = null;
    target.mActivityBar = null;
    target.mGoBack = null;
    target.mTitle = null;
  }
}
