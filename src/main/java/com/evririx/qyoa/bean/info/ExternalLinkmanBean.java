/*
 * Represents one external contact: the identity values are read-only, while imgUrl, companyName
 * and select have setters so they can be adjusted after the object is loaded.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;
import java.util.List;

/**
 * An external contact and the companies he belongs to.
 */
public class ExternalLinkmanBean implements Serializable {

    private String id;
    private String userId;
    private String userName;
    private String aliasName;
    private String authenPhone;
    private int authenStatus;
    private String imgUrl;
    /**
     * A single display name with a setter, kept apart from the companies list, which has none.
     */
    private String companyName;
    /**
     * FirmInfo must itself be Serializable, or serializing a contact with a filled list throws
     * NotSerializableException.
     */
    private List<FirmInfo> companies;
    /**
     * Picker state; false until a screen sets it.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getAuthenPhone() {
        return authenPhone;
    }

    public int getAuthenStatus() {
        return authenStatus;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public List<FirmInfo> getCompanies() {
        return companies;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
