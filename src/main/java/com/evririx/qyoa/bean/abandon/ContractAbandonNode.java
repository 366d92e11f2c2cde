/*
 * One node of a contract's abandon flow: the node's name and status, the subject it belongs to
 * with its type and company logo, and the participants under it. Serializable, with getters only.
 */
package com.evririx.qyoa.bean.abandon;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A node of a contract's abandon flow and its participants.
 */
public class ContractAbandonNode implements Serializable {

    private String nodeName;
    private String nodeStatus;
    private String subjectName;
    private String subjectType;
    private String companyLogo;
    /**
     * No setter and no initializer, so this is null unless deserialization fills it; check it
     * before iterating.
     */
    private ArrayList<ContractAbandonJoinUser> joinUsers;

    public String getNodeName() {
        return nodeName;
    }

    public String getNodeStatus() {
        return nodeStatus;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public ArrayList<ContractAbandonJoinUser> getJoinUsers() {
        return joinUsers;
    }
}
