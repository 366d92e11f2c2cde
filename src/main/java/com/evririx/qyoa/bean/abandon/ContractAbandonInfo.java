/*
 * Serializable holder of contract data: theme, status, issue subject name, business number, expiry
 * date and remark as strings. It also holds three lists of ContractAbandonNode (internal, external
 * and general) and the login user's ContractAbandonJoinUser. Getters return the stored objects
 * directly, so callers share and can change them. Serialization works only if ContractAbandonNode
 * and ContractAbandonJoinUser are also Serializable.
 */
package com.evririx.qyoa.bean.abandon;

import java.io.Serializable;
import java.util.ArrayList;

public class ContractAbandonInfo implements Serializable {

    private String contractTheme;
    private String  contractStatus;
    private String issueSubjectName;
    private String businessNum;
    /**
     * The expiry date is kept as text; no format is checked or parsed here.
     */
    private String expireDate;
    private String remark;
    /**
     * Internal nodes; like every list field here, this stays null until its setter is called.
     */
    private ArrayList<ContractAbandonNode> abandonInternalNodes;
    /**
     * Kept apart from contractStatus, so the whole contract and the current user can carry
     * different status strings.
     */
    private String currentUserContractStatus;


    private ContractAbandonJoinUser loginAbandonJoinUser;

    public String getContractTheme() {
        return contractTheme;
    }

    public void setContractTheme(String contractTheme) {
        this.contractTheme = contractTheme;
    }

    public String getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getIssueSubjectName() {
        return issueSubjectName;
    }

    public void setIssueSubjectName(String issueSubjectName) {
        this.issueSubjectName = issueSubjectName;
    }

    public String getBusinessNum() {
        return businessNum;
    }

    public void setBusinessNum(String businessNum) {
        this.businessNum = businessNum;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<ContractAbandonNode> getAbandonInternalNodes() {
        return abandonInternalNodes;
    }

    public void setAbandonInternalNodes(ArrayList<ContractAbandonNode> abandonInternalNodes) {
        this.abandonInternalNodes = abandonInternalNodes;
    }

    public String getCurrentUserContractStatus() {
        return currentUserContractStatus;
    }

    public void setCurrentUserContractStatus(String currentUserContractStatus) {
        this.currentUserContractStatus = currentUserContractStatus;
    }

    public ContractAbandonJoinUser getLoginAbandonJoinUser() {
        return loginAbandonJoinUser;
    }

    public void setLoginAbandonJoinUser(ContractAbandonJoinUser loginAbandonJoinUser) {
        this.loginAbandonJoinUser = loginAbandonJoinUser;
    }

    /**
     * The field this returns is declared further down; the order of declarations makes no
     * difference in Java.
     */
    public ArrayList<ContractAbandonNode> getAbandonExternalNodes() {
        return abandonExternalNodes;
    }

    public void setAbandonExternalNodes(ArrayList<ContractAbandonNode> abandonExternalNodes) {
        this.abandonExternalNodes = abandonExternalNodes;
    }

    private ArrayList<ContractAbandonNode> abandonExternalNodes;

    /**
     * A third node list, held separately from the internal and external lists.
     */
    private ArrayList<ContractAbandonNode> abandonNodes;

    public ArrayList<ContractAbandonNode> getAbandonNodes() {
        return abandonNodes;
    }

    public void setAbandonNodes(ArrayList<ContractAbandonNode> abandonNodes) {
        this.abandonNodes = abandonNodes;
    }
}
