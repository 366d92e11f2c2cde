package com.evririx.qyoa.bean.info;

/**
 * A file the H5 page asks the app to download.
 */
public class DownFileInfo {

    private String name;
    private String url;
    private String downURL;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getDownURL() {
        return downURL;
    }
}
