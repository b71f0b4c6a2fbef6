package com.braneria.modulebase.util;

import com.braneria.modulebase.util.log.LogUtil;

/**
 * The same logger as LogUtil under the name some callers use.
 */
public class LogUtils extends LogUtil {
}
