package com.evririx.qyoa.bean.info;

/**
 * State of an approval task.
 */
public class ExamineDetail {

    private String actionType;

    public String getActionType() {
        return actionType;
    }
}
