package com.evririx.qyoa.bean.oss;

/**
 * Raw answer of the file service for a download address; status 0 is success.
 */
public class DownloadUrlBean {

    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String downloadUrl;

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
