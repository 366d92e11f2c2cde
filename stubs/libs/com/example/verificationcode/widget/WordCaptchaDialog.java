/*
 * Stand-in for the captcha module's word-click dialog (com.example.verificationcode.widget
 * .WordCaptchaDialog), captchaType "clickWord"; protocol in CaptchaDialog. It shows the image and
 * asks for the words of data.wordList (a JSON array of strings) in order; each tap on the image
 * records a point in image pixels; after one tap per word (3 when wordList is absent) it sends
 * pointJson [{"x":..,"y":..},...].
 */
package com.example.verificationcode.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

public class WordCaptchaDialog extends CaptchaDialog {

    public interface OnResultsListener {
        void onResultsClick(String result);
    }

    private OnResultsListener listener;
    private JSONArray points = new JSONArray();
    private int wanted = 3;
    private String prompt = "";

    public WordCaptchaDialog(Context context) {
        super(context, "clickWord");
        background.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() != MotionEvent.ACTION_DOWN || busy) {
                    return true;
                }
                float x = event.getX();
                float y = event.getY();
                Drawable d = background.getDrawable();
                if (d != null && v.getWidth() > 0 && v.getHeight() > 0) {
                    x = x * d.getIntrinsicWidth() / v.getWidth();
                    y = y * d.getIntrinsicHeight() / v.getHeight();
                }
                JSONObject p = new JSONObject();
                try {
                    p.put("x", Math.round(x));
                    p.put("y", Math.round(y));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                points.put(p);
                status.setText(prompt + "（" + points.length() + "/" + wanted + "）");
                if (points.length() >= wanted) {
                    check(points.toString());
                }
                return true;
            }
        });
    }

    public void setOnResultsListener(OnResultsListener listener) {
        this.listener = listener;
    }

    @Override
    void onCaptcha(JSONObject data) {
        points = new JSONArray();
        JSONArray words = data.optJSONArray("wordList");
        wanted = words == null || words.length() == 0 ? 3 : words.length();
        StringBuilder sb = new StringBuilder("请依次点击");
        for (int i = 0; words != null && i < words.length(); i++) {
            sb.append(i == 0 ? "：" : "，").append(words.optString(i));
        }
        prompt = sb.toString();
        status.setText(prompt);
    }

    @Override
    void deliver(String result) {
        if (listener != null) {
            listener.onResultsClick(result);
        }
    }
}
