package com.dalrerio.rmc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalrerio.rmc.ha";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ha";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "2.1";
}
