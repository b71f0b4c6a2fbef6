/*
 * Subscribes to a response stream on the schedulers from RxSchedulers and routes each outcome to
 * the callbacks set on an ExObserver.
 */
package com.braneria.modulebase.entity.expand

import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.util.RxSchedulers

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

fun <T: Any> Observable<ResponseEntity<T>>.observe(
        block: ExObserver<T>.() -> Unit
) {
    val ex = ExObserver<T>();ex.block()
    compose(RxSchedulers.applySchedulers()).subscribe(object: Observer<ResponseEntity<T>> {
        // Set by the first error, so later errors and the completion are dropped.
        private var failed = false
        override fun onComplete() { if (!failed) ex.doComplete() }
        override fun onSubscribe(d: Disposable) { ex.doSubscribe(d) }
        // Code 200 with data goes to next and code 200 with null data goes to empty. Any other
        // code becomes an error carrying msg.
        override fun onNext(t: ResponseEntity<T>) { if (t.intCode == 200) { t.data?.let { ex.doNext(it) } ?: ex.doEmpty() } else { onError(Exception(t.msg)) } }
        override fun onError(e: Throwable) { if (!failed) { failed = true; ex.doError(e) } }
    })
}

/** The same subscription, written with the request first: observe(api.call()) { onNext { ... } }. */
@JvmName("observeRequest")
fun <T: Any> observe(observable: Observable<ResponseEntity<T>>, block: ExObserver<T>.() -> Unit) = observable.observe(block)
