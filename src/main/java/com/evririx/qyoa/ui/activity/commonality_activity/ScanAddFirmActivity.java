/*
 * Shows a web page for joining a company in a JS-bridge WebView, with a progress bar that tracks
 * the load. initData reads the page address from the intent extra "intentHttpUrl", then sets up
 * and loads the WebView. When the page calls the "authResult" bridge handler, the activity answers
 * and closes. The back key steps back through the page history before it leaves the screen, and
 * the WebView is destroyed with the activity.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.MyWebViewClient;

public class ScanAddFirmActivity extends BaseBinderActivity {

    private static final String TAG = "ScanAddFirmActivity";

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * The bridge WebView that hosts the page is bound to the layout view with id domesticRealName.
     */
    @BindView(R.id.domesticRealName)
    BridgeWebView mWebView;

    /**
     * Holds the page address from the intent. It stays empty until initData runs and becomes null
     * if the extra is absent.
     */
    private String mCreateFirmUrl = "";

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_add_firm;
    }

    @Override
    public void initView() {
        initTitleBar(true, true, false, "加入企业");

        mContext = this;
    }

    @Override
    public void initData() {

        mCreateFirmUrl = getIntent().getStringExtra("intentHttpUrl");
        // This must run after the address is read, because initWebView loads the page straight
        // away.
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setDatabaseEnabled(false);
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and shows the value otherwise. For example, 40 shows the
                // bar at 40, and a later 100 hides it.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });

        // The client is built around this same bridge WebView instance.
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));
        // The load callback only logs whatever data the bridge hands back.
        mWebView.loadUrl(mCreateFirmUrl, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtils.i(TAG + "   " + data);
            }
        });

        // When the page calls authResult, it gets a fixed string reply, and then this activity
        // closes.
        mWebView.registerHandler("authResult", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("12345667777");
                finish();
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check guards destroy in case the bound view field has been cleared.
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only key-down events are handled. Back with page history goes back one page and consumes
        // the event. Back without history closes the activity. Every path returns false except
        // going back, so other keys keep their default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        }
        return false;
    }
}
