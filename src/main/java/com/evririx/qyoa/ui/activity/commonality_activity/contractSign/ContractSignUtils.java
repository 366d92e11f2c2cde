/*
 * Makes sure the seal image for a SignInfo is in local storage, reusing a file that is already
 * there or downloading it. It then stores the file path in the SignInfo and calls back. The
 * context is held weakly, so this helper does not keep it alive.
 */
package com.evririx.qyoa.ui.activity.commonality_activity.contractSign;

import android.content.Context;
import android.text.TextUtils;

import com.evririx.qyoa.bean.net.contract.SignInfo;
import com.evririx.qyoa.common.NetWorkUrl;
import com.evririx.qyoa.model.FileModel;
import com.evririx.qyoa.net.HttpListener;
import com.evririx.qyoa.net.bean.RespBean;
import com.evririx.qyoa.util.net_utils.DownLoadPathUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class ContractSignUtils {
    private final WeakReference<Context> mContext;

    public ContractSignUtils(Context context) {
        mContext = new WeakReference<>(context);

    }


    /**
     * An empty seal URI ends the call with no callback. The file name is the seal URI plus .png in
     * the sign download folder, so URI abc gives abc.png there. The download saves under that same
     * name, so a later call finds the file and skips the network.
     */
    public void downloadSeal(SignInfo signInfo, OnDownloadSealCallback callback) {
        String sealUri = signInfo.getSealUri();
        if (TextUtils.isEmpty(sealUri)) {
            return;
        }

        //判断是不是存在本地地址 若存在 直接设置 反之去下载
        String sealPath = DownLoadPathUtils.getDownSignPath() + sealUri + ".png";
        File sealFile = new File(sealPath);
        if (!sealFile.exists()) {
            //下载印章
            String url = NetWorkUrl.DOWNLOAD_PDF_FILE + "/" + sealUri;
            Context context = mContext.get();
            new FileModel().downLoadFile(context, url, DownLoadPathUtils.getDownSignPath(), sealUri + ".png", new HttpListener<String>() {
                @Override
                public void onSuccess(int code, RespBean<String> data) {
                    super.onSuccess(code, data);
                    // data 为印章保存地址
                    onDownloadSealSuccess(data.getData(), signInfo, callback);
                }

                @Override
                public void onError(int code, RespBean<String> data) {
                    // A failed download leaves the SignInfo unchanged and does not call the
                    // callback.
                    super.onError(code, data);

                }
            });
        } else {
            onDownloadSealSuccess(sealPath, signInfo, callback);
        }

    }

    /**
     * Both the local-file path and the download path end here, so the callback always runs after
     * the path is stored.
     */
    private void onDownloadSealSuccess(String sealPath, SignInfo signinfo, OnDownloadSealCallback callback) {
        signinfo.setSaveSealPath(sealPath);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public interface OnDownloadSealCallback {
        void onSuccess();
    }
}
