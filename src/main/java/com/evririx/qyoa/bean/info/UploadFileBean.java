/*
 * Describes one stored file: its id, original name, path, size, type, download address, checksum
 * and the id of a PDF made from it. Every field is settable, so the bean can be built locally as
 * well as received. Only the id, name, md5 and pdfId can be read back.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;

/**
 * A file uploaded to the file service, or converted to a PDF on the server (pdfId).
 */
public class UploadFileBean implements Serializable {

    private String id;
    private String originalFilename;
    private String filePath;
    /**
     * fileSize is text, not a number, so callers convert it themselves.
     */
    private String fileSize;
    private String fileType;
    private String downloadUrl;
    private String md5;
    /**
     * pdfId stays null until a converted copy is recorded.
     */
    private String pdfId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOriginalFilename() {
        return originalFilename;
    }

    public void setOriginalFilename(String originalFilename) {
        this.originalFilename = originalFilename;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPdfId() {
        return pdfId;
    }

    public void setPdfId(String pdfId) {
        this.pdfId = pdfId;
    }
}
