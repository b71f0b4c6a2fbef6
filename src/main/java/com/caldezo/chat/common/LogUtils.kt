package com.caldezo.chat.common

// Logging hook; currently a no-op.
fun debugLog(tag: String = "---chat---", msg: String)  {
}
