/*
 * Stand-in for OkGo's download callback (com.lzy.okgo.callback.FileCallback): streams the body
 * into destFileDir/destFileName (directories made as needed) and reports Progress(currentSize,
 * totalSize) on the main thread after each chunk; totalSize is -1 when the server sends no length.
 */
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void downloadProgress(Progress progress) {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        File file = new File(destFileDir, destFileName);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long total = body.contentLength();
        long current = 0;
        Handler main = new Handler(Looper.getMainLooper());
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                current += n;
                final Progress progress = new Progress();
                progress.currentSize = current;
                progress.totalSize = total;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadProgress(progress);
                    }
                });
            }
        }
        return file;
    }
}
