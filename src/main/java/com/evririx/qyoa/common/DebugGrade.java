/*
 * Four lowercase severity labels for debug records: info, warn, error, fatal.
 */
package com.evririx.qyoa.common;

public interface DebugGrade {
    String INFO = "info";
    String WARN = "warn";
    String ERROR = "error";
    String FATAL = "fatal";

}
