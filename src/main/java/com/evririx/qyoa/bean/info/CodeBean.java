package com.evririx.qyoa.bean.info;

/**
 * Answer of sending a verification code; only the envelope's code and msg are read.
 */
public class CodeBean {
}
