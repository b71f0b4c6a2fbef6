/*
 * Fixed compile-time constants for the customer module's release build.
 */
package com.braneria.customer;

public final class CustomerBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.braneria.customer";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String MODULE_NAME = "customer";
}
