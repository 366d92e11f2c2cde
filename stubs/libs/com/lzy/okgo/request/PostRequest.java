/*
 * Stand-in for OkGo's POST request builder (com.lzy.okgo.request.PostRequest). Text fields
 * (params) and files (addFileParams) are sent together as one multipart/form-data body; each
 * file part is named by its key and carries the file name and a type guessed from that name.
 * Without params or files the body is the upJson one (see Request).
 */
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T> {

    private final List<String[]> params = new ArrayList<>();
    private final List<Object[]> files = new ArrayList<>();

    public PostRequest(String url) {
        super("POST", url);
    }

    public PostRequest<T> params(String key, String value) {
        params.add(new String[]{key, value});
        return this;
    }

    public PostRequest<T> addFileParams(String key, List<File> fileList) {
        if (fileList != null) {
            for (File f : fileList) {
                files.add(new Object[]{key, f});
            }
        }
        return this;
    }

    @Override
    RequestBody body() {
        if (params.isEmpty() && files.isEmpty()) {
            return super.body();
        }
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] p : params) {
            b.addFormDataPart(p[0], p[1] == null ? "" : p[1]);
        }
        for (Object[] f : files) {
            File file = (File) f[1];
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mt = MediaType.parse(type == null ? "application/octet-stream" : type);
            b.addFormDataPart((String) f[0], file.getName(), RequestBody.create(mt, file));
        }
        return b.build();
    }
}
