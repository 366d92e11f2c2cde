/*
 * A plain holder of text fields that describe an offered app version; the update dialog reads the
 * code, the force flag, the download address and the remark from it.
 */
package com.evririx.qyoa.util.app_update;

/**
 * The app version offered by the update dialog. compulsory "1" forces the update.
 */
public class VersionBean {

    private String appName;
    private String versionName;
    /**
     * The version code is stored as text, so comparing it with the installed numeric code needs
     * parsing; compared as text, "10" sorts before "9".
     */
    private String versionCode;
    private String compulsory;
    /**
     * The address the new package is fetched from.
     */
    private String downloadUrl;
    /**
     * Free text about the release.
     */
    private String remark;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getCompulsory() {
        return compulsory;
    }

    public void setCompulsory(String compulsory) {
        this.compulsory = compulsory;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
