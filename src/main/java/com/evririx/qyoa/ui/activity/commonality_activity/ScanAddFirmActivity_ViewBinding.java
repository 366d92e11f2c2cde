/*
 * Looks up the progress bar and the bridge WebView in a view tree and stores them in the
 * activity's fields; unbind clears them again. The one-argument constructor searches the activity
 * window's decor view. Each lookup throws if the view is missing or has the wrong type.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.evririx.qyoa.R;

public class ScanAddFirmActivity_ViewBinding implements Unbinder {
    private ScanAddFirmActivity target;

    public ScanAddFirmActivity_ViewBinding(ScanAddFirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScanAddFirmActivity_ViewBinding(ScanAddFirmActivity target, View source) {
        this.target = target;

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.domesticRealName, "field 'mWebView'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        ScanAddFirmActivity target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.mWebView = null;
    }
}
