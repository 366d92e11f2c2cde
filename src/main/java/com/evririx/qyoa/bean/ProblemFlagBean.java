/*
 * Holds one picked photo: its local file path, its size kept as text, a photo id and whether the
 * row is selected in a list. Setters for every field let it be built in code, and Serializable
 * lets it be put in an Intent or Bundle.
 */
package com.evririx.qyoa.bean;

import java.io.Serializable;

/**
 * A picked photo: flag is its local file path.
 */
public class ProblemFlagBean implements Serializable {

    private String flag;
    private String fileSize;
    private String photoId;
    private boolean select;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
