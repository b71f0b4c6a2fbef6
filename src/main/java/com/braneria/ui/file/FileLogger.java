/*
 * Thin wrapper over android.util.Log at debug, info and error levels, each with a fixed-tag form
 * and a caller-tag form. Every call is dropped when enabled is false, or when the message or the
 * given tag is null or empty.
 */
package com.braneria.ui.file;

import android.text.TextUtils;
import android.util.Log;

public final class FileLogger {


  private static final String TAG = "superFileLog";


  private FileLogger() {}

  /**
   * Starts true, and nothing in this class changes it.
   */
  private static boolean enabled = true;

  public static void debug(String message) {
    if (enabled && !TextUtils.isEmpty(message)) {
      Log.d(TAG, message);
    }
  }

  public static void debugWithTag(String tagName, String message) {
    if (enabled && !TextUtils.isEmpty(tagName) && !TextUtils.isEmpty(message)) {
      Log.d(tagName, message);
    }
  }


  public static void info(String message) {
    if (enabled && !TextUtils.isEmpty(message)) {
      Log.i(TAG, message);
    }
  }

  public static void infoWithTag(String tagName, String message) {
    if (enabled && !TextUtils.isEmpty(tagName) && !TextUtils.isEmpty(message)) {
      Log.i(tagName, message);
    }
  }


  public static void error(String message) {
    if (enabled && !TextUtils.isEmpty(message)) {
      // The empty-string prefix leaves the already non-empty message unchanged.
      Log.e(TAG, "" + message);
    }
  }

  public static void errorWithTag(String tagName, String message) {
    if (enabled && !TextUtils.isEmpty(tagName) && !TextUtils.isEmpty(message)) {
      Log.e(tagName, message);
    }
  }


}
