package com.evririx.qyoa.net;

import android.app.Application;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.evririx.qyoa.util.SpUserUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets up OkGo with a fresh client. Called at start-up and again after logout.
 */
public class Network {

    public static void init(Application app) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Read for every request, so a login or token refresh during the session
                        // is sent from the next request on. Empty values are left out.
                        Request.Builder builder = chain.request().newBuilder();
                        String token = SpUserUtil.getToken();
                        if (!TextUtils.isEmpty(token)) {
                            builder.header("token", token);
                        }
                        String refreshToken = SpUserUtil.getRefreshToken();
                        if (!TextUtils.isEmpty(refreshToken)) {
                            builder.header("refreshToken", refreshToken);
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        OkGo.getInstance().init(app).setOkHttpClient(client);
    }
}
