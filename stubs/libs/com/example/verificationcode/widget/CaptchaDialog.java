/*
 * Shared part of the captcha module stand-in's dialogs (com.example.verificationcode.widget).
 * Protocol: show() POSTs {"captchaType":<type>} to <base>captcha/get (base from RetrofitUtils);
 * the answer is the app envelope {code,msg,data} with data {token, originalImageBase64, ...}.
 * The user's answer (pointJson) is POSTed as {"captchaType","pointJson","token"} to
 * <base>captcha/check. On code 10000 the dialog closes and hands "pointJson,,token,,captchaType"
 * to its listener; otherwise it toasts msg and fetches a new captcha. HTTP runs on OkHttp's
 * threads, the UI work on the main thread.
 */
package com.example.verificationcode.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.verificationcode.network.RetrofitUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

abstract class CaptchaDialog extends Dialog {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private final String captchaType;
    final LinearLayout root;
    final FrameLayout imageFrame;
    final ImageView background;
    final TextView status;
    String token;
    boolean busy;

    CaptchaDialog(Context context, String captchaType) {
        super(context);
        this.captchaType = captchaType;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(16);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("请完成安全验证");
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        root.addView(title);
        imageFrame = new FrameLayout(context);
        background = new ImageView(context);
        background.setAdjustViewBounds(true);
        background.setScaleType(ImageView.ScaleType.FIT_XY);
        background.setBackgroundColor(0xFFDDDDDD);
        imageFrame.addView(background, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(155)));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(8);
        root.addView(imageFrame, lp);
        status = new TextView(context);
        status.setGravity(Gravity.CENTER);
        status.setTextColor(Color.DKGRAY);
        root.addView(status, lp);
        setContentView(root);
    }

    @Override
    public void show() {
        super.show();
        fetch();
    }

    /** Shows the new captcha; data is the "data" object of captcha/get. */
    abstract void onCaptcha(JSONObject data) throws JSONException;

    abstract void deliver(String result);

    void fetch() {
        busy = true;
        token = null;
        status.setText("加载中…");
        JSONObject body = new JSONObject();
        put(body, "captchaType", captchaType);
        post("captcha/get", body, new Answer() {
            @Override
            public void onAnswer(int code, String msg, JSONObject data) {
                if (code != 10000 || data == null) {
                    status.setText(msg == null ? "加载失败" : msg);
                    return;
                }
                try {
                    token = data.optString("token", null);
                    background.setImageBitmap(decode(data.optString("originalImageBase64")));
                    onCaptcha(data);
                    busy = false;
                } catch (JSONException e) {
                    status.setText("加载失败");
                }
            }
        });
    }

    void check(final String pointJson) {
        if (busy || token == null) {
            return;
        }
        busy = true;
        final String sentToken = token;
        JSONObject body = new JSONObject();
        put(body, "captchaType", captchaType);
        put(body, "pointJson", pointJson);
        put(body, "token", sentToken);
        post("captcha/check", body, new Answer() {
            @Override
            public void onAnswer(int code, String msg, JSONObject data) {
                if (code == 10000) {
                    dismiss();
                    deliver(pointJson + ",," + sentToken + ",," + captchaType);
                } else {
                    Toast.makeText(getContext(), msg == null ? "验证失败" : msg, Toast.LENGTH_SHORT).show();
                    fetch();
                }
            }
        });
    }

    static Bitmap decode(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        int comma = base64.indexOf("base64,");
        byte[] bytes = Base64.decode(comma >= 0 ? base64.substring(comma + 7) : base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    int dp(int v) {
        return Math.round(v * getContext().getResources().getDisplayMetrics().density);
    }

    private static void put(JSONObject o, String k, String v) {
        try {
            o.put(k, v);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    interface Answer {
        /** code -1 when no usable answer came back. */
        void onAnswer(int code, String msg, JSONObject data);
    }

    private void post(String path, JSONObject body, final Answer answer) {
        final Handler main = new Handler(Looper.getMainLooper());
        String base = RetrofitUtils.getInstance().getBaseUrl();
        Request request;
        try {
            request = new Request.Builder().url((base == null ? "" : base) + path)
                    .post(RequestBody.create(JSON, body.toString())).build();
        } catch (IllegalArgumentException e) {
            answer.onAnswer(-1, "验证服务地址无效", null);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                reply(-1, "网络错误", null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody b = response.body()) {
                    JSONObject env = new JSONObject(b == null ? "" : b.string());
                    reply(env.optInt("code", -1), env.optString("msg", null), env.optJSONObject("data"));
                } catch (IOException | JSONException e) {
                    reply(-1, "验证服务应答无效", null);
                }
            }

            private void reply(final int code, final String msg, final JSONObject data) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            answer.onAnswer(code, msg, data);
                        }
                    }
                });
            }
        });
    }
}
