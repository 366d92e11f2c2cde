/*
 * Hosts the attendance statistics web page in a bridge-enabled WebView and lets the page and the
 * app call each other. initView configures the WebView settings and installs a chrome client that
 * copies the page title and loading progress into the header. It then registers the bridge
 * handlers, which also push the stored token and user details to the page. When the host shows the
 * fragment again after a tab click, the fragment reloads the record page and pushes the session
 * data again. Back presses step through the web history first and close the clock-in activity only
 * when there is none.
 */
package com.evririx.qyoa.ui.fragment.firm.clock;

import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderFragment;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.ui.activity.firm.clock.ClockInActivity;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.ActivityUtility;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.manger.BroadMessageBean;
import com.evririx.qyoa.util.manger.BroadcastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * description： 统计
 */
public class ClockStatisticsFragment extends BaseBinderFragment {

    private static final String TAG = "ClockStatisticsFragment";

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.webView)
    BridgeWebView mWebView;
    @BindView(R.id.back)
    RelativeLayout mGoBack;
    @BindView(R.id.title)
    TextView mTitle;
    private OnUpdateTitleListener mListener;
    /**
     * Set by the host through setTag. The value 1 marks that the fragment was reached by a tab
     * click, and it triggers a reload when the fragment becomes visible.
     */
    private int mClickCount = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clock_statistics;
    }

    @Override
    protected void initView(View view) {
        initWebView();
        settingWebView();
        registerHandlers();

        // Back first steps through the page's own history. Only when there is none does it finish
        // the clock-in activity.
        mGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    ActivityUtility.getInstance().finishActivity(ClockInActivity.class);
                }
            }
        });
    }

    private int mCount = 0;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment becomes visible. After a click-driven switch, it reloads the
        // record page with a source=android query, sets the shared action to homeFlow and sends
        // the token and user info again. Otherwise it clears the shared action.
        if (!hidden) {
            if (mClickCount == 1) {
                mWebView.loadUrl(NetWorkUrl.CLOCK_RECORD + "?source=android");
                ActionBroadcastUtils.getInstance().setAction("homeFlow");
                registerHandlers();
            } else {
                ActionBroadcastUtils.getInstance().setAction(null);
            }
        }
    }

    private void initWebView() {
        // Several settings are set twice and the later call wins. Database storage therefore ends
        // up enabled, and file access stays on while file URLs are barred from reading other files
        // and origins.
        WebSettings mSettings = mWebView.getSettings();
        mSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mSettings.setAllowFileAccess(true);
        mSettings.setAppCacheEnabled(true);
        mSettings.setDatabaseEnabled(false);
        mSettings.setDomStorageEnabled(true);
        mSettings.setJavaScriptEnabled(true);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mSettings.setBuiltInZoomControls(true);
        // Appends the marker straight onto the default user agent with no separating space, so a
        // page matching on it must look for the suffix.
        mSettings.setUserAgentString(mSettings.getUserAgentString() + "app");
        mSettings.setGeolocationEnabled(true);
        //支持缩放
        mSettings.setSupportZoom(true);
        // 扩大比例的缩放
        mSettings.setUseWideViewPort(true);

        mSettings.setAllowFileAccess(true);
        mSettings.setAllowFileAccessFromFileURLs(false);
        mSettings.setAllowUniversalAccessFromFileURLs(false);
        mSettings.setDatabaseEnabled(true);
        mSettings.setDomStorageEnabled(true);
    }

    /**
     * 注册H5和java交互的接口
     */
    private void registerHandlers() {
        // Answers the page's closeApp call with a fixed reply string and does nothing else.
        mWebView.registerHandler("closeApp", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("12345667777");
            }

        });

        mWebView.registerHandler("goApplicationList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Asks the app to show the internal flow list. The message is wrapped under
                // broadcastData and published on the broadcastAction channel, and then the
                // clock-in activity is closed.
                Map<String, Object> param = new HashMap<>();
                BroadMessageBean broadMessageBean = new BroadMessageBean();
                broadMessageBean.setAction("intentInternalFlowList");

                param.put("broadcastData", broadMessageBean);
                BroadcastManager.getInstance().setManager("broadcastAction", param);
                ActivityUtility.getInstance().finishActivity(ClockInActivity.class);
            }
        });

        // 这个适用于以Cookie设置H5的Token
        String token = SpUserUtil.getToken();
        // The token goes over as a raw string, and the page's reply is ignored.
        mWebView.callHandler("setCookie", token, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });

        // 注入用户账号信息，以Map形式存入到集合中转成json传给H5
        Map<String, Object> map = new HashMap<>();
        map.put("userAccount", SpUserUtil.getUserPhone());
        map.put("userId", SpUserUtil.getUserId());
        map.put("imgUrl", SpUserUtil.getUserUserHead());
        map.put("userName", SpUserUtil.getUserName());
        map.put("aliasName", SpUserUtil.getAliasName());
        String userInfo = new JSONObject(map).toJSONString();
        mWebView.callHandler("setUserAccount", userInfo, new CallBackFunction() {

            @Override
            public void onCallBack(String data) {
            }

        });

        // 直接用map添加Token属性后获取到json
        map.put("token", SpUserUtil.getToken());
        // The same map is reused, so this payload carries all five user fields plus the token.
        // Only this call logs the page's reply.
        String json = new JSONObject(map).toJSONString();
        // 这个适用于直接以json格式设置H5的Token
        mWebView.callHandler("setUserInfo", json, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtils.e(TAG + " userInfo " + data);
            }
        });
    }

    private void settingWebView() {
        // Without a web view, only the header title is set and no chrome client is installed.
        if (mWebView == null) {
            mTitle.setText("统计");
            return;
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, final String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(title)) {
                    return;
                }

                // One fixed page title is replaced by the local label. Any other non-empty title
                // replaces the header text, and an empty title leaves it unchanged.
                if (title.equals("轻萤企业数字化平台")) {
                    mTitle.setText("统计");
                } else {
                    mTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden once loading reaches 100 and is shown with the current value
                // for anything below.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                LogUtils.e(TAG + " onShowFileChooser");


                return true;
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                LogUtils.e(TAG + " openFileChooser1");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                LogUtils.e(TAG + " openFileChooser2");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {


            }
        });
    }

    /**
     * Clears form data and destroys the web view. The view must not be used after this call.
     */
    public void destroyWeb() {
        if (mWebView != null) {
            mWebView.clearFormData();
            mWebView.destroy();
        }
    }

    // 告诉Fragment是否是点击页面切换过来的
    public void setTag(int clickCount) {
        mClickCount = clickCount;
    }

    public interface OnUpdateTitleListener {
        void onUpdateTitle(String updateTitle);
    }

    public void setOnUpdateTitleListener(OnUpdateTitleListener onUpdateTitleListener) {
        mListener = onUpdateTitleListener;
    }

    // 返回键先在网页内后退
    public boolean setOnKeyDown(int keyCode, KeyEvent event) {
        // Returns false after stepping back in the page history, meaning the key was used here.
        // True means there was no history, and the caller can go on with its own back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return false;
        }
        return true;
    }

}
