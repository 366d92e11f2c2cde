package com.evririx.qyoa.bean.info;

import java.io.Serializable;

/**
 * Rule for making up missed clock-ins: times per month and how many days back.
 */
public class ReplaceClockRuleEntity implements Serializable {

    private int replaceNum;
    private int replaceTime;

    public int getReplaceNum() {
        return replaceNum;
    }

    public int getReplaceTime() {
        return replaceTime;
    }
}
