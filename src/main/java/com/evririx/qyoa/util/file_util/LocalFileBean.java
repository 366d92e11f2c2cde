/*
 * A mutable holder for one row of the file picker. Name, path, size, type and update time describe
 * the file as text. Position and select carry the row's place and selection state in the list.
 */
package com.evririx.qyoa.util.file_util;

/**
 * A local file offered by the file picker.
 */
public class LocalFileBean {

    private String fileName;
    private String filePath;
    /**
     * Size is kept as display text, not bytes, so sorting or summing sizes needs it parsed back.
     */
    private String fileSize;
    private String fileType;
    private String updateTime;
    /**
     * Defaults to 0 until set, which is also the first row's index, so an unset bean looks like
     * row 0.
     */
    private int position;
    /**
     * Starts false, so each new bean begins unselected.
     */
    private boolean select;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
