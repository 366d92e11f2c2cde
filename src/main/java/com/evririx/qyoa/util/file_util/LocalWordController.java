/*
 * Finds Word documents on shared storage with background AsyncTasks. loadNew runs two passes
 * inside one background task, first .docx and then .doc. Each pass takes files from two fixed app
 * download folders, sorted by descending time string, then MediaStore rows of the matching MIME
 * type whose file exists and whose path is not already listed. On the main thread the combined
 * list is re-sorted newest-first and given to the OnGainFileListener. selectAllAndCompare walks
 * the whole external storage root for the .doc suffix and appends unseen paths to a caller-owned
 * list, and stopScan cancels the last task started by each method.
 */
package com.evririx.qyoa.util.file_util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.evririx.qyoa.listener.OnGainFileListener;
import com.evririx.qyoa.util.DateUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

public class LocalWordController {
    /**
     * Supplies the ContentResolver for both MediaStore queries in loadNew.
     */
    private FragmentActivity activity;
    private OnGainFileListener mListener;
    /**
     * Each call to the matching method replaces its handle, so stopScan can cancel only the most
     * recent task of each kind.
     */
    private AsyncTask<Void, Void, Void> asyncTaskLocal;
    private AsyncTask<Void, Void, List<LocalDocumentBean>> asyncTaskWx;

    public void setOnGainFileListener(OnGainFileListener listener) {
        this.mListener = listener;
    }

    public LocalWordController(Context context) {
        // The cast throws ClassCastException for any context that is not a FragmentActivity.
        this.activity = (FragmentActivity) context;
    }

    /***
     * 查询所有文件，并比较，加入到集合中
     * @param all 所有文件
     */
    @SuppressLint("StaticFieldLeak")
    public void selectAllAndCompare(ArrayList<LocalDocumentBean> all) {
        // Adds to the caller's list from a worker thread and returns no result. The caller must
        // read that list afterwards to see what was added.
        asyncTaskLocal = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                List<LocalDocumentBean> documentBeanList = FileUtility.allFile(FileUtility.getExternalMemoryPath(), ".doc");
                for (int i = 0; i < documentBeanList.size(); i++) {
                    boolean flag = false;
                    LocalDocumentBean localDocumentBean = documentBeanList.get(i);
                    // Matches the exact path string against the whole list, which grows during
                    // this loop, so a path found twice is added once. For example, if the list
                    // holds /x.doc and the scan yields /x.doc and /y.doc, only /y.doc is added.
                    for (int j = 0; j < all.size(); j++) {
                        LocalDocumentBean localDocument2 = all.get(j);
                        if (localDocument2.getDocumentPath().equals(localDocumentBean.getDocumentPath())) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        all.add(localDocumentBean);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
            }
        };
        // Runs on a new cached pool rather than the default serial executor, so it does not queue
        // behind loadNew.
        asyncTaskLocal.executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
    }

    /***
     * 获取全部重新加载
     */
    @SuppressLint({"StaticFieldLeak", "Range"})
    public void loadNew() {
        // Started with execute(), so it uses AsyncTask's default serial executor.
        asyncTaskWx = new AsyncTask<Void, Void, List<LocalDocumentBean>>() {
            @Override
            protected List<LocalDocumentBean> doInBackground(Void... voids) {
                List<LocalDocumentBean> all = new ArrayList<>();
                // weixin
                List<LocalDocumentBean> allDocumentBeanWx = FileUtility.allFile(FileUtility.getExternalMemoryPath() + "/Android/data/com.tencent.mm/MicroMsg/Download", ".docx");
                // qq
                List<LocalDocumentBean> allDocumentBeanQQ = FileUtility.allFile(FileUtility.getExternalMemoryPath() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv", ".docx");
                // A null or empty result from either folder is skipped. Otherwise that folder's
                // beans are ordered by descending getTime string before being appended.
                if (allDocumentBeanWx != null && allDocumentBeanWx.size() > 0) {
                    Collections.sort(allDocumentBeanWx, new Comparator<LocalDocumentBean>() {
                        @Override
                        public int compare(LocalDocumentBean o1, LocalDocumentBean o2) {
                            return o2.getTime().compareTo(o1.getTime());
                        }
                    });
                    // This order puts the first folder before the second, and both before
                    // MediaStore rows, so the folder bean wins on a duplicate path.
                    all.addAll(allDocumentBeanWx);
                }
                if (allDocumentBeanQQ != null && allDocumentBeanQQ.size() > 0) {
                    Collections.sort(allDocumentBeanQQ, new Comparator<LocalDocumentBean>() {
                        @Override
                        public int compare(LocalDocumentBean o1, LocalDocumentBean o2) {
                            return o2.getTime().compareTo(o1.getTime());
                        }
                    });
                    all.addAll(allDocumentBeanQQ);
                }
                ContentResolver resolver = activity.getContentResolver();
                Uri tableUri = MediaStore.Files.getContentUri("external");
                String[] projections = { MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE };
                // Exact match on the .docx MIME type string.
                String selection = MediaStore.Files.FileColumns.MIME_TYPE + " = '" + "application/vnd.openxmlformats-officedocument.wordprocessingml.document" + "'";
                // Writes the built selection string to the log at error level under the tag zjt on
                // each call.
                Log.e("zjt", "===>" + selection);
                // Ascending by modification date, but the order does not survive the final sort in
                // onPostExecute.
                String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED;
                Cursor cursor = resolver.query(tableUri, projections, selection, null, sortOrder);
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        boolean flag = false;
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                        // Rows pointing to a file that no longer exists are skipped.
                        if (FileUtility.ifFileExists(path)) {
                            // Checks against every bean so far, from both folders and from earlier
                            // cursor rows, so each path appears at most once.
                            for (int j = 0; j < all.size(); j++) {
                                LocalDocumentBean localDocument2 = all.get(j);
                                if (localDocument2.getDocumentPath().equals(path)) {
                                    flag = true;
                                    break;
                                }
                            }
                            if (!flag) {
                                LocalDocumentBean localDocument = new LocalDocumentBean();
                                localDocument.setDocumentPath(path);
                                // Name is the text after the last slash, e.g.
                                // /sdcard/Download/plan.docx gives plan.docx. With no slash,
                                // lastIndexOf gives -1 and the whole path is kept.
                                localDocument.setDocumentName(path.substring(path.lastIndexOf("/") + 1));
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                // Stamps the file's last-modified time in the default time zone as
                                // the string the final sort later passes to DateUtil.stringToDate.
                                localDocument.setTime(format.format(new Date(new File(path).lastModified())));
                                all.add(localDocument);
                            }
                        }
                    }
                }
                cursor.close();

                // doc *****************
                // weixin
                List<LocalDocumentBean> allDocumentBeanWxDoc = FileUtility.allFile(FileUtility.getExternalMemoryPath() + "/Android/data/com.tencent.mm/MicroMsg/Download", ".doc");
                // qq
                List<LocalDocumentBean> allDocumentBeanQQDoc = FileUtility.allFile(FileUtility.getExternalMemoryPath() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv", ".doc");
                if (allDocumentBeanWxDoc != null && allDocumentBeanWxDoc.size() > 0) {
                    Collections.sort(allDocumentBeanWxDoc, new Comparator<LocalDocumentBean>() {
                        @Override
                        public int compare(LocalDocumentBean o1, LocalDocumentBean o2) {
                            return o2.getTime().compareTo(o1.getTime());
                        }
                    });
                    // Same rule as the first pass: folder lists are skipped when null or empty and
                    // otherwise sorted by descending time string.
                    all.addAll(allDocumentBeanWxDoc);
                }
                if (allDocumentBeanQQDoc != null && allDocumentBeanQQDoc.size() > 0) {
                    Collections.sort(allDocumentBeanQQDoc, new Comparator<LocalDocumentBean>() {
                        @Override
                        public int compare(LocalDocumentBean o1, LocalDocumentBean o2) {
                            return o2.getTime().compareTo(o1.getTime());
                        }
                    });
                    all.addAll(allDocumentBeanQQDoc);
                }
                // A separate resolver, query and cursor for the .doc MIME type. The .docx cursor
                // is already closed at this point.
                ContentResolver resolverDoc = activity.getContentResolver();
                Uri tableUriDoc = MediaStore.Files.getContentUri("external");
                String[] projectionsDoc = { MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE };
                // Exact match on the legacy Word MIME type string.
                String selectionDoc = MediaStore.Files.FileColumns.MIME_TYPE + " = '" + "application/msword" + "'";
                String sortOrderDoc = MediaStore.Files.FileColumns.DATE_MODIFIED;
                Cursor cursorDoc = resolverDoc.query(tableUriDoc, projectionsDoc, selectionDoc, null, sortOrderDoc);
                if (cursorDoc.getCount() > 0) {
                    while (cursorDoc.moveToNext()) {
                        boolean flag = false;
                        String path = cursorDoc.getString(cursorDoc.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                        // As in the first pass, rows whose file is gone are dropped, and a path
                        // already in the list from either pass is not added again.
                        if (FileUtility.ifFileExists(path)) {
                            for (int j = 0; j < all.size(); j++) {
                                LocalDocumentBean localDocument2 = all.get(j);
                                if (localDocument2.getDocumentPath().equals(path)) {
                                    flag = true;
                                    break;
                                }
                            }
                            if (!flag) {
                                LocalDocumentBean localDocument = new LocalDocumentBean();
                                localDocument.setDocumentPath(path);
                                localDocument.setDocumentName(path.substring(path.lastIndexOf("/") + 1));
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                localDocument.setTime(format.format(new Date(new File(path).lastModified())));
                                all.add(localDocument);
                            }
                        }
                    }
                }
                cursorDoc.close();

                // Both passes are in one list here, and its order only matters until onPostExecute
                // re-sorts it.
                return all;
            }

            @Override
            protected void onPostExecute(List<LocalDocumentBean> documentBeanList) {
                super.onPostExecute(documentBeanList);
                // Runs on the main thread. Null beans sort first, then null times, then times that
                // DateUtil.stringToDate turns into null, then the remaining dates newest-first.
                // For example, if d1 is before d2 it returns 1, so o1 goes after o2, and equal
                // dates return 0.
                Collections.sort(documentBeanList, new Comparator<LocalDocumentBean>() {
                    @Override
                    public int compare(LocalDocumentBean o1, LocalDocumentBean o2) {
                        if (o1 == null && o2 == null) {
                            return 0;
                        }
                        if (o1 == null) {
                            return -1;
                        }
                        if (o2 == null) {
                            return 1;
                        }
                        if (o1.getTime() == null && o2.getTime() == null) {
                            return 0;
                        }
                        if (o1.getTime() == null) {
                            return -1;
                        }
                        if (o2.getTime() == null) {
                            return 1;
                        }
                        Date d1 = DateUtil.stringToDate(o1.getTime());
                        Date d2 = DateUtil.stringToDate(o2.getTime());
                        if (d1 == null && d2 == null) {
                            return 0;
                        }
                        if (d1 == null) {
                            return -1;
                        }
                        if (d2 == null) {
                            return 1;
                        }
                        if (d1.before(d2)) {
                            return 1;
                        }else if (d2.before(d1)) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
                // With no listener registered, the sorted list is discarded.
                if (mListener != null) {
                    mListener.onGainFile(documentBeanList);
                }
            }
        }.execute();
    }

    /***
     * 停止查询
     */
    public void stopScan() {
        // cancel(true) requests interruption. The loops never check isCancelled, but once
        // cancelled the AsyncTask skips onPostExecute, so no onGainFile call is made.
        if (asyncTaskWx != null && !asyncTaskWx.isCancelled()) {
            asyncTaskWx.cancel(true);
        }
        if (asyncTaskLocal != null && !asyncTaskLocal.isCancelled()) {
            asyncTaskLocal.cancel(true);
        }
    }
}
