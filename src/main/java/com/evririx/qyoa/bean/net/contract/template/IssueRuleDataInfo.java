/*
 * Pairs a list of signing nodes with a list of carbon-copy entries; ReceiverRuleBean holds it as
 * its data part. It is serializable so it can travel inside that bean.
 */
package com.evririx.qyoa.bean.net.contract.template;

import com.evririx.qyoa.bean.net.contract.CarbonCopyInfo;
import com.evririx.qyoa.bean.net.contract.NodeInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 签署方信息
 */
public class IssueRuleDataInfo implements Serializable {
    /**
     * 签署节点列表（内部），参考数据字段表【internalNodeList数据字段】
     */
    private List<NodeInfo> nodeList;
    /**
     * 抄送节点列表，参考数据字段表【carbonCopy数据字段】
     */
    private List<CarbonCopyInfo> carbonCopy;

    public List<CarbonCopyInfo> getCarbonCopy() {
        return carbonCopy;
    }

    public void setCarbonCopy(List<CarbonCopyInfo> carbonCopy) {
        this.carbonCopy = carbonCopy;
    }

    /**
     * Returns the stored list itself, or null when it was never set.
     */
    public List<NodeInfo> getNodeList() {
        return nodeList;
    }

    public void setNodeList(List<NodeInfo> nodeList) {
        this.nodeList = nodeList;
    }

    /**
     * Example: two empty lists print as IssueRuleDataInfo{nodeList=[], carbonCopy=[]}, and unset
     * lists print as null.
     */
    @Override
    public String toString() {
        return "IssueRuleDataInfo{" +
                "nodeList=" + nodeList +
                ", carbonCopy=" + carbonCopy +
                '}';
    }
}
