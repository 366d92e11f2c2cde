package com.evririx.qyoa.bean.oss;

/**
 * Raw answer of the file service after saving a file's information; status 0 is success.
 */
public class UploadInfoBean {

    private int status;
    private String msg;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String url;
        private String fileId;

        public String getUrl() {
            return url;
        }

        public String getFileId() {
            return fileId;
        }
    }
}
