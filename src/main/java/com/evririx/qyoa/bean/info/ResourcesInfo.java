/*
 * Describes one application entry. Only select can be changed, so a picker screen can mark entries
 * while the other fields stay as received.
 */
package com.evririx.qyoa.bean.info;

/**
 * An application of the firm's application list.
 */
public class ResourcesInfo {

    private String resourceId;
    private String resourceName;
    private String icon;
    private String companyId;
    /**
     * select is false until setSelect marks the entry.
     */
    private boolean select;

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getIcon() {
        return icon;
    }

    public String getCompanyId() {
        return companyId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
