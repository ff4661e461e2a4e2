package com.brabenia.ecg;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brabenia.ecg";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "brabenia";
  public static final int VERSION_CODE = 161;
  public static final String VERSION_NAME = "1.01.21";
}
