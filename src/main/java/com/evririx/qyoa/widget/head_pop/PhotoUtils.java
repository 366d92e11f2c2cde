package com.evririx.qyoa.widget.head_pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.evririx.qyoa.util.LogUtils;
import com.evririx.qyoa.widget.crop_photo.SelectPhotoActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo helpers for the head and seal images: the system camera and crop screens (plain
 * Intents), the app's own album picker, and reading pictures back.
 */
public class PhotoUtils {
    private static final String TAG = "PhotoUtils";

    /**
     * Opens the camera, which writes the picture to imageUri.
     */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the album (SelectPhotoActivity); the chosen photo comes back as a ProblemFlagBean
     * under "selectSignPhoto".
     */
    public static void openPhoto(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectPhotoActivity.class), requestCode);
    }

    /**
     * Opens the crop screen on orgUri with the given aspect ratio; the result, width by height
     * pixels, is written as JPEG to desUri.
     */
    public static void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int aspectX, int aspectY,
                                    int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The picture at uri, or null when it cannot be read.
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            LogUtils.e(TAG + " " + e.getMessage());
            return null;
        }
    }

    /**
     * Paths of the pictures in the device's media store, newest first; null when it cannot be
     * queried.
     */
    public static List<String> getSystemPhotoList(Context context) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        try {
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(column);
                // Entries whose file was deleted are left out.
                if (path != null && new File(path).exists()) {
                    list.add(path);
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The picture file at path as a drawable; null when it cannot be read.
     */
    public static Drawable stringToDrawable(String path) {
        return Drawable.createFromPath(path);
    }
}
