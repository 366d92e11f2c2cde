/*
 * One contract's full detail as sent by the backend: header fields such as theme, status, sign
 * rule and dates, the carbon-copy recipients, its files, the internal and external signing nodes,
 * the logged-in user's own part and a map of users by id, plus the abandon flow while it is being
 * voided. Only getters exist, so deserialization fills every field, and Serializable lets it be
 * passed between screens.
 */
package com.evririx.qyoa.bean.info;

import com.evririx.qyoa.bean.abandon.ContractAbandonInfo;
import com.evririx.qyoa.bean.net.contract.CarbonCopyInfo;
import com.evririx.qyoa.bean.net.contract.FileInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A contract with its files, signing flow and, when it is being voided, the abandon flow.
 */
public class ContractDetailInfo implements Serializable {

    private String contractId;
    private String theme;
    /**
     * status, signRule and signPattern are backend codes kept as strings, so they are compared as
     * text.
     */
    private String status;
    private String signRule;
    private String signPattern;
    private String signEndDate;
    private String createDate;
    private String currentStatusDate;
    private String companyId;
    private String remark;
    private String businessNum;
    private String signReportUri;
    /**
     * true when the logged-in company is the one that sponsored the contract.
     */
    private boolean isIssuerCompanyLogin;
    private List<CarbonCopyInfo> carbonCopy;
    private List<FileInfo> files;
    private List<InternalNodeInfo> internalNodeList;
    /**
     * External nodes reuse InternalNodeInfo, so both node lists have the same shape and can be
     * shown by the same code.
     */
    private List<InternalNodeInfo> externalNodeList;
    /**
     * The logged-in user's own entry in the flow; null when the backend does not send one.
     */
    private JoinUserInfo loginJoinUser;
    /**
     * The users of the flow by id.
     */
    private Map<String, UserInfo> userInfoMap;
    /**
     * Null unless the contract has an abandon flow.
     */
    private ContractAbandonInfo abandonInfo;

    public String getContractId() {
        return contractId;
    }

    public String getTheme() {
        return theme;
    }

    public String getStatus() {
        return status;
    }

    public String getSignRule() {
        return signRule;
    }

    public String getSignPattern() {
        return signPattern;
    }

    public String getSignEndDate() {
        return signEndDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCurrentStatusDate() {
        return currentStatusDate;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getRemark() {
        return remark;
    }

    public String getBusinessNum() {
        return businessNum;
    }

    public String getSignReportUri() {
        return signReportUri;
    }

    public List<CarbonCopyInfo> getCarbonCopy() {
        return carbonCopy;
    }

    public List<FileInfo> getFiles() {
        return files;
    }

    public List<InternalNodeInfo> getInternalNodeList() {
        return internalNodeList;
    }

    public List<InternalNodeInfo> getExternalNodeList() {
        return externalNodeList;
    }

    public JoinUserInfo getLoginJoinUser() {
        return loginJoinUser;
    }

    public Map<String, UserInfo> getUserInfoMap() {
        return userInfoMap;
    }

    public ContractAbandonInfo getAbandonInfo() {
        return abandonInfo;
    }

    /**
     * The getter keeps the field's full name, so a mapper going by JavaBeans rules sees the
     * property as issuerCompanyLogin, while one reading fields sees isIssuerCompanyLogin.
     */
    public boolean isIssuerCompanyLogin() {
        return isIssuerCompanyLogin;
    }
}
