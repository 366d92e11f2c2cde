/*
 * Plays the bundled notification sound or a short vibration pattern.
 */
package com.evririx.qyoa.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.evririx.qyoa.R;

/**
 * 声音工具
 */
public class SoundUtils {
    /**
     * 播放铃声
     *
     * @param context 上下文
     */
    public static void playNotificationRing(Context context) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.alicloud_notification_sound);
        // Each call creates its own player, which releases itself when playback ends.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayer.start();
    }

    /**
     * 播放震动
     *
     * @param context 上下文
     */
    public static void playNotificationVibrate(Context context) {
        // Times are in milliseconds: wait 0, vibrate 180, pause 80, vibrate 120; a repeat index of
        // -1 plays the pattern once.
        long[] mVibratePattern = {0, 180, 80, 120};
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(mVibratePattern, -1);
    }
}
