/*
 * Holds one node of the department tree: children nests further DeptChildBean nodes and parentId
 * links upward by id, while canSelect and select carry picker state that only their setters
 * change.
 */
package com.evririx.qyoa.bean.info;

import java.io.Serializable;
import java.util.List;

/**
 * A department of the organisation tree and its sub-departments.
 */
public class DeptChildBean implements Serializable {

    private String id;
    private String label;
    private String parentId;
    /**
     * Has no setter and stays null unless filled, so code walking the tree should check it before
     * recursing into a leaf.
     */
    private List<DeptChildBean> children;
    private boolean canSelect;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getParentId() {
        return parentId;
    }

    public List<DeptChildBean> getChildren() {
        return children;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
