/*
 * Holds the logged-in company and the user's place in it. Every field is read-only, so the values
 * come from deserialization. No serialVersionUID is declared, so the default one depends on the
 * class structure, and changing the fields can stop previously stored objects from loading.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;
import java.util.List;

/**
 * The company the user is logged in to. Stored Java-serialized with LoginInfo.
 * staffStatus and staffType are the user's standing in it.
 */
public class SysCompanyInfo implements Serializable {

    private String companyId;
    private String companyName;
    private String imgUrl;
    private String creditCode;
    private String entryTime;
    /**
     * staffStatus, staffType and authenStatus are raw ints with no constants defined here, and 0
     * is also what they hold when the key is missing.
     */
    private int staffStatus;
    private int staffType;
    private int authenStatus;
    private String remark;
    private String webAddress;
    private String companyAddr;
    /**
     * The JSON key is isAdmin. isAdmin() and isIsAdmin() both read it.
     */
    private boolean isAdmin;
    /**
     * depts holds department objects and deptIds holds ids as two separate lists. Nothing keeps
     * them in step, and either may be null.
     */
    private List<DeptsInfo> depts;
    private List<String> deptIds;

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public int getStaffStatus() {
        return staffStatus;
    }

    public int getStaffType() {
        return staffType;
    }

    public int getAuthenStatus() {
        return authenStatus;
    }

    public String getRemark() {
        return remark;
    }

    public String getWebAddress() {
        return webAddress;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public List<DeptsInfo> getDepts() {
        return depts;
    }

    public List<String> getDeptIds() {
        return deptIds;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isIsAdmin() {
        return isAdmin;
    }
}
