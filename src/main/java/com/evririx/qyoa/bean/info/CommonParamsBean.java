package com.evririx.qyoa.bean.info;

import java.io.Serializable;

/**
 * Title and address of a page opened in the common web screen.
 */
public class CommonParamsBean implements Serializable {

    private String title;
    private String httpUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }
}
