/*
 * Shows a web page inside a JS-bridge WebView and lets that page call native actions: closing the
 * screen, logging in, downloading and previewing files, and picking or capturing photos, videos
 * and files. initData reads the IntentWebParams extra, sets up the title bar and camera Uri, asks
 * for permissions and then calls initWebView. initWebView installs the clients, registers the
 * page-callable handlers, pushes the token and user data into the page, and loads the URL last.
 * When the page opens a file input, its callback is stored in mUploadCallbackAboveL or
 * mUploadMessage and a camera, recorder or picker is started. onActivityResult later hands the
 * chosen Uris to that callback and clears it. Back presses first step back through the WebView
 * history and only then act on the params' action.
 */
package com.evririx.qyoa.ui.activity.commonality_activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.evririx.qyoa.R;
import com.evririx.qyoa.base.BaseBinderActivity;
import com.evririx.qyoa.bean.info.CompanyFaceAuthSuccessInfo;
import com.evririx.qyoa.bean.info.DownFileInfo;
import com.evririx.qyoa.bean.info.IntentWebParams;
import com.evririx.qyoa.bean.info.LoginInfo;
import com.evririx.qyoa.common.Common;
import com.evririx.qyoa.model.FileModel;
import com.evririx.qyoa.model.LoginModel;
import com.evririx.qyoa.model.UserInfoModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.ui.activity.firm.clock.AllUseActivity;
import com.evririx.qyoa.ui.activity.firm.clock.ClockInActivity;
import com.evririx.qyoa.ui.activity.login.AffirmCompanyActivity;
import com.evririx.qyoa.util.ActionBroadcastUtils;
import com.evririx.qyoa.util.ActivityUtility;
import com.evririx.qyoa.util.IntentUtils;
import com.evririx.qyoa.util.JsonUtil;
import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.util.LoginUtils;
import com.evririx.qyoa.util.SpUserUtil;
import com.evririx.qyoa.util.ToastUtil;
import com.evririx.qyoa.util.face.WBH5FaceVerifySDK;
import com.evririx.qyoa.util.net_utils.DownLoadPathUtils;
import com.evririx.qyoa.widget.custom_video.RecordVideoActivity;
import com.evririx.qyoa.widget.webview.runtimepermissions.PermissionsManager;
import com.evririx.qyoa.widget.webview.runtimepermissions.PermissionsResultAction;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ExamineWebActivity extends BaseBinderActivity {
    private static final String TAG = "ExamineWebActivity";
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * REQ_CAMERA, REQ_VIDEO and REQ_PHOTO are the only request codes onActivityResult passes on to
     * the upload callbacks; any other code returns after the face-verify check.
     */
    private static final int REQ_CAMERA = 2;
    private static final int REQ_VIDEO = 3;
    private static final int REQ_PHOTO = 4;

    @BindView(R.id.activityBar)
    RelativeLayout mActivityBar;
    @BindView(R.id.goBack)
    LinearLayout mGoBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.webView)
    BridgeWebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    private Context mContext;
    /**
     * Set when a capture request accepts video, and reset to false right after recordVideo is
     * launched, so it does not carry over into the next chooser call.
     */
    private boolean mVideoFlag = false;
    /**
     * Single-Uri upload callback stored by the openFileChooser overloads; onActivityResult answers
     * it with one Uri or null and then clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Array upload callback stored by onShowFileChooser; onActivityResultAboveL answers and clears
     * it, and it takes priority when both callbacks are set.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Target of the camera output; getCameraIntent overwrites it each time it builds an intent,
     * and onActivityResultAboveL falls back to it when a successful result carries no Uri.
     */
    private Uri mImageUri;
    // 存放相片的地址
    private File fileUri = new File(Environment.getExternalStorageDirectory()
            .getPath() + "/photo.jpg");
    /**
     * Created lazily in getUserInfo and reused for later calls.
     */
    private UserInfoModel mUserInfoModel;

    /**
     * Filled in initData from the "intentHttpUrl" extra; the back-navigation code treats null as
     * "do nothing".
     */
    IntentWebParams mWebParams;

    /**
     * Created in initView; initDownSign and downFile recreate it if it is null.
     */
    private FileModel mFileModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public void initView() {
        initTitleBar(false, false, false, "");
        mContext = this;
        mFileModel = new FileModel();

        // Title-bar back button: it steps back through WebView history while there is any. After
        // that, an empty action finishes the screen, "realNameAction" refreshes user info
        // (getUserInfo finishes on success), the two other named actions finish, and any other
        // action leaves the screen open.
        mGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()){
                    mWebView.goBack();
                }else {
                    // No params yet means the click is ignored, so the screen stays open.
                    if (mWebParams == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(mWebParams.getAction())) {
                        finish();
                    } else {
                        switch (mWebParams.getAction()) {
                            case "realNameAction":
                                getUserInfo();
                                break;
                            case "examineAction":
                                finish();
                                break;
                            case "newsAction":
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });

        // The static setter for WebView remote debugging exists only from API 19, so older devices
        // skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        // initData dereferences the params below without a null check, so the launching code must
        // always supply this extra.
        mWebParams = (IntentWebParams) getIntent().getSerializableExtra("intentHttpUrl");
        // Demo pages start with the native bar hidden; onPageStarted shows it again on each page
        // start, and the page can toggle it through showNativeActionBar.
        if (mWebParams.isExperienceDemo()) {
            mActivityBar.setVisibility(View.GONE);
        } else {
            mActivityBar.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mWebParams.getTitle()))
            mTitle.setText(mWebParams.getTitle());

        mImageUri = Uri.fromFile(fileUri);
        if (Build.VERSION.SDK_INT >= 24) {
            mImageUri = FileProvider.getUriForFile(mContext,
                    "com.evririx.qyoa.fileprovider", fileUri);
        }

        // 请求运行时权限
        requestPermissions();

        // Runs last because initWebView reads mWebParams when it sends user data and loads the
        // URL.
        initWebView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked @BindView stay null until this call binds them to the layout.
        ButterKnife.bind(this);
    }

    @SuppressLint("AddJavascriptInterface")
    private void initWebView() {

        // Installs the WebView and Chrome clients before any handler is registered or any URL is
        // loaded.
        settingWebView();

        WebSettings wSet = mWebView.getSettings();
        // No HTTP cache is used, so every load fetches the page again from the network.
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wSet.setAllowFileAccess(true);
        wSet.setAppCacheEnabled(true);
        // The later setDatabaseEnabled(true) call below replaces this one, so database storage
        // ends up enabled.
        wSet.setDatabaseEnabled(false);
        wSet.setDomStorageEnabled(true);
        wSet.setJavaScriptEnabled(true);
        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持缩放
        wSet.setBuiltInZoomControls(true);

        // The page sees the default user agent with "app" appended directly to it, with no
        // separator.
        wSet.setUserAgentString(wSet.getUserAgentString() + "app");
        wSet.setGeolocationEnabled(true);
        wSet.setSupportZoom(true);
        wSet.setUseWideViewPort(true);
        wSet.setAllowFileAccess(true);
        wSet.setAllowFileAccessFromFileURLs(true);
        wSet.setDatabaseEnabled(true);
        wSet.setDomStorageEnabled(true);

        // Registers the handlers before the load and queues the token and user-data calls into the
        // page.
        registerHandlers();

        // The posted runnable runs after the current setup pass; the face-verify helper changes
        // settings just before loading, so its values apply on top of the ones set above.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                WBH5FaceVerifySDK.getInstance().setWebViewSettings(mWebView, getApplicationContext());
                // BridgeWebView's loadUrl overload with a callback; the callback ignores whatever
                // it receives.
                mWebView.loadUrl(mWebParams.getWebUrl(), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        });
    }

    /**
     * Registers named handlers the page can call, each receiving the page's data string and a
     * callback used to reply. It then calls page-side handlers with the token, the account and
     * user fields from mWebParams, and the optional flow parameters.
     */
    private void registerHandlers() {
        mWebView.registerHandler("closeApp", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                // Replies to the page before acting. If ActionBroadcastUtils holds no pending
                // action the screen closes; otherwise getUserInfo refreshes the user and finishes
                // on success.
                callBackFunction.onCallBack("12345667777");
                if (TextUtils.isEmpty(ActionBroadcastUtils.getInstance().getAction())) {
                    finish();
                } else {
                    getUserInfo();
                }
            }
        });

        // authResult and authFirmResult behave the same: reply, then close the screen.
        mWebView.registerHandler("authResult", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                callBackFunction.onCallBack("12345667777");
                finish();
            }
        });

        mWebView.registerHandler("authFirmResult", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                callBackFunction.onCallBack("12345667777");
                finish();
            }
        });

        // Parses the page's JSON into DownFileInfo with fastjson and downloads its downURL; no
        // reply is sent back to the page.
        mWebView.registerHandler("downloadCertWhenAuthCompany", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                LogUtils.e(TAG + " " + data);
                DownFileInfo downFileInfo = JSONObject.parseObject(data, DownFileInfo.class);
                initDownSign(downFileInfo.getDownURL());
            }
        });

        mWebView.registerHandler("goAppLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LoginUtils.goAppLogin(mContext);
            }
        });

        // Broadcasts, closes the clock-in screens if they are open, and then closes this screen.
        mWebView.registerHandler("goApplicationList", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {

                ActionBroadcastUtils.getInstance().sendBroad();

                // 关闭考勤相关Activity
                ActivityUtility.getInstance().finishActivity(ClockInActivity.class);
                ActivityUtility.getInstance().finishActivity(AllUseActivity.class);
                finish();
            }
        });

        // Only names whose text after the last dot passes isDown are downloaded. For example,
        // "report.v2.pdf" splits to ["report","v2","pdf"] and gives "pdf", which is accepted.
        // "readme" has no dot, so the whole name becomes the suffix and is rejected with a toast.
        mWebView.registerHandler("appdownfile", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e(TAG + " " + data);
                // 下载文件
                DownFileInfo downFileInfo = JSONObject.parseObject(data, DownFileInfo.class);

                if (TextUtils.isEmpty(downFileInfo.getName()))
                    return;

                String[] split = downFileInfo.getName().split("[.]");
                String fileSuffix = split[split.length - 1];
                if (!isDown(fileSuffix)) {
                    ToastUtil.showCenterToast(mContext, "文件格式类型不支持，无提供预览");
                } else {
                    downFile(downFileInfo.getUrl(), downFileInfo.getName());
                }
            }
        });

        // Unlike the back button, once the history is used up this closes the screen directly
        // without looking at the params' action.
        mWebView.registerHandler("appback", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                callBackFunction.onCallBack("点击了appback");
                if (mWebView.canGoBack()){
                    mWebView.goBack();
                }else {
                    finish();
                }
            }
        });

        // Only the exact string "1" shows the bar; any other value, including null, hides it.
        mWebView.registerHandler("showNativeActionBar", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                callBackFunction.onCallBack("点击了showNativeActionBar");
                boolean isShow = "1".equals(s);
                if (mActivityBar == null)
                    return;

                mActivityBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });

        // Data that is not valid JSON is dropped without a reply. Otherwise the four fields are
        // used to log in. On success the session is saved, the company-confirm screen is closed
        // and this screen finishes; on error a toast shows the server message. onFinished
        // dismisses the progress dialog shown here.
        mWebView.registerHandler("appDZFaceAuthSuccess", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                LogUtils.e(TAG + " appDZFaceAuthSuccess");
                if (!JsonUtil.isGoodJson(s))
                    return;

                CompanyFaceAuthSuccessInfo info = JSONObject.parseObject(s, CompanyFaceAuthSuccessInfo.class);

                // 调用企业人脸验证成功接口登录
                showProgressDialog("正在登录...");
                LoginModel.spreadCodeLoginNew(mContext, info.getToken(), info.getShortCode(), info.getOrderNo(), info.getSpreadCode(),
                        new HttpListener<LoginInfo>() {
                            @Override
                            public void onSuccess(int requestId, RespBean<LoginInfo> respBean) {
                                super.onSuccess(requestId, respBean);
                                // 保存登录信息
                                LoginUtils.saveUserInfo(respBean.getData());
                                LoginUtils.saveUserIdentity(respBean.getData().getIdentityType());
                                LoginUtils.saveToken(respBean.getToken());
                                LoginUtils.saveRefreshToken(respBean.getRefreshToken());
                                // 统一设置用户信息
                                LoginUtils.setUserData(mContext, respBean.getData(), respBean.getToken(), respBean.getRefreshToken(), true);

                                ActivityUtility.getInstance().finishActivity(AffirmCompanyActivity.class);
                                finish();
                            }

                            @Override
                            public void onError(int requestId, RespBean<String> respBean) {
                                super.onError(requestId, respBean);
                                ToastUtil.showFailToast(mContext, respBean.getMsg());
                            }

                            @Override
                            public void onFinished(int requestId) {
                                super.onFinished(requestId);
                                dismissProgressDialog();
                            }
                        });
            }
        });

        // Sends the saved token to the page's setCookie handler and only logs the page's reply.
        String token = SpUserUtil.getToken();
        mWebView.callHandler("setCookie", token, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtils.e(TAG + " 调用 setCookie " + data);
            }
        });

        // The map holds only non-empty fields, except staffStatus, which is always put. The same
        // map is reused for setUserInfo after more keys are added, so setUserInfo receives every
        // key sent to setUserAccount plus token, entryTime, companyId and aliasName when present.
        Map<String, Object> jsonMap = new HashMap<>();
        if (!TextUtils.isEmpty(mWebParams.getUserAccount()))
            jsonMap.put("userAccount", mWebParams.getUserAccount());
        if (!TextUtils.isEmpty(mWebParams.getUserId()))
            jsonMap.put("userId", mWebParams.getUserId());
        if (!TextUtils.isEmpty(mWebParams.getImage()))
            jsonMap.put("imgUrl", mWebParams.getImage());
        if (!TextUtils.isEmpty(mWebParams.getUserName()))
            jsonMap.put("userName", mWebParams.getUserName());

        jsonMap.put("staffStatus", mWebParams.getStaffStatus());

        if (!TextUtils.isEmpty(mWebParams.getReplenishTime()))
            jsonMap.put("replenishTime", mWebParams.getReplenishTime());

        // json转换
        JSONObject jsonObject = new JSONObject(jsonMap);
        // The string is serialized here, before the extra keys are added, which keeps them out of
        // setUserAccount.
        String userAccountJson = jsonObject.toJSONString();
        mWebView.callHandler("setUserAccount", userAccountJson, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtils.e(TAG + " 调用 setUserAccount " + data);
            }
        });

        if (!TextUtils.isEmpty(mWebParams.getToken()))
            jsonMap.put("token", mWebParams.getToken());
        if (!TextUtils.isEmpty(mWebParams.getEntryTime()))
            jsonMap.put("entryTime", mWebParams.getEntryTime());
        if (!TextUtils.isEmpty(mWebParams.getCompanyId()))
            jsonMap.put("companyId", mWebParams.getCompanyId());
        if (!TextUtils.isEmpty(mWebParams.getAliasName()))
            jsonMap.put("aliasName", mWebParams.getAliasName());

        // Wraps the same, now larger map, so this JSON includes the account fields as well.
        jsonObject = new JSONObject(jsonMap);
        String userInfoJson = jsonObject.toJSONString();
        mWebView.callHandler("setUserInfo", userInfoJson, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtils.e(TAG + " 调用 setUserInfo " + data);
            }
        });

        // Flow parameters are sent only when the params carry an object, serialized as JSON with
        // fastjson.
        if (mWebParams.getObject() != null){
            String flowParamsJson = JSONObject.toJSONString(mWebParams.getObject());
            mWebView.callHandler("setFlowParams", flowParamsJson, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    LogUtils.e(TAG + " 调用 setFlowParams " + data);
                }
            });
        }
    }

    private void settingWebView() {
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {

            // Shows the bar on every page start, including on demo pages where initData hid it;
            // the null check covers views that are not bound.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mActivityBar == null)
                    return;
                mActivityBar.setVisibility(View.VISIBLE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            // onJsAlert and onJsConfirm only defer to WebChromeClient's default behaviour.
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            // A non-empty page title replaces the title taken from the intent.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(title))
                    return;
                if (mTitle == null)
                    return;
                mTitle.setText(title);
            }

            // The bar is hidden at 100; any lower value shows it and sets that progress.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressBar == null)
                    return;
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            @TargetApi(21)
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // The check is strictly greater than 21, so only API 22 and above grant every
                // resource the page asks for; on API 21 the request is neither granted nor denied.
                if (Build.VERSION.SDK_INT > 21) {
                    request.grant(request.getResources());
                    request.getOrigin();
                }
            }

            /**
             * For Android 5.0+
             */
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadFile, FileChooserParams fileChooserParams) {
                // The face-verify helper is tried first and owns the callback when it returns
                // true. Otherwise, in capture mode, the recorder is used if any accept type
                // contains "video" and the camera is used if none does. Without capture, the
                // accept types decide between pickPhoto, pickFile(true) and pickFile(false).
                // Returning true tells WebView this method will answer the callback.
                LogUtils.e(TAG + " onShowFileChooser");
                // Handle file upload of video capture
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webView, uploadFile, ExamineWebActivity.this, fileChooserParams)) {
                    return true;
                }

                // Kept until onActivityResultAboveL answers it; it is not set when the face-verify
                // helper takes the request.
                mUploadCallbackAboveL = uploadFile;

                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                LogUtils.e(TAG + " acceptTypes=" + Arrays.toString(acceptTypes));

                if (fileChooserParams.isCaptureEnabled()) {
                    for (int i = 0; i < acceptTypes.length; i++) {
                        if (acceptTypes[i].contains("video")) {
                            mVideoFlag = true;
                            break;
                        }
                    }
                    if (mVideoFlag) {
                        // 拍摄视频
                        recordVideo();
                        mVideoFlag = false;
                    } else {
                        // 拍摄图片
                        takePhoto();
                    }
                } else {
                    boolean isAllImage = false;
                    if (acceptTypes.length <= 1) {
                        if (acceptTypes.length > 0) {
                            acceptTypes = acceptTypes[0].split(",");
                        } else {
                            acceptTypes = null;
                        }
                    }

                    if (acceptTypes != null) {
                        isAllImage = true;
                        for (String type : acceptTypes) {
                            if (!type.contains("image")) {
                                isAllImage = false;
                                break;
                            }
                        }
                    }

                    if (isAllImage) {
                        pickPhoto();
                    } else if (acceptTypes != null) {
                        boolean hasImage = false;
                        for (String accept : acceptTypes) {
                            if (accept.contains("image")) {
                                hasImage = true;
                                break;
                            }
                        }
                        pickFile(hasImage);
                    } else {
                        pickFile(false);
                    }
                }

                return true;
            }

            // The openFileChooser overloads have no @Override, so the compiler does not check them
            // against WebChromeClient; they serve the single-Uri callback. The one-argument form
            // always opens the photo chooser.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                LogUtils.e(TAG + " openFileChooser1");
                mUploadMessage = valueCallback;
                pickPhoto();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String s) {
                LogUtils.e(TAG + " openFileChooser2");
                // Handle file upload of video capture for custom(older) WebView
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(valueCallback, s, ExamineWebActivity.this)) {
                    return;
                }

                mUploadMessage = valueCallback;
                // An accept type containing "video" opens the recorder; any other type opens the
                // photo chooser.
                mVideoFlag = s.contains("video");
                if (mVideoFlag) {
                    recordVideo();
                    mVideoFlag = false;
                } else {
                    pickPhoto();
                }
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
                LogUtils.e(TAG + " openFileChooser3");
                // Handle file upload of video capture for custom(older) WebView
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(valueCallback, s, ExamineWebActivity.this)) {
                    return;
                }
                mUploadMessage = valueCallback;
                // A non-empty third argument starts a capture: the recorder for a "video" accept
                // type, the camera otherwise. An empty one opens the photo chooser.
                if (!TextUtils.isEmpty(s1)) {
                    mVideoFlag = s.contains("video");
                    if (mVideoFlag) {
                        // 开启录像
                        recordVideo();
                        mVideoFlag = false;

                    } else {
                        takePhoto();
                    }
                } else {
                    pickPhoto();
                }
            }
        });
    }

    /**
     * Asks for every permission declared in the manifest through PermissionsManager and shows a
     * short toast on full grant or on each denial.
     */
    private void requestPermissions() {
        PermissionsManager manager = PermissionsManager.getInstance();
        manager.requestAllManifestPermissionsIfNecessary(this,
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        Toast.makeText(mContext, "All permissions have been granted",
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDenied(String permission) {
                        Toast.makeText(mContext, "Permission " + permission + " has been denied",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void takePhoto() {
        // The result arrives under REQ_CAMERA; the photo is written to the mImageUri that
        // getCameraIntent has just set.
        startActivityForResult(getCameraIntent(), REQ_CAMERA);
    }

    private Intent getCameraIntent() {
        // Each call makes a new file in the app-specific Pictures/images folder, named from the
        // current thread's running time in milliseconds plus ".jpg". It creates the folder if
        // missing and replaces mImageUri, which pickPhoto and pickFile(true) also trigger.
        String picPath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "images" + File.separator;
        File picFile = new File(picPath, SystemClock.currentThreadTimeMillis() + ".jpg");

        if (!picFile.getParentFile().exists()) {
            picFile.getParentFile().mkdirs();
        }
        mImageUri = Uri.fromFile(picFile);
        if (Build.VERSION.SDK_INT >= 24) {
            mImageUri = FileProvider.getUriForFile(
                    mContext,
                    "com.evririx.qyoa.fileprovider",
                    picFile);
        }

        LogUtils.e(TAG + "mImageUri=" + mImageUri);
        Intent takePictureIntent = new Intent();
        // On API 24+ the receiving camera app needs these grants to write into the content Uri.
        if (Build.VERSION.SDK_INT >= 24) {
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        return takePictureIntent;
    }

    private void recordVideo() {
        // Opens the in-app recorder with no extras; its result comes back under REQ_VIDEO.
        IntentUtils.switchActivityForResult(this, RecordVideoActivity.class, REQ_VIDEO, null);
    }

    private void pickFile(boolean isHasImage) {
        // The generic picker accepts any openable type and allows multiple selection. When images
        // are wanted, a chooser offers the gallery pick first, with the camera and this file
        // picker as extra options. Every path uses REQ_PHOTO, so a camera shot taken from here
        // also comes back as REQ_PHOTO.
        Intent intentFile = new Intent();
        intentFile.setAction(Intent.ACTION_GET_CONTENT);
        intentFile.setType("*/*");
        intentFile.addCategory(Intent.CATEGORY_OPENABLE);
        intentFile.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        if (!isHasImage) {
            startActivityForResult(intentFile, REQ_PHOTO);
        } else {
            Intent intentImage = new Intent();
            intentImage.setAction(Intent.ACTION_PICK);
            intentImage.setType("image/*");
            intentImage.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            Intent intent = new Intent(Intent.ACTION_CHOOSER);
            intent.putExtra(Intent.EXTRA_INTENT, intentImage);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{getCameraIntent(), intentFile});
            startActivityForResult(intent, REQ_PHOTO);
        }
    }

    private void pickPhoto() {
        // Offers the gallery pick with multiple selection, plus the camera as an extra option in
        // the same chooser.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, intent);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{getCameraIntent()});
        startActivityForResult(chooser, REQ_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Order: the face-verify helper first, then the request-code filter, then a check that
        // some callback is waiting. The single Uri computed here is null on cancel or missing data
        // and is used only by the older callback; the array path reads the raw intent itself.
        LogUtils.e(TAG + " onActivityResult===data=" + data);
        // If user finish face verification, return directly
        if (WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode != REQ_CAMERA && requestCode != REQ_VIDEO && requestCode != REQ_PHOTO) {
            return;
        }
        if (mUploadMessage == null && mUploadCallbackAboveL == null) {
            return;
        }
        Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;

        if (mUploadCallbackAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, data);
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    public static String getRealPathFromUri(Context context, Uri contentUri) {
        // Reads the DATA column of the first row. It returns null when the query gives no cursor,
        // the column is absent or there are no rows, and the finally block closes any cursor that
        // was opened.
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null) {
                return null;
            }
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (columnIndex < 0 || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Cancel or failure delivers an empty array rather than null. Success with no intent
        // returns mImageUri, as a camera writing to EXTRA_OUTPUT may send no data. A multi-select
        // ClipData gives one Uri per item, so three picked images give three Uris. Otherwise a
        // single data string is turned into a local file wrapped by the FileProvider if it
        // resolves, or parsed as is. With neither, mImageUri is used.
        LogUtils.e(TAG + " onActivityResultAboveL===data=" + intent);

        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent == null) {
                results = new Uri[]{mImageUri};
            } else {
                Uri[] datas = null;
                String dataString = intent.getDataString();
                LogUtils.e(TAG + " onActivityResultAboveL===dataString=" + dataString);

                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    datas = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        datas[i] = clipData.getItemAt(i).getUri();
                    }
                }

                if (datas == null && dataString != null){
                    String realPathFromUri = getRealPathFromUri(this, intent.getData());
                    if (realPathFromUri == null){
                        datas = new Uri[]{Uri.parse(dataString)};
                    }else {
                        File file = new File(realPathFromUri);
                        // The authority is built from the package name plus ".fileprovider", which
                        // is the same authority string used elsewhere in this class when the
                        // package matches.
                        Uri uri = FileProvider.getUriForFile(this,getPackageName()+".fileprovider",file);
                        datas = new Uri[]{uri};
                    }
                }
                results = datas != null ? datas : new Uri[]{mImageUri};
            }
        }
        if (results == null) {
            results = new Uri[]{};
        }
        // Clearing the callback after answering it makes the next file input start fresh and stops
        // a late result from reaching an old callback.
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the cache, form data and history, then destroys the view; destroy comes last
        // because the view cannot be used after it.
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.clearHistory();

            mWebView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Handles only back-key presses. WebView history is used first and the event is consumed.
        // Otherwise it applies the same action rules as the title-bar button, but returns false
        // even when it finishes the screen, so the event is never reported as handled there.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {  //表示按返回键 时的操作
                mWebView.goBack();   //后退
                return true;    //已处理
            }

            if (mWebParams == null) {
                return false;
            }
            if (TextUtils.isEmpty(mWebParams.getAction())) {
                finish();
            } else {
                switch (mWebParams.getAction()) {
                    case "realNameAction":
                        getUserInfo();
                        break;
                    case "examineAction":
                        finish();
                        break;
                    case "newsAction":
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }
        return false;
    }

    /**
     * 下载授权书
     *
     * @param url
     */
    private void initDownSign(String url) {
        // The file name is the last "/" segment of the URL, so ".../cert/auth.pdf" is saved as
        // "auth.pdf". Any existing file with that name in the SD-card path is deleted first, so
        // the new download replaces it. On success the toast shows the response data.
        showProgressDialog("正在下载...");
        if (mFileModel == null) {
            mFileModel = new FileModel();
        }
        String[] split = url.split("/");

        File file = new File(DownLoadPathUtils.getSdCardPath() + "/" + split[split.length - 1]);
        if (file.exists())
            file.delete();

        mFileModel.downLoadFile(mContext, url, DownLoadPathUtils.getSdCardPath() + "/", split[split.length - 1], new HttpListener<String>() {
            @Override
            public void onSuccess(int requestId, RespBean<String> respBean) {
                super.onSuccess(requestId, respBean);
                ToastUtil.showCenterToast(mContext, "下载授权书成功，保存到：" + respBean.getData());
            }

            @Override
            public void onError(int requestId, RespBean<String> respBean) {
                super.onError(requestId, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int requestId) {
                super.onFinished(requestId);
                dismissProgressDialog();
            }
        });
    }

    private void downFile(String url, String name) {
        showProgressDialog("正在下载...");
        // Ensures the voucher directory exists; the download itself is saved in the SD-card path.
        String[] split = url.split("/");

        final String path = DownLoadPathUtils.getVoucherPath();
        File file1 = new File(path);
        if (!file1.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file1.mkdirs();
        }

        String[] namePic = name.split("[.]");
        // The name is built from the file name's text before the first dot, the URL's last segment
        // and the last extension. For example, name "a.b.pdf" with URL ".../abc123" gives namePic
        // ["a","b","pdf"] and the file "a_abc123.pdf".
        final String fileName = namePic[0] + "_"+ split[split.length - 1] + "." + namePic[namePic.length -1];

        String filePath = DownLoadPathUtils.getSdCardPath() + "/" + fileName;
        File fileSelect = new File(filePath);
        // A file already saved under that name is previewed at once without downloading again, and
        // the dialog is closed first because no listener will close it.
        if (fileSelect.exists()) {
            dismissProgressDialog();
            this.intentToPreview(filePath);
            return;
        }

        if (mFileModel == null) {
            mFileModel = new FileModel();
        }

        mFileModel.downLoadFile(mContext, url, DownLoadPathUtils.getSdCardPath() + "/", fileName, new HttpListener<String>() {
            @Override
            public void onSuccess(int requestId, RespBean<String> respBean) {
                super.onSuccess(requestId, respBean);
                // Previews the path returned in the response data.
                intentToPreview(respBean.getData());
            }

            @Override
            public void onError(int requestId, RespBean<String> respBean) {
                super.onError(requestId, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int requestId) {
                super.onFinished(requestId);
                dismissProgressDialog();
            }
        });
    }

    private void getUserInfo() {
        // The model is created once and reused. A success whose code is not Common.RESPONSE_CODE
        // leaves the screen open and shows nothing. A matching code saves the user info and
        // identity, applies the user data, broadcasts and closes the screen; errors show the
        // server message.
        if (mUserInfoModel == null) {
            mUserInfoModel = new UserInfoModel();
        }
        mUserInfoModel.getUserInfo(mContext, null, new HttpListener<LoginInfo>() {
            @Override
            public void onSuccess(int requestId, RespBean<LoginInfo> respBean) {
                super.onSuccess(requestId, respBean);
                if (respBean.getCode() != Common.RESPONSE_CODE)
                    return;

                LoginUtils.saveUserInfo(respBean.getData());
                LoginUtils.saveUserIdentity(respBean.getData().getIdentityType());
                LoginUtils.saveUserInfo(respBean.getData());
                LoginUtils.setUserData(mContext, respBean.getData(), respBean.getToken(), respBean.getRefreshToken(), false);
                ActionBroadcastUtils.getInstance().sendBroad();
                finish();
            }

            @Override
            public void onError(int requestId, RespBean respBean) {
                super.onError(requestId, respBean);
                ToastUtil.showFailToast(mContext, respBean.getMsg());
            }

            @Override
            public void onFinished(int requestId) {
                super.onFinished(requestId);
                dismissProgressDialog();
            }
        });
    }

    private boolean isDown(String file) {
        // The comparison is exact and case-sensitive: "pdf", "PNG" and "jpeg" pass, while "PDF",
        // "Png" and "JPEG" are rejected.
        return file.equals("pdf") || file.equals("jpg") || file.equals("JPG") || file.equals("png") ||
                file.equals("PNG") || file.equals("gif") || file.equals("jpeg");
    }

    private void intentToPreview(String filePath) {
        // Any path containing ".pdf" opens the PDF viewer, and every other path opens the image
        // viewer; both receive the path under "filePath".
        Map jsonMap = new HashMap<>();
        jsonMap.put("filePath", filePath);
        if (filePath.contains(".pdf")) {
            IntentUtils.switchActivity(mContext, PreviewPdfActivity.class, jsonMap);
        } else {
            IntentUtils.switchActivity(mContext, PreviewImageActivity.class, jsonMap);
        }
    }
}
