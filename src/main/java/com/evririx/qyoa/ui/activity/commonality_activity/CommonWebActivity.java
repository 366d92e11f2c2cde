/*
 * Shows a web page whose URL and title arrive in a CommonParamsBean under the "intentHttpUrl"
 * extra. initView reads the bean, sets the title and makes the back control finish the activity.
 * initData turns on JavaScript, zoom controls and DOM storage, then loads the URL. A ProgressBar
 * follows the loading progress and hides when it reaches 100.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.CommonParamsBean;

/**
 * Des:通用的 WebView显示 数据
 */

public class CommonWebActivity extends BaseBinderActivity {
    private static final String TAG = "CommonWebActivity";

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.webView)
    BridgeWebView mWebView;
    @BindView(R.id.goBack)
    LinearLayout mGoBack;
    @BindView(R.id.title)
    TextView mTitle;

    CommonParamsBean mParamBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public void initView() {
        // initData loads the URL from this bean, so it must be set before that load.
        mParamBean = (CommonParamsBean) getIntent().getSerializableExtra("intentHttpUrl");

        initTitleBar(false, false, false, mParamBean.getTitle());

        // The title view is only overwritten when the bean has a non-empty title.
        if (!TextUtils.isEmpty(mParamBean.getTitle()))
            mTitle.setText(mParamBean.getTitle());

        mGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // DOM storage gives loaded pages access to the web storage API.
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar field becomes null once the bindings are cleared, and progress callbacks
                // may still arrive after that.
                if (mProgressBar == null) {
                    return;
                }
                // 100 marks a finished load and hides the bar; e.g. 40 shows the bar filled to 40.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }

            }
        });
        mWebView.loadUrl(mParamBean.getHttpUrl());
    }
}
