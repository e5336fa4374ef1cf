package com.amap.trackdemo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean TINKER_ENABLE = true;
  public static final String APPLICATION_ID = "cn.com.readygo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "PRD";
  public static final int VERSION_CODE = 220041001;
  public static final String VERSION_NAME = "2.2.0";
}
