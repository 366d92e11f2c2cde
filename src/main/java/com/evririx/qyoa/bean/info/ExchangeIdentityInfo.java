package com.evririx.qyoa.bean.info;

/**
 * Answer of switching identity; the new tokens come in the envelope.
 */
public class ExchangeIdentityInfo {
}
