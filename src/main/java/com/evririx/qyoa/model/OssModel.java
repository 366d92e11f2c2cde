/*
 * Uploads files to OSS storage and downloads them, chaining several server calls per operation. An
 * upload first fetches temporary STS credentials, then pushes the file with the Oss client under a
 * key built from the returned file ID, then registers the file's metadata and hands the caller an
 * UploadFileBean. The list upload runs one such chain per file and joins the results. A download
 * first asks the server for a URL, then streams the file on a ThreadPool thread and posts the
 * outcome to the main thread. Every listener call first checks that the Context, which must be a
 * LifecycleOwner, is not destroyed, and each onSuccess or onError is followed by onFinished.
 */
package com.evririx.qyoa.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.evririx.qyoa.bean.info.UploadFileBean;
import com.evririx.qyoa.bean.oss.DownloadUrlBean;
import com.evririx.qyoa.bean.oss.STSBean;
import com.evririx.qyoa.bean.oss.UploadInfoBean;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.HttpRequest;
import com.evririx.qyoa.net.IHttpListener;
import com.evririx.qyoa.net.IStringHttpListener;
import com.evririx.qyoa.net.StringHttpListener;
import com.evririx.qyoa.net.Utils;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.net.oss.Oss;
import com.evririx.qyoa.net.oss.UploadListener;
import com.evririx.qyoa.util.FileTools;
import com.evririx.qyoa.util.ThreadPool;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 对Oss做的二次封装
 */
public class OssModel {

  /**
   * The private constructor leaves only the static methods usable.
   */
  private OssModel() {

  }


  /**
   * 多文件上传
   *
   * @param files 文件列表
   */
  public static void upload(Context context, List<File> files,
                            IHttpListener<List<UploadFileBean>> listen) {
    // A null list returns with no callback. An empty list starts no uploads, so finishNum never
    // reaches the size and the listener is not called either.
    if (files == null) {
      return;
    }
    // Results are keyed by each file's index as a string, because uploads can complete in any
    // order. The concurrent map accepts writes from whichever callbacks arrive.
    Map<String, UploadFileBean> uploadData = new ConcurrentHashMap<>();
    //用于标记独立任务是否完成
    final AtomicInteger finishNum = new AtomicInteger(0);
    //用于标记是否发生失败情况
    final AtomicBoolean finished = new AtomicBoolean(false);
    // Each file gets its own single-file upload, and finalI captures the loop index so that each
    // callback writes to its own slot.
    for (int i = 0; i < files.size(); i++) {
      final int finalI = i;
      upload(context, files.get(i),
              new HttpListener<UploadFileBean>() {
                @Override
                public void onSuccess(int reqCode, RespBean<UploadFileBean> bean) {
                  super.onSuccess(reqCode, bean);
                  uploadData.put(finalI + "", bean.getData());
                  // Only successes increase the counter, so the join runs only when every file has
                  // succeeded; if any file fails, the count stays below files.size() and only
                  // onError is reported. Example: with 3 files finishing in the order 2, 0, 1, the
                  // third increment returns 3, and the results are read back by index 0, 1, 2 to
                  // match the input order.
                  if (finishNum.incrementAndGet() == files.size()) {
                    // Because context is cast to LifecycleOwner, a context that does not implement
                    // it throws ClassCastException here.
                    if (listen != null && !(((LifecycleOwner) context).getLifecycle().getCurrentState() ==
                            Lifecycle.State.DESTROYED)) {
                      List<UploadFileBean> result = new ArrayList<>();
                      for (int j = 0; j < files.size(); j++) {
                        result.add(uploadData.get(j + ""));
                      }
                      listen.onSuccess(reqCode, Utils.getSuccessRespBean(result));
                      listen.onFinished(reqCode);
                    }
                  }

                }

                @Override
                public void onError(int reqCode, RespBean<String> bean) {
                  // The finished flag lets only the first failure reach the listener, and later
                  // failures of other files are dropped. The flag is set after the listener is
                  // called, and a failure seen while the context is destroyed leaves it false.
                  super.onError(reqCode, bean);
                  //只会进来一次
                  if (listen != null && !finished.get() && !(((LifecycleOwner) context).getLifecycle().getCurrentState() ==
                          Lifecycle.State.DESTROYED)) {
                    listen.onError(reqCode, bean);
                    listen.onFinished(reqCode);
                    //修改标记
                    finished.set(true);
                  }
                }
              });
    }
  }

  /**
   * 单文件上传
   *
   * @param file 文件
   */
  public static void upload(Context context, File file, IHttpListener<UploadFileBean> listen) {
    // A null file returns with no callback.
    if (file == null) {
      return;
    }
    // The upload is three steps chained through callbacks: STS credentials, the OSS upload, then
    // metadata registration by uploadInfo. Only the step that ends the chain, by failing or by
    // finishing, calls the listener.
    sts(context, new StringHttpListener() {
      @Override
      public void onSuccess(int reqCode, String result) {
        super.onSuccess(reqCode, result);
        // The raw reply string is parsed here. Status 0 is the only value taken as success; any
        // other status, or a null parse result, is reported as a failed file-ID fetch.
        STSBean stsBean = new Gson().fromJson(result, STSBean.class);
        if (stsBean != null && stsBean.getStatus() == 0) {
          String fileId = stsBean.getData().getFileId();
          String storageType = stsBean.getData().getStorageType();
          String accessKeyId = stsBean.getData().getOssFileReturnEntity().getAccessKeyId();
          String accessKeySecret = stsBean.getData().getOssFileReturnEntity()
              .getAccessKeySecret();
          String securityToken = stsBean.getData().getOssFileReturnEntity().getSecurityToken();
          String endpoint = stsBean.getData().getOssFileReturnEntity().getEndpoint();
          String business = stsBean.getData().getOssFileReturnEntity().getBusiness();

          // The extension keeps its dot and is empty when the name has none. Example: "report.pdf"
          // with file ID "abc" gives the key "sign/abc.pdf", and "README" gives "sign/abc".
          String fileName = file.getName();
          int i = fileName.lastIndexOf(".");
          String fileType = i == -1 ? "" : fileName.substring(i);

          String objectKey = "sign/" + fileId + fileType;

          Log.e("22222","objectKey："+ endpoint+ "---"+ "objectKey："+ business);

          // A new Oss client is built for each upload from the temporary credentials and the
          // application context, not the caller's context.
          Oss oss = new Oss(context.getApplicationContext(), accessKeyId, accessKeySecret,
              securityToken, endpoint);
          //调用oss上传方法
          oss.upload(business, objectKey, file.getAbsolutePath(),
                  new UploadListener() {
                    @Override
                    public void onSuccess(final String url) {
                      super.onSuccess(url);
                      // On success, the URL that OSS returns is passed on as the save path for the
                      // metadata request, together with business, fileId and storageType from the
                      // STS reply.
                      uploadInfo(context, file, url, business, fileId,
                              storageType, listen);
                    }

                    @Override
                    public void onFailure(final Throwable throwable) {
                      super.onFailure(throwable);
                      if (listen != null && !(((LifecycleOwner) context).getLifecycle().getCurrentState() ==
                              Lifecycle.State.DESTROYED)) {
                        // The fixed message replaces the throwable's detail for the listener; the
                        // stack trace is only printed.
                        RespBean<String> bean = new RespBean<>();
                        bean.setMsg("OSS上传文件失败");
                        throwable.printStackTrace();
                        listen.onError(reqCode, bean);
                        listen.onFinished(reqCode);
                      }
                    }
                  });
        } else {
          // Both a null parse result and a non-zero status end here, and reqCode is the one from
          // the STS request.
          if (listen != null && !(((LifecycleOwner) context).getLifecycle().getCurrentState() ==
                  Lifecycle.State.DESTROYED)) {
            RespBean<String> bean = new RespBean<>();
            bean.setMsg("获取fileId失败");
            listen.onError(reqCode, bean);
            listen.onFinished(reqCode);
          }
        }
      }

      @Override
      public void onError(int reqCode, final Throwable throwable) {
        super.onError(reqCode, throwable);
        // A transport failure of the STS request is reported with the same message as a bad
        // status.
        if (listen != null && !(((LifecycleOwner) context).getLifecycle().getCurrentState() ==
                Lifecycle.State.DESTROYED)) {
          RespBean<String> bean = new RespBean<>();
          bean.setMsg("获取fileId失败");
          throwable.printStackTrace();
          listen.onError(reqCode, bean);
          listen.onFinished(reqCode);
        }
      }
    });
  }

  /**
   * oss文件下载
   *
   * @param id   文件id
   * @param path 下载目录
   */
  public static void download(Context context, final String id, final String path,
                              final String fileName, final IHttpListener<String> listen) {
    // The handler is bound to the main looper, so results produced on the worker thread are
    // delivered on the main thread.
    final Handler handler = new Handler(Looper.getMainLooper());
    getOssDownloadUrl(context, id, new StringHttpListener() {
      @Override
      public void onSuccess(int reqCode, String result) {
        super.onSuccess(reqCode, result);
        // As with STS, only status 0 counts as success.
        final DownloadUrlBean downloadUrlBean = new Gson().fromJson(result, DownloadUrlBean.class);
        if (downloadUrlBean != null && downloadUrlBean.getStatus() == 0) {
          // path and fileName are joined with no separator, so path must end with one; for
          // example, "/files/" plus "a.pdf" gives "/files/a.pdf".
          final String savePath = path + fileName;
          // The blocking connection and the file write run on a pool thread, not on the thread
          // that delivers this callback.
          ThreadPool.I.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
              try {
                URL url = new URL(downloadUrlBean.getData().getDownloadUrl());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Only a 10,000 ms connect timeout is set; reads use the connection's default.
                conn.setConnectTimeout(10*1000);
                // FileTools writes the response stream to savePath. Any throwable from parsing the
                // URL, connecting or writing goes to the catch below.
                FileTools.writeToFile(conn.getInputStream(), savePath);
                // The lifecycle is checked here on the worker thread before posting, not again
                // when the runnable later runs on the main thread.
                if (listen != null && !(((LifecycleOwner) context).getLifecycle().getCurrentState() ==
                        Lifecycle.State.DESTROYED)) {
                  handler.post(new Runnable() {
                    @Override
                    public void run() {
                      listen.onSuccess(reqCode, Utils.getSuccessRespBean(savePath));
                      listen.onFinished(reqCode);
                    }
                  });
                }
              } catch (final Throwable throwable) {
                // The error carries the throwable's own message, which may be null.
                if (listen != null && !(((LifecycleOwner) context).getLifecycle().getCurrentState() ==
                        Lifecycle.State.DESTROYED)) {
                  handler.post(new Runnable() {
                    @Override
                    public void run() {
                      RespBean<String> bean = new RespBean<>();
                      bean.setMsg(throwable.getMessage());
                      listen.onError(reqCode, bean);
                      listen.onFinished(reqCode);
                    }
                  });
                }
              }
            }
          });
        } else {
          // A null parse result or a non-zero status gets a fixed message on the calling thread,
          // with no handler post.
          if (listen != null && !(((LifecycleOwner) context).getLifecycle().getCurrentState() ==
                  Lifecycle.State.DESTROYED)) {
            RespBean<String> bean = new RespBean<>();
            bean.setMsg("获取OSS下载地址失败");
            listen.onError(reqCode, bean);
            listen.onFinished(reqCode);
          }
        }
      }

      @Override
      public void onError(int reqCode, Throwable throwable) {
        super.onError(reqCode, throwable);
        // A failed address request is reported with the same message as a bad status.
        if (listen != null && !(((LifecycleOwner) context).getLifecycle().getCurrentState() ==
                Lifecycle.State.DESTROYED)) {
          throwable.printStackTrace();
          RespBean<String> bean = new RespBean<>();
          bean.setMsg("获取OSS下载地址失败");
          listen.onError(reqCode, bean);
          listen.onFinished(reqCode);
        }
      }
    });
  }

  /**
   * OOS上传文件时获取STS
   */
  public static void sts(Context context, IStringHttpListener listen) {
    // The STS endpoint takes no parameters. The raw JSON string goes to the listener, and upload
    // parses it as STSBean.
    HttpRequest.requestGet(context,NetWorkUrl.OOS_STS_URL, 0, null, listen);
  }

  /**
   * 获取Oss下载地址
   */
  public static void getOssDownloadUrl(Context context, String id,
                                       IStringHttpListener listen) {
    // The file ID is sent as the "id" parameter, and download parses the reply as DownloadUrlBean.
    String url = NetWorkUrl.GET_OSS_DOWNLOAD_URL;
    Map<String, Object> params = new HashMap<>();
    params.put("id", id);
    HttpRequest.requestGet(context,url, 0, params, listen);
  }


  /**
   * 上传文件信息
   */
  public static void uploadInfo(final Context context, final File file,
                                String url, String business,
                                final String fileId, String storageType,
                                final IHttpListener<UploadFileBean> listen) {
    // Derives the metadata sent to the server. storeName is the part of the OSS URL after its last
    // "/", so ".../sign/abc.pdf" yields "abc.pdf". type is the extension with its dot, or null
    // when the original name has none, whereas upload uses "".
    final String originName = file.getName();//源文件名
    final String savePath = url;
    int i = originName.lastIndexOf(".");
    final String storeName = savePath.substring(savePath.lastIndexOf("/") + 1);//保存名称
    final String type = i == -1 ? null : originName.substring(i);
    // The MD5 is computed over the whole file on the thread that calls this method, before the
    // request is sent.
    String md5 = FileTools.getFileMD5(file);
    uploadInfo(context, originName, savePath, file.length(),
            storeName, type, business, fileId, storageType, md5,
            new StringHttpListener() {
              @Override
              public void onSuccess(int reqCode, String result) {
                super.onSuccess(reqCode, result);
                UploadInfoBean uploadInfoBean = new Gson()
                        .fromJson(result, UploadInfoBean.class);
                // A null parse result or a non-zero status ends here. The server's msg is passed
                // on when the reply was parsed; otherwise the RespBean goes out with no message.
                if (uploadInfoBean == null || uploadInfoBean.getStatus() != 0) {
                  if (listen != null && !(((LifecycleOwner) context).getLifecycle().getCurrentState() ==
                          Lifecycle.State.DESTROYED)) {
                    RespBean<String> bean = new RespBean<>();
                    if (uploadInfoBean != null) {
                      bean.setMsg(uploadInfoBean.getMsg());
                    }
                    listen.onError(reqCode, bean);
                    listen.onFinished(reqCode);
                  }
                  return;
                }
                if (listen != null && !(((LifecycleOwner) context).getLifecycle().getCurrentState() ==
                        Lifecycle.State.DESTROYED)) {
                  // The result combines local facts about the file (path, size as text, type, MD5,
                  // original name) with the download URL and file ID from the server's
                  // registration reply.
                  UploadFileBean bean = new UploadFileBean();
                  bean.setFilePath(file.getAbsolutePath());
                  bean.setFileSize(file.length() + "");
                  bean.setFileType(type);
                  bean.setDownloadUrl(uploadInfoBean.getData().getUrl());
                  bean.setId(uploadInfoBean.getData().getFileId());
                  bean.setMd5(md5);
                  bean.setOriginalFilename(originName);
                  listen.onSuccess(reqCode, Utils.getSuccessRespBean(bean));
                  listen.onFinished(reqCode);
                }
              }

              @Override
              public void onError(int reqCode, Throwable throwable) {
                super.onError(reqCode, throwable);
                if (listen != null && !(((LifecycleOwner) context).getLifecycle().getCurrentState() ==
                        Lifecycle.State.DESTROYED)) {
                  RespBean<String> bean = new RespBean<>();
                  bean.setMsg("上传文件信息失败");
                  throwable.printStackTrace();
                  listen.onError(reqCode, bean);
                  listen.onFinished(reqCode);
                }
              }
            });
  }

  private static void uploadInfo(Context context, String originName, String savePath, long size,
                                 String storeName, String type,
                                 String business, String fileId, String storageType,
                                 String md5, IStringHttpListener listen) {
    // Builds the body for the UPLOAD_FILE_INFO POST. The file ID goes under the key "id", and size
    // is sent as a long, not a string.
    String url = NetWorkUrl.UPLOAD_FILE_INFO;
    Map<String, Object> params = new HashMap<>();

    params.put("originName", originName);
    params.put("savePath", savePath);
    params.put("size", size);
    params.put("storeName", storeName);
    params.put("type", type);
    params.put("business", business);
    params.put("id", fileId);
    params.put("storageType", storageType);
    params.put("md5", md5);
    HttpRequest.requestPost(context,url, 0, params, listen);
  }
}
