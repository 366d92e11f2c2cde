/*
 * Describes one role with its id, name, key and type. The id, name and select are settable, so a
 * role can be built locally or marked in a list.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;

/**
 * A role of the firm. roleType 1 and 3 are not offered in the role picker.
 */
public class RolesInfo implements Serializable {

    private String roleId;
    private String roleName;
    private String roleKey;
    private int roleType;
    /**
     * isDefault has only a getter, so it stays false unless it is set during deserialization.
     */
    private boolean isDefault;
    private boolean select;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleKey() {
        return roleKey;
    }

    public int getRoleType() {
        return roleType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
