package com.evririx.qyoa.util.file_util;

/**
 * A document found on local storage; time is its modification time as text, used for sorting.
 */
public class LocalDocumentBean {

    private String documentName;
    private String documentPath;
    private String time;

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public String getDocumentPath() {
        return documentPath;
    }

    public void setDocumentPath(String documentPath) {
        this.documentPath = documentPath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
