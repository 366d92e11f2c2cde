/*
 * One named group holding the ResourcesInfo entries shown under it. resources may be null.
 */
package com.evririx.qyoa.bean.info;

import java.util.List;

/**
 * A group of the firm's applications.
 */
public class UseInfo {

    private String groupName;
    private List<ResourcesInfo> resources;

    public String getGroupName() {
        return groupName;
    }

    public List<ResourcesInfo> getResources() {
        return resources;
    }
}
