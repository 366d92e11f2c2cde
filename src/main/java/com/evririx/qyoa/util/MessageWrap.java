/*
 * Empty class with no fields or methods.
 */
package com.evririx.qyoa.util;

public class MessageWrap {
}
