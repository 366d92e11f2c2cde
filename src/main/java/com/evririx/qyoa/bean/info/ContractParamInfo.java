/*
 * Plain Serializable holder of a ContractDetailInfo, several id strings, a first path, a flag and
 * lists of seal ids and FileInfo entries. Lists are returned as set, so changes made through a
 * getter's result reach this object; serialization needs non-null nested values to be
 * Serializable.
 */
package com.evririx.qyoa.bean.info;

import com.evririx.qyoa.bean.net.contract.FileInfo;

import java.io.Serializable;
import java.util.List;

public class ContractParamInfo implements Serializable {
    private ContractDetailInfo detailInfo;
    private String contractId;
    private String joinUserId;
    /**
     * id, contractId and joinUserId are three independent strings; no setter fills or checks
     * another.
     */
    private String id;
    private String firstPath;
    /**
     * Accessors are isHaveArea and setHaveArea, so bean tools name this property haveArea; an
     * unset flag reads false.
     */
    private boolean isHaveArea;
    private List<String> sealIds;
    private List<FileInfo> filesInfoList;

    public List<String> getSealIds() {
        return sealIds;
    }

    public void setSealIds(List<String> sealIds) {
        this.sealIds = sealIds;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJoinUserId() {
        return joinUserId;
    }

    public void setJoinUserId(String joinUserId) {
        this.joinUserId = joinUserId;
    }

    public ContractDetailInfo getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(ContractDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getFirstPath() {
        return firstPath;
    }

    public void setFirstPath(String firstPath) {
        this.firstPath = firstPath;
    }

    public List<FileInfo> getFilesInfoList() {
        return filesInfoList;
    }

    public void setFilesInfoList(List<FileInfo> filesInfoList) {
        this.filesInfoList = filesInfoList;
    }

    public boolean isHaveArea() {
        return isHaveArea;
    }

    public void setHaveArea(boolean haveArea) {
        isHaveArea = haveArea;
    }
}
