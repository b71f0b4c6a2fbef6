/*
 * Base activity for the camera module that turns presenter callbacks into user feedback. Response
 * errors and failures show toasts, and loading states drive two progress dialogs. showLoading and
 * onNoData use progressDialog, while onTip and hideLoading use blockingProgressDialog, so each
 * show must be closed by the callback for the same dialog. Every dialog shown is also passed to
 * VdsAgent.
 */
package com.braneria.camera.base

import com.google.gson.JsonParseException
import com.growingio.android.sdk.autoburry.VdsAgent
import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.activity.MvpActivity
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.util.log.LogUtil
import com.valdaren.network.http.token.TokenIllegalStateException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException
import retrofit2.HttpException

abstract class BaseActivity<T : Presenter<*>> : MvpActivity<T> {
    constructor() : super()

    override fun onResponseError(entity: ResponseEntity<out Any>) {
        // The code and errorMsg only reach the log; the user sees entity.msg.
        LogUtil.debug("code:${entity.intCode}errorMsg:${entity.errorMsg}")
        showToast(entity.msg)
    }

    override fun onNoData() {
        progressDialog.dismiss()
    }

    override fun hideLoading() {
        blockingProgressDialog.dismiss()
    }


    override fun isBindViews(): Boolean {
        return false
    }


    override fun onError2(throwable: Throwable) {
        // The failure type picks the toast text; token-state errors and types not listed show
        // nothing. Every case is logged afterwards.
        when (throwable) {
            is HttpException ->
                showToast("网络异常！")


            is JsonParseException, is JSONException, is ParseException ->
                // 解析错误
                showToast("数据格式错误，解析失败！")

            is ConnectException, is SocketTimeoutException, is UnknownHostException ->
                // 链接错误
                showToast("网络状态不稳定，连接失败！")

            is TokenIllegalStateException -> Unit

            is SSLHandshakeException ->
                showToast("网络异常！")



            else -> Unit
        }
        // orEmpty keeps a null message from reaching the logger as null.
        LogUtil.info(throwable.message.orEmpty())
    }

    /**
     * Both permission callbacks only log a fixed line, and the tip text is ignored.
     */
    override fun onMessage(tip: String) {
        LogUtil.debug("用户勾选的权限拒绝")
    }

    override fun onWarning(tip: String) {
        LogUtil.debug("用户拒绝了权限")
    }

    /**
     * 阻塞Progress
     */
    override fun onTip(text: String) {
        blockingProgressDialog.setMessage(text)
        blockingProgressDialog.show()
        // The dialog is passed to VdsAgent only after it has been shown.
        VdsAgent.showDialog(blockingProgressDialog)

    }

    /**
     * 普通Progress
     */
    override fun showLoading(text: String) {
        progressDialog.setMessage(text)
        progressDialog.show()
        VdsAgent.showDialog(progressDialog)

    }

}
