/*
 * Supplies the shared MvpActivity callbacks for this app's screens: a non-blocking progress dialog
 * driven by showLoading and hideLoading, a blocking one driven by onTip and onNoData, and error
 * handling that turns network and parsing failures into toasts. Each dialog it shows is also
 * passed to VdsAgent.
 */
package com.braneria.takesingle.base

import com.google.gson.JsonParseException
import com.growingio.android.sdk.autoburry.VdsAgent
import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.activity.MvpActivity
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.util.log.LogUtil
import com.valdaren.network.http.token.TokenIllegalStateException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLHandshakeException

abstract class BaseActivity<T : Presenter<*>> : MvpActivity<T>() {

    /**
     * Closes the dialog that onTip opens, so calls should pair with onTip.
     */
    override fun onNoData() {
        blockingProgressDialog.dismiss()
    }

    /**
     * Closes the dialog that showLoading opens.
     */
    override fun hideLoading() {
        progressDialog.dismiss()
    }

    /**
     * Picks one toast per exception family. Token errors and unlisted types get no toast, but
     * every throwable that has a message is still logged below.
     */
    override fun onError2(throwable: Throwable) {
        throwable.apply {
            when (this) {
                is HttpException -> {
                    showToast("网络异常！")
                }
                is JsonParseException, is JSONException, is ParseException -> {
                    showToast("数据格式错误，解析失败！")
                }
                is ConnectException, is SocketTimeoutException, is UnknownHostException -> {
                    showToast("网络状态不稳定，连接失败！")
                }
                is SSLHandshakeException -> {
                    showToast("网络异常！")
                }
                is TokenIllegalStateException -> {

                }
            }
            message?.run {
                LogUtil.info(this)
            }
        }
    }

    override fun showLoading(text: String) {
        progressDialog.setMessage(text)
        progressDialog.show()
        // Passes the shown dialog on to VdsAgent, in the same way as onTip.
        VdsAgent.showDialog(progressDialog)
    }

    override fun onMessage(tip: String) {
        LogUtil.debug("用户勾选的权限拒绝")
    }

    override fun onTip(text: String) {
        blockingProgressDialog.setMessage(text)
        blockingProgressDialog.show()
        VdsAgent.showDialog(blockingProgressDialog)
    }

    override fun onResponseError(entity: ResponseEntity<Any>) {
    }

    override fun onWarning(tip: String) {
        LogUtil.debug("用户拒绝了权限")
    }

    override fun isBindViews(): Boolean = false
}
