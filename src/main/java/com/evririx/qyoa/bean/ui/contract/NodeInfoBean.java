/*
 * Builds the summary for one signing node: how many signature, seal, date and perforation-seal
 * marks already exist for it, plus the list of mark kinds the node may place. Instances come only
 * from the two static factories. One handles internal nodes, keyed by a node type string; the
 * other handles external nodes, keyed by role and agent-seal flag. Both start each counter at -1
 * to mean the kind is not offered, raise offered kinds to 0, then add one for each matching
 * SignInfo entry.
 */
package com.evririx.qyoa.bean.ui.contract;

import android.text.TextUtils;

import com.evririx.qyoa.bean.net.contract.SignInfo;

import java.util.List;

/**
 * 签署节点细节
 */

public class NodeInfoBean {
    private String name;
    /**
     * A count of -1 marks a kind the node does not offer, and 0 or more is the number of placed
     * marks; the constructor overwrites these defaults.
     */
    private int signCount = -1;
    private int sealCount = -1;
    private int dateCount = -1;
    private int perforationCount = -1;

    /**
     * Mark kinds the node may place, taken from SignType's internal or external list builders.
     */
    private List<SignType> signTypeList;

    /**
     * Private so that every instance goes through getInternalNode or getExternalNode.
     */
    private NodeInfoBean(String name, int signCount, int sealCount, int dateCount, int perforationCount, List<SignType> signTypeList) {
        this.name = name;
        this.signCount = signCount;
        this.sealCount = sealCount;
        this.dateCount = dateCount;
        this.perforationCount = perforationCount;
        this.signTypeList = signTypeList;
    }

    public static NodeInfoBean getInternalNode(String nodeName, String nodeType, List<SignInfo> signInfoList) {
        int signCount = -1;
        int sealCount = -1;
        // Starts at 0 for any node type, unlike the other counters.
        int dateCount = 0;
        int perforationCount = -1;
        // A null nodeType throws NullPointerException here; an unrecognised value leaves the three
        // counters at -1 and yields an empty mark list.
        switch (nodeType) {
            case "seal-and-sign":
                signCount = 0;
                sealCount = 0;
                perforationCount = 0;
                break;
            case "sign":
                signCount = 0;
                break;
            case "seal":
                sealCount = 0;
                perforationCount = 0;
                break;
        }
        // Every entry is counted whatever its role; for example, a seal node with entries seal,
        // seal, date and perforationSeal ends with sign -1, seal 2, date 1 and perforation 1.
        if (signInfoList != null) {
            for (SignInfo signInfo : signInfoList) {
                switch (signInfo.getSignType()) {
                    case SignType.TYPE_SIGN:
                        signCount++;
                        break;
                    case SignType.TYPE_SEAL:
                        sealCount++;
                        break;
                    case SignType.TYPE_DATE:
                        dateCount++;
                        break;
                    case SignType.TYPE_PERFORATION_SEAL:
                        perforationCount++;
                        break;
                    // Signature entries share signCount with sign entries.
                    case SignType.TYPE_SIGNATURE:
                        signCount++;
                        break;
                }
            }
        }
        return new NodeInfoBean(nodeName, signCount, sealCount, dateCount, perforationCount, SignType.getInternalSignList(nodeType));
    }

    public static NodeInfoBean getExternalNode(String roleType, boolean isAgentSeal, List<SignInfo> signInfoList) {
        String name = "";
        int signCount = -1;
        int sealCount = -1;
        int dateCount = 0;
        int perforationCount = -1;
        // The mark list depends only on roleType and isAgentSeal, not on the entries.
        List<SignType> signTypes = SignType.getExternalSignList(roleType, isAgentSeal);
        // An unrecognised roleType keeps the name empty and every counter except date at -1; a
        // null roleType throws NullPointerException.
        switch (roleType) {
            case SignType.ROLE_TYPE_PERSON:
                name = "签字审批";
                signCount = 0;
                break;
            case SignType.ROLE_TYPE_AGENT:
                if (isAgentSeal) {
                    name = "企业印章";
                    sealCount = 0;
                    perforationCount = 0;
                } else {
                    name = "经办人签名";
                    signCount = 0;
                }
                break;
            case SignType.ROLE_TYPE_LEGAL_PERSON:
                name = "法人签名";
                signCount = 0;
                break;
        }
        if (signInfoList != null) {
            for (SignInfo signInfo : signInfoList) {
                // Only entries with the same role and agent-seal flag are counted, so an agent's
                // seal entries stay out of an agent signature node and the reverse;
                // TextUtils.equals also treats two nulls as equal.
                if (TextUtils.equals(signInfo.getRoleType(), roleType) && signInfo.isAgentSeal() == isAgentSeal) {
                    switch (signInfo.getSignType()) {
                        case SignType.TYPE_SIGN:
                            signCount++;
                            break;
                        case SignType.TYPE_SEAL:
                            sealCount++;
                            break;
                        case SignType.TYPE_DATE:
                            dateCount++;
                            break;
                        case SignType.TYPE_PERFORATION_SEAL:
                            perforationCount++;
                            break;
                        case SignType.TYPE_SIGNATURE:
                            signCount++;
                            break;
                    }
                }
            }
        }
        return new NodeInfoBean(name, signCount, sealCount, dateCount, perforationCount, signTypes);
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getSealCount() {
        return sealCount;
    }

    public void setSealCount(int sealCount) {
        this.sealCount = sealCount;
    }

    public int getDateCount() {
        return dateCount;
    }

    public void setDateCount(int dateCount) {
        this.dateCount = dateCount;
    }

    public int getPerforationCount() {
        return perforationCount;
    }

    public void setPerforationCount(int perforationCount) {
        this.perforationCount = perforationCount;
    }

    public List<SignType> getSignTypeList() {
        return signTypeList;
    }

    public void setSignTypeList(List<SignType> signTypeList) {
        this.signTypeList = signTypeList;
    }
}
