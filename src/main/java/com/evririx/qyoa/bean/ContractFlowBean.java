package com.evririx.qyoa.bean;

/**
 * Data of the answer to sponsoring a personal contract; only the error message is read.
 */
public class ContractFlowBean {

    private String message;

    public String getMessage() {
        return message;
    }
}
