package com.calrenor.norsatia;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.calrenor.yifang";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yifang";
  public static final int VERSION_CODE = 214170111;
  public static final String VERSION_NAME = "2.1.4";
}
