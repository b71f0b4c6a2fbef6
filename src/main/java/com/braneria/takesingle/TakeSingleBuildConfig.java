/*
 * Build constants for a release, non-debug build of the takesingle flavor with version code 1.
 */
package com.braneria.takesingle;

public final class TakeSingleBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.braneria.takesingle";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String FLAVOR = "takesingle";
}
