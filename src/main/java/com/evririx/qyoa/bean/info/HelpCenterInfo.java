/*
 * One type serves both levels of the help centre: an entry keeps its sub-entries in children,
 * which nest further HelpCenterInfo objects.
 */
package com.evririx.qyoa.bean.info;

import java.util.List;

/**
 * A category or article of the help centre.
 */
public class HelpCenterInfo {

    private String id;
    private String title;
    private String helpCenterName;
    private String helpCenterPath;
    private String icon;
    /**
     * Null unless filled, so a walk over the tree needs a check before recursing.
     */
    private List<HelpCenterInfo> children;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getHelpCenterName() {
        return helpCenterName;
    }

    public String getHelpCenterPath() {
        return helpCenterPath;
    }

    public String getIcon() {
        return icon;
    }

    public List<HelpCenterInfo> getChildren() {
        return children;
    }
}
