/*
 * Builds Android share intents for files, a list of pictures or plain text. File paths are checked
 * for existence, turned into content Uris through FileProvider and handed to startIntent.
 * startIntent picks single or multiple send, sets the MIME type and read grant, then shows either
 * the system chooser or, when sys is true, a chooser limited to apps whose labels pass screenApp.
 * A failed check shows a toast and returns without sharing.
 */
package com.evririx.qyoa.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocationShareUtils {
    private static LocationShareUtils mLocationShareUtils;
    /**
     * Creates the instance lazily on the first call; it holds no fields, so all callers share one
     * stateless helper.
     */
    public static LocationShareUtils getInstance(){
        if(mLocationShareUtils ==null){
            mLocationShareUtils =new LocationShareUtils();
        }
        return mLocationShareUtils;
    }
    /**
     * The list always holds exactly one Uri, so this is always a single ACTION_SEND, and title
     * becomes the subject extra.
     */
    public void shareFile(Context context, boolean sys, String filePath, String title) {
        File file = new File(filePath);
        if (!file.exists()) {
            Toast.makeText(context,"文件不存在",Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<Uri> list = new ArrayList<>();
        list.add(getUriForFile(context, file));
        startIntent(context, sys, list,title,"分享文件");
    }

    /**
     * If any one path is missing, the whole share is abandoned, even when earlier files were fine;
     * a list of one path is still sent as ACTION_SEND.
     */
    public void sharePics(Context context, boolean sys, ArrayList<String> paths) {
        if (paths == null || paths.size() == 0) {
            Toast.makeText(context,"请选择文件",Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<Uri> list = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            if (!file.exists()) {
                Toast.makeText(context,"文件不存在",Toast.LENGTH_SHORT).show();
                return;
            }
            list.add(getUriForFile(context, file));
        }
        startIntent(context, sys, list, "分享多个图片","分享文件");
    }

    /**
     * No chooser and no FLAG_ACTIVITY_NEW_TASK are used, so the context passed in should be an
     * Activity.
     */
    public void shareText(Context context, String message) {
        Intent textIntent = new Intent(Intent.ACTION_SEND);
        textIntent.setType("text/plain");
        textIntent.putExtra(Intent.EXTRA_TEXT, message);
        context.startActivity(textIntent);
    }

    /**
     * title is stored as EXTRA_SUBJECT and TITLE as EXTRA_TITLE.
     */
    private void startIntent(Context context, boolean sys, ArrayList<Uri> list, String title,String TITLE) {
        if (list.size() < 1) {
            Toast.makeText(context,"选择文件再分享",Toast.LENGTH_SHORT).show();
            return;
        }
        boolean multiple = list.size() > 1;
        Intent shareIntent = new Intent(multiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TITLE, TITLE);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the receiving app read the content Uris served by the FileProvider.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (multiple) {
            shareIntent.setType("*/*");
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list);
        } else {
            Uri uri = list.get(0);

            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mimeType == null) {
                mimeType = "*/*";
            }
            shareIntent.setType(mimeType);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        if (!sys) {
            context.startActivity(Intent.createChooser(shareIntent, "Share"));
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(shareIntent, 0);
        if (resolveInfos.isEmpty()) {
            Toast.makeText(context,"未查询到可分享的APP",Toast.LENGTH_SHORT).show();
            return;
        }
        List<Intent> targets = new ArrayList<>();
        // Each app whose label matches gets a LabeledIntent with its label and icon, after the
        // shared intent's component is pointed at that activity.
        for (ResolveInfo info : resolveInfos) {
            ActivityInfo activityInfo = info.activityInfo;
            String applicationName = info.loadLabel(packageManager).toString();
            if (screenApp(applicationName)) {
                shareIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
                LabeledIntent targetedShareIntent = new LabeledIntent(
                        shareIntent,
                        activityInfo.packageName,
                        info.loadLabel(packageManager),
                        info.icon);
                targets.add(targetedShareIntent);
            }
        }

        if (targets.size() == 0) {
            Toast.makeText(context,"未查询到可分享的APP",Toast.LENGTH_SHORT).show();
            return;
        }
        // The last target becomes the chooser's main intent and the rest go into
        // EXTRA_INITIAL_INTENTS; with matches A, B and C, C is the main one and A and B are extra
        // entries.
        Intent chooserIntent = Intent.createChooser(targets.remove(targets.size() - 1), "选择分享");
        if (chooserIntent == null) return;
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new LabeledIntent[targets.size()]));
        context.startActivity(chooserIntent);
    }

    /**
     * True when the label contains any of four fixed substrings, as a plain substring test.
     */
    public boolean screenApp(String applicationName) {
        return applicationName.contains("发送给") ||
                applicationName.contains("钉钉") ||
                applicationName.contains("微博") ||
                applicationName.contains("查看");
    }

    //通过 FileProvider 获取文件的 content:// Uri
    public static Uri getUriForFile(Context context, File file) {
        // The authority is the package name plus .fileprovider and must match the provider
        // declared in the manifest; FileProvider throws IllegalArgumentException for a file
        // outside its configured paths.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
