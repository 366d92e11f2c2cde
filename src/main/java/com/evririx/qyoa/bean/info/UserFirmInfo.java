/*
 * Describes one firm in the user's list with its id, company id, name, logo and authentication
 * status. The name and select are writable, so a list can rename or mark an entry.
 */
package com.evririx.qyoa.bean.info;

/**
 * A firm the user belongs to or created.
 */
public class UserFirmInfo {

    private String id;
    private String companyId;
    private String companyName;
    private String imgUrl;
    /**
     * authenStatus is a raw int whose values are not defined here.
     */
    private int authenStatus;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getAuthenStatus() {
        return authenStatus;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
