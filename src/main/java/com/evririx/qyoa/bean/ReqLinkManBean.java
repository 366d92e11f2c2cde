/*
 * Request body for adding or editing a firm member. It has setters only, so whatever turns it into
 * a request must read the private fields directly.
 */
package com.evririx.qyoa.bean;

import com.evririx.qyoa.bean.info.DeptsInfo;

import java.util.List;

/**
 * Body of adding or editing a firm member.
 */
public class ReqLinkManBean {

    private String id;
    private String userId;
    private String aliasName;
    private String authenPhone;
    private String workNum;
    private String companyEmail;
    /**
     * Departments of the member; setDepts stores the caller's list reference, not a copy, so later
     * changes to that list show up in this body.
     */
    private List<DeptsInfo> depts;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setAuthenPhone(String authenPhone) {
        this.authenPhone = authenPhone;
    }

    public void setWorkNum(String workNum) {
        this.workNum = workNum;
    }

    public void setCompanyEmail(String companyEmail) {
        this.companyEmail = companyEmail;
    }

    public void setDepts(List<DeptsInfo> depts) {
        this.depts = depts;
    }
}
