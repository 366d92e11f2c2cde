/*
 * Describes one contract file: its identity and owning flow, name and type, storage and download
 * locations, size, checksum, page counts and a selection flag. It implements Serializable so
 * instances can pass through Java serialization. Every accessor reads or writes one field
 * directly, with no validation.
 */
package com.evririx.qyoa.bean.net.contract;

import java.io.Serializable;

/**
 * 合同文件表
 */
public class FileInfo implements Serializable {
    /**
     * 主键id
     */
    private String id;
    /**
     * 合同流程id
     */
    private String contractId;
    /**
     * 文件名称
     */
    private String fileName;
    /**
     * 文件标识
     */
    private String fileSymbol;
    /**
     * 文件类型
     */
    private String fileType;
    /**
     * 文件存储路径
     */
    private String saveUri;
    /**
     * 是否选择
     */
    private boolean isSelect;
    /**
     * 文件页数
     */
    private Object pageSum;
    /**
     * 文件页数
     */
    private int pages;
    /**
     * 文件md5
     */
    private String md5;
    /**
     * 文件解读
     */
    private String remark;
    /**
     * 下载路径
     */
    private String downloadUrl;
    /**
     * 文件大小
     */
    private String fileSize;
    /**
     * 文件用途
     */
    private String fileUse;


    /**
     * pages is an int kept apart from the Object pageSum; setting either does not update the
     * other, and pages reads 0 until set.
     */
    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Boolean property named select: isSelect() reads the isSelect field and setSelect writes it,
     * and the value starts as false.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getFileUse() {
        return fileUse;
    }

    public void setFileUse(String fileUse) {
        this.fileUse = fileUse;
    }

    /**
     * File size is held as text, so any unit or formatting comes from whoever set it; nothing here
     * converts it to a number.
     */
    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getSaveUri() {
        return saveUri;
    }

    public void setSaveUri(String saveUri) {
        this.saveUri = saveUri;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getFileSymbol() {
        return fileSymbol;
    }

    public void setFileSymbol(String fileSymbol) {
        this.fileSymbol = fileSymbol;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * pageSum is typed Object, so it accepts a number, a string or null alike; callers must check
     * its runtime type before using it as a count.
     */
    public Object getPageSum() {
        return pageSum;
    }

    public void setPageSum(Object pageSum) {
        this.pageSum = pageSum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Each string field is quoted, so a null name prints as fileName='null', while pageSum is
        // printed unquoted through its own toString.
        return "FileInfo{" +
                "id='" + id + '\'' +
                ", contractId='" + contractId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileSymbol='" + fileSymbol + '\'' +
                ", fileType='" + fileType + '\'' +
                ", saveUri='" + saveUri + '\'' +
                ", pageSum=" + pageSum +
                ", md5='" + md5 + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }

}
