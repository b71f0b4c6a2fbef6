/*
 * Rx error consumer that only logs the throwable: its message, or its toString() when the message
 * is null.
 */
package com.braneria.takesingle.ui.commune

import com.braneria.modulebase.util.log.LogUtil
import io.reactivex.functions.Consumer

internal class ErrorToastConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        LogUtil.info(t.message ?: t.toString())
    }
}
