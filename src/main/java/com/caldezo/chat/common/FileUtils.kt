package com.caldezo.chat.common

import java.io.File

/**
 * True when path names an existing file; false for null or empty.
 */
fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()
