/*
 * Stand-in for the captcha module's slider dialog (com.example.verificationcode.widget
 * .BlockPuzzleDialog), captchaType "blockPuzzle"; protocol in CaptchaDialog. The background and
 * the jigsaw piece (data.jigsawImageBase64) are shown above a SeekBar 0..100 that slides the
 * piece; releasing the SeekBar sends pointJson {"x":<progress>,"y":5}.
 */
package com.example.verificationcode.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.json.JSONObject;

public class BlockPuzzleDialog extends CaptchaDialog {

    public interface OnResultsListener {
        void onResultsClick(String result);
    }

    private final ImageView piece;
    private final SeekBar seekBar;
    private OnResultsListener listener;

    public BlockPuzzleDialog(Context context) {
        super(context, "blockPuzzle");
        piece = new ImageView(context);
        piece.setAdjustViewBounds(true);
        imageFrame.addView(piece, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                int room = imageFrame.getWidth() - piece.getWidth();
                piece.setTranslationX(room > 0 ? room * progress / 100f : 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                check("{\"x\":" + bar.getProgress() + ",\"y\":5}");
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(12);
        root.addView(seekBar, lp);
    }

    public void setOnResultsListener(OnResultsListener listener) {
        this.listener = listener;
    }

    @Override
    void onCaptcha(JSONObject data) {
        piece.setImageBitmap(decode(data.optString("jigsawImageBase64")));
        seekBar.setProgress(0);
        status.setText("向右拖动滑块完成拼图");
    }

    @Override
    void deliver(String result) {
        if (listener != null) {
            listener.onResultsClick(result);
        }
    }
}
