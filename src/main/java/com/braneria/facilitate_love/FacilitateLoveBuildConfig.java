/*
 * Fixed compile-time constants for the facilitate_love module's release build: DEBUG is false and
 * VERSION_CODE is 1.
 */
package com.braneria.facilitate_love;

public final class FacilitateLoveBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.braneria.facilitate_love";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String MODULE_NAME = "facilitate_love";
}
