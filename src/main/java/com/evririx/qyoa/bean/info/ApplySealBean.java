package com.evririx.qyoa.bean.info;

import com.evririx.qyoa.bean.net.contract.SignInfo;

import java.util.List;

/**
 * A pending seal-use application on a contract and the areas it applies for.
 */
public class ApplySealBean {

    private String id;
    private List<SignInfo> signList;

    public String getId() {
        return id;
    }

    public List<SignInfo> getSignList() {
        return signList;
    }
}
