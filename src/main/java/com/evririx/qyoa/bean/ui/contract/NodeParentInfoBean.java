/*
 * Holds one group of signing nodes for display: a name, an accept string, a logo string with an
 * int default logo beside it, and the NodeInfoBean entries listed under the group.
 */
package com.evririx.qyoa.bean.ui.contract;

import java.util.List;

public class NodeParentInfoBean {
    private String accept;
    private int defaultLogo;
    private String logo;
    private String name;
    private List<NodeInfoBean> nodeInfoList;

    /**
     * All fields are stored as passed, with no null checks, and the list reference is kept rather
     * than copied.
     */
    public NodeParentInfoBean(String accept, int defaultLogo, String logo, String name, List<NodeInfoBean> nodeInfoList) {
        this.accept = accept;
        this.defaultLogo = defaultLogo;
        this.logo = logo;
        this.name = name;
        this.nodeInfoList = nodeInfoList;
    }

    public String getAccept() {
        return accept;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }

    public int getDefaultLogo() {
        return defaultLogo;
    }

    public void setDefaultLogo(int defaultLogo) {
        this.defaultLogo = defaultLogo;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<NodeInfoBean> getNodeInfoList() {
        return nodeInfoList;
    }

    public void setNodeInfoList(List<NodeInfoBean> nodeInfoList) {
        this.nodeInfoList = nodeInfoList;
    }
}
