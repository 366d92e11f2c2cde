/*
 * Manages the signature-image folder on external storage: saving bitmaps into it as PNG, listing
 * its files, and finding its images through the media store, along with bitmap centre-cropping and
 * recursive deletion. The save, list and media-store methods each run an AsyncTask on a newly
 * created cached thread pool. Each passes its result to an ImageCallBack from onPostExecute, so
 * the callback runs on the main thread. The folder is the static albumName under the external
 * storage root. saveBitmapToLocal can ask the media scanner to index the new file, which is how
 * getFolderPicture later finds it.
 */
package com.calvalix.pdfdesign.other;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;

public class ImageUtility {


    /*签名图片存放目录文件名*/
    public static String albumName = "dzonesign";

    //保存图片至本地签名图片目录
    public static void saveBitmapToLocal(final Bitmap bitmap, final String saveString, final Activity baseActivity, final boolean notify, final ImageCallBack imageCallBack) {
        // A plain file that occupies the folder name is deleted first, so mkdirs can create the
        // directory.
        final File fileAll = new File(Environment.getExternalStorageDirectory(), albumName);
        if (fileAll.exists() && !fileAll.isDirectory()) {
            deleteFile(fileAll);
        }
        if (!fileAll.exists()) {
            fileAll.mkdirs();
        }
        // ".png" is appended to saveString. When that name is taken, the digits from index 8 of
        // the current millisecond count are prefixed; for example, a 13-digit count keeps its last
        // 5 digits, giving a name like 12345name.png.
        String saveString2 = new StringBuffer(saveString).append(".png").toString();
        File saveFile2 = new File(fileAll, saveString2);
        if (saveFile2.exists()) {
            long saveTime = System.currentTimeMillis();
            String timeString = String.valueOf(saveTime);
            saveString2 = timeString.substring(8, timeString.length()) + saveString2;
            saveFile2 = new File(fileAll, saveString2);
        }
        // Final copies, so the anonymous task can capture them.
        final String saveString3=saveString2;
        final File saveFile=saveFile2;
        new AsyncTask<Integer, Integer, String>() {
            @Override
            protected String doInBackground(Integer... params) {
                FileOutputStream fOut = null;
                // The path returned to the callback is built from the folder and the name. It
                // becomes null when compress reports failure or when any exception is thrown.
                String imgPath = String.valueOf(fileAll) + "/" + saveString3;
                try {
                    fOut = new FileOutputStream(saveFile);
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)) {
                        imgPath = null;
                    }
                    fOut.flush();
                    fOut.close();
                } catch (Exception e) {
                    imgPath = null;
                } finally {
                    if (fOut != null) {
                        try {
                            fOut.close();
                        } catch (Exception e) {
                        }
                    }
                }
                return imgPath;
            }

            @Override
            protected void onPostExecute(String imgPath) {
                // The media scan happens only on success when notify is set, but the callback is
                // called in both cases.
                if (notify && imgPath != null) {
                    //刷新相册
                    NotifyPhonePicture(baseActivity, imgPath);
                }
                imageCallBack.onTaskResult(imgPath);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    //获取签名图片目录下所有文件的列表，按修改时间倒序排列
    public static void getFilesAllName(final ImageCallBack imageCallBack) {
        new AsyncTask<Void, Void, ArrayList<SignPictureBean>>() {
            @Override
            protected ArrayList<SignPictureBean> doInBackground(Void... params) {
                File file = new File(Environment.getExternalStorageDirectory(), albumName);
                // listFiles returns null when the folder is missing or unreadable; the callback
                // then receives null rather than an empty list.
                File[] files = file.listFiles();
                if(files==null){
                    return  null;
                }
                ArrayList<SignPictureBean> list = new ArrayList<>();
                for (int j = 0; j < files.length; j++) {
                    SignPictureBean bean = new SignPictureBean();
                    bean.setPictureName(files[j].getName());
                    bean.setPicturePath(files[j].getAbsolutePath());
                    bean.setTime(files[j].lastModified());
                    // The date uses the default time zone and has day precision only.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    String dateString = sdf.format(bean.getTime());
                    bean.setPictureTime(dateString);
                    // Insertion sort ascending by lastModified: each bean goes before the first
                    // entry with a later time, or at the end, and setting i to size ends the scan.
                    // Equal times keep listing order. For example, times 30, 10, 20 build [10, 20,
                    // 30], and the reverse below yields newest first, [30, 20, 10].
                    if (j == 0) {
                        list.add(bean);
                    } else {
                        boolean isAdded = false;
                        for (int i = 0; i < list.size(); i++) {
                            if (bean.getTime() < list.get(i).getTime()) {
                                list.add(i, bean);
                                i = list.size();
                                isAdded = true;
                            }
                        }
                        if (!isAdded) {
                            list.add(bean);
                        }
                    }
                }
                Collections.reverse(list);
                return list;
            }

            @Override
            protected void onPostExecute(ArrayList<SignPictureBean> list) {
                imageCallBack.onTaskResult(list);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }


    /*通知媒体库扫描指定文件*/
    public static void NotifyPhonePicture(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + uri));
        context.sendBroadcast(intent);
    }

    //获取媒体库中位于签名图片目录下的所有照片
    public static void getFolderPicture(final Context context, final ImageCallBack imageCallBack) {
        new AsyncTask<Void, Void, ArrayList<SignPictureBean>>() {
            @Override
            protected ArrayList<SignPictureBean> doInBackground(Void... params) {
                ArrayList<SignPictureBean> listPic = new ArrayList<>();
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = context.getContentResolver();
                // The selection matches five MIME types. Rows come sorted by DATE_MODIFIED
                // ascending, so inserting each match at index 0 leaves the list newest first.
                Cursor cursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " +
                                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png", "image/jpg", "image/gif", "image/bmp"}, MediaStore.Images.Media.DATE_MODIFIED);
                // With no rows, the cursor is closed and an empty list is delivered.
                if (cursor.getCount() == 0) {
                    cursor.close();
                    return listPic;
                }
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // The parent folder is taken as the second-to-last path segment, so any folder
                    // named albumName matches, wherever it sits.
                    String[] pathName = path.split("/");
                    String picFoldName = pathName[pathName.length - 2];
                    String picName = pathName[pathName.length - 1];
                    if (picFoldName.equals(albumName)) {
                        SignPictureBean bean = new SignPictureBean();
                        bean.setPictureName(picName);
                        bean.setPicturePath(path);
                        // datetaken is parsed as milliseconds; when it is absent, the file's
                        // lastModified supplies the date.
                        String taken = cursor.getString(cursor.getColumnIndex("datetaken"));
                        long time = taken != null ? Long.parseLong(taken) : new File(path).lastModified();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                        String dateString = sdf.format(time);
                        bean.setPictureTime(dateString);
                        listPic.add(0, bean);
                    }
                }
                cursor.close();
                return listPic;
            }

            @Override
            protected void onPostExecute(ArrayList<SignPictureBean> list) {
                super.onPostExecute(list);
                imageCallBack.onTaskResult(list);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    //缩放bitmap长宽
    public static Bitmap zoomBitmap(Bitmap bmp, float screenWidth, float screenHeight) {
        // Scales to fill screenWidth x screenHeight and crops the overflow equally from both ends
        // of the longer axis. dotX and dotY are crop offsets in source pixels, because the
        // overflow in screen pixels is divided by scale.
        float bmpWidth = bmp.getWidth();
        float bmpHeight = bmp.getHeight();
        float dotX, dotY;
        float scale;
        // A relatively taller or equal source fits its width and overflows in height. For example,
        // 1000x500 into 500x500 takes the else branch: scale 1, dotX 250, and a 500x500 crop from
        // x 250.
        if ((bmpWidth / bmpHeight) <= (screenWidth / screenHeight)) {
            scale = screenWidth / bmpWidth;
            dotX = 0;
            dotY = (bmpHeight * scale - screenHeight) / 2 / scale;
        } else {
            scale = screenHeight / bmpHeight;
            dotY = 0;
            dotX = (bmpWidth * scale - screenWidth) / 2 / scale;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale / 1.0f, scale / 1.0f);
        // Returns null when the crop would be empty.
        if ((bmpWidth - dotX) <= 0 || (bmpHeight - dotY) <= 0 || bmp == null) {
            return null;
        } else {
            try {
                // The crop rectangle is cut from the source and scaled by the matrix in one step,
                // with filtering off.
                return Bitmap.createBitmap(bmp, (int) Math.abs(dotX), (int) Math.abs(dotY),
                        (int) Math.abs(bmpWidth - 2 * dotX), (int) Math.abs(bmpHeight - 2 * dotY), matrix, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only when createBitmap throws, in which case the unscaled source is returned.
        return bmp;
    }

    /*删除文件*/
    public static void deleteFile(File file) {
        // Deletes a file, or a directory after recursively deleting its contents; null or missing
        // input does nothing.
        if (null != file && file.exists()) {
            if (!file.isDirectory()) {
                file.delete();
            } else {
                File[] files = file.listFiles();
                for (File f : files) {
                    if (f.isFile()) {
                        f.delete();
                    } else if (f.isDirectory()) {
                        deleteFile(f);
                    }
                }
                // The directory is deleted last, because File.delete removes only empty
                // directories.
                file.delete();
            }
        }
    }


    /**
     * The result is an Object: a path String or null from saveBitmapToLocal, an ArrayList of
     * SignPictureBean or null from getFilesAllName, and an ArrayList from getFolderPicture.
     */
    public interface ImageCallBack {
        void onTaskResult(Object object);
    }
}
