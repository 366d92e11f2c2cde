/*
 * Wraps one OSSClient built from temporary STS credentials and offers asynchronous upload,
 * download and processed-get calls on it. Each call builds an OSS request, attaches an adapter
 * that forwards SDK events to the app's listener, and returns the OSSAsyncTask so the caller can
 * cancel it or wait on it. The client is created once in the constructor and shared by all three
 * calls.
 */
package com.evririx.qyoa.net.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public class Oss {

    private static final Boolean DNS_ENABLE = false; //dns解析开关  true开启 false关闭

    private final OSSClient oss;

    public Oss(Context context,
               String accessKeyId,
               String secretKeyId,
               String securityToken,
               String endpoint) {
        // replace acts on every occurrence: a host that begins with sts. becomes one that begins
        // with oss-, and the rest of the host, such as the region, is kept.
        String ossEndpoint = endpoint.replace("sts.", "oss-"); //由STS的endpoint得到同地域的OSS endpoint


        ClientConfiguration conf = new ClientConfiguration();
        conf.setMaxConcurrentRequest(3); // 最大并发请求数
        // Both timeouts are 50 * 1000 = 50000 ms.
        conf.setSocketTimeout(50 * 1000); // socket超时
        conf.setConnectionTimeout(50 * 1000); // 连接超时
        conf.setMaxLogSize(3 * 1024 * 1024); // 设置日志文件的大小为3MB
        // A failed request is retried up to three times before the completion callback's onFailure
        // runs.
        conf.setMaxErrorRetry(3);
        conf.setHttpDnsEnable(DNS_ENABLE); //是否启用HTTP DNS服务进行域名转换

        // The three STS values stay fixed for this client and nothing here renews them, so fresh
        // credentials need a new Oss instance.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, secretKeyId, securityToken);
        oss = new OSSClient(context, ossEndpoint, credentialProvider, conf);

        //打开Log日志
        OSSLog.enableLog();
    }

    /**
     * 上传文件
     *
     * @param bucketName 上传bucketName名称
     * @param objectKey  上传到OSS后的文件名
     * @param srcPath    待上传本地文件路径
     * @param listener   文件上传监听回调
     */
    public OSSAsyncTask<PutObjectResult> upload(String bucketName,
                                                String objectKey,
                                                String srcPath,
                                                IUploadListener listener) {
        // One adapter acts as both the progress callback and the completion callback, so all three
        // listener methods go through it.
        OssUploadListener ossListener = new OssUploadListener(listener);
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, srcPath);
        // 设置上传进度回调
        put.setProgressCallback(ossListener);
        // 异步上传，可以设置进度回调
        return oss.asyncPutObject(put, ossListener);
    }

    /**
     * 下载文件
     *
     * @param bucketName   下载文件所在bucket名称
     * @param objectKey    待下载文件的OssKey
     * @param destFilePath 下载到本地的路径
     * @param listener     文件下载回调
     */
    public OSSAsyncTask<GetObjectResult> download(String bucketName,
                                                  String objectKey,
                                                  String destFilePath,
                                                  IDownloadListener listener) {
        // 构造下载文件请求
        GetObjectRequest get = new GetObjectRequest(bucketName, objectKey);
        // The adapter keeps destFilePath because the SDK hands back only a stream; the adapter
        // copies that stream to the path once the request succeeds.
        OssDownloadListener ossListener = new OssDownloadListener(destFilePath, listener);
        // 设置下载进度回调
        get.setProgressListener(ossListener);
        return oss.asyncGetObject(get, ossListener);
    }


    /**
     * 按指定处理方式异步获取对象
     *
     * @param bucketName 文件所在bucket名称
     * @param fileName   文件的OssKey
     * @param style      图片处理参数
     * @param callback   获取结果回调
     */
    public OSSAsyncTask<GetObjectResult> getObjectUrl(String bucketName, String fileName, String style, OSSCompletedCallback<GetObjectRequest, GetObjectResult> callback) {
        //图片处理方法:索引切割/格式转化
        GetObjectRequest request = new GetObjectRequest(bucketName, fileName);
        // setxOssProcess attaches the style as the processing parameter, so the object returned is
        // the processed result. The caller's callback receives it directly, with no adapter in
        // between.
        request.setxOssProcess(style);

        return oss.asyncGetObject(request, callback);
    }


}
