/*
 * Uploads files in two ways. Contract files, single or batched, go through OssModel. Photos to be
 * converted into one PDF go through HttpRequest.uploadFile. The single-file path takes only the
 * first entry of the "file" list, and the conversion path names the result after the caller's
 * fileName.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.bean.info.UploadFileBean;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadFileModel {

    /**
     * 上传文件;
     *
     * @param context
     * @param params
     * @param files
     * @param httpListener
     */
    public void uploadContractFile(Context context, Map<String, Object> params, Map<String, List<File>> files, HttpListener<UploadFileBean> httpListener) {
        // The files map must be non-null, and only its "file" key is read.
        List<File> file = files.get("file");
        // If the key is missing or its list is empty, nothing is uploaded and the listener is
        // never called. Extra files beyond the first are ignored.
        if (file != null && file.size() > 0) {
            OssModel.upload(context, file.get(0), httpListener);
        }
    }
    // 批量上传
    public void batchUploadFile(Context context, List<File> files, Map<String, Object> params, HttpListener<List<UploadFileBean>> httpListener) {
        // The whole list goes to OssModel's list overload. The listener is typed for a list of
        // UploadFileBean results.
        OssModel.upload(context, files, httpListener);
    }

    /**
     * 图片转pdf
     *
     * @param context
     * @param fileName
     * @param files
     * @param httpListener
     */
    public void uploadPhotoToPdf(Context context, String fileName, List<File> files, HttpListener httpListener) {
        String url = NetWorkUrl.PHOTO_TO_PDF;
        Map<String, Object> params = new HashMap<>();
        // ".pdf" is appended, so "scan" becomes "scan.pdf", and the photos are sent under the key
        // "files".
        params.put("fileName", fileName + ".pdf");
        Map<String, List<File>> filesParams = new HashMap<>();
        filesParams.put("files", files);

        HttpRequest.uploadFile(context, url, 0, params, filesParams, httpListener);
    }
}
