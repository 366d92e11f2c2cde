/*
 * Keeps one contract being drafted in a process-wide SponsorContractBean, so separate screens can
 * fill in its internal and external signing nodes, carbon-copy recipients and files before it is
 * sent. clear drops the singleton, and the next getInstance starts over with an empty bean.
 * getSignInfo looks through the nodes of both lists for a sign entry with a given view ID.
 */
package com.evririx.qyoa.util;

import com.evririx.qyoa.bean.net.contract.CarbonCopyInfo;
import com.evririx.qyoa.bean.net.contract.FileInfo;
import com.evririx.qyoa.bean.net.contract.NodeInfo;
import com.evririx.qyoa.bean.net.contract.SignInfo;
import com.evririx.qyoa.bean.net.contract.SponsorContractBean;

import java.util.ArrayList;
import java.util.List;

public class SponsorContractUtils {
    /**
     * Created on the first getInstance call and reset to null by clear.
     */
    private static SponsorContractUtils mUtils;

    private SponsorContractBean mContractBean = new SponsorContractBean();

    private SponsorContractUtils() {
    }

    public static SponsorContractUtils getInstance() {
        if (mUtils == null) {
            mUtils = new SponsorContractUtils();
        }
        return mUtils;
    }

    /**
     * Any reference already returned by getInstance or getContractBean still points to the old
     * bean, and only later getInstance calls get a fresh one.
     */
    public void clear() {
        mUtils = null;
    }

    public SponsorContractBean getContractBean() {
        return mContractBean;
    }

    /**
     * A null list is ignored and the bean keeps its previous list, whereas setFiles stores null as
     * given.
     */
    public void setInternalNodeInfoList(List<NodeInfo> list) {
        if (list != null) {
            mContractBean.setInternalNodeList(list);
        }
    }

    public List<NodeInfo> getInternalNodeList() {
        return mContractBean.getInternalNodeList();
    }

    public List<NodeInfo> getExternalNodeList() {
        return mContractBean.getExternalNodeList();
    }

    public void setExternalNodeList(List<NodeInfo> list) {
        if (list != null) {
            mContractBean.setExternalNodeList(list);
        }
    }

    public void setCarBonCopyList(List<CarbonCopyInfo> carBonCopyList) {
        if (carBonCopyList != null) {
            mContractBean.setCarbonCopy(carBonCopyList);
        }
    }

    public List<FileInfo> getFiles() {
        return mContractBean.getFiles();
    }

    public void setFiles(List<FileInfo> list) {
        mContractBean.setFiles(list);
    }

    /**
     * 获取签署创建信息
     * @param viewId view_id
     * @return 对应的签署信息，未找到时为 null
     */
    public SignInfo getSignInfo(String viewId) {
        // Internal nodes are searched first, so if the same view ID appears in both lists the
        // internal entry wins. Nodes without a sign list are skipped, and viewId must be non-null
        // because equals is called on it.
        List<NodeInfo> nodeInfoList = new ArrayList<>();
        if (getInternalNodeList() != null) {
            nodeInfoList.addAll(getInternalNodeList());
        }

        if (getExternalNodeList() != null) {
            nodeInfoList.addAll(getExternalNodeList());
        }

        for (NodeInfo nodeInfo : nodeInfoList) {
            List<SignInfo> signList = nodeInfo.getSignList();
            if (signList == null) {
                continue;
            }
            for (SignInfo signInfo : signList) {
                if (viewId.equals(signInfo.getViewId())) {
                    return signInfo;
                }
            }
        }
        return null;
    }

}
