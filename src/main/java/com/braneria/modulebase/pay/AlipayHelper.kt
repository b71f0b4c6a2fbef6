/*
 * Runs an Alipay payment on an io thread and delivers the outcome on the main thread. pay2 maps
 * the payment's status code to one emitted string or to an error.
 */
package com.braneria.modulebase.pay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

class AlipayHelper {
    /**
     * True when no activity can handle the alipays scheme intent.
     */
    private fun isAlipayNotInstalled(activity: Activity): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(activity.packageManager)
        return componentName == null
    }

    //开子线程
    fun pay2(activity: Activity, orderInfo: String): Observable<String> {
        return Observable.create(ObservableOnSubscribe<String> {
            // Blocks until the payment finishes, which is why subscribeOn moves this work to the
            // io scheduler.
            val result = PayTask(activity).pay(orderInfo, true)
            val payResult = PayResult(result)
            when {
                TextUtils.equals("9000", payResult.statusCode) -> {
                    it.onNext("支付成功")
                    it.onComplete()
                }
                TextUtils.equals("4000", payResult.statusCode) && isAlipayNotInstalled(activity) -> {
                    //如果是4000（未安装支付宝）不回调原因
                    it.onNext("4000")
                    it.onComplete()
                }
                else -> {
                    // Any other status, including 4000 when the app is installed, ends the stream
                    // with the parsed reason.
                    it.onError(Exception(payResult.reason))
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
