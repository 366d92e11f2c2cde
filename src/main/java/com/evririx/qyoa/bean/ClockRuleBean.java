package com.evririx.qyoa.bean;

import java.util.List;

/**
 * One group of the clock-rule screen: a title and its rule lines, and whether the group is expanded.
 */
public class ClockRuleBean {

    private String title;
    private String rule;
    private List<String> ruleList;
    /**
     * true when the lines are clock locations rather than times.
     */
    private boolean location;
    private boolean open;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public List<String> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<String> ruleList) {
        this.ruleList = ruleList;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
