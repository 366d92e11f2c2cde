/*
 * Two-value enum that pairs a status string with a description and looks a constant up by its
 * status string.
 */
package com.evririx.qyoa.util.file_util;

public enum OwnCompanyEnum {
    /***
     * 自己，企业
     */
    OWN("own", "代表自己"),
    COMPANY("company", "企业");

    private String status;
    private String description;

    OwnCompanyEnum(String status, String description) {
        this.status = status;
        this.description = description;
    }

    /**
     * Linear scan of values() by exact status. Unknown or null input falls back to OWN, e.g.
     * "company" gives COMPANY while "Company" gives OWN.
     */
    public static OwnCompanyEnum getOwnCompany(String status) {
        OwnCompanyEnum own = OwnCompanyEnum.OWN;
        OwnCompanyEnum[] ownCompanyEnums = values();
        for (OwnCompanyEnum ownCompanyEnum : ownCompanyEnums) {
            if (ownCompanyEnum.getStatus().equals(status)) {
                own = ownCompanyEnum;
                break;
            }
        }
        return own;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Changes the shared constant, so later getOwnCompany lookups match the new status instead.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
