/*
 * Stand-in for the captcha module's network setup (com.example.verificationcode.network
 * .RetrofitUtils); the module is not published anywhere. It only keeps the backend base URL the
 * captcha dialogs post to (<base>captcha/get and <base>captcha/check).
 */
package com.example.verificationcode.network;

public class RetrofitUtils {

    private static final RetrofitUtils INSTANCE = new RetrofitUtils();

    private volatile String baseUrl;

    public static RetrofitUtils getInstance() {
        return INSTANCE;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
