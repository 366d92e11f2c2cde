/*
 * Holds the signed-in user's profile, firm, departments and password flags. Only imgUrl has a
 * setter, so it is the one value that can change after loading, and the stored copy keeps the old
 * value until the object is stored again.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user. Stored Java-serialized, so everything it holds is Serializable too.
 * authenStatus: 0 none, 1 done, 2 failed, 3 pending; identityType: 1 personal, 2 firm.
 */
public class LoginInfo implements Serializable {

    /**
     * The class relies on Java's default serial version, so adding, removing or retyping a field
     * changes it, and copies stored before the change then fail to read back.
     */
    private String id;
    private String userId;
    private String userName;
    private String nickName;
    private String aliasName;
    private String authenPhone;
    private String authenEmail;
    private String imgUrl;
    /**
     * An unset value reads 0, which the codes above give as none.
     */
    private int authenStatus;
    /**
     * 0 is not among the codes above, yet it is what an unset value reads as.
     */
    private int identityType;
    private String companyId;
    private String workNum;
    private String companyEmail;
    private boolean existPassword;
    private boolean existSignPassword;
    private SysCompanyInfo sysCompany;
    private List<DeptsInfo> depts;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getAuthenPhone() {
        return authenPhone;
    }

    public String getAuthenEmail() {
        return authenEmail;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getAuthenStatus() {
        return authenStatus;
    }

    public int getIdentityType() {
        return identityType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getWorkNum() {
        return workNum;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public boolean isExistPassword() {
        return existPassword;
    }

    public boolean isExistSignPassword() {
        return existSignPassword;
    }

    public SysCompanyInfo getSysCompany() {
        return sysCompany;
    }

    public List<DeptsInfo> getDepts() {
        return depts;
    }
}
