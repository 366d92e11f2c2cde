/*
 * Describes one node of a signing flow as read-only data: its name, status, subject and completion
 * time, two flags for who signs, the current state in ContractCurrentInfo and the participating
 * users. Being Serializable, its ContractCurrentInfo and JoinUserInfo members must be Serializable
 * too whenever they are set.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;
import java.util.List;

/**
 * A node of a contract's signing flow.
 */
public class InternalNodeInfo implements Serializable {

    private String nodeName;
    private String nodeStatus;
    private String subjectId;
    private String subjectType;
    private String completeTime;
    /**
     * Both flags default to false when absent.
     */
    private boolean agentSign;
    private boolean legalPersonSign;
    private ContractCurrentInfo current;
    private List<JoinUserInfo> joinUserList;

    public String getNodeName() {
        return nodeName;
    }

    public String getNodeStatus() {
        return nodeStatus;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public boolean isAgentSign() {
        return agentSign;
    }

    public boolean isLegalPersonSign() {
        return legalPersonSign;
    }

    public ContractCurrentInfo getCurrent() {
        return current;
    }

    public List<JoinUserInfo> getJoinUserList() {
        return joinUserList;
    }
}
