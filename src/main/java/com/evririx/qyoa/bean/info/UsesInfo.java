/*
 * Describes one application on the home list with its record id, application id, name, logo,
 * company and user. Apart from id, every field can be set, so a new entry can be assembled on the
 * device before it is sent. companyId and userId are write-only.
 */
package com.evririx.qyoa.bean.info;

/**
 * An application on the user's home list.
 */
public class UsesInfo {

    /**
     * id has only a getter, so an entry built locally has none until one is received.
     */
    private String id;
    private String applicationId;
    private String applicationName;
    private String applicationLogo;
    private String companyId;
    private String userId;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationLogo() {
        return applicationLogo;
    }

    public void setApplicationLogo(String applicationLogo) {
        this.applicationLogo = applicationLogo;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
