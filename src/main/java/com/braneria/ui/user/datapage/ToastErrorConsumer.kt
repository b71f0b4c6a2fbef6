/*
 * Logs a stream error at info level, using its message or, when that is null, toString.
 */
package com.braneria.ui.user.datapage

import com.braneria.modulebase.util.log.LogUtil
import io.reactivex.functions.Consumer

object ToastErrorConsumer : Consumer<Throwable> {
    override fun accept(onError: Throwable) = LogUtil.info(onError.message ?: onError.toString())

}
