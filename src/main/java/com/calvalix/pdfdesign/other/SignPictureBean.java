/*
 * Plain holder for one signature picture's name, file path, display date and modification time,
 * filled through setters with no checks.
 */
package com.calvalix.pdfdesign.other;

/**
 * 签名图片信息
 */
public class SignPictureBean {
    private String pictureName;
    private String picturePath;
    private String pictureTime;//显示用日期 yyyy/MM/dd
    private long time;//修改时间,毫秒

    public String getPictureName() {
        return pictureName;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public void setPictureTime(String pictureTime) {
        this.pictureTime = pictureTime;
    }

    public long getTime() {
        return time;
    }

    /**
     * Kept apart from pictureTime, so setting one does not update the other.
     */
    public void setTime(long time) {
        this.time = time;
    }
}
