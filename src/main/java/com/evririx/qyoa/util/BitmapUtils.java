package com.evririx.qyoa.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.evririx.qyoa.util.net_utils.DownLoadPathUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理
 */
public class BitmapUtils {

    /**
     * Copy of the bitmap with corners rounded to the given radius in pixels; null stays null.
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
        // Only the part of the image inside the rounded shape is kept.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * The view as currently laid out, drawn into a new bitmap.
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the bitmap as <name>.png in the app's photo folder and returns its path, or null if
     * it could not be written.
     */
    public static String saveBitmapToSdCard(Context context, Bitmap bitmap, String name) {
        String path = DownLoadPathUtils.getPhotoSavePath(context) + name + ".png";
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return path;
        } catch (IOException e) {
            LogUtils.e("BitmapUtils: " + e);
            return null;
        }
    }
}
