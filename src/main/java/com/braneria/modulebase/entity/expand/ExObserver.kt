/*
 * Holds optional callbacks for one subscription. The on* methods store a block and the do* methods
 * run it, so callers set blocks first and events fire later.
 */
package com.braneria.modulebase.entity.expand

import io.reactivex.disposables.Disposable

class ExObserver<T> {
    var mNext: ((T) -> Unit)? = null
    var mEmpty: (() -> Unit)? = null
    var mError: ((Throwable) -> Unit)? = null
    var mSubscribe: ((Disposable) -> Unit)? = null
    var mComplete: (() -> Unit)? = null

    /**
     * Each do* call does nothing when its block was never set.
     */
    fun doNext(data: T) { mNext?.invoke(data) }
    fun doEmpty() { mEmpty?.invoke() }
    fun doError(e: Throwable) { mError?.invoke(e) }
    fun doSubscribe(d: Disposable) { mSubscribe?.invoke(d) }
    fun doComplete() { mComplete?.invoke() }
    fun onNext(block: (T) -> Unit) { mNext = block }
    fun onEmpty(block: () -> Unit) { mEmpty = block }
    fun onError(block: (Throwable) -> Unit) { mError = block }
    fun onSubscribe(block: (Disposable) -> Unit) { mSubscribe = block }
    fun onComplete(block: () -> Unit) { mComplete = block }
}
