/*
 * Handles errors from network streams: a TokenIllegalStateException causes an EventBusTokenLose
 * event to be posted on the Android main thread, and every other throwable is ignored.
 */
package com.valdaren.network.http.transform

import com.valdaren.network.http.EventBusTokenLose
import com.valdaren.network.http.token.TokenIllegalStateException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

//AppNetWork 框架接口异常处理
class ErrorConsumer(private var sendToRN: Boolean = false) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        when (throwable) {
            is TokenIllegalStateException -> {
                //token 非法处理
                Observable.just("finish")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // This runs on the main thread because of observeOn, whatever thread
                        // called accept; the emitted string is never used.
                        EventBus.getDefault().post(EventBusTokenLose())
                    })
            }
        }
    }
}
