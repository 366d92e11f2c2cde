/*
 * Describes the newest app package the backend offers: its version, the forced version and whether
 * the update is forced, the package file's id, token and name, and release notes. Every value is a
 * string, so any version comparison is left to the caller.
 */
package com.evririx.qyoa.bean.info;

/**
 * The newest app package the backend offers.
 */
public class AppVersionBean {

    private String packageVersion;
    private String forcedVersion;
    /**
     * "1" forces the update.
     */
    private String forcedUpdate;
    private String packageFileId;
    private String packageFileToken;
    private String packageFileName;
    private String remark;

    public String getPackageVersion() {
        return packageVersion;
    }

    public String getForcedVersion() {
        return forcedVersion;
    }

    /**
     * Compared as text: only "1" forces the update, and the value is null when not sent.
     */
    public String getForcedUpdate() {
        return forcedUpdate;
    }

    public String getPackageFileId() {
        return packageFileId;
    }

    public String getPackageFileToken() {
        return packageFileToken;
    }

    public String getPackageFileName() {
        return packageFileName;
    }

    public String getRemark() {
        return remark;
    }
}
