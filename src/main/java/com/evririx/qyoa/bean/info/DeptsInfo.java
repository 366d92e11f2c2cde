/*
 * Describes one department membership: the id, name, post, sort number and roles have setters,
 * while parentId is read-only. It sits in LoginInfo's depts list, so it is written and read back
 * with the stored login.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;
import java.util.List;

/**
 * A department the user belongs to, with the post and roles held there.
 */
public class DeptsInfo implements Serializable {

    private String deptId;
    private String deptName;
    private String parentId;
    private String postName;
    /**
     * A plain int that nothing in this class sorts by; an unset value reads 0.
     */
    private int orderNum;
    private List<RolesInfo> roles;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public List<RolesInfo> getRoles() {
        return roles;
    }

    /**
     * Keeps the list it is given, not a copy, so later changes to that list show here.
     */
    public void setRoles(List<RolesInfo> roles) {
        this.roles = roles;
    }
}
