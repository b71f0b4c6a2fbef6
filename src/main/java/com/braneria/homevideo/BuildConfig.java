package com.braneria.homevideo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.braneria.homevideo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "home";
  public static final int VERSION_CODE = 1;
}
