package com.evririx.qyoa;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evririx.qyoa";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zhengshi";
  public static final int VERSION_CODE = 159;
  public static final String VERSION_NAME = "1.5.9";
}
