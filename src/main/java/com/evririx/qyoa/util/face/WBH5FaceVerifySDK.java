package com.evririx.qyoa.util.face;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Stand-in for the H5 face verification hook-up. The face check itself is a vendor service that
 * this build does not have: the WebView is set up as an H5 page with camera use would need, and
 * no file-chooser or activity result is ever claimed as a face-verification one, so the page's
 * normal upload handling runs.
 */
public class WBH5FaceVerifySDK {

    private static WBH5FaceVerifySDK instance;

    public static synchronized WBH5FaceVerifySDK getInstance() {
        if (instance == null) {
            instance = new WBH5FaceVerifySDK();
        }
        return instance;
    }

    public void setWebViewSettings(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * @return true if the face verification took over this file chooser; never here
     */
    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                       Activity activity, WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    /**
     * @return true if the face verification took over this file chooser; never here
     */
    public boolean recordVideoForApiBelow21(ValueCallback<Uri> uploadMsg, String acceptType, Activity activity) {
        return false;
    }

    /**
     * @return true if this result belonged to a face verification; never here
     */
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
