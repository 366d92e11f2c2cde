/*
 * One seal-use application to approve. The seals come as a list of ids and a list of names, and
 * contractJson is a string that must be parsed into a ContractJsonInfo before its joined user id
 * can be read.
 */
package com.evririx.qyoa.bean.approvalSeal;

import java.util.List;

/**
 * A seal-use application for an abandon agreement. approvalStatus: 0 pending, 1 agreed,
 * 2 refused, 3 and 4 the batch is void.
 */
public class ApprovalSealListInfo {

    private String id;
    private String contractId;
    private String contractName;
    /**
     * JSON text of a ContractJsonInfo.
     */
    private String contractJson;
    private List<String> sealIds;
    private List<String> sealName;
    /**
     * Groups applications into a batch; statuses 3 and 4 mean the whole batch is void.
     */
    private String batchNum;
    /**
     * 0 pending, 1 agreed, 2 refused, 3 and 4 void; when the backend sends no value the int stays
     * 0, so the row reads as pending.
     */
    private int approvalStatus;
    private String applicationName;
    private String applicationTime;
    private String approverName;

    public String getId() {
        return id;
    }

    public String getContractId() {
        return contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractJson() {
        return contractJson;
    }

    public List<String> getSealIds() {
        return sealIds;
    }

    public List<String> getSealName() {
        return sealName;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getApplicationTime() {
        return applicationTime;
    }

    public String getApproverName() {
        return approverName;
    }
}
