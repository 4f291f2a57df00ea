package com.britevik.buyers.activity;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.britevik.buyers.activity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "domestic";
  public static final int VERSION_CODE = 59;
  public static final String VERSION_NAME = "4.12.02";
  // Fields from build type: release
  public static final String APP_PROPERTIES_FILE = "app.properties";
  public static final String APP_DEV_CONFIG_FILE = "app-dev.conf";
  public static final int CONFIG_VERSION = 1;
  public static final String SDK_DEV_CONFIG_FILE = "mt-sdk-dev.conf";
}
