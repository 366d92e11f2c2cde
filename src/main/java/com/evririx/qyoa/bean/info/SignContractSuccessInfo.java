package com.evririx.qyoa.bean.info;

/**
 * Answer of signing a contract; only the envelope's msg is read.
 */
public class SignContractSuccessInfo {
}
