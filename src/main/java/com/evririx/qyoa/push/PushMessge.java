/*
 * Holds one jump string for a push message, with a getter and setter.
 */
package com.evririx.qyoa.push;

public class PushMessge {
    String jumpString;

    public String getJumpString() {
        return jumpString;
    }

    public void setJumpString(String jumpString) {
        this.jumpString = jumpString;
    }
}
