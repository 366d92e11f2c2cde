package com.evririx.qyoa.bean.info;

/**
 * A file the H5 page asks the app to download. Filled by fastjson, which needs the setters.
 */
public class DownFileInfo {

    private String name;
    private String url;
    private String downURL;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownURL() {
        return downURL;
    }

    public void setDownURL(String downURL) {
        this.downURL = downURL;
    }
}
