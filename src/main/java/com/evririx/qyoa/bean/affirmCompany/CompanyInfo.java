package com.evririx.qyoa.bean.affirmCompany;

import java.io.Serializable;

/**
 * A company the user can log in to, offered on the confirm-company screen.
 */
public class CompanyInfo implements Serializable {

    private String companyName;
    private String shortCode;
    private boolean select;

    public String getCompanyName() {
        return companyName;
    }

    public String getShortCode() {
        return shortCode;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
