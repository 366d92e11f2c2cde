/*
 * Moves contract files: a download goes through OssModel or a plain HTTP download depending on its
 * URL, uploads for PDF conversion go through uploadFile, typed conversion is a GET, and starting a
 * contract posts a prepared string.
 */
package com.evririx.qyoa.model;

import android.content.Context;

import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;

import java.io.File;
import java.util.List;
import java.util.Map;

public class FileModel {

    //下载pdf地址
    public void downLoadFile(Context context, String fileUrl, String savePath, String fileName, HttpListener<String> listener){
        //oss下载地址
        String downPdfUrl = NetWorkUrl.DOWNLOAD_PDF_FILE + "/";
        // URLs under DOWNLOAD_PDF_FILE plus "/" lose that prefix, so with a prefix "P/" the URL
        // "P/a/b.pdf" passes "a/b.pdf" to OssModel.download; any other URL is fetched whole.
        // fileUrl must not be null.
        if (fileUrl.startsWith(downPdfUrl)) {
            String file = fileUrl.substring(downPdfUrl.length());
            OssModel.download(context, file, savePath, fileName, listener);
        }else {
            // savePath and fileName are concatenated without a separator, so savePath must end
            // with one, as in "/data/x/" + "a.pdf".
            HttpRequest.downFile(context, fileUrl, 0, savePath+fileName, listener);
        }
    }

    //上传文件转pdf
    public void shiftFilePdf(Context context, Map<String, Object> map, Map<String, List<File>> fileMap, HttpListener listener){
        HttpRequest.uploadFile(context, NetWorkUrl.SHIFT_FILE_PDF, 0, map, fileMap, listener);
    }

    //有类型文件转pdf
    public void shiftFilePdfId(Context context, Map<String, Object> param, HttpListener listener){
        HttpRequest.requestGet(context, NetWorkUrl.SHIFT_FILE_PDF_ID, 0, param, listener);
    }

    //发起人发起合同
    public void sponsorContractSign(Context context, String param, HttpListener listener){
        HttpRequest.requestPost(context, NetWorkUrl.SPONSOR_CONTRACT_SIGN, 0, param, listener);
    }
}
