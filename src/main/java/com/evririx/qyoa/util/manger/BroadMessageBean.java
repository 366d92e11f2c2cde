/*
 * Carries a broadcast's action string and three optional values; each field is filled only through
 * its setter, and an unset one keeps its Java default (null action, zero ints, false flag).
 */
package com.evririx.qyoa.util.manger;

import java.io.Serializable;

/**
 * Payload of an in-app broadcast: the action and the values some actions carry.
 */
public class BroadMessageBean implements Serializable {

    private String action;
    private int userIdentity;
    private boolean mine;
    /**
     * Zero when unset, so an explicit index of zero looks the same as none.
     */
    private int fragmentIndex;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public int getFragmentIndex() {
        return fragmentIndex;
    }

    public void setFragmentIndex(int fragmentIndex) {
        this.fragmentIndex = fragmentIndex;
    }
}
